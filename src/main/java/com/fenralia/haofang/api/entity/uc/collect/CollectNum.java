/*
 * Holds one integer field, iTotal, with a getter and setter; CollectNumEntity wraps it.
 */
package com.fenralia.haofang.api.entity.uc.collect;

/**
 * 收藏夹数量bean
 */
public class CollectNum {
    private int iTotal;

    public int getiTotal() {
        return iTotal;
    }

    public void setiTotal(int iTotal) {
        this.iTotal = iTotal;
    }
}
