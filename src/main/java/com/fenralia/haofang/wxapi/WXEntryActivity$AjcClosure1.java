/*
 * An around-advice closure that resumes the activity's real onCreate: run takes the activity,
 * saved bundle and join point from its state array and passes them to doOnCreate.
 */
package com.fenralia.haofang.wxapi;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXEntryActivity$AjcClosure1 extends AroundClosure
{
  public WXEntryActivity$AjcClosure1(Object[] state)
  {
    super(state);
  }

  @Override
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    WXEntryActivity.doOnCreate((WXEntryActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
