/*
 * Runs periodic uploads on the main looper. start stores the interval, cancels pending work and
 * posts message 1. Each time the handler runs it, it calls uploadData, recomputes the delay and
 * posts the next message. The Handler comes from a ThreadLocal, so each calling thread gets its
 * own instance; start and stop must come from the same thread for stop to find the queued message.
 */
package com.fenralia.haofang.statsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Time;

import com.fenralia.haofang.statsdk.constants.StaticsConfig;

/**
 * 轮询任务等线程调度操作类
 *
 */
public class PaStatiPollMgr {
    /**
     * 调试开关
     */
    private static final boolean debugLog = StaticsConfig.debugLog;
    /**
     * 日志标识
     */
    private static final String TAG = "PaStatiPollMgr";
    private PaStaticsManagerImpl staticsManager;
    private static final ThreadLocal<Handler> handlerHolder = new ThreadLocal<Handler>() {
        @Override
        protected Handler initialValue() {
            return createHandler();
        }

        protected Handler createHandler() {
            return new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 carries this poll manager in obj, and the loop continues until
                    // stop removes the queued message.
                    switch (msg.what) {
                        // 轮询任务
                        case 1: {
                            PaStatiPollMgr poll = (PaStatiPollMgr) msg.obj;
                            if (poll != null) {
                                poll.uploadData();
                                poll.adjustDelay();
                                sendMessageDelayed(obtainMessage(1, poll), poll.delay);
                            }
                            break;
                        }
                    }
                }
            };
        }
    };
    /**
     * interval between two polls.
     */
    private long interval;

    /**
     * Delay before next poll.
     */
    private long delay;

    public PaStatiPollMgr(PaStaticsManagerImpl staticsManager) {
        this.staticsManager = staticsManager;
    }

    /**
     * Starts the polling with the given interval.
     *
     * @param interval interval between two polls in milliseconds
     */
    public void start(long interval) {
        this.interval = interval;
        this.delay = interval;
        adjustDelay();
        // Clearing earlier messages before scheduling keeps one pending poll per handler when
        // start is called again.
        stop();
        scheduleNext();
    }

    /**
     * Stops the polling task.
     */
    public void stop() {
        // Removes every what=1 message of this thread's handler, including those of other
        // PaStatiPollMgr objects started on the same thread.
        handlerHolder.get().removeMessages(1);
    }

    private void scheduleNext() {
        Message msg = handlerHolder.get().obtainMessage(1, this);
        handlerHolder.get().sendMessageDelayed(msg, delay);
    }

    public void uploadData() {
        staticsManager.uploadData();
    }

    private void adjustDelay() {

        Time time = new Time();
        time.setToNow();
        int hour = time.hour;
        int minute = time.minute;

        // 23点后将延迟缩短到零点刚过时触发
        if (hour == 23) {
            // Minutes until 00:01: at 23:50, t is 11, so with a 30-minute interval the delay drops
            // from 1,800,000 to 660,000 ms.
            long t = 61 - minute;
            if (t * 60 * 1000 < delay) {
                delay = t * 60 * 1000;
            }
        } else {
            // Outside hour 23 the delay returns to the full interval.
            if (delay != interval)
                delay = interval;
        }

    }
}
