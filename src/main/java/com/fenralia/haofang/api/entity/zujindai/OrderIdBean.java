/*
 * Holds three values, the ints id and res and the String sPayUrl, with plain accessors. On a fresh
 * instance the ints read 0 and sPayUrl reads null.
 */
package com.fenralia.haofang.api.entity.zujindai;

public class OrderIdBean {
    private int id;
    private String sPayUrl;
    private int res;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsPayUrl() {
        return sPayUrl;
    }

    public void setsPayUrl(String sPayUrl) {
        this.sPayUrl = sPayUrl;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
