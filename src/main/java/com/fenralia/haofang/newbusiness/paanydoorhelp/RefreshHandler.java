/*
 * Runs on the refresh thread and forwards each delayed message as message 1 to the helper's
 * main-thread handler, skipping it once that handler has been released.
 */
package com.fenralia.haofang.newbusiness.paanydoorhelp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {

    PABelvorixHelper helper;

    RefreshHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (helper.handler != null) {
            helper.handler.sendEmptyMessage(1);
        }
    }
}
