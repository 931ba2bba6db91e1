/*
 * Serializable holder of one loan summary: amount and unit as text, an int term, the Loupan id and
 * name, a cover image URL, and two int status fields. Values change only through setters, which do
 * no validation.
 */
package com.fenralia.haofang.api.entity.hfloan;

import java.io.Serializable;

public class LoanInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances loadable across compatible class
     * changes.
     */
    private static final long serialVersionUID = -7356524824485500844L;
    /**
     * Amount and unit start as empty strings, so their getters return non-null until a setter
     * stores null. The other String fields start null and the ints start at 0.
     */
    private String sLoanAmount ="";
    private String sLoanUnit = "";
    private int iTermOfLoan;
    private int iLoupanId;
    private String sLoupanName;
    private String sHouseCoverUrl;
    private int iIsCancel;
    private int iApplyStatus;

    public String getsLoanAmount() {
        return sLoanAmount;
    }

    public void setsLoanAmount(String sLoanAmount) {
        this.sLoanAmount = sLoanAmount;
    }

    public String getsLoanUnit() {
        return sLoanUnit;
    }

    public void setsLoanUnit(String sLoanUnit) {
        this.sLoanUnit = sLoanUnit;
    }

    public int getiTermOfLoan() {
        return iTermOfLoan;
    }

    public void setiTermOfLoan(int iTermOfLoan) {
        this.iTermOfLoan = iTermOfLoan;
    }

    public int getiLoupanId() {
        return iLoupanId;
    }

    public void setiLoupanId(int iLoupanId) {
        this.iLoupanId = iLoupanId;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public String getsHouseCoverUrl() {
        return sHouseCoverUrl;
    }

    public void setsHouseCoverUrl(String sHouseCoverUrl) {
        this.sHouseCoverUrl = sHouseCoverUrl;
    }

    public int getiIsCancel() {
        return iIsCancel;
    }

    public void setiIsCancel(int iIsCancel) {
        this.iIsCancel = iIsCancel;
    }

    public int getiApplyStatus() {
        return iApplyStatus;
    }

    public void setiApplyStatus(int iApplyStatus) {
        this.iApplyStatus = iApplyStatus;
    }
}
