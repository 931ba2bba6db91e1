/*
 * Plain holder grouping a Youhui object, a PayCredential kept as buyhouse, and a string sTel. It
 * has no parcelling and no checks, so each getter returns null until its setter has run.
 */
package com.fenralia.haofang.api.entity.hfb;

public class Credential {

    private Youhui youhui;
    private PayCredential buyhouse;
    private String sTel;

    public Youhui getYouhui() {
        return youhui;
    }

    public void setYouhui(Youhui youhui) {
        this.youhui = youhui;
    }

    public PayCredential getBuyhouse() {
        return buyhouse;
    }

    public void setBuyhouse(PayCredential buyhouse) {
        this.buyhouse = buyhouse;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }
}
