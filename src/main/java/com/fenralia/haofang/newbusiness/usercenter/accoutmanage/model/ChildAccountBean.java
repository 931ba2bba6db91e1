/*
 * Describes one child account with a mobile number, a date kept as an unparsed string, an integer
 * status and an integer is_unbind flag.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model;

public class ChildAccountBean {

    private String sMobile;
    private String sDate;
    private int iStatus;
    /**
     * Stored as an int rather than a boolean, and it stays 0 until set, like iStatus.
     */
    private int is_unbind;

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public int getIs_unbind() {
        return is_unbind;
    }

    public void setIs_unbind(int is_unbind) {
        this.is_unbind = is_unbind;
    }
}
