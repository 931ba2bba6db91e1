// Stand-in for the any-door SDK's ADGetLoginInfoManager, the network sign-in service: no service here, so it answers "not signed in" (no real SDK here).
package com.pingan.anydoor.sdk.module.login;

import android.content.Context;

import com.pingan.anydoor.route.IModuleCallback;

public class ADGetLoginInfoManager {
    private static final ADGetLoginInfoManager instance = new ADGetLoginInfoManager();

    public static ADGetLoginInfoManager getInstance() {
        return instance;
    }

    public void getLoginInfo(Context context, String param, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, null);
        }
    }
}
