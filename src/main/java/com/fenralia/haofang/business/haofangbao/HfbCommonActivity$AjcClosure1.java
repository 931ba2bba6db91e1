/*
 * Holds the activity, saved bundle and join point of one HfbCommonActivity onCreate call, and run
 * hands that stored state, in that order, to onCreateAdvice.
 */
package com.fenralia.haofang.business.haofangbao;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HfbCommonActivity$AjcClosure1 extends AroundClosure {
    public HfbCommonActivity$AjcClosure1(Object[] objArray) {
        super(objArray);
    }

    @Override
    public final Object run(Object[] objArray) {
        Object[] objArray2 = this.state;
        // The indexes must match the array built in HfbCommonActivity.onCreate.
        HfbCommonActivity.onCreateAdvice((HfbCommonActivity) objArray2[0], (Bundle) objArray2[1], (JoinPoint) objArray2[2]);
        return null;
    }
}
