/*
 * Continues TakeCameraListener's click once PermissionAspect proceeds: run ignores its argument
 * and calls onCameraClickAdvice with the stored listener, view and join point, in that order.
 */
package com.fenralia.haofang.business.usercenter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class TakeCameraListenerClosure extends AroundClosure {

    public TakeCameraListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TakeCameraListener.onCameraClickAdvice((TakeCameraListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
