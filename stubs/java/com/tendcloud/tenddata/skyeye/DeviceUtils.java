// Stand-in for the TalkingData SkyEye SDK's device id: none is made here (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

final class DeviceUtils {

    static String getDeviceId(Context context) {
        return null;
    }
}
