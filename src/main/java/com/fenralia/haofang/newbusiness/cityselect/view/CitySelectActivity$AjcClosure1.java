/*
 * Closure passed to PermissionAspect. Its run method ignores its own argument and unpacks
 * this.state, built in CitySelectActivity.onCreate in the order activity, bundle, join point. It
 * then calls onCreateBody and returns null.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CitySelectActivity$AjcClosure1 extends AroundClosure {
  public CitySelectActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    CitySelectActivity.onCreateBody((CitySelectActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
