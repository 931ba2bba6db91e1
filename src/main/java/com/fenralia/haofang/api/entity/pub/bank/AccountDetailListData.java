/*
 * One page of account detail rows: the current page index, the page count and the overall item
 * count sit beside the AccountDetailBean list for that page. Unlike its items, this class is not
 * Parcelable, so it cannot travel whole through a Parcel.
 */
package com.fenralia.haofang.api.entity.pub.bank;

import java.util.ArrayList;

public class AccountDetailListData{
    private int iPageIndex;
    private int iTotalPages;
    private int iTotal;
    private ArrayList<AccountDetailBean> list;

    public int getiPageIndex() {
        return iPageIndex;
    }

    public void setiPageIndex(int iPageIndex) {
        this.iPageIndex = iPageIndex;
    }

    public int getiTotalPages() {
        return iTotalPages;
    }

    public void setiTotalPages(int iTotalPages) {
        this.iTotalPages = iTotalPages;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<AccountDetailBean> getList() {
        return list;
    }

    public void setList(ArrayList<AccountDetailBean> list) {
        this.list = list;
    }
}
