/*
 * Carries the activity, its saved state and its join point to PermissionAspect.aroundOnCreate.
 * When run, it calls PickPicActivity.proceedOnCreate.
 */
package com.fenralia.haofang.newbusiness.comment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PickPicActivity$AjcClosure1 extends AroundClosure{

	public PickPicActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PickPicActivity.proceedOnCreate((PickPicActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
