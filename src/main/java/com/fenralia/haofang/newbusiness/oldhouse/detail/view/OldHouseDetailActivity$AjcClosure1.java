/*
 * Closure handed to PermissionAspect by OldHouseDetailActivity.onCreate; when run, it calls
 * onCreateBody with the activity, the saved Bundle and the JoinPoint.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OldHouseDetailActivity$AjcClosure1 extends AroundClosure {
  public OldHouseDetailActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The casts depend on the element order of closureArgs built in onCreate.
    OldHouseDetailActivity.onCreateBody((OldHouseDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
