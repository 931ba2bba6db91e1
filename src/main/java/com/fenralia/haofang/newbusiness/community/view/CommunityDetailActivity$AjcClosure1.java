/*
 * Wraps the activity's onCreate body as an AspectJ around-closure. run unpacks the state array as
 * activity, Bundle and join point, in that order, calls the static onCreateBody, then returns
 * null.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityDetailActivity$AjcClosure1 extends AroundClosure {
  public CommunityDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    CommunityDetailActivity.onCreateBody((CommunityDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
