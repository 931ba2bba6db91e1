/*
 * Closure passed to PermissionAspect's around advice for CommunityProfileActivity.onCreate. When
 * run, it unpacks the activity, the saved-state Bundle and the join point from state slots 0, 1
 * and 2, calls applyOnCreate with them, and returns null.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityProfileActivity$AjcClosure1 extends AroundClosure {
    public CommunityProfileActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CommunityProfileActivity.applyOnCreate((CommunityProfileActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
