/*
 * Concrete activity class that carries out PayActivity's annotations. onCreate installs a
 * view-change notifier, sets app and reads the "order" extra, and then sets the layout. Setting
 * the layout fires onViewChanged, which binds the views and calls initWebView. The nested builder
 * starts the activity for a result from a fragment or activity. Each override of a UI helper runs
 * the parent method directly on the main thread and posts it there from any other thread.
 */
package com.fenralia.haofang.business.zujindai.pay;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zujindai.OrderInfo;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayActivity_
    extends PayActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; views bound through it are delivered to onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier becomes the current static one while init_ runs, so
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is
        // restored afterwards so later registrations do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate, so app and orderInfo are set before
        // PayActivity.onCreate registers on EventBus.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap. The setContentView override calls notifyViewChanged,
        // which leads to onViewChanged and initWebView, all within onCreate.
        setContentView(R.layout.activity_pay);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so replacing the content rebinds the views and
        // runs initWebView again.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        // Null if the current layout has no view with this id.
        webView = ((WebView) hasViews.internalFindViewById(R.id.pay_webview));

        // Called only after webView is bound, because initWebView configures and loads it.
        initWebView();
    }

    /**
     * orderInfo is replaced only when the "order" key is present. A launch through a data URI
     * without extras leaves it null on a fresh instance.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("order")) {
                orderInfo = extras_.getParcelable("order");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a newly set intent's "order" replace the stored order.
        loadExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PayActivity_.IntentBuilder_> {

        private Fragment activityFragment;
        private android.support.v4.app.Fragment fragment_;

        /**
         * Picks a launcher in order: support fragment, framework fragment, then Activity. A
         * non-Activity context falls back to a plain startActivity, which delivers no result.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                // This path passes no lastOptions.
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (activityFragment!= null) {
                    activityFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Protected, so it can only be built from this package or a subclass.
         */
        protected IntentBuilder_(Context context) {
            super(context, PayActivity_.class);
        }

    }

    /**
     * On the main thread the parent runs synchronously. From any other thread a Runnable with an
     * empty id and 0 delay is queued, so the call returns before the UI work happens. The
     * arguments are final so the anonymous Runnable can capture them.
     */
    @Override
    public void showHouseLoadingProgress(final int resId, final String... formatArgs) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showHouseLoadingProgress(resId, formatArgs);
                }
            }, 0L);
        }
    }

    /**
     * Same thread routing for showing or hiding a view.
     */
    @Override
    public void renderViewVisble(final View view, final int visebable) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visebable);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.renderViewVisble(view, visebable);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; formatArgs is captured as the array passed in.
     */
    @Override
    public void showLoadingProgress(final int resId, final String... formatArgs) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showLoadingProgress(resId, formatArgs);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; the given activity is held by the Runnable until it runs.
     */
    @Override
    public void showLoadingHouseProgress(final android.app.Activity activity) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Same routing for the overload that names the host activity.
     */
    @Override
    public void showLoadingProgress(final android.app.Activity activity, final int resid, final String... formatArgs) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resid, formatArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showLoadingProgress(activity, resid, formatArgs);
                }
            }, 0L);
        }
    }

    /**
     * PayActivity calls this from WebViewClient callbacks and a dialog click, which take the
     * direct path.
     */
    @Override
    public void closeLoadingProgress() {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Same routing for the overload that takes an activity.
     */
    @Override
    public void closeLoadingProgress(final android.app.Activity activity) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; messages posted from background threads appear after the call returns.
     */
    @Override
    public void showToast(final String strMessageString, final int showType) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showToast(strMessageString, showType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showToast(strMessageString, showType);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; the listener runs later when the user taps the button.
     */
    @Override
    public void showWarningDialog(final String title, final String Message, final android.content.DialogInterface.OnClickListener buttonClickListener) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, Message, buttonClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showWarningDialog(title, Message, buttonClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Same routing for the two-button variant.
     */
    @Override
    public void showWarningDialog(final String title, final String Message, final DialogInterface.OnClickListener OkClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, Message, OkClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showWarningDialog(title, Message, OkClickListener, cancelClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Same routing for showWarningDialogHaj.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okClickListener, cancelClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showWarningDialogHaj(title, message, okClickListener, cancelClickListener);
                }
            }, 0L);
        }
    }

    /**
     * Same routing; a close queued from a worker thread runs only after earlier queued UI tasks.
     */
    @Override
    public void closeWarningDialog() {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Same routing for showing the error fragment.
     */
    @Override
    public void showPageErrorFragment() {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same routing for removing the error fragment.
     */
    @Override
    public void closePageErrorFragment() {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Same routing for onUiFinish.
     */
    @Override
    public void onUiFinish() {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    @Override
    void loadUrl(final String payLink) {
        Thread currThread = Thread.currentThread();
        if (currThread == Looper.getMainLooper().getThread()) {
            super.loadUrl(payLink);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    PayActivity_.super.loadUrl(payLink);
                }
            }, 0L);
        }
    }

}
