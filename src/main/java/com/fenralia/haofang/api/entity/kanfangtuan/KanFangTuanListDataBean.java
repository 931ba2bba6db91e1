/*
 * Holds one page of viewing-group results as plain data: paging counters, the KanFangTuanBean
 * list, a phone string and a list of recommended KftSimpleLoupanBean entries. It does not
 * implement Parcelable, so only the list elements can be written to a Parcel directly, not this
 * wrapper.
 */
package com.fenralia.haofang.api.entity.kanfangtuan;

import java.util.ArrayList;

public class KanFangTuanListDataBean {
    private int iPage;
    private int iRows;
    private int iTotal;
    /**
     * Null until set. getList returns this list itself, not a copy.
     */
    private ArrayList<KanFangTuanBean> list;
    private String sTel;
    private ArrayList<KftSimpleLoupanBean> recommend;//推荐楼盘列表

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiRows() {
        return iRows;
    }

    public void setiRows(int iRows) {
        this.iRows = iRows;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<KanFangTuanBean> getList() {
        return list;
    }

    public void setList(ArrayList<KanFangTuanBean> list) {
        this.list = list;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public ArrayList<KftSimpleLoupanBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<KftSimpleLoupanBean> recommend) {
        this.recommend = recommend;
    }
}
