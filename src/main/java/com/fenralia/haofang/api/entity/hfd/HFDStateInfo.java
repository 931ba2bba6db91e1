/*
 * Holds a single status value that stays -1 until a setter assigns it.
 */
package com.fenralia.haofang.api.entity.hfd;

public class HFDStateInfo {
    private int iUserStatus = -1;

    public int getiUserStatus() {
        return iUserStatus;
    }
    public void setiUserStatus(int iUserStatus) {
        this.iUserStatus = iUserStatus;
    }
}
