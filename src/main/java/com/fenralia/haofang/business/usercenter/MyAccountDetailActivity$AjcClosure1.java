/*
 * Wraps the activity, bundle and join point captured in MyAccountDetailActivity.onCreate. When
 * PermissionAspect's advice proceeds, run passes them to onCreateBody and returns null, since
 * onCreate is void.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyAccountDetailActivity$AjcClosure1 extends AroundClosure {
   public MyAccountDetailActivity$AjcClosure1(Object[] closureState) {
      super(closureState);
   }

   public Object run(Object[] args) {
      Object[] closureState = this.state;
      MyAccountDetailActivity.onCreateBody((MyAccountDetailActivity)closureState[0], (Bundle)closureState[1], (JoinPoint)closureState[2]);
      return null;
   }
}
