/*
 * Runs the activity's onCreate body as around-advice closure; the state array holds the activity,
 * the saved Bundle and the join point, and run casts them back in that order.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that runs the body of BookingRoomActivity.onCreate.
 */
public class BookingRoomActivity$AjcClosure1 extends AroundClosure {
    public BookingRoomActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;

        BookingRoomActivity.onCreateBody((BookingRoomActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}
