/*
 * Holds a list of CompanyBean suggestions; the getter returns the stored list reference, or null
 * if it was never set.
 */
package com.fenralia.haofang.api.entity.companysearch;

import java.util.ArrayList;

public class SuggestCompanyData {

    private ArrayList<CompanyBean> list;


    public ArrayList<CompanyBean> getList() {
        return list;
    }

    public void setList(ArrayList<CompanyBean> list) {
        this.list = list;
    }
}
