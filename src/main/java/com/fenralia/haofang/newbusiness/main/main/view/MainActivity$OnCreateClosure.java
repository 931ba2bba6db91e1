/*
 * Carries MainActivity.onCreate's work into PermissionAspect. The constructor stores the activity,
 * Bundle and JoinPoint as closure state, and run replays them into MainActivity.onCreateBody.
 */
package com.fenralia.haofang.newbusiness.main.main.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainActivity$OnCreateClosure extends AroundClosure {
    public MainActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the stored state rather than run's args; the indices must match the array order
        // built in MainActivity.onCreate.
        MainActivity.onCreateBody((MainActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
