/*
 * Holds the payment records as an ArrayList of RepaymentDetailBean; the list is null until
 * setaList is called, and the setter keeps the caller's list rather than a copy.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import java.util.ArrayList;

public class RepaymentDetailData {

    /**
     * sRepayName : 打款名称
     * sRepayDate : 打款日期
     * iLoanAmount : 打款金额
     */

    private ArrayList<RepaymentDetailBean> aList;

    public ArrayList<RepaymentDetailBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<RepaymentDetailBean> aList) {
        this.aList = aList;
    }
}
