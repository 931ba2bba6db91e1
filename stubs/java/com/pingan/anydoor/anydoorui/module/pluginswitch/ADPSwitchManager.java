// Stand-in for the any-door SDK's ADPSwitchManager, the plugin switch service of the native bar: nothing is fetched here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.pluginswitch;

public class ADPSwitchManager {
    private static final ADPSwitchManager instance = new ADPSwitchManager();

    public static ADPSwitchManager getInstance() {
        return instance;
    }

    /** The plugin switch changed on the server at updateTime. */
    public void checkAndUpdatePSwitch(String updateTime) {
    }
}
