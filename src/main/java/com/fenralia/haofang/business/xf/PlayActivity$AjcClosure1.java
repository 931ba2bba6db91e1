/*
 * Holds the arguments of one PlayActivity.onCreate call as closure state and hands them to the
 * activity's real onCreate body when the around advice proceeds.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayActivity$AjcClosure1 extends AroundClosure {
    public PlayActivity$AjcClosure1(Object[] jPoint) {
        super(jPoint);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] localObject = this.state;
        // The slots are read as 0 activity, 1 bundle, 2 join point, the same order as the state
        // array built in PlayActivity.onCreate.
        PlayActivity.runOnCreateBody((PlayActivity) localObject[0], (Bundle) localObject[1],
                (JoinPoint) localObject[2]);
        return null;
    }
}
