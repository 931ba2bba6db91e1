/*
 * Plain holder for one trade record: four int fields and two String fields, with getters and
 * setters and no other logic. Unlike most types in this package it is not Parcelable, so it cannot
 * be written to a Parcel directly. Its int fields read 0 when never set, which callers cannot tell
 * apart from a real 0.
 */
package com.fenralia.haofang.api.entity.hfb;

public class HFBTradeInfo {

    private int iCreateTime;
    private String sTradeState;
    private int iTradeType;
    private int iTradeCount;
    private String sTradeMemo;
    private int iTradeCode;

    public HFBTradeInfo() {
    }

    public int getiCreateTime() {
        return iCreateTime;
    }

    public void setiCreateTime(int iCreateTime) {
        this.iCreateTime = iCreateTime;
    }

    public String getsTradeState() {
        return sTradeState;
    }

    public void setsTradeState(String sTradeState) {
        this.sTradeState = sTradeState;
    }

    public int getiTradeType() {
        return iTradeType;
    }

    public void setiTradeType(int iTradeType) {
        this.iTradeType = iTradeType;
    }

    public int getiTradeCount() {
        return iTradeCount;
    }

    public void setiTradeCount(int iTradeCount) {
        this.iTradeCount = iTradeCount;
    }

    public String getsTradeMemo() {
        return sTradeMemo;
    }

    public void setsTradeMemo(String sTradeMemo) {
        this.sTradeMemo = sTradeMemo;
    }

    public int getiTradeCode() {
        return iTradeCode;
    }

    public void setiTradeCode(int iTradeCode) {
        this.iTradeCode = iTradeCode;
    }
}
