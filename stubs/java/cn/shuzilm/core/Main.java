// Stand-in for the shuzilm device-id engine: queries no device id (no real SDK here).
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    public static void init(Context context, String appKey) {
    }

    /**
     * No id is found here, so none is returned or stored.
     */
    public static String getQueryID(Context context, String channel, String message) {
        return null;
    }
}
