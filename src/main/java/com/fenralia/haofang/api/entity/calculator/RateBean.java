/*
 * Plain holder for calculator rate settings: a fund-loan minimum and maximum, lists of
 * commercial-rate, funder-rate and discount options, and a first-payment value kept as a string.
 * It is not Parcelable and has no logic of its own; RateInfo exposes it to RateEntity.
 */
package com.fenralia.haofang.api.entity.calculator;

import java.util.ArrayList;

public class RateBean {

    private int gjjloan;        // 公积金最小值
    private int gjjloanmax;     // 公积金最大值
    /**
     * Each entry gives a rate name and the month range it applies to.
     */
    private ArrayList<CommercialRate> commercialrate;
    private ArrayList<FunderRate> funderrate;
    private ArrayList<Discount> discount;   // 折扣
    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String firstpay;    // 首付

    public int getGjjloan() {
        return gjjloan;
    }

    public int getGjjloanmax() {
        return gjjloanmax;
    }

    public void setGjjloan(int gjjloan) {
        this.gjjloan = gjjloan;
    }

    public void setGjjloanmax(int gjjloanmax) {
        this.gjjloanmax = gjjloanmax;
    }

    public RateBean() {

    }

    public ArrayList<CommercialRate> getCommercialrate() {
        return commercialrate;
    }

    public void setCommercialrate(ArrayList<CommercialRate> commercialrate) {
        this.commercialrate = commercialrate;
    }

    public ArrayList<FunderRate> getFunderrate() {
        return funderrate;
    }

    public void setFunderrate(ArrayList<FunderRate> funderrate) {
        this.funderrate = funderrate;
    }

    public ArrayList<Discount> getDiscount() {
        return discount;
    }

    public void setDiscount(ArrayList<Discount> discount) {
        this.discount = discount;
    }

    public String getFirstpay() {
        return firstpay;
    }

    public void setFirstpay(String firstpay) {
        this.firstpay = firstpay;
    }
}
