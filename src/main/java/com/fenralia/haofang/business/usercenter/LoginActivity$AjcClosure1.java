/*
 * Wraps LoginActivity's onCreate body as an around-advice closure: run unpacks the activity,
 * saved-state bundle and join point held in state and calls onCreateAdvice.
 */
package com.fenralia.haofang.business.usercenter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$AjcClosure1 extends AroundClosure {
    public LoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.onCreateAdvice((LoginActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
