/*
 * Pairs a list of HFBTradeInfo with an int total, iTotalResults, that is stored apart from the
 * list, so the two values can differ. accountRecords stays null until it is set, and the class is
 * not Parcelable.
 */
package com.fenralia.haofang.api.entity.hfb;

import java.util.ArrayList;

public class HFBListTradeInfo {

    private ArrayList<HFBTradeInfo> accountRecords;
    private int iTotalResults;

    public HFBListTradeInfo() {
    }

    public ArrayList<HFBTradeInfo> getAccountRecords() {
        return accountRecords;
    }

    public void setAccountRecords(ArrayList<HFBTradeInfo> accountRecords) {
        this.accountRecords = accountRecords;
    }

    public int getiTotalResults() {
        return iTotalResults;
    }

    public void setiTotalResults(int iTotalResults) {
        this.iTotalResults = iTotalResults;
    }


}
