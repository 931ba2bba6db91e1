/*
 * Holds the Application that PermissionAspect uses for method-level requests; init must run before
 * any annotated method is called.
 */
package com.fenralia.haofang.core.aop;

import android.app.Application;

public class PermissionCheckSDK {

    public static Application application;

    public static void init(Application app) {
        if (null == app) {
            throw new IllegalArgumentException("application must not be null");
        }

        application = app;
    }
}
