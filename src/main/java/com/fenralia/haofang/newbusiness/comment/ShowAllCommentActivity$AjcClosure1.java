/*
 * Wraps ShowAllCommentActivity's onCreate body for the permission aspect's around advice. run
 * reads the activity, the saved-state Bundle and the join point from the state array, in that
 * order, and passes them to onCreateBody.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowAllCommentActivity$AjcClosure1 extends AroundClosure {

    public ShowAllCommentActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShowAllCommentActivity.onCreateBody((ShowAllCommentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
