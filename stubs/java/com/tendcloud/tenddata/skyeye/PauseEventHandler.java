// Stand-in for the TalkingData SkyEye SDK's pause checks: the late check (no obj) sends the app to the background (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PauseEventHandler extends Handler {

    PauseEventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj == null) {
            AnalyticsFacade.onAppBackground();
        }
    }
}
