/*
 * Holds a list of HousingEstateBean entries, and getList returns that same list object, not a
 * copy.
 */
package com.fenralia.haofang.api.entity.search;

import com.fenralia.haofang.api.entity.pub.HousingEstateBean;

import java.util.ArrayList;

public class SuggestData {
    private ArrayList<HousingEstateBean> list;

    public ArrayList<HousingEstateBean> getList() {
        return list;
    }

    public void setList(ArrayList<HousingEstateBean> list) {
        this.list = list;
    }
}
