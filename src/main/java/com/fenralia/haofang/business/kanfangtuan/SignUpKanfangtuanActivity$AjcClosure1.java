/*
 * Closure for the advised onCreate: run unpacks the activity, Bundle and join point, in that
 * order, and calls runOnCreate.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SignUpKanfangtuanActivity$AjcClosure1 extends AroundClosure {
public SignUpKanfangtuanActivity$AjcClosure1(Object[] args) {
super(args);
}
public Object run(Object[] args) {
Object[] state = (Object[]) this.state;
SignUpKanfangtuanActivity.runOnCreate((SignUpKanfangtuanActivity) state[0], (android.os.Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
return null;
}
}
