/*
 * Holds one entry of AccountData's child list: a mobile string, an int status, a date kept as an
 * unparsed String, and an is_unbind int. Unset ints read 0 and unset strings read null.
 */
package com.fenralia.haofang.api.entity.usercenter.account;

public class ChildAccountBean {
    private String sMobile;
    private int iStatus;
    private String sDate;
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
