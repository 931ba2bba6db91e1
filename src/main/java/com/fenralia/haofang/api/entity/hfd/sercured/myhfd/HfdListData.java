package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

import java.util.ArrayList;

/**
 * List data with monthly totals. The four sums are plain ints and are never checked against the
 * entries in aList.
 */
public class HfdListData {

    private int iMouthRepay;
    private int iCapital;
    private int iInterest;
    private int iOtherAmount;

    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete type. It is null
     * until set.
     */
    private ArrayList<HfdListBean> aList;

    /**
     * 获取 iMouthRepay 字段
     *
     */
    public int getiMouthRepay() {
        return iMouthRepay;
    }

    /**
     * 设置 iMouthRepay 字段
     *
     */
    public void setiMouthRepay(int iMouthRepay) {
        this.iMouthRepay = iMouthRepay;
    }

    /**
     * 获取 iCapital 字段
     *
     */
    public int getiCapital() {
        return iCapital;
    }

    /**
     * 设置 iCapital 字段
     *
     */
    public void setiCapital(int iCapital) {
        this.iCapital = iCapital;
    }

    /**
     * 获取 iInterest 字段
     *
     */
    public int getiInterest() {
        return iInterest;
    }

    /**
     * 设置 iInterest 字段
     *
     */
    public void setiInterest(int iInterest) {
        this.iInterest = iInterest;
    }

    /**
     * 获取 iOtherAmount 字段
     *
     */
    public int getiOtherAmount() {
        return iOtherAmount;
    }

    /**
     * 设置 iOtherAmount 字段
     *
     */
    public void setiOtherAmount(int iOtherAmount) {
        this.iOtherAmount = iOtherAmount;
    }

    /**
     * 获取 aList 字段
     *
     */
    public ArrayList<HfdListBean> getaList() {
        return aList;
    }

    /**
     * 设置 aList 字段
     *
     */
    public void setaList(ArrayList<HfdListBean> aList) {
        this.aList = aList;
    }
}
