// Stand-in for the any-door SDK's CrashHandler: crash reporting service, installs nothing (no real SDK here).
package com.pingan.anydoor.sdk.common.utils;

import android.content.Context;

public class CrashHandler {
    private static final CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
