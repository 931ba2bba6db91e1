// Stand-in for the TalkingData SkyEye SDK's pre-API-14 activity manager hook: hooks nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

final class ActivityManagerHook {

    ActivityManagerHook(Context context) {
    }
}
