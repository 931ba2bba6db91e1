/*
 * Carries the outcome of a bind request as a code string, an error string and an integer status.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model;

public class BindResultData {

    private String sCode;
    private String sError;
    private int iStatus;

    /**
     * This constructor leaves both strings null and the status 0; the three-argument constructor
     * sets all fields in one step.
     */
    public BindResultData(){}

    public BindResultData(final String code, final String error, final int status){
        this.sCode = code;
        this.sError = error;
        this.iStatus = status;

    }

    public String getsCode() {
        return sCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getsError() {
        return sError;
    }

    public void setsError(String sError) {
        this.sError = sError;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
