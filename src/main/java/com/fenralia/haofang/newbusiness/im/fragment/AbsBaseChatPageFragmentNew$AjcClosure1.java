/*
 * Lets the permission check in AbsBaseChatPageFragmentNew.p go ahead: run takes the fragment and
 * join point out of state and calls openCamera.
 */
package com.fenralia.haofang.newbusiness.im.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AbsBaseChatPageFragmentNew$AjcClosure1 extends AroundClosure {
  public AbsBaseChatPageFragmentNew$AjcClosure1(Object[] args) { super(args); }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;

    AbsBaseChatPageFragmentNew.openCamera((AbsBaseChatPageFragmentNew) state[0], (JoinPoint) state[1]);

    return null;
  }
}
