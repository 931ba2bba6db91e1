/*
 * Holds the arguments of a BaseHfTitleActivity creation for PermissionAspect; run unpacks the
 * activity, bundle and join point and calls BaseHfTitleActivity.runOnCreate.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseHfTitleActivity$AjcClosure1 extends AroundClosure {
    public BaseHfTitleActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseHfTitleActivity.runOnCreate((BaseHfTitleActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
