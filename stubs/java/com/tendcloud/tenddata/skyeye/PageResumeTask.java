// Stand-in for the TalkingData SkyEye SDK's page resume task: records nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.app.Activity;

final class PageResumeTask implements Runnable {

    PageResumeTask(String pageName, boolean isManual, Activity activity) {
    }

    @Override
    public void run() {
    }
}
