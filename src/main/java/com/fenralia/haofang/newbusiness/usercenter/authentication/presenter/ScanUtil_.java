/*
 * Subclass of ScanUtil that supplies the singleton instance and moves each public call onto the
 * main thread. getInstance_ builds the instance once and keeps the application context rather than
 * the caller's, so the singleton does not hold an activity alive. Each override checks whether it
 * runs on the main looper's thread. If so, it calls the ScanUtil body directly; otherwise it posts
 * that body to the main thread with no delay and returns at once, and the effect happens later.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanUtil_
        extends ScanUtil
{

    private Context context;

    /**
     * Created on the first getInstance_ call and returned by every later one; the context passed
     * to later calls is ignored.
     */
    private static ScanUtil_ instance;

    private ScanUtil_(Context context) {
        this.context = context;
    }

    public static ScanUtil_ getInstance_(Context context) {
        if (instance == null) {
            // The current view-change notifier is set aside while the instance is built and init_
            // runs, then restored. This keeps construction from registering with whatever activity
            // is being set up at that moment.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ScanUtil_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init_() {
    }

    @Override
    public void openActivity(final Activity activity, final Intent intent) {
        // A call on the main thread runs synchronously. A call from any other thread is posted, so
        // the caller gets back neither completion nor any exception the body throws.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openActivity(activity, intent);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ScanUtil_.super.openActivity(activity, intent);
                }

            }, 0L);
        }
    }

    @Override
    public void openActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openActivityForResult(activity, intent, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ScanUtil_.super.openActivityForResult(activity, intent, requestCode);
                }

            }, 0L);
        }
    }

    @Override
    public void showSnackbar(final Activity activity, final String msg, final String actionName, final View.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSnackbar(activity, msg, actionName, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ScanUtil_.super.showSnackbar(activity, msg, actionName, listener);
                }

            }, 0L);
        }
    }

    @Override
    public void showConfirmDialog(final Context context, final String title, final String msg, final View.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(context, title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    ScanUtil_.super.showConfirmDialog(context, title, msg, listener);
                }

            }, 0L);
        }
    }
}
