/*
 * AspectJ around-closure that lets PermissionAspect resume HistoryActivity's onCreate body,
 * unpacking the activity, bundle and join point it was built with.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryActivity$OnCreateClosure
  extends AroundClosure
{
  public HistoryActivity$OnCreateClosure(Object[] args)
  {
    super(args);
  }
  
  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // Indexes 0, 1 and 2 must match the order in which HistoryActivity.onCreate fills the state
    // array.
    HistoryActivity.proceedOnCreate((HistoryActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
