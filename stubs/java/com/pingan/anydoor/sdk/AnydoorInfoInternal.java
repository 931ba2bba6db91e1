// Stand-in for the any-door SDK's AnydoorInfoInternal: the init info kept for the SDK's own requests (no real SDK here).
package com.pingan.anydoor.sdk;

import android.content.Context;

public class AnydoorInfoInternal {
    public static final String SDK_VERSION = "1.0.0";

    private static final AnydoorInfoInternal instance = new AnydoorInfoInternal();

    public String appId;
    public String environment;
    public String logState;
    public String sdkVersion = SDK_VERSION;
    public boolean isInitShake;
    public boolean isRymTDLibExist;

    public static AnydoorInfoInternal getInstance() {
        return instance;
    }

    public void init(Context context, AnydoorInfo info) {
        appId = info.appId;
        environment = info.environment;
        logState = info.logState;
        isInitShake = info.isInitShake;
    }
}
