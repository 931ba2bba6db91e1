/*
 * Serializable record of one progress step: a step id, a title, a timestamp, info text, an int
 * result code, and an amount and a month count held as text. It has no logic of its own; the
 * holder of these records decides how they are ordered.
 */
package com.fenralia.haofang.api.entity.hfloan;

import java.io.Serializable;

public class LoanProgress implements Serializable {

    private static final long serialVersionUID = 2879856732610416229L;
    private int stepId;
    private String sTitle;
    /**
     * Stored as a long despite its i prefix, so values above 2,147,483,647 fit without overflow.
     */
    private long iTimeStamp;
    private String sInfo;
    private int iProgressResult;
    private String sAmount;
    /**
     * Months is a String here, whereas HfLoanApplyRecordBean keeps iMonths as an int.
     */
    private String sMonths;

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public long getiTimeStamp() {
        return iTimeStamp;
    }

    public void setiTimeStamp(long iTimeStamp) {
        this.iTimeStamp = iTimeStamp;
    }

    public String getsInfo() {
        return sInfo;
    }

    public void setsInfo(String sInfo) {
        this.sInfo = sInfo;
    }

    public int getiProgressResult() {
        return iProgressResult;
    }

    public void setiProgressResult(int iProgressResult) {
        this.iProgressResult = iProgressResult;
    }

    public String getsAmount() {
        return sAmount;
    }

    public void setsAmount(String sAmount) {
        this.sAmount = sAmount;
    }

    public String getsMonths() {
        return sMonths;
    }

    public void setsMonths(String sMonths) {
        this.sMonths = sMonths;
    }
}
