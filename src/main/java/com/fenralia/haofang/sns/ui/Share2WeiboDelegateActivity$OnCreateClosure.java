/*
 * Around-closure body for Share2WeiboDelegateActivity.onCreate: when PermissionAspect proceeds,
 * run unpacks the stored activity, bundle and join point and calls handleCreate, returning null
 * because onCreate is void.
 */
package com.fenralia.haofang.sns.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Share2WeiboDelegateActivity$OnCreateClosure extends AroundClosure {

    public Share2WeiboDelegateActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        Share2WeiboDelegateActivity.handleCreate((Share2WeiboDelegateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
