/*
 * One push setting as a name and an integer type; both are plain fields with no checks, defaulting
 * to null and 0.
 */
package com.fenralia.haofang.api.entity.configdata;

/**
 * push info
 */
public class PushSettingItem {
    private String sPushName;
    private int iType;

    public String getsPushName() {
        return sPushName;
    }

    public void setsPushName(String sPushName) {
        this.sPushName = sPushName;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }
}
