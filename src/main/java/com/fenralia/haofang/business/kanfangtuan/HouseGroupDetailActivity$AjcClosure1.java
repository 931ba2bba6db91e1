/*
 * Carries onCreate's arguments into PermissionAspect's around advice. The state array holds the
 * activity, the saved Bundle and the join point, and run unpacks them in that order to call
 * onCreateAdvice.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HouseGroupDetailActivity$AjcClosure1
  extends AroundClosure
{
  public HouseGroupDetailActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }
  
  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    paramArrayOfObject = this.state;
    HouseGroupDetailActivity.onCreateAdvice((HouseGroupDetailActivity)paramArrayOfObject[0], (Bundle)paramArrayOfObject[1], (JoinPoint)paramArrayOfObject[2]);
    return null;
  }
}
