/*
 * An AspectJ around-closure: run ignores its arguments, unpacks the saved state array into
 * activity, Bundle and join point, calls onCreateBody, and returns null because onCreate is void.
 */
package com.fenralia.haofang.newbusiness.im.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {

    public OnCreateClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        LibChatShowBigImageActivity.onCreateBody((LibChatShowBigImageActivity) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
