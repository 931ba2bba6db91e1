/*
 * Holds the arguments of EstateTransactHistoryActivity.onCreate so that PermissionAspect's around
 * advice can run the real onCreate body later, through run.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EstateTransactHistoryActivity$AjcClosure1 extends AroundClosure {

    public EstateTransactHistoryActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must keep the order that onCreate builds it in: the activity, then the
        // bundle, then the join point.
        Object[] state = this.state;
        EstateTransactHistoryActivity activity = (EstateTransactHistoryActivity)state[0];
        Bundle savedInstanceState = (Bundle)state[1];
        JoinPoint joinPoint = (JoinPoint)state[2];
        EstateTransactHistoryActivity.onCreateBody(activity, savedInstanceState, joinPoint);
        return null;
    }
}
