/*
 * Holds one int status value behind a plain getter and setter; it starts at 0.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.model;

public class UpLoadStateBean {
    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

}
