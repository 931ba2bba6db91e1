/*
 * An AspectJ around-closure for the activity's onCreate work. run reads the state array as
 * activity, Bundle and JoinPoint, in that order, passes them to onCreateBody and returns null.
 */
package com.fenralia.haofang.business.hw;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HwLouPanDetailActivity$AjcClosure1 extends AroundClosure {

    public HwLouPanDetailActivity$AjcClosure1(Object[] m_state) {
        super(m_state);
    }

    @Override
    public Object run(Object[] m_state) {
        HwLouPanDetailActivity.onCreateBody((HwLouPanDetailActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
