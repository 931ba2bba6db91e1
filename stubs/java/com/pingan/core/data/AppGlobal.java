// Stand-in for the core SDK's data AppGlobal: keeps the application context (no real SDK here).
package com.pingan.core.data;

import android.content.Context;

public class AppGlobal {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
