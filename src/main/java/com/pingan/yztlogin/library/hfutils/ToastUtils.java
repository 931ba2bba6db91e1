package com.pingan.yztlogin.library.hfutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.pingan.yztlogin.library.RymThreadPoolUtil;

/**
 * Toast使用
 */
public class ToastUtils {
    /**
     * One Toast is reused, so a new message replaces the text of the one on screen instead of
     * queueing another.
     */
    static Toast toast;
    /**
     * Toasts must be created and shown on the main thread, so all work is posted to the main
     * looper.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final Context activity, final String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String message, final int duration) {
        RymThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            if (toast != null) {
                                toast.setText(message);
                                toast.setDuration(duration);
                                // Gravity is set again on every reuse so each message appears
                                // centered.
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            } else {
                                // The first caller's context is kept for every later message.
                                toast = Toast.makeText(context, message, duration);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            }
                            toast.show();
                        }
                    }
                });
            }
        });
    }
}
