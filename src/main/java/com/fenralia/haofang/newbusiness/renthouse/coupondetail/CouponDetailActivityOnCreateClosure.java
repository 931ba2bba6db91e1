/*
 * Wraps the onCreate body for PermissionAspect. run ignores its argument array and calls
 * CouponDetailActivity.onCreateBody with the activity, bundle and join point held in state slots
 * 0, 1 and 2.
 */
package com.fenralia.haofang.newbusiness.renthouse.coupondetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CouponDetailActivityOnCreateClosure extends AroundClosure {
    public CouponDetailActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CouponDetailActivity.onCreateBody((CouponDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
