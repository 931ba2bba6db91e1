/*
 * Subclass of CollectCrowdfundingActivity that binds its views and moves UI calls onto the main
 * thread. onCreate swaps in this instance's notifier while init_ registers the activity and sets
 * app. It then restores the previous notifier and sets the layout. Each setContentView form fires
 * the notifier, so onViewChanged finds the title view and WebView and then calls initWebView. The
 * many UI overrides run the base method at once on the main thread, or post it through
 * UiThreadExecutor from any other thread. IntentBuilder_ builds intents that point at this class
 * and starts them from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.crowdfunding;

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

public final class CollectCrowdfundingActivity_ extends CollectCrowdfundingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this activity; listeners go into it because it is the current notifier while
     * init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_, because registerOnViewChangedListener adds to
        // whichever notifier is current at that moment; restoring it afterwards leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so base setup is done before onViewChanged binds
        // the views and starts the WebView.
        setContentView(R.layout.activity_individual_crowdfunding);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // app is set before super.onCreate runs, so it is ready for anything that runs later in
        // this activity's lifecycle.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call fires the notifier, so a second call binds the views again and
        // runs initWebView again, which loads the start page once more.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; if the caller asks for the wrong type, a ClassCastException is
        // thrown where the result is assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is a base-class field; it is filled here so the title helpers called in
        // onResume have a view to work on.
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        webView = (WebView) hasViews.internalFindViewById(R.id.wbv_individual_crowdfunding);
        // initWebView has to wait until webView is assigned on the line above; calling it earlier
        // would use a null WebView.
        initWebView();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String ... param1) {
        // The thread is checked by comparing the current thread with the main looper's thread; on
        // the main thread the base method runs at once and finishes before this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, param1);
        } else {
            // From any other thread the task is posted with an empty id and zero delay, so the
            // caller returns before the UI changes.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the base method directly, so the posted task
                    // does not go back into this override.
                    CollectCrowdfundingActivity_.super.showHouseLoadingProgress(resId, param1);
                }
            }, 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int param1) {
        // Same dispatch: the visibility change runs at once on the main thread and is posted from
        // any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, param1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.renderViewVisble(view, param1);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String ... param1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, param1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showLoadingProgress(resId, param1);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity param1) {
        // The Activity argument is captured as final, so the posted task uses the same object the
        // caller passed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(param1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showLoadingHouseProgress(param1);
                }
            }, 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity param1, final int resId, final String ... param2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(param1, resId, param2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showLoadingProgress(param1, resId, param2);
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // Closing follows the same rule, so a close called from a background thread is queued
        // after any show that was posted earlier from the same thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity param1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(param1);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.closeLoadingProgress(param1);
                }
            }, 0L);
        }
    }

    @Override
    public void showToast(final String param1, final int param2) {
        // The message and the int argument are captured for the posted task; the toast appears
        // only when the main thread gets to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(param1, param2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showToast(param1, param2);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Dialog listeners passed in are kept by the posted task until it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showWarningDialog(title, message, listener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.showWarningDialogHaj(title, message, positiveListener, negativeListener);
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
                    CollectCrowdfundingActivity_.super.closeWarningDialog();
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
                    CollectCrowdfundingActivity_.super.showPageErrorFragment();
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
                    CollectCrowdfundingActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Even the finish hook is posted when called off the main thread, so the activity is still
        // running when the caller returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CollectCrowdfundingActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds an Intent aimed at CollectCrowdfundingActivity_ and picks how to start it from the
     * fragment or context that is available.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * When set, startForResult starts the activity from this fragment, so the result goes back
         * to it and not to the host activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, CollectCrowdfundingActivity_.class);
        }

        /**
         * The order is: support fragment first, then framework fragment, then Activity context,
         * then a plain context as the last choice.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                // This branch passes no options, so lastOptions is not used when a support
                // fragment starts the activity.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an activity cannot get a result, so requestCode is not
                // used here and the activity just starts.
                context.startActivity(intent, lastOptions);
            }
            // The returned starter is bound to the context, not to the fragment, in every branch.
            return new PostActivityStarter(context);
        }
    }

}
