/*
 * Around closure for the activity's creation: run unpacks the activity, saved-state Bundle and
 * join point and calls SinglePickPicActivity.onCreateBody.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SinglePickPicActivity$AjcClosure1 extends AroundClosure{
	public SinglePickPicActivity$AjcClosure1(java.lang.Object[] args) {
		super(args);
	}

	@Override
	public java.lang.Object run(java.lang.Object[] args) {
		java.lang.Object[] state = (java.lang.Object[])this.state;
		SinglePickPicActivity.onCreateBody((SinglePickPicActivity) state[0], (android.os.Bundle) state[1], (JoinPoint) state[2]);
			return null;
		}
	}
