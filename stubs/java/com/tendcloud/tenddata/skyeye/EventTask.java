// Stand-in for the TalkingData SkyEye SDK's event task: records nothing (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.content.Context;

import java.util.Map;

final class EventTask implements Runnable {

    EventTask(String eventId, String eventLabel, Map<String, Object> params, Context context) {
    }

    @Override
    public void run() {
    }
}
