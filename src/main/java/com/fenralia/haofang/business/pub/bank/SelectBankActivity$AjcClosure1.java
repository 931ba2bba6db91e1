/*
 * Around-closure handed to PermissionAspect in place of SelectBankActivity.onCreate; run unpacks
 * the activity, bundle and join point captured in state and calls onCreateAdvice.
 */
package com.fenralia.haofang.business.pub.bank;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectBankActivity$AjcClosure1 extends AroundClosure {
    public SelectBankActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the order of the array built in onCreate: activity, then bundle, then
        // join point.
        SelectBankActivity.onCreateAdvice((SelectBankActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
