package com.fenralia.haofang.newbusiness.renthouse.housedetail.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RentHouseDetailActivity$AjcClosure1 extends AroundClosure {
	public RentHouseDetailActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * state holds the activity, its Bundle and the join point, in that order, as passed to
	 * onCreateAdvice.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		RentHouseDetailActivity.onCreateAdvice((RentHouseDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
