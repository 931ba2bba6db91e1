/*
 * Closure handed to PermissionAspect's around advice for CommunityHistoryActivity.onCreate; run
 * unpacks activity, bundle and join point from state in that order and calls onCreateBody.
 */
package com.fenralia.haofang.newbusiness.community.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityHistoryActivity$AjcClosure1 extends AroundClosure {
    public CommunityHistoryActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommunityHistoryActivity.onCreateBody((CommunityHistoryActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
