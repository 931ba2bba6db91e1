/*
 * Plain holder for two strings, sCaptcha and sAuthCode, each read and written through its own
 * getter and setter with no checks, so either may stay null.
 */
package com.fenralia.haofang.api.entity.usercenter;

public class AuthCode {
    private String sCaptcha;

    private String sAuthCode;

    public String getsCaptcha() {
        return sCaptcha;
    }

    public void setsCaptcha(String sCaptcha) {
        this.sCaptcha = sCaptcha;
    }

    public String getsAuthCode() {
        return sAuthCode;
    }

    public void setsAuthCode(String sAuthCode) {
        this.sAuthCode = sAuthCode;
    }
}
