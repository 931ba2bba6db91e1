// Stand-in for the TalkingData SkyEye SDK's page start/end task: records nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class PageEventTask implements Runnable {

    PageEventTask(int eventType, String pageName) {
    }

    @Override
    public void run() {
    }
}
