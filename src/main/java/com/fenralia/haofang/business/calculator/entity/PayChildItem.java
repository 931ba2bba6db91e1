package com.fenralia.haofang.business.calculator.entity;

/**
 * 月供明细中的一期：期数、当期还款额和还款后剩余额（元）
 */
public class PayChildItem {
    private int period;//第几期
    private double num;//当期还款额
    private double remain;//剩余还款额

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getRemain() {
        return remain;
    }

    public void setRemain(double remain) {
        this.remain = remain;
    }
}
