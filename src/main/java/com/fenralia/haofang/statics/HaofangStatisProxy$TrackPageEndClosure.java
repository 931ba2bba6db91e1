package com.fenralia.haofang.statics;

import com.fenralia.haofang.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that PermissionAspect runs to reach handlePageEnd.
 */
public class HaofangStatisProxy$TrackPageEndClosure extends AroundClosure {

    public HaofangStatisProxy$TrackPageEndClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Indexes match the array built in b(BaseActivity): activity, then join point.
        HaofangStatisProxy.handlePageEnd((BaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
