/*
 * Holds the activity, the saved-state bundle and the join point in its state array and, when run,
 * passes them in that order to RegionalBillboardActivity.onCreateBody.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegionalBillboardActivity$AjcClosure1 extends AroundClosure {
    public RegionalBillboardActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RegionalBillboardActivity.onCreateBody((RegionalBillboardActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
