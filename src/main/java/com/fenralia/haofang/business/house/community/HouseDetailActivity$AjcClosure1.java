/*
 * Around-advice closure for HouseDetailActivity.onCreate: run unpacks the activity, Bundle and
 * JoinPoint from state, in that order, and hands them to onCreateAdvised.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HouseDetailActivity$AjcClosure1 extends AroundClosure {
  public HouseDetailActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HouseDetailActivity.onCreateAdvised((HouseDetailActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);
    return null;
  }
}
