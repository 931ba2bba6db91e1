/*
 * AspectJ around-closure that resumes the activity's creation from the permission advice: run
 * unpacks the activity, bundle and join point captured in its state array and hands them to
 * proceedOnCreate.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PanoramaMainActivity$AjcClosure1 extends AroundClosure {
    public PanoramaMainActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PanoramaMainActivity.proceedOnCreate((PanoramaMainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
