/*
 * Wraps the fragment, view and join point that RegionalMapFragment.a stores in state, in that
 * order, and runs saveViewImage with them when the closure is proceeded.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegionalMapFragment$AjcClosure1 extends AroundClosure {
    public RegionalMapFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegionalMapFragment.saveViewImage((RegionalMapFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
