/*
 * Closure through which PermissionAspect runs the download body of UpdateDialogActivity.b: run
 * unpacks activity, UpdateBean and join point in the order b packed them, then calls
 * downloadApkBody, which starts the APK download.
 */
package com.fenralia.haofang.update;

import com.fenralia.haofang.api.entity.UpdateBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateDialogActivity$AjcClosure3 extends AroundClosure{
     public UpdateDialogActivity$AjcClosure3(Object[] state){super(state);}
        public Object run(Object[] args) {
            Object[] state = (Object []) this.state;
            UpdateDialogActivity.downloadApkBody((UpdateDialogActivity) state[ 0 ], (UpdateBean) state[ 1 ], (JoinPoint) state[ 2 ]);
            return null;
        }
}
