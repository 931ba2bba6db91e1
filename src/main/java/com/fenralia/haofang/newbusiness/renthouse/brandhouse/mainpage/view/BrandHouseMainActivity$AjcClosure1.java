/*
 * Carries the onCreate body to the around advice: the closure's state holds the activity, the
 * Bundle and the join point, and run passes them to onCreateBody and returns null.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandHouseMainActivity$AjcClosure1 extends AroundClosure {

  public BrandHouseMainActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = ((Object[]) this.state);
    BrandHouseMainActivity.onCreateBody((BrandHouseMainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
