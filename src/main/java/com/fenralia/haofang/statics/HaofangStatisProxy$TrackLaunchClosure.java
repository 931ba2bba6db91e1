/*
 * Around-closure body for HaofangStatisProxy.trackLaunch: when PermissionAspect proceeds, run
 * passes the stored activity and join point to handleLaunchIntent and returns null.
 */
package com.fenralia.haofang.statics;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HaofangStatisProxy$TrackLaunchClosure extends AroundClosure {

    public HaofangStatisProxy$TrackLaunchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        // Indexes match the array built in trackLaunch(Activity): activity, then join point.
        HaofangStatisProxy.handleLaunchIntent((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
