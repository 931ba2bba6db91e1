/*
 * Carries one int status, 0 until setiStatus is called, and no other state.
 */
package com.fenralia.haofang.api.entity.housemsg;

/**
 * @Description: 房源消息，删除返回
 */
public class HouseMsgdeleteBean {

    private int iStatus;

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
