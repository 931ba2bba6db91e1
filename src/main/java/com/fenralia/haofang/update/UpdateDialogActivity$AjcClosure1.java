/*
 * Closure through which PermissionAspect runs the body of UpdateDialogActivity.onCreate: run
 * unpacks activity, Bundle and join point in the order onCreate packed them, then calls
 * onCreateBody.
 */
package com.fenralia.haofang.update;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDialogActivity$AjcClosure1 extends AroundClosure{
     public UpdateDialogActivity$AjcClosure1(Object[] state){super(state);}
        public Object run(Object[] args) {
            Object[] state = (Object []) this.state;
            UpdateDialogActivity.onCreateBody((UpdateDialogActivity) state[ 0 ], (Bundle) state[ 1 ], (JoinPoint) state[ 2 ]);
            return null;
        }
}
