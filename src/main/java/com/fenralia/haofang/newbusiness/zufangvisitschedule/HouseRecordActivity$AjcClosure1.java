/*
 * Carries the arguments of HouseRecordActivity.onCreate so that PermissionAspect can run the real
 * creation body. When run, it calls runOnCreate.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HouseRecordActivity$AjcClosure1 extends AroundClosure {
    public HouseRecordActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built in onCreate: activity, bundle, then join point.
        HouseRecordActivity.runOnCreate((HouseRecordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
