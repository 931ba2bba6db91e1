/*
 * Single-field wrapper linking RateEntity's data to its RateBean settings.
 */
package com.fenralia.haofang.api.entity.calculator;

public class RateInfo {
    private RateBean rate;

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }
}
