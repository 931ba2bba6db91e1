/*
 * Holds the arguments captured in AlbumListActivity.onCreate so PermissionAspect's around advice
 * can run the real onCreate body; run unpacks state as activity, bundle and join point, in that
 * order.
 */
package com.fenralia.haofang.newbusiness.album;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AlbumListActivity$AjcClosure1 extends AroundClosure {
    public AlbumListActivity$AjcClosure1(Object[] jlpClosureArgs) {
        super(jlpClosureArgs);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AlbumListActivity.onCreateBody((AlbumListActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
