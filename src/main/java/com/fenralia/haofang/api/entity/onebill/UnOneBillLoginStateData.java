/*
 * Plain holder for five strings: an SSO ticket, a source member id, mamcId, an access ticket and a
 * session secret. Each has one getter and one setter with no checks. Every field therefore stays
 * null until its setter is called, and any value, including an empty string, is stored as given.
 */
package com.fenralia.haofang.api.entity.onebill;

public class UnOneBillLoginStateData {
    private String ssoTicket;
    private String sourceMemberId;
    private String mamcId;
    /**
     * It has the same name and type as the field in OneBillRefreshData.
     */
    private String accessTicket;
    private String sessionSecret;

    public String getSsoTicket() {
        return ssoTicket;
    }

    public void setSsoTicket(String ssoTicket) {
        this.ssoTicket = ssoTicket;
    }

    public String getSourceMemberId() {
        return sourceMemberId;
    }

    public void setSourceMemberId(String sourceMemberId) {
        this.sourceMemberId = sourceMemberId;
    }

    public String getMamcId() {
        return mamcId;
    }

    public void setMamcId(String mamcId) {
        this.mamcId = mamcId;
    }

    public String getAccessTicket() {
        return accessTicket;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }
}
