/*
 * AspectJ around-closure that holds the capture activity, its saved-state bundle and the join
 * point; when PermissionAspect proceeds, run passes them to CaptureActivity.performOnCreate, the
 * real creation steps.
 */
package com.fenralia.haofang.business.qrcode;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureActivity$AjcClosure1 extends AroundClosure {
    public CaptureActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state indexes must match the array order {activity, bundle, join point} built in
        // CaptureActivity.onCreate.
        CaptureActivity.performOnCreate((CaptureActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
