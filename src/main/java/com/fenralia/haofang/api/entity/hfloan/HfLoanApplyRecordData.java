/*
 * Wraps the list of HfLoanApplyRecordBean entries. applyList stays null until set, and the setter
 * keeps the caller's own list rather than a copy.
 */
package com.fenralia.haofang.api.entity.hfloan;

import java.util.ArrayList;

public class HfLoanApplyRecordData {
    ArrayList<HfLoanApplyRecordBean> applyList;

    public ArrayList<HfLoanApplyRecordBean> getApplyList() {
        return applyList;
    }

    public void setApplyList(ArrayList<HfLoanApplyRecordBean> applyList) {
        this.applyList = applyList;
    }
}
