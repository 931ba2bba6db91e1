/*
 * Wraps MyAssetsActivity's onCreate body as an AspectJ around-closure. The state array holds the
 * activity, the saved Bundle and the join point in that order, and run unpacks them to call
 * onCreateBody.
 */
package com.fenralia.haofang.newbusiness.usercenter.myassets.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyAssetsActivity$AjcClosure1 extends AroundClosure {
    public MyAssetsActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyAssetsActivity.onCreateBody((MyAssetsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
