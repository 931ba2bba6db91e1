/*
 * Holds one entry of AccountData's third-party list: an int id, a name and an int status. Each is
 * read and written through plain accessors with no checks.
 */
package com.fenralia.haofang.api.entity.usercenter.account;

public class ThirdAccountBean {
    private int iThirdPMId;
    private String sName;
    private int iStatus;

    public int getiThirdPMId() {
        return iThirdPMId;
    }

    public void setiThirdPMId(int iThirdPMId) {
        this.iThirdPMId = iThirdPMId;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
