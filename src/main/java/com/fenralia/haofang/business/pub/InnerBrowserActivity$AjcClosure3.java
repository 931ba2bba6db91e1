/*
 * AspectJ closure handed to PermissionAspect.aroundOnCreate; proceeding unpacks the activity, the
 * saved Bundle and the join point, in that order, and runs InnerBrowserActivity.onCreateBody.
 */
package com.fenralia.haofang.business.pub;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerBrowserActivity$AjcClosure3 extends AroundClosure {
  public InnerBrowserActivity$AjcClosure3(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    InnerBrowserActivity.onCreateBody((InnerBrowserActivity)state[0],(Bundle)state[1],(JoinPoint)state[2]);
    return null;
  }
}
