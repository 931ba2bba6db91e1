// Stand-in for the TalkingData SkyEye SDK's page pause task: records nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.app.Activity;

final class PagePauseTask implements Runnable {

    PagePauseTask(String pageName, Activity activity, boolean isManual) {
    }

    @Override
    public void run() {
    }
}
