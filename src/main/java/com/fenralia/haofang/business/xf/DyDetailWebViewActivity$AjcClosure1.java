/*
 * Closure that PermissionAspect's around advice runs to carry on with
 * DyDetailWebViewActivity.onCreate. run ignores its own args, reads the stored state as activity,
 * Bundle and JoinPoint in that order, and calls onCreateBody.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DyDetailWebViewActivity$AjcClosure1 extends AroundClosure {
    public DyDetailWebViewActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DyDetailWebViewActivity.onCreateBody((DyDetailWebViewActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
