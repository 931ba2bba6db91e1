/*
 * Runs as the proceed step when PermissionAspect advises the camera-permission check in
 * FaceDetectActivity, unpacking the activity and join point that method packed and calling
 * FaceDetectActivity.initFromIntent.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraPermissionClosure extends AroundClosure {
  /**
   * Init AroundClosure
   */
  public CameraPermissionClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // The slot order (activity, then join point) must match the state array built in
    // FaceDetectActivity.s(), or these casts throw ClassCastException.
    Object[] state = (Object[]) this.state;
    FaceDetectActivity thisObject = (FaceDetectActivity) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    FaceDetectActivity.initFromIntent(thisObject, joinPoint);
    // Returns null because the advised method is void.
    return null;
  }
}
