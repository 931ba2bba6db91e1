/*
 * AspectJ around-closure that holds the activity, its Bundle and the join point by array index,
 * and runs onCreateBody with them when the aspect invokes run.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthenticationActivityCreateClosure extends AroundClosure {
    public AuthenticationActivityCreateClosure(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AuthenticationActivity.onCreateBody((AuthenticationActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
