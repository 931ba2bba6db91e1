/*
 * A timer task that posts message 1 to the manager's handler; manager must be set before it runs.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Message;

import java.util.TimerTask;

class CountManagerTask extends TimerTask {
    CountManager manager;

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        manager.handler.sendMessage(message);
    }
}
