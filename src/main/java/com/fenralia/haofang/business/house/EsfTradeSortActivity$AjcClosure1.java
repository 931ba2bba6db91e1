/*
 * AspectJ around-closure for EsfTradeSortActivity.onCreate: run casts the stored activity, bundle
 * and join point back in onCreate's packing order and calls runOnCreate.
 */
package com.fenralia.haofang.business.house;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EsfTradeSortActivity$AjcClosure1 extends AroundClosure {
   public EsfTradeSortActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      EsfTradeSortActivity.runOnCreate((EsfTradeSortActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
