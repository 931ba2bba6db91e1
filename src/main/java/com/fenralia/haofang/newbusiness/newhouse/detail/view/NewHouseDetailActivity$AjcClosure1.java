/*
 * Wraps NewHouseDetailActivity's onCreate body for an around aspect: run takes the stored
 * activity, saved state bundle and join point and passes them to onCreateBody.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewHouseDetailActivity$AjcClosure1 extends AroundClosure {
    public NewHouseDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewHouseDetailActivity.onCreateBody((NewHouseDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
