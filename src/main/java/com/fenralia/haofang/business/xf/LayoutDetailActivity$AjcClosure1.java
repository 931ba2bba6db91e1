/*
 * Holds the activity, saved-state bundle and join point that LayoutDetailActivity.onCreate packs
 * into an array. When PermissionAspect's around advice proceeds, it runs onCreateAdvised with them
 * and returns null.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutDetailActivity$AjcClosure1 extends AroundClosure {

    public LayoutDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LayoutDetailActivity.onCreateAdvised((LayoutDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }

}
