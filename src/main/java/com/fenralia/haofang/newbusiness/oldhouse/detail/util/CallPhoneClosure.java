/*
 * Holds the context, number and join point from one callPhone call; run ignores its own argument
 * and dials with that stored state through Utils.dialPhone.
 */
package com.fenralia.haofang.newbusiness.oldhouse.detail.util;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallPhoneClosure extends AroundClosure {
    public CallPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Utils.dialPhone((Context) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
