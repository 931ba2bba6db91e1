/*
 * Wraps the arguments of HousePreferenceActivity.onCreate so PermissionAspect's around advice can
 * run the real body: run ignores its own argument, unpacks the activity, bundle and join point
 * from the stored state, and calls onCreateAdvice.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HousePreferenceActivity$AjcClosure1 extends AroundClosure {
    public HousePreferenceActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HousePreferenceActivity.onCreateAdvice((HousePreferenceActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
