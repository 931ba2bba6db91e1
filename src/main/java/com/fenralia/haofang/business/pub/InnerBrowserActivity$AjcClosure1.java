/*
 * AspectJ closure that c() passes to PermissionAspect; proceeding unpacks the stored activity and
 * join point and calls InnerBrowserActivity.launchCameraIntent.
 */
package com.fenralia.haofang.business.pub;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerBrowserActivity$AjcClosure1 extends AroundClosure {
  public InnerBrowserActivity$AjcClosure1(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    InnerBrowserActivity.launchCameraIntent((InnerBrowserActivity)state[0],(JoinPoint)state[1]);
    return null;
  }
}
