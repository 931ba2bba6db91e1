/*
 * Carries the arguments of onCreate for the around advice; run unpacks the activity, bundle and
 * join point and calls performOnCreate with them.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RentHouseAllRoomActivity$AjcClosure1 extends AroundClosure {
    public RentHouseAllRoomActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        RentHouseAllRoomActivity.performOnCreate((RentHouseAllRoomActivity)this.state[0], (Bundle)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
