/*
 * Holds the arguments of CompositeDetailActivity.onCreate so an around advice can run its body
 * later. run unpacks the stored array and calls onCreateBody with it.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompositeDetailActivity$AjcClosure1 extends AroundClosure {
  public CompositeDetailActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // The indexes must match the array built in onCreate: 0 is the activity, 1 the saved Bundle, 2
    // the join point.
    Object[] state = ((Object[])this.state);
    CompositeDetailActivity.onCreateBody((CompositeDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
