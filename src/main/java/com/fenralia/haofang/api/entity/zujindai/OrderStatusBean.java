/*
 * Carries four values, the Strings sDescExt and sDesc, the int iStatus and the long iOpTime, with
 * accessors only. OrderStatusInfo keeps instances of this class in its oplist.
 */
package com.fenralia.haofang.api.entity.zujindai;

public class OrderStatusBean {
    private String sDescExt;
    private int iStatus;
    private String sDesc;
    /**
     * A long, unlike the int time fields in OrderInfo.
     */
    private long iOpTime;

    public String getsDescExt() {
        return sDescExt;
    }

    public void setsDescExt(String sDescExt) {
        this.sDescExt = sDescExt;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public long getiOpTime() {
        return iOpTime;
    }

    public void setiOpTime(long iOpTime) {
        this.iOpTime = iOpTime;
    }
}
