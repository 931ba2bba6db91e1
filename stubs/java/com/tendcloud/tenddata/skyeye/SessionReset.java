// Stand-in for the TalkingData SkyEye SDK's SessionReset: there is no stored state to reset (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class SessionReset {

    static void reset() {
    }
}
