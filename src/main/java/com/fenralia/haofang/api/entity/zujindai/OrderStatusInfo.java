/*
 * Wraps a list of OrderStatusBean entries; getOplist returns null until setOplist is called.
 */
package com.fenralia.haofang.api.entity.zujindai;

import java.util.ArrayList;

public class OrderStatusInfo {
    private ArrayList<OrderStatusBean> oplist;

    public ArrayList<OrderStatusBean> getOplist() {
        return oplist;
    }

    public void setOplist(ArrayList<OrderStatusBean> oplist) {
        this.oplist = oplist;
    }
}
