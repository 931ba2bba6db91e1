// Stand-in for the TalkingData SkyEye SDK's StateCleaner: there is no stored state to reset (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class StateCleaner {

    static void reset() {
    }
}
