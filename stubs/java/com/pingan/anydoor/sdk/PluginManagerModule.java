// Stand-in for the any-door SDK's plugin manager route module "pluginManager": no plugin list here, so its routes fail (no real SDK here).
package com.pingan.anydoor.sdk;

import android.content.Context;
import android.net.Uri;

import com.pingan.anydoor.route.IModule;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.anydoor.route.IRoute;

public class PluginManagerModule implements IModule {
    private static final PluginManagerModule instance = new PluginManagerModule();

    public static PluginManagerModule getInstance() {
        return instance;
    }

    @Override
    public void init(IRoute route) {
    }

    @Override
    public String getModuleName() {
        return "pluginManager";
    }

    @Override
    public void postEvent(Uri uri, Context context, IModuleCallback callback) {
        if (callback != null) {
            callback.callback(false, "unsupported: " + uri);
        }
    }
}
