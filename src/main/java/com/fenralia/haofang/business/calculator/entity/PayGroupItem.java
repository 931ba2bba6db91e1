package com.fenralia.haofang.business.calculator.entity;

import java.util.List;

/**
 * 月供明细中的一年：年份、当年还款额、当年结束后剩余额（元）和当年的各期
 */
public class PayGroupItem {
    private int year;//第几年
    private double num;//当年还款额
    private double remain;//剩余还款额
    private List<PayChildItem> childItems;//当年各期

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public List<PayChildItem> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<PayChildItem> childItems) {
        this.childItems = childItems;
    }
}
