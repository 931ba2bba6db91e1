/*
 * Carries the activity, its bundle and the join point into the permission aspect's around advice;
 * when the advice proceeds, run unpacks the stored array and calls the list activity's onCreate
 * body, returning null since onCreate is void.
 */
package com.fenralia.haofang.business.house.oldf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExclusiveHouseListActivity$OnCreateClosure extends AroundClosure {

    public ExclusiveHouseListActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;

        ExclusiveHouseListActivity.onCreateBody((ExclusiveHouseListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
