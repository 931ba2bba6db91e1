/*
 * Plain bean for a single PayCredentialItem entry, holding a string ID, two ints and a text
 * description. It is used as the element type of PayCredential's list and does no checks of its
 * own.
 */
package com.fenralia.haofang.api.entity.hfb;

public class PayCredentialItem {
    private String sCertID;
    private int iPay;
    /**
     * Stored as a raw int, with no conversion or formatting applied here.
     */
    private int iPayTime;
    private String sLpDesc;

    public String getsCertID() {
        return sCertID;
    }

    public void setsCertID(String sCertID) {
        this.sCertID = sCertID;
    }

    public int getiPay() {
        return iPay;
    }

    public void setiPay(int iPay) {
        this.iPay = iPay;
    }

    public int getiPayTime() {
        return iPayTime;
    }

    public void setiPayTime(int iPayTime) {
        this.iPayTime = iPayTime;
    }

    public String getsLpDesc() {
        return sLpDesc;
    }

    public void setsLpDesc(String sLpDesc) {
        this.sLpDesc = sLpDesc;
    }
}
