/*
 * Holds a user's Chinese name and ID card number as two plain strings, read and written only
 * through their getters and setters.
 */
package com.fenralia.haofang.api.entity.pub.bank;

public class BankUserInfoData {
    private String sHfbChineseName;

    private String sIDCard;// 身份证号

    public String getsHfbChineseName() {
        return sHfbChineseName;
    }

    public void setsHfbChineseName(String sHfbChineseName) {
        this.sHfbChineseName = sHfbChineseName;
    }

    public String getsIDCard() {
        return sIDCard;
    }

    public void setsIDCard(String sIDCard) {
        this.sIDCard = sIDCard;
    }

}
