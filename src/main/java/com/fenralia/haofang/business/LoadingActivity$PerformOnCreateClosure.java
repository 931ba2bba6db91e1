/*
 * Lets PermissionAspect's around-advice run LoadingActivity.performOnCreate: state holds the
 * activity, the saved Bundle and the join point in that order, and run passes them on and returns
 * null.
 */
package com.fenralia.haofang.business;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingActivity$PerformOnCreateClosure extends AroundClosure {
    public LoadingActivity$PerformOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LoadingActivity activity = (LoadingActivity) this.state[0];
        LoadingActivity.performOnCreate(activity, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
