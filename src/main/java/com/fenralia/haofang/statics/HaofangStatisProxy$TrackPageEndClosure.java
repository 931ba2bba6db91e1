/*
 * Around-closure body for HaofangStatisProxy.trackPageEnd(Activity): when PermissionAspect
 * proceeds, run passes the stored activity and join point to handlePageEnd and returns null.
 */
package com.fenralia.haofang.statics;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HaofangStatisProxy$TrackPageEndClosure extends AroundClosure {

    public HaofangStatisProxy$TrackPageEndClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Indexes match the array built in trackPageEnd(Activity): activity, then join point.
        HaofangStatisProxy.handlePageEnd((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
