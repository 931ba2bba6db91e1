/*
 * Mutable holder of nine fields with one getter and setter pair each and no other logic, extending
 * BaseEntity. Until set, strings are null, iType is 0 and bOutMobileBundle is false.
 */
package com.fenralia.haofang.business.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * onebill绑定数据model
 */
public class OneBillPassBind extends BaseEntity {
    private String sOutUserID;
    private String sOutMobile;
    /**
     * Stays 0 until setiType is called, so a missing value cannot be told apart from an explicit
     * 0.
     */
    private int iType;
    private String sCustomData;
    /**
     * Exposed through an is-prefixed getter, isbOutMobileBundle, as the only boolean field.
     */
    private boolean bOutMobileBundle;
    private String sign;
    private String ssoTicket;
    private String sessionSecret;

    /**
     * Declared apart from the other fields but handled the same way, with a plain getter and
     * setter.
     */
    private String mamcId;

    public String getsOutUserID() {
        return sOutUserID;
    }

    public void setsOutUserID(String sOutUserID) {
        this.sOutUserID = sOutUserID;
    }

    public String getsOutMobile() {
        return sOutMobile;
    }

    public void setsOutMobile(String sOutMobile) {
        this.sOutMobile = sOutMobile;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public String getsCustomData() {
        return sCustomData;
    }

    public void setsCustomData(String sCustomData) {
        this.sCustomData = sCustomData;
    }

    public boolean isbOutMobileBundle() {
        return bOutMobileBundle;
    }

    public void setbOutMobileBundle(boolean bOutMobileBundle) {
        this.bOutMobileBundle = bOutMobileBundle;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSsoTicket() {
        return ssoTicket;
    }

    public void setSsoTicket(String ssoTicket) {
        this.ssoTicket = ssoTicket;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public String getMamcId() {
        return mamcId;
    }

    public void setMamcId(String mamcId) {
        this.mamcId = mamcId;
    }
}
