/*
 * Wraps the body of AuthenticationResultActivity.onCreate as an AspectJ around-closure, so an
 * aspect decides when to run it.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.os.Bundle;

public class AuthenticationResultActivity$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure
{
    public AuthenticationResultActivity$AjcClosure1(Object[] args)
    {
        super(args);
    }


    @Override
    public Object run(Object[] args)
    {
        // The order here (activity, Bundle, JoinPoint) must match the array that onCreate builds,
        // or the casts fail.
        Object[] state = this.state;
        AuthenticationResultActivity.onCreateBody
        ((AuthenticationResultActivity) state[0], (Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
