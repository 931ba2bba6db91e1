/*
 * Carries the activity, its saved bundle and the join point so PermissionAspect's around advice
 * can run onCreateBody; run ignores its own arguments, uses the stored state and returns null.
 */
package com.fenralia.haofang.business.usercenter.forgetpassword;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPassWordActivity$AjcClosure1 extends AroundClosure {
    public ForgetPassWordActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ForgetPassWordActivity.onCreateBody((ForgetPassWordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
