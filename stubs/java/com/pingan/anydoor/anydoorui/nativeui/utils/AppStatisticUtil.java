// Stand-in for the any-door SDK's AppStatisticUtil (installed-app statistics): records nothing (no real SDK here).
package com.pingan.anydoor.anydoorui.nativeui.utils;

import android.content.Context;

public class AppStatisticUtil {
    public static void talkingDataForApps(Context context) {
    }
}
