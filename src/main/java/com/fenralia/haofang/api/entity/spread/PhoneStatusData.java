/*
 * Pairs a phoneMd5 string with an integer status; instances make up the result list of
 * PhoneStatusListData.
 */
package com.fenralia.haofang.api.entity.spread;

public class PhoneStatusData {
    private String phoneMd5;
    private int iStatus;

    public String getPhoneMd5() {
        return phoneMd5;
    }

    public void setPhoneMd5(String phoneMd5) {
        this.phoneMd5 = phoneMd5;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
