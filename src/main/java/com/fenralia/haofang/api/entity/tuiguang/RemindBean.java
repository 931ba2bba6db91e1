/*
 * Holds one integer, the remaining invite count, behind a getter and setter.
 */
package com.fenralia.haofang.api.entity.tuiguang;

public class RemindBean {
    private int iRemainInviteTimes;

    public int getiRemainInviteTimes() {
        return iRemainInviteTimes;
    }

    public void setiRemainInviteTimes(int iRemainInviteTimes) {
        this.iRemainInviteTimes = iRemainInviteTimes;
    }
}
