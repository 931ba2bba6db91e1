// Stand-in for the TalkingData SkyEye SDK's init task: sends nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

final class InitTask implements Runnable {

    @Override
    public void run() {
    }
}
