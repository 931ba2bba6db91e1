/*
 * Carries the activity, bundle and join point into the permission aspect's around advice. When the
 * advice proceeds, run unpacks that state array by index and calls
 * MultipleAlbumActivity.proceedOnCreate.
 */
package com.fenralia.haofang.business.pub;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleAlbumActivityOnCreateClosure extends AroundClosure {
    public MultipleAlbumActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MultipleAlbumActivity.proceedOnCreate(((MultipleAlbumActivity) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
