/*
 * Carries a single int status, which is 0 until setiStatus is called, with no other state or
 * logic.
 */
package com.fenralia.haofang.api.entity.usercenter.account;

public class ContactServiceBean {
    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
