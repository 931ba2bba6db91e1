/*
 * Runs MapActivity.onCreateBody with the argument array given at construction, which must hold the
 * activity, the saved-state Bundle and the JoinPoint in that order; run always returns null.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapActivity$AjcClosure1 extends AroundClosure {
  public MapActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The constructor's args come back as state, so positions 0 to 2 must match the casts below.
    Object[] state = ((Object[]) this.state);
    MapActivity.onCreateBody((MapActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
