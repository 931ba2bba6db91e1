/*
 * Around closure for the album listener's click: run takes the listener, view and join point from
 * its state array and calls SinglePickPicActivity$2.onClickBody with them.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SinglePickPicActivity$2$AjcClosure1 extends AroundClosure {
    public SinglePickPicActivity$2$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = (java.lang.Object[]) this.state;
        SinglePickPicActivity$2.onClickBody((SinglePickPicActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
