/*
 * Holds one page of order results: a page number, a total and a list of OrderInfo items, each read
 * and written through plain accessors with no checks.
 */
package com.fenralia.haofang.api.entity.zujindai;

import java.util.ArrayList;

public class ZjdOrderList {

    private int iPage;
    private int iTotal;
    /**
     * Null until it is set; it is stored and returned by reference.
     */
    private ArrayList<OrderInfo> orderlist;

    public int getiPage() {
        return iPage;
    }

    public void setiPage(int iPage) {
        this.iPage = iPage;
    }

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }

    public ArrayList<OrderInfo> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(ArrayList<OrderInfo> orderlist) {
        this.orderlist = orderlist;
    }

}
