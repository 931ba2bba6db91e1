/*
 * Bean of nine fields: an outside user ID and mobile, a mobile flag, a type code, custom data,
 * sign, ssoTicket, sessionSecret and mamcId, each with a plain getter and setter. It extends
 * BaseEntity but declares no constructors, so only the implicit no-arg one that calls super() is
 * available.
 */
package com.fenralia.haofang.api.entity.usercenter;

import com.fenralia.haofang.api.entity.BaseEntity;

public class OneBillPassBind extends BaseEntity {
    /**
     * 渠道网站的用户唯一标示。
     */
    private String sOutUserID;

    /**
     * 渠道网站的用户手机号。
     */
    private String sOutMobile;

    /**
     * 表示渠道网站的用户手机号是否已更换绑定。
     */
    private boolean bOutMobileBundle;

    /**
     * 参数类型
     */
    private int iType;

    /**
     * 客户定义数据
     */
    private String sCustomData;

    /**
     * sign, ssoTicket and sessionSecret have no notes of their own; they are kept as plain strings
     * with no checks.
     */
    private String sign;

    private String ssoTicket;

    private String sessionSecret;

    /**
     * 渠道唯一标示。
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

    /**
     * iType is an int code; nothing here limits its range.
     */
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

    /**
     * The boolean getter uses the is-prefix form, so its name is isbOutMobileBundle rather than a
     * get-prefixed name.
     */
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
