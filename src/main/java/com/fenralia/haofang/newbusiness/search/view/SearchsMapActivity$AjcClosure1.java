/*
 * Closure that runs onCreate's body for the permission aspect: run casts state slots 0 to 2 to
 * activity, bundle and join point, matching the order onCreate packs them in, and calls
 * runOnCreate.
 */
package com.fenralia.haofang.newbusiness.search.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchsMapActivity$AjcClosure1 extends AroundClosure {
  public SearchsMapActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state; SearchsMapActivity.runOnCreate((SearchsMapActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
