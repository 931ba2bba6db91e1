// Stand-in for the TalkingData SkyEye SDK's message handler: messages posted to it are dropped (no real SDK here).
package com.tendcloud.tenddata.skyeye;

import android.os.Handler;
import android.os.Looper;

final class MessageHub {

    private static Handler handler;

    static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
