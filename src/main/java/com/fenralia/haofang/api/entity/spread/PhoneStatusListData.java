/*
 * Wraps a result list of PhoneStatusData entries, one status per phone string, behind a getter and
 * setter.
 */
package com.fenralia.haofang.api.entity.spread;

import java.util.ArrayList;

public class PhoneStatusListData {
    private ArrayList<PhoneStatusData> result;

    public ArrayList<PhoneStatusData> getResult() {
        return result;
    }

    public void setResult(ArrayList<PhoneStatusData> result) {
        this.result = result;
    }
}
