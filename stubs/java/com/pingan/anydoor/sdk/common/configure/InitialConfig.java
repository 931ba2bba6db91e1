// Stand-in for the any-door SDK's InitialConfig: the function switches string sent by the server, one '0'/'1' per switch (no real SDK here).
package com.pingan.anydoor.sdk.common.configure;

import android.content.Context;

import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;

public class InitialConfig {
    private static final InitialConfig instance = new InitialConfig();
    private static final String KEY_SWITCHS = "rymFunctionSwitchs";

    private String switchs;

    public static InitialConfig getInstance() {
        return instance;
    }

    public synchronized void setSwitchsAndSave(String switchs) {
        this.switchs = switchs;
        Context context = PAAnydoorInternal.getInstance().getContext();
        if (context != null) {
            PreferencesUtils.putString(context, KEY_SWITCHS, switchs);
        }
    }

    /** A switch the string does not reach counts as off. */
    public synchronized boolean getSwitch(int index) {
        if (switchs == null) {
            Context context = PAAnydoorInternal.getInstance().getContext();
            switchs = context == null ? null : PreferencesUtils.getString(context, KEY_SWITCHS, null);
        }
        return switchs != null && index >= 0 && index < switchs.length() && switchs.charAt(index) == '1';
    }
}
