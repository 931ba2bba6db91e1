/*
 * Holds the state array {activity, Bundle, JoinPoint} and, when run, unpacks it to call
 * MyMoneyActivityNew.proceedOnCreate, ignoring run's own args and returning null.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyMoneyActivityNew$AjcClosure1 extends AroundClosure {
    public MyMoneyActivityNew$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyMoneyActivityNew.proceedOnCreate((MyMoneyActivityNew)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
