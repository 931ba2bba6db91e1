// Stand-in for the any-door SDK's BusinessUpdate: one business name and its server update time (no real SDK here).
package com.pingan.anydoor.anydoorui.module.moninotice.model;

public class BusinessUpdate {
    public String business;
    public String updateTime;

    public String getBusiness() {
        return business;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
