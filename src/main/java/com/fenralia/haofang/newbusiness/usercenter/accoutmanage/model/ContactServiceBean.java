/*
 * Wraps only an integer status for the contact-service response, which stays 0 until it is set.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.model;

public class ContactServiceBean {

    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
