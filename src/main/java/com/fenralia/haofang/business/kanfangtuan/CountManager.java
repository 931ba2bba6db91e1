/*
 * Counts down once per interval and reports each remaining value to a listener, on the thread that
 * created the Handler. startTimer resets the count and starts a Timer whose task posts message 1.
 * handleMessage reports the value, then decrements it, or cancels the timer once it reaches zero.
 * With the defaults of 60 and 1000 ms, the listener sees 60, 59, … 0, which is 61 calls, and then
 * the timer is cancelled.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountManager {
    private CounterListener counterListener;
    private int duration;//默认秒
    private int interval;//默认毫秒
    private Timer timer;
    private TimerTask timerTask;
    private int remainingCount;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                if (counterListener != null) {
                    counterListener.onTick(remainingCount);
                }
                if (remainingCount < 1) {
                    cancelTimer();
                } else {
                    remainingCount--;
                }
            }
            super.handleMessage(msg);
        }

    };
    public CountManager(){
        // The fields start at 0, so these checks always apply the defaults of 60 and 1000.
        if(duration==0){
            duration=60;
        }
        if(interval==0){
            interval=1000;
        }
    }


    public void setCounterListener(CounterListener counterListener) {
        this.counterListener = counterListener;
    }

    /**
     * Counts down from duration, one tick each interval, on the handler's thread. A running count
     * is cancelled and started again.
     */
    public void startTimer() {
        cancelTimer();
        remainingCount = duration;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 0, interval);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

    }

    public interface CounterListener {
        void onTick(int time);
    }
}
