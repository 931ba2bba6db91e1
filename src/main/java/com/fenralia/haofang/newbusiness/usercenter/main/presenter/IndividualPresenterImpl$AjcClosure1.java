/*
 * Wraps the arguments of one a(String) call so that PermissionAspect can run that method's body
 * later through run.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IndividualPresenterImpl$AjcClosure1 extends AroundClosure { 
  public IndividualPresenterImpl$AjcClosure1(Object[] args) {
        super(args);
    }

  @Override
    public Object run(Object[] args) {
        // state holds the presenter, the path and the join point in the order a(String) packed
        // them, and run passes them unchanged to navigateTo.
        Object[] state = this.state;
        IndividualPresenterImpl.navigateTo((IndividualPresenterImpl) state[0],(String) state[1],(JoinPoint) state[2]);
        return null;
    }
}
