/*
 * Holds the figures of a loan repayment calculation as twelve preformatted String values with
 * plain getters and setters. Nothing here computes, parses or checks them, so rounding, units and
 * number format are whatever the code that fills the bean chose. toString prints every field,
 * which makes the bean readable as one log line.
 */
package com.fenralia.haofang.api.entity.calculator;

public class RemainLoanResultBean {
    //本金总计 利息总计
    private String totalPrincipal;//本金总计
    private String totalInterest;//利息总计

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }

    public String getTotalPrincipal() {
        return totalPrincipal;
    }

    public void setTotalPrincipal(String totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    @Override
    public String toString() {
        // Concatenates all twelve fields, including the ten declared further down, in an order
        // that differs from declaration order; a field never set prints as the text null, so a
        // bean with only totalPrincipal set to 1000 shows the principal as '1000' and the other
        // eleven values as 'null'.
        return "RemainLoanResultBean{" +
                "本金总计='" + totalPrincipal + '\'' +
                ", 利息总计='" + totalInterest + '\'' +
                "，剩余还款总额='" + remainingPayments + '\'' +
                ", 每期还款='" + eachRepay + '\'' +
                ", 已支付总额='" + paymentedTotal + '\'' +
                ", 已还本金='" + paymentedPrincipal + '\'' +
                ", 已还利息='" + paymentedInterest + '\'' +
                ", 剩余期数='" + remainingTime + '\'' +
                ", 剩余本金='" + remainingPrincipal + '\'' +
                ", 剩余利息='" + remainingInterest + '\'' +
                ", 首次还款='" + firstTimeRepay + '\'' +
                ", 每期递减='" + diminishingRepay + '\'' +
                '}';
    }

    /**
     * Declared after toString but still usable there, since Java field access inside a class does
     * not depend on declaration order; these ten sit beside the two totals above and are filled
     * only through their setters.
     */
    private String firstTimeRepay;//首次还款
    private String diminishingRepay;//每期递减
    private String remainingPayments;//剩余还款总额
    private String eachRepay;//每期还款
    private String paymentedTotal;//已支付总额
    private String paymentedPrincipal;//已还本金
    private String paymentedInterest;//已还利息
    /**
     * remainingTime is a String like the rest, so a period count has to be parsed before it can be
     * compared or counted down.
     */
    private String remainingTime;//剩余期数
    private String remainingPrincipal;//剩余本金
    private String remainingInterest;//剩余利息

    public String getFirstTimeRepay() {
        return firstTimeRepay;
    }

    public void setFirstTimeRepay(String firstTimeRepay) {
        this.firstTimeRepay = firstTimeRepay;
    }

    public String getDiminishingRepay() {
        return diminishingRepay;
    }

    public void setDiminishingRepay(String diminishingRepay) {
        this.diminishingRepay = diminishingRepay;
    }

    public String getRemainingPayments() {
        return remainingPayments;
    }

    public void setRemainingPayments(String remainingPayments) {
        this.remainingPayments = remainingPayments;
    }

    public String getEachRepay() {
        return eachRepay;
    }

    public void setEachRepay(String eachRepay) {
        this.eachRepay = eachRepay;
    }

    public String getPaymentedTotal() {
        return paymentedTotal;
    }

    public void setPaymentedTotal(String paymentedTotal) {
        this.paymentedTotal = paymentedTotal;
    }

    public String getPaymentedPrincipal() {
        return paymentedPrincipal;
    }

    public void setPaymentedPrincipal(String paymentedPrincipal) {
        this.paymentedPrincipal = paymentedPrincipal;
    }

    public String getPaymentedInterest() {
        return paymentedInterest;
    }

    public void setPaymentedInterest(String paymentedInterest) {
        this.paymentedInterest = paymentedInterest;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getRemainingPrincipal() {
        return remainingPrincipal;
    }

    public void setRemainingPrincipal(String remainingPrincipal) {
        this.remainingPrincipal = remainingPrincipal;
    }

    public String getRemainingInterest() {
        return remainingInterest;
    }

    public void setRemainingInterest(String remainingInterest) {
        this.remainingInterest = remainingInterest;
    }
}
