// Stand-in for the older any-door SDK's PluginController: the click listener of plugin cells opens the cell's plugin (no real SDK here).
package com.pingan.anydoor.module.plugin;

import android.view.View;

import com.pingan.anydoor.nativeui.plugin.PluginItem;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;

public class PluginController {
    private static final PluginController instance = new PluginController();

    private int loginState;

    public final View.OnClickListener pluginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof PluginItem) {
                ADOpenPluginManager.getInstance().openPlugin(((PluginItem) v).getPluginInfo());
            }
        }
    };

    public static PluginController getInstance() {
        return instance;
    }

    public void setLoginState(int state) {
        this.loginState = state;
    }
}
