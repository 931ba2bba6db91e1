/*
 * Passes the around advice's proceed call through to FindPassWordActivity.onCreateBody. run
 * ignores its args and casts the stored state as activity, bundle and join point, in that order.
 */
package com.fenralia.haofang.business.usercenter.setpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {

    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FindPassWordActivity.onCreateBody((FindPassWordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
