/*
 * Holds the activity, its bundle and its onCreate join point for PermissionAspect; run unpacks the
 * three slots in that order and calls AlbumActivity.onCreateAdvice.
 */
package com.fenralia.haofang.newbusiness.album;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlbumActivityOnCreateClosure extends AroundClosure {
    public AlbumActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] caller) {
        Object[] params = this.state;
        AlbumActivity.onCreateAdvice((AlbumActivity) params[0], (Bundle) params[1], (JoinPoint) params[2]);
        return null;
    }
}
