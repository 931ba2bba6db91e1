/*
 * Holds the arguments of a BaseHfActivity creation so that PermissionAspect can run it when it
 * decides to: run unpacks the stored activity, bundle and join point and calls
 * BaseHfActivity.runOnCreate.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseHfActivity$AjcClosure1 extends AroundClosure {
    public BaseHfActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order (activity, bundle, join point) must match the args array built in
        // BaseHfActivity.onCreate.
        Object[] state = this.state;
        BaseHfActivity.runOnCreate((BaseHfActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
