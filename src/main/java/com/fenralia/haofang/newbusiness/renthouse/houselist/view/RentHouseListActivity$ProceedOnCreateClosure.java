/*
 * Lets the around advice on onCreate resume the real setup: run ignores its argument and unpacks
 * the stored state as activity, Bundle and JoinPoint, in that fixed order.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RentHouseListActivity$ProceedOnCreateClosure extends AroundClosure {
  public RentHouseListActivity$ProceedOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    RentHouseListActivity.proceedOnCreate((RentHouseListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
