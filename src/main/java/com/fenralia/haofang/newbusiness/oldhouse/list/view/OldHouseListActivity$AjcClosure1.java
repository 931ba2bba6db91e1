/*
 * Carries onCreate's arguments into the permission aspect's around advice; when the advice
 * proceeds, run unpacks the activity, bundle and join point from the captured state and calls
 * onCreateBody.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OldHouseListActivity$AjcClosure1 extends AroundClosure {
  public OldHouseListActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OldHouseListActivity.onCreateBody((OldHouseListActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
