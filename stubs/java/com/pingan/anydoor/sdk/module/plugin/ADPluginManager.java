// Stand-in for the any-door SDK's ADPluginManager: the plugin list service; this stand-in loads none (no real SDK here).
package com.pingan.anydoor.sdk.module.plugin;

public class ADPluginManager {
    public static void init() {
    }
}
