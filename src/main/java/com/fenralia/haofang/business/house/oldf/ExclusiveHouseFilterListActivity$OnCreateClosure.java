/*
 * Carries the activity, its saved-state bundle and the join point into the permission aspect's
 * around advice; when the advice proceeds, run ignores its own argument and unpacks the stored
 * array to call the filter activity's onCreate body, returning null because onCreate is void.
 */
package com.fenralia.haofang.business.house.oldf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExclusiveHouseFilterListActivity$OnCreateClosure extends AroundClosure {

    public ExclusiveHouseFilterListActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;

        ExclusiveHouseFilterListActivity.onCreateBody((ExclusiveHouseFilterListActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);

        return null;
    }
}
