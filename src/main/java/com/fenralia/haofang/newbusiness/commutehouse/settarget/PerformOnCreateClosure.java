/*
 * Wraps SetTargetActivity's onCreate body as an AspectJ around closure. Its run method calls
 * performOnCreate with the activity, bundle and join point stored in state and ignores its own
 * argument.
 */
package com.fenralia.haofang.newbusiness.commutehouse.settarget;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PerformOnCreateClosure extends AroundClosure {
	public PerformOnCreateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SetTargetActivity.performOnCreate(
				(SetTargetActivity) state[0],
				(Bundle) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
