/*
 * Runs the body of RouteDetailActivity.onCreate when PermissionAspect proceeds. It unpacks the
 * state array built in onCreate as activity, saved Bundle and join point, in that order.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RouteDetailActivity$AjcClosure1 extends AroundClosure {
    public RouteDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RouteDetailActivity.onCreateBody((RouteDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
