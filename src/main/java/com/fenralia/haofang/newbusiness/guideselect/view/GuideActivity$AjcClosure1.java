/*
 * Lets the permission aspect run GuideActivity's onCreate work: run reads the activity, Bundle and
 * join point from state in the order onCreate packed them, then calls onCreateBody.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideActivity$AjcClosure1 extends AroundClosure {
    public GuideActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuideActivity.onCreateBody((GuideActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
