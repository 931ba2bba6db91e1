/*
 * Holds a list of MortgageBean records through getaList and setaList; the list is null until set
 * and is kept as passed.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import java.util.ArrayList;

public class MortgageListEntity {
    private ArrayList<MortgageBean> aList;

    public ArrayList<MortgageBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<MortgageBean> aList) {
        this.aList = aList;
    }
}
