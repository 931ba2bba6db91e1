/*
 * Carries the state for a create call: an around-advice runs it through run, which unpacks the
 * activity, the saved bundle and the join point.
 */
package com.fenralia.haofang.newbusiness.commutehouse.listresult;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommuteListActivity$AjcClosure1 extends AroundClosure {
    public CommuteListActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts depend on the order in which CommuteListActivity.onCreate fills the state
        // array.
        CommuteListActivity.onActivityCreate_aroundBody0((CommuteListActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
