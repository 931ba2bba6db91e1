/*
 * Around-closure body for HaofangStatisProxy.trackPageStart: when PermissionAspect proceeds, run
 * passes the stored activity, fragment name and join point to handlePageStart and returns null.
 */
package com.fenralia.haofang.statics;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HaofangStatisProxy$TrackPageStartClosure extends AroundClosure {

    public HaofangStatisProxy$TrackPageStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Indexes match the array built in trackPageStart(Activity, String): activity, fragment, join
        // point.
        HaofangStatisProxy.handlePageStart((Activity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
