// Stand-in for the any-door SDK's ADPluginUpdateManager: the plugin update service; this stand-in updates nothing (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin;

public class ADPluginUpdateManager {
    private static final ADPluginUpdateManager instance = new ADPluginUpdateManager();

    public static ADPluginUpdateManager getInstance() {
        return instance;
    }

    public void updatePlugins() {
    }
}
