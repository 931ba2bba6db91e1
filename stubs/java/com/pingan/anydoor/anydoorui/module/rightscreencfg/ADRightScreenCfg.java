// Stand-in for the any-door SDK's ADRightScreenCfg, the right screen config service of the native bar: nothing is fetched here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.rightscreencfg;

public class ADRightScreenCfg {
    private static final ADRightScreenCfg instance = new ADRightScreenCfg();

    public static ADRightScreenCfg getInstance() {
        return instance;
    }

    /** The right screen config changed on the server at updateTime. */
    public void checkAndUpdateRightScreenCfg(String updateTime) {
    }
}
