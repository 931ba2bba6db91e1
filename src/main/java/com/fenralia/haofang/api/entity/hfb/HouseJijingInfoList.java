/*
 * Wraps an ArrayList of HouseJijingInfo that stays null until set. The wrapper itself is not
 * Parcelable, although its elements are.
 */
package com.fenralia.haofang.api.entity.hfb;

import java.util.ArrayList;

public class HouseJijingInfoList {
    private ArrayList<HouseJijingInfo> list;

    public ArrayList<HouseJijingInfo> getList() {
        return list;
    }

    public void setList(ArrayList<HouseJijingInfo> list) {
        this.list = list;
    }
}
