/*
 * Holds one API entry as a name and an integer version; the class does no checking, so an unset
 * version stays 0 and an unset name stays null.
 */
package com.fenralia.haofang.api.entity.config;

/**
 * Api info.
 */
public class ApiBean {

    private String sApiName;
    private int iApiVer;

    public String getsApiName() {
        return sApiName;
    }

    public void setsApiName(String sApiName) {
        this.sApiName = sApiName;
    }

    public int getiApiVer() {
        return iApiVer;
    }

    public void setiApiVer(int iApiVer) {
        this.iApiVer = iApiVer;
    }
}
