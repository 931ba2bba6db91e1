/*
 * Wraps a single int credit type with a getter and setter; it reads 0 until setiCreditType is
 * called.
 */
package com.fenralia.haofang.api.entity.hfd.sercured.myhfd;

public class HfdQueryCreditBean {

    private int iCreditType;

    /**
     * 获取 iCreditType 字段
     *
     */
    public int getiCreditType() {
        return iCreditType;
    }

    /**
     * 设置 iCreditType 字段
     *
     */
    public void setiCreditType(int iCreditType) {
        this.iCreditType = iCreditType;
    }
}
