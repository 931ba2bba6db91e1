// Stand-in for the TalkingData SkyEye SDK's ReportCleaner: there is no stored state to reset (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class ReportCleaner {

    static void reset() {
    }
}
