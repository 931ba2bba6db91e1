/*
 * Carries the figures of a remaining-loan calculation as ready-made strings, one field per figure,
 * with getters, setters and a toString that labels each field with its Chinese caption. No value
 * is parsed or computed here, so numbers must be formatted wherever the setters are called.
 */
package com.fenralia.haofang.business.calculator.entity;

/**
 * 剩余贷款的计算结果
 */
public class RemainLoanResultBean {
    /**
     * Every field is a String that starts null until its setter runs.
     */
    private String totalPrincipal;
    private String totalInterest;
    private String remainingPayments;
    private String eachRepay;
    /**
     * The three paymented fields hold the amounts already paid: total, principal and interest.
     */
    private String paymentedTotal;  
    private String paymentedPrincipal;
    private String paymentedInterest;
    private String remainingTime;//剩余期数
    private String remainingPrincipal;//剩余本金 
    /**
     * Paired with remainingPrincipal; both are kept as text, so they are not checked to add up to
     * remainingPayments.
     */
    private String remainingInterest;
    private String firstTimeRepay;//首次还款
    private String diminishingRepay;// 每期递减
    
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

    /**
     * Unset fields print as 'null'. The separator before the third label is a full-width comma,
     * unlike the others.
     */
    @Override
    public String toString() {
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

    public String getFirstTimeRepay() {
        return firstTimeRepay;
    }

    /**
     * Set for plans whose first payment differs from later ones; nothing here requires it, and it
     * stays null if never set.
     */
    public void setFirstTimeRepay(String firstTimeRepay) {
        this.firstTimeRepay = firstTimeRepay;
    }

    public String getDiminishingRepay() {
        return diminishingRepay;
    }

    /**
     * Holds the per-period decrease as given; it is not derived from firstTimeRepay or eachRepay
     * here.
     */
    public void setDiminishingRepay(String diminishingRepay) {
        this.diminishingRepay = diminishingRepay;
    }

    public String getRemainingPayments() {
        return remainingPayments;
    }

    /**
     * The setters store the string as given, including null or empty, with no check.
     */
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

    /**
     * Stays a string like the others, so any count of periods must be parsed by the reader.
     */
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

    /**
     * Last of the plain accessors; like the rest, it only replaces the stored string.
     */
    public void setRemainingInterest(String remainingInterest) {
        this.remainingInterest = remainingInterest;
    }
}
