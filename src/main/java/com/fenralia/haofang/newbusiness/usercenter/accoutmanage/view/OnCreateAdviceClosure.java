/*
 * An around closure that replays AccountsManageActivity.onCreateAdvice from a state array holding
 * the activity, bundle and join point, in that order.
 */
package com.fenralia.haofang.newbusiness.usercenter.accoutmanage.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateAdviceClosure extends AroundClosure {
    public OnCreateAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored; everything comes from the state set in the constructor.
        Object[] state = this.state;
        ((AccountsManageActivity) state[0]).onCreateAdvice((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
