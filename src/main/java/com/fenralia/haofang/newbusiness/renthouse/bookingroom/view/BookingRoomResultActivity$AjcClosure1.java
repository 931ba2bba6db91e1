/*
 * Wraps the activity's onCreate work in an AspectJ around-closure. run unpacks the state array as
 * activity, bundle and join point, in that order, and calls onCreateBody.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookingRoomResultActivity$AjcClosure1 extends AroundClosure {
	public BookingRoomResultActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BookingRoomResultActivity.onCreateBody((BookingRoomResultActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
