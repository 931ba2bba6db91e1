/*
 * Holds the details of one loan application as plain values: an order number, a loan type, a
 * submission time, amounts, interest figures, a term, progress codes and a progress text, plus
 * ints for cancelling and application phase. Each field is only stored and read through its own
 * setter and getter, with nothing computed or checked, so unset ints read 0 and unset strings read
 * null.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

public class ApprovalDetailBean {

    /**
     * sLoanNo : 贷款订单编号
     * iLoanType : 贷款类型
     * sSubmitDate : 申请提交时间
     * iMaritalStatus : 婚姻状况
     * sLouPanName : 楼盘名称
     * iLoanAmount : 申请金额
     * iInterest : 申请详情利息
     * iInterestRate : 申请详情利率
     * iLoanMouth : 申请详情贷款期限
     * iLoanAbleAmount : 可贷额度
     * iProgress : 进度状态
     * iSubProgress : 次级状态
     * sProgressState : 状态描述内容
     */

    private String sLoanNo;
    private int iLoanType;
    private String sSubmitDate;
    private int iMaritalStatus;
    private String sLouPanName;
    /**
     * Kept as a String even though the name starts with i, so callers get the amount text as
     * delivered and must parse it before doing arithmetic; iLoanAbleAmount works the same way.
     */
    private String iLoanAmount;
    /**
     * Interest, rate and term are plain ints and the class applies no unit or scaling, so any
     * conversion for display is left to the caller.
     */
    private int iInterest;
    private int iInterestRate;
    private int iLoanMouth;
    private String iLoanAbleAmount;
    private int iProgress;
    private int iSubProgress;
    private String sProgressState;
    /**
     * Not described in the field list above; it stays 0 until setICanCancel is called, so a 0
     * cannot tell an unset value from one that was sent.
     */
    private int iCanCancel;
    private int iApplyPhase;
    /**
     * Accessor names capitalise the letter after get or set (getICanCancel, setSLoanNo), unlike
     * the lowercase form in the other beans here, so code that finds accessors by name must use
     * this spelling.
     */
    public int getICanCancel() {
        return iCanCancel;
    }

    public void setICanCancel(int iCanCancel) {
        this.iCanCancel = iCanCancel;
    }

    public void setSLoanNo(String sLoanNo) {
        this.sLoanNo = sLoanNo;
    }

    public void setILoanType(int iLoanType) {
        this.iLoanType = iLoanType;
    }

    public void setSSubmitDate(String sSubmitDate) {
        this.sSubmitDate = sSubmitDate;
    }

    public void setIMaritalStatus(int iMaritalStatus) {
        this.iMaritalStatus = iMaritalStatus;
    }

    public void setSLouPanName(String sLouPanName) {
        this.sLouPanName = sLouPanName;
    }

    public void setILoanAmount(String iLoanAmount) {
        this.iLoanAmount = iLoanAmount;
    }

    public void setIInterest(int iInterest) {
        this.iInterest = iInterest;
    }

    public void setIInterestRate(int iInterestRate) {
        this.iInterestRate = iInterestRate;
    }

    public void setILoanMouth(int iLoanMouth) {
        this.iLoanMouth = iLoanMouth;
    }

    public void setILoanAbleAmount(String iLoanAbleAmount) {
        this.iLoanAbleAmount = iLoanAbleAmount;
    }

    public void setIProgress(int iProgress) {
        this.iProgress = iProgress;
    }

    public void setISubProgress(int iSubProgress) {
        this.iSubProgress = iSubProgress;
    }

    public void setSProgressState(String sProgressState) {
        this.sProgressState = sProgressState;
    }

    public String getSLoanNo() {
        return sLoanNo;
    }

    public int getILoanType() {
        return iLoanType;
    }

    public String getSSubmitDate() {
        return sSubmitDate;
    }

    public int getIMaritalStatus() {
        return iMaritalStatus;
    }

    public String getSLouPanName() {
        return sLouPanName;
    }

    public String getILoanAmount() {
        return iLoanAmount;
    }

    public int getIInterest() {
        return iInterest;
    }

    public int getIInterestRate() {
        return iInterestRate;
    }

    public int getILoanMouth() {
        return iLoanMouth;
    }

    public String getILoanAbleAmount() {
        return iLoanAbleAmount;
    }

    public int getIProgress() {
        return iProgress;
    }

    public int getISubProgress() {
        return iSubProgress;
    }

    public String getSProgressState() {
        return sProgressState;
    }

    public int getIApplyPhase() {
        return iApplyPhase;
    }

    public void setIApplyPhase(int iApplyPhase) {
        this.iApplyPhase = iApplyPhase;
    }
}
