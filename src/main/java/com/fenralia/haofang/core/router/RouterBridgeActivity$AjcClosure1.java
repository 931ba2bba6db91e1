/*
 * Holds the arguments of RouterBridgeActivity.onCreate so that PermissionAspect's around advice
 * can later run the real body, routeOnCreate, with them.
 */
package com.fenralia.haofang.core.router;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouterBridgeActivity$AjcClosure1 extends AroundClosure {
   public RouterBridgeActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // The slots are the activity, the saved Bundle and the JoinPoint, in the order onCreate
      // packs them.
      Object[] state = this.state;
      RouterBridgeActivity.routeOnCreate((RouterBridgeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
