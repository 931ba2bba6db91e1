/*
 * Wraps a three-entry state array of activity, saved bundle and join point for the permission
 * aspect. When run is called, it unpacks the entries in that order, calls
 * CommuteMapActivity.onCreateBody with them and returns null.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommuteMapActivity$AjcClosure1 extends AroundClosure {
    public CommuteMapActivity$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommuteMapActivity.onCreateBody((CommuteMapActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
