/*
 * Carries the camera listener, its view and its join point to PermissionAspect. When run, it calls
 * PickPicActivity$1.proceedOnClick with that stored state and returns null.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickPicActivity$1$AjcClosure1 extends AroundClosure {
  public PickPicActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PickPicActivity$1.proceedOnClick((PickPicActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
