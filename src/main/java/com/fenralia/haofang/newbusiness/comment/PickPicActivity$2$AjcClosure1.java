/*
 * Gallery counterpart of the camera closure. When run, it calls PickPicActivity$2.proceedOnClick
 * with the stored listener, view and join point, and returns null.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickPicActivity$2$AjcClosure1 extends AroundClosure{

	public PickPicActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PickPicActivity$2.proceedOnClick((PickPicActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
