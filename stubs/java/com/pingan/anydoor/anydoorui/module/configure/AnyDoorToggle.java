// Stand-in for the any-door SDK's AnyDoorToggle, the remote switch that may turn the whole bar off: on unless stored off; the switch service is not reached here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.configure;

import android.content.Context;

import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;

public class AnyDoorToggle {
    private static AnyDoorToggle instance;
    private final Context context;

    private AnyDoorToggle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnyDoorToggle getInstance(Context context) {
        if (instance == null) {
            instance = new AnyDoorToggle(context);
        }
        return instance;
    }

    public boolean isToggle() {
        return PreferencesUtils.getBoolean(context, "rymAnyDoorToggle", true);
    }

    /** No switch service here: the request fails and the stored state stays. */
    public void requestBelvoRixToggleInfo(String updateTime, CallbackResult callback) {
        if (callback != null) {
            callback.fail();
        }
    }

    public interface CallbackResult {
        void success(String toggleStatus);

        void fail();
    }
}
