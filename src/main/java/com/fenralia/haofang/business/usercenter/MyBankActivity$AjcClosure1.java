/*
 * Runs MyBankActivity's real onCreate work for the around advice: run ignores its argument and
 * unpacks the activity, Bundle and JoinPoint captured by the constructor.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBankActivity$AjcClosure1 extends AroundClosure {
    public MyBankActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyBankActivity.onCreateBody((MyBankActivity)  state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
