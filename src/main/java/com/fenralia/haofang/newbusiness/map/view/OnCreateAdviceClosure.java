/*
 * Keeps the activity, the Bundle and the join point in its state array, and when the around advice
 * proceeds it runs MapDetailActivity.onCreateAdvice with them and returns null.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateAdviceClosure extends AroundClosure {

    public OnCreateAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MapDetailActivity.onCreateAdvice((MapDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
