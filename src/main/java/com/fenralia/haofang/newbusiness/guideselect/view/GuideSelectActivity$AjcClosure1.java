/*
 * Lets the permission aspect run GuideSelectActivity's onCreate work: run reads the activity,
 * Bundle and join point from state in the order onCreate packed them, then calls onCreateBody.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideSelectActivity$AjcClosure1 extends AroundClosure {
    public GuideSelectActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuideSelectActivity.onCreateBody((GuideSelectActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
