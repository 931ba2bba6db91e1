// Stand-in for the Lebian (excelliance) hot-update SDK's settings: hot update is off, so the app initialises itself (no real SDK here).
package com.excelliance.open;

public class GlobalSettings {

    public static boolean USE_LEBIAN = false;

    public static void refreshState() {
    }
}
