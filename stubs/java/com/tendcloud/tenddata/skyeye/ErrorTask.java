// Stand-in for the TalkingData SkyEye SDK's error task: reports nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class ErrorTask implements Runnable {

    ErrorTask(Throwable throwable) {
    }

    @Override
    public void run() {
    }
}
