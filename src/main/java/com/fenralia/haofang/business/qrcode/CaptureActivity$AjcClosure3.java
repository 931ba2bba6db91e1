/*
 * AspectJ around-closure holding the capture activity and its join point; when PermissionAspect
 * proceeds a call to d, run calls CaptureActivity.startCamera to open the camera.
 */
package com.fenralia.haofang.business.qrcode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureActivity$AjcClosure3 extends AroundClosure {
    public CaptureActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CaptureActivity.startCamera((CaptureActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
