/*
 * Holds the activity, its saved-state Bundle and the onCreate join point in state, and when the
 * PermissionAspect around advice proceeds, hands them to LayoutListActivity.performOnCreate, which
 * runs the real onCreate body.
 */
package com.fenralia.haofang.business.xf;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LayoutListActivity$AjcClosure1 extends AroundClosure {
	public LayoutListActivity$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		LayoutListActivity.performOnCreate((LayoutListActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
