/*
 * Lets PermissionAspect.checkPermission proceed into LoadingActivity.initAfterPermission: state
 * holds the activity and then the join point, and run passes both on and returns null.
 */
package com.fenralia.haofang.business;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingActivity$RequestStartupPermissionsClosure extends AroundClosure {
    public LoadingActivity$RequestStartupPermissionsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LoadingActivity activity = (LoadingActivity) this.state[0];
        LoadingActivity.initAfterPermission(activity, (JoinPoint) this.state[1]);
        return null;
    }
}
