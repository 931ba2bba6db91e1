// Stand-in for the Lebian (excelliance) hot-update SDK: an update query always answers that there is no update (no real SDK here).
package com.excelliance.lbsdk;

import android.content.Context;

public class LebianSdk {

    private static final int NO_UPDATE = 0;

    public static void queryUpdate(Context context, IQueryUpdateCallback callback, String extra) {
        if (callback != null) {
            callback.onUpdateResult(NO_UPDATE);
        }
    }
}
