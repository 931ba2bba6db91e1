// Stand-in for the any-door SDK's ADBubbleManager, the bubble service of the native bar: nothing is fetched here (no real SDK here).
package com.pingan.anydoor.anydoorui.module.bubble;

public class ADBubbleManager {
    private static final ADBubbleManager instance = new ADBubbleManager();

    public static ADBubbleManager getInstance() {
        return instance;
    }

    /** The bubble changed on the server at updateTime. */
    public void checkAndUpdate(String updateTime) {
    }
}
