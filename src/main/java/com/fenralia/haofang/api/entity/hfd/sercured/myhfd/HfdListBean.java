package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

/**
 * One entry in HfdListData.aList. Unset Strings stay null and unset ints stay 0.
 */
public class HfdListBean {

    private String sLoanNo;
    private int iLoanType;
    private String sSubmitDate;
    private String sLoanState;
    /**
     * The amount is a String here, while RepaymentDetailBean keeps its iLoanAmount as an int.
     * Convert when passing values between them.
     */
    private String iLoanAmount;
    private int iLoanMouth;

    /**
     * 获取 iLoanMouth 字段
     *
     */
    public int getiLoanMouth() {
        return iLoanMouth;
    }

    /**
     * 设置 iLoanMouth 字段
     *
     */
    public void setiLoanMouth(int iLoanMouth) {
        this.iLoanMouth = iLoanMouth;
    }

    /**
     * 获取 sLoanNo 字段
     *
     */
    public String getsLoanNo() {
        return sLoanNo;
    }

    /**
     * 设置 sLoanNo 字段
     *
     */
    public void setsLoanNo(String sLoanNo) {
        this.sLoanNo = sLoanNo;
    }

    /**
     * 获取 iLoanType 字段
     *
     */
    public int getiLoanType() {
        return iLoanType;
    }

    /**
     * 设置 iLoanType 字段
     *
     */
    public void setiLoanType(int iLoanType) {
        this.iLoanType = iLoanType;
    }

    /**
     * 获取 sSubmitDate 字段
     *
     */
    public String getsSubmitDate() {
        return sSubmitDate;
    }

    /**
     * 设置 sSubmitDate 字段
     *
     */
    public void setsSubmitDate(String sSubmitDate) {
        this.sSubmitDate = sSubmitDate;
    }

    /**
     * 获取 sLoanState 字段
     *
     */
    public String getsLoanState() {
        return sLoanState;
    }

    /**
     * 设置 sLoanState 字段
     *
     */
    public void setsLoanState(String sLoanState) {
        this.sLoanState = sLoanState;
    }

    /**
     * 获取 iLoanAmount 字段
     *
     */
    public String getiLoanAmount() {
        return iLoanAmount;
    }

    /**
     * 设置 iLoanAmount 字段
     *
     */
    public void setiLoanAmount(String iLoanAmount) {
        this.iLoanAmount = iLoanAmount;
    }
}
