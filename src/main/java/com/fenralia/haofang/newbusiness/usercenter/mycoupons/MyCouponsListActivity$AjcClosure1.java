/*
 * Wraps the activity's onCreate body as an AspectJ around closure. The constructor keeps the
 * activity, bundle and join point, and run calls runOnCreateAdvice with them and returns null.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycoupons;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCouponsListActivity$AjcClosure1 extends AroundClosure {
    public MyCouponsListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyCouponsListActivity.runOnCreateAdvice((MyCouponsListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
