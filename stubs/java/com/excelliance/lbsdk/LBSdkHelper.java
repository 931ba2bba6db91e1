// Stand-in for the Lebian (excelliance) hot-update SDK's application helper: loads no patch and lets the app initialise itself (no real SDK here).
package com.excelliance.lbsdk;

import android.app.Application;
import android.content.Context;

public class LBSdkHelper {

    public static LBSdkHelper getInstance(Context context) {
        return new LBSdkHelper();
    }

    /**
     * true: the host application initialises normally.
     */
    public boolean attachBaseContext(Application application, Context base) {
        return true;
    }

    public void onCreate(Application application) {
    }
}
