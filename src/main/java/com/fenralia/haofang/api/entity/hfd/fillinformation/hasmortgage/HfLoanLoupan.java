/*
 * Holds one page of HfLoanLoupanBean items together with the three int counters iTotalNum, iPage
 * and iRows. It is a plain holder that neither extends BaseEntity nor implements Parcelable.
 */
package com.fenralia.haofang.api.entity.hfd.fillinformation.hasmortgage;

import com.fenralia.haofang.api.entity.hfloan.HfLoanLoupanBean;

import java.util.List;

public class HfLoanLoupan {


    private int iTotalNum;
    private int iPage;
    private int iRows;

    /**
     * Null until setList runs; getList returns that same list object.
     */
    private List<HfLoanLoupanBean> list;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public List<HfLoanLoupanBean> getList() {
        return list;
    }

    public void setList(List<HfLoanLoupanBean> list) {
        this.list = list;
    }

}
