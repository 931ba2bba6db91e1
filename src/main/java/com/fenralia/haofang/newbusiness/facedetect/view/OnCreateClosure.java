/*
 * Runs as the proceed step of PermissionAspect's onCreate advice, unpacking the activity, saved
 * state and join point packed in FaceDetectActivity.onCreate and calling performOnCreate to do the
 * real setup.
 */
package com.fenralia.haofang.newbusiness.facedetect.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
  /**
   * Init AroundClosure
   */
  public OnCreateClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    // The slot order (activity, bundle, join point) must match the array built in
    // FaceDetectActivity.onCreate; the bundle may be null on a first launch.
    Object[] state = (Object[]) this.state;
    FaceDetectActivity thisObject = (FaceDetectActivity) state[0];
    Bundle savedInstanceState = (android.os.Bundle) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    FaceDetectActivity.performOnCreate(thisObject, savedInstanceState, joinPoint);
    // Returns null because onCreate is void.
    return null;
  }
}
