/*
 * Carries the activity, its Bundle and the join point in its state array, in that order, and when
 * run passes them to HousePriceAnalysisWebViewActivity.runOnCreate, returning null because
 * onCreate returns nothing.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HousePriceOnCreateClosure extends AroundClosure {
    public HousePriceOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HousePriceAnalysisWebViewActivity.runOnCreate((HousePriceAnalysisWebViewActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
