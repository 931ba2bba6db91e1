package com.fenralia.haofang.statics;

import com.fenralia.haofang.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that PermissionAspect runs to reach handleLaunchIntent.
 */
public class HaofangStatisProxy$TrackLaunchClosure extends AroundClosure {

    public HaofangStatisProxy$TrackLaunchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Indexes match the array built in a(BaseActivity): activity, then join point.
        HaofangStatisProxy.handleLaunchIntent((BaseActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
