/*
 * Subclass of the crowdfunding screen that binds its views, supplies the app instance and forces
 * UI helper calls onto the main thread. onCreate registers this activity with its own view-change
 * notifier, sets the app field, runs the base onCreate, then sets the layout. That setContentView
 * call fires the notifier, whose onViewChanged looks up the title view and web view and then calls
 * initWebView. Each overridden helper runs the base method at once on the main thread and
 * otherwise posts it with no delay, so calls from other threads return before the work is done.
 * The nested builder starts this activity by intent.
 */
package com.fenralia.haofang.business;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CrowdfundingActivity_ extends CrowdfundingActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it holds this activity as its listener once init_ runs and is fired
     * by every setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so that listener registrations made during init_ and
        // the base onCreate land here, then restore the previous one so later registrations go
        // back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate, so app is already set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, but setContentView fires viewChangedNotifier_
        // directly, so the view fields are bound and initWebView runs here, at the very end of
        // onCreate.
        setContentView(R.layout.activity_crowdfunding);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the content view is in place, so the lookups in onViewChanged can find
        // the views; the two overloads below keep the same order.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, so a wrong type only fails with a
        // ClassCastException where the result is used, and a missing id gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup gives null if the current layout lacks the id; initWebView is called only
        // after both fields are assigned, so it always sees the looked-up webView.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        webView = ((WebView) hasViews.internalFindViewById(R.id.activity_crowdfunding_wv));
        initWebView();
    }

    @Override
    public void showHouseLoadingProgress(final int layoutId, final String... str) {
        // On the main thread the base method runs synchronously; from any other thread it is
        // queued with UiThreadExecutor under an empty id and zero delay, and this method returns
        // at once. Every helper override below follows the same pattern.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(layoutId, str);
        } else {
            // The Runnable captures the final parameters; the varargs array is captured by
            // reference, so changing its elements before the task runs changes what is shown.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation directly instead of
                    // going through this override and its thread check again.
                    CrowdfundingActivity_.super.showHouseLoadingProgress(layoutId, str);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visb) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visb);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.renderViewVisble(view, visb);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int layoutId, final String... str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(layoutId, str);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showLoadingProgress(layoutId, str);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int layoutId,
                                    final String... str) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, layoutId, str);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showLoadingProgress(activity, layoutId, str);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing is routed the same way, so a close posted from a background thread runs after
        // any show that thread posted earlier, since zero-delay tasks on the main thread run in
        // posting order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String type, final String str,
                                  final DialogInterface.OnClickListener listener) {
        // The listeners are passed on unchanged; from a background thread they can fire only after
        // the posted task has shown the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(type, str, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showWarningDialog(type, str, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String type, final String str, final DialogInterface.OnClickListener listener,
                                  final DialogInterface.OnClickListener cancelLisener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(type, str, listener, cancelLisener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showWarningDialog(type, str, listener, cancelLisener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String type, final String str,
                                     final DialogInterface.OnClickListener listener,
                                     final DialogInterface.OnClickListener cancelLisener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(type, str, listener, cancelLisener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showWarningDialogHaj(type, str, listener, cancelLisener);
                }
            }, 0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Nothing here waits for the posted task, so code after a background call must not assume
        // the base onUiFinish has already run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CrowdfundingActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds the intent aimed at this class and chooses how to launch it for a result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment first, then platform fragment, then the context when
            // it is an Activity; only the first set fragment is used. The support-fragment call
            // passes no options bundle, the other paths pass lastOptions.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter keeps the same context so the caller can chain further calls after the
            // launch.
            return new PostActivityStarter(context);
        }

        /**
         * Fixes the intent target to CrowdfundingActivity_, so each launch path starts this
         * subclass and its view binding runs.
         */
        protected IntentBuilder_(Context context) {
            super(context, CrowdfundingActivity_.class);
        }

    }

}
