/*
 * AspectJ closure that b(String) passes to PermissionAspect; proceeding unpacks the activity, the
 * phone URL and the join point and calls InnerBrowserActivity.dialPhone.
 */
package com.fenralia.haofang.business.pub;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InnerBrowserActivity$AjcClosure5 extends AroundClosure {
  public InnerBrowserActivity$AjcClosure5(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    InnerBrowserActivity.dialPhone((InnerBrowserActivity)state[0],(String)state[1],(JoinPoint)state[2]);
    return null;
  }
}
