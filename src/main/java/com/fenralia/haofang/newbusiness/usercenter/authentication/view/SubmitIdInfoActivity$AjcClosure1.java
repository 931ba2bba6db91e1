/*
 * Closure handed to the permission aspect around SubmitIdInfoActivity.onCreate. Its run ignores
 * the passed arguments and calls runOnCreate with the activity, Bundle and JoinPoint stored in its
 * state array, in that order.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubmitIdInfoActivity$AjcClosure1 extends AroundClosure {
  public SubmitIdInfoActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The casts depend on onCreate building the state array as {activity, bundle, joinPoint}; a
    // different order fails with ClassCastException here.
    SubmitIdInfoActivity.runOnCreate((SubmitIdInfoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
