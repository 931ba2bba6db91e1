// Stand-in for the TalkingData SkyEye SDK's debug switches: both off (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class DebugConfig {

    static boolean debug = false;
    static boolean permissionCheckEnabled = false;
}
