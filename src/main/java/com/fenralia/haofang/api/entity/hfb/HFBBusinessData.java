/*
 * Holds a single integer, iStatus, with a plain getter and setter.
 */
package com.fenralia.haofang.api.entity.hfb;

public class HFBBusinessData {
    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
