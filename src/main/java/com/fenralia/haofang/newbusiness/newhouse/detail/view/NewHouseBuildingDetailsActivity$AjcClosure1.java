/*
 * Wraps the building details activity's onCreate body so the permission aspect can run it: run
 * unpacks the stored activity, saved state bundle and join point, then calls onCreate_aroundBody0.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewHouseBuildingDetailsActivity$AjcClosure1 extends AroundClosure {
    public NewHouseBuildingDetailsActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewHouseBuildingDetailsActivity.onCreate_aroundBody0((NewHouseBuildingDetailsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
