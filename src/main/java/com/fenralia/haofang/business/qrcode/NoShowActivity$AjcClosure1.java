/*
 * AspectJ around-closure holding the no-show activity, its bundle and join point; when
 * PermissionAspect proceeds, run calls NoShowActivity.performOnCreate, the real creation steps.
 */
package com.fenralia.haofang.business.qrcode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoShowActivity$AjcClosure1 extends AroundClosure {
    public NoShowActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state indexes must match the array order {activity, bundle, join point} built in
        // NoShowActivity.onCreate.
        NoShowActivity.performOnCreate((NoShowActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
