/*
 * Carries the VRActivity, the saved Bundle and the onCreate join point in state, in that order, so
 * PermissionAspect can later run the real onCreate body through runOnCreate.
 */
package com.fenralia.haofang.newbusiness.vr;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VRActivity$AjcClosure1 extends AroundClosure {
  public VRActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    VRActivity.runOnCreate((com.fenralia.haofang.newbusiness.vr.VRActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
