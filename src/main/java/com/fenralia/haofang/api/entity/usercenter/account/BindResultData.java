/*
 * Holds a code, an error text and an int status. The three-argument constructor fills all three at
 * once. The no-argument constructor leaves both strings null and iStatus 0 for the setters to
 * fill.
 */
package com.fenralia.haofang.api.entity.usercenter.account;

public class BindResultData {
    private String sCode;
    private String sError;
    private int iStatus;

    public BindResultData() {
    }

    public BindResultData(String sCode, String sError, int iStatus) {
        this.sCode = sCode;
        this.sError = sError;
        this.iStatus = iStatus;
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
