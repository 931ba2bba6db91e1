/*
 * Wraps the body of BrandListActivity.onCreate as an AspectJ around-closure. The state array holds
 * the activity, the saved-state Bundle and the join point, in that order. run passes these to
 * onCreateBody and always returns null.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistpage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandListActivity$AjcClosure1 extends AroundClosure {
    public BrandListActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BrandListActivity target = (BrandListActivity) this.state[0];
        BrandListActivity.onCreateBody(target, (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
