// Stand-in for the Baidu panorama SDK's BMapManager: there is no engine to start and no key to check (no real SDK here).
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    /**
     * Initialises nothing; the listener is not called, as no key check takes place.
     */
    public void init(MKGeneralListener listener) {
    }
}
