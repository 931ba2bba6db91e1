/*
 * Adds view binding, click handling and main-thread dispatch of UI calls on top of
 * BanDetailsActivity. On create it stores a dimension and the App_ instance, registers itself as
 * the view-change listener, runs the parent's onCreate and then sets the layout. Every
 * setContentView overload notifies the listener, so onViewChanged looks up the views, attaches the
 * back, share and unfold click handlers and calls loadData. The progress, toast, dialog,
 * error-page and finish methods run the parent version at once on the main thread, and otherwise
 * queue it on the UI thread through UiThreadExecutor. IntentBuilder_ builds the intent that opens
 * this screen.
 */
package com.fenralia.haofang.ananzu.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.EmptyViewProxy;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.NestedFixScrollView;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BanDetailsActivity_ extends BanDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance. onCreate makes it the current one only while registering
     * and running the parent's onCreate, so the listener registered in initResources lands here
     * and not on whatever notifier was current before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so it can be put back after registration, so that
        // anything registering later is not attached to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that intervalTiny and app are already set for anything the
        // parent's onCreate does.
        this.initResources(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The setContentView override below still notifies
        // onViewChangedNotifier_ directly, and that is what triggers onViewChanged and, through
        // it, loadData.
        setContentView(R.layout.activity_ban_details);
    }

    /**
     * Reads the tiny interval dimension as a whole-pixel offset and takes the application
     * singleton. It also registers this activity while its own notifier is the current one.
     */
    private void initResources(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        intervalTiny = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        app = App_.getInstance();
    }

    /**
     * Each setContentView overload fires the notifier only after the content is in place, so views
     * are looked up once they exist. A second call rebinds the views, attaches the listeners again
     * and calls loadData again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Unchecked cast: the caller's target type decides the view type, and a wrong type fails with
     * ClassCastException at the caller.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Binds every field from the current content view. Any id missing from the layout leaves its
     * field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);

        this.toolbar = ((RelativeLayout) hasViews.internalFindViewById(R.id.toolbar));
        this.backButton = ((IconFontView) hasViews.internalFindViewById(R.id.tv_toolbar_back));
        this.shareButton = ((IconFontView) hasViews.internalFindViewById(R.id.tv_toolbar_share));
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_toolbar_tittle));
        this.basicMsgView = ((TextView) hasViews.internalFindViewById(R.id.tv_basic_msg));
        this.ppgLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ppg_ll_show));
        this.iconNewView = ((TextView) hasViews.internalFindViewById(R.id.ppg_icon_new));
        this.unfoldView = ((TextView) hasViews.internalFindViewById(R.id.ppg_unfold_new));
        this.descriptionView = ((TextView) hasViews.internalFindViewById(R.id.ppg_community_description));
        this.listLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_list));
        this.banTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_ban_title));
        this.banMsgView = ((TextView) hasViews.internalFindViewById(R.id.tv_ban_msg));
        this.listLineView = hasViews.internalFindViewById(R.id.ll_list_line);
        this.noListTipsView = ((TextView) hasViews.internalFindViewById(R.id.ll_no_list_tips));
        this.emptyView = ((EmptyViewProxy) hasViews.internalFindViewById(R.id.empt_fl));
        this.scrollView = ((NestedFixScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        // Click handlers are attached only to views that were found. Each one brackets the real
        // handler (onUnfoldClick, onBackClick or onShareClick) with the trace engine's enter and
        // exit calls, so the click is recorded around it.
        if (this.ppgLayout != null) {
            this.ppgLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                BanDetailsActivity_.this.onUnfoldClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                BanDetailsActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                BanDetailsActivity_.this.onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Runs last so that loadData sees every bound field and click handler already in place.
        loadData();
    }

    /**
     * The varargs labels are captured as the same array reference, not a copy, so a queued task
     * sees any change made to that array before it runs. When called off the main thread, this
     * method returns before the progress is shown.
     */
    @Override
    public void showHouseLoadingProgress(final int pid, final String... labels) {
        // A thread comparison decides between an immediate call and one posted to the UI thread
        // with no delay. A direct call on the main thread can therefore run ahead of tasks that
        // were queued earlier from a background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(pid, labels);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showHouseLoadingProgress(pid, labels);
                        }
                    }, 0);
        }
    }

    /**
     * Uses the same dispatch rule for visibility changes. view and visible are captured as finals,
     * so the queued task applies the values given at call time.
     */
    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.renderViewVisble(view, visible);
                        }
                    }, 0);
        }
    }

    /**
     * Callers off the main thread get nothing back from the parent's call, not even an exception,
     * because it runs later on the UI thread.
     */
    @Override
    public void showLoadingProgress(final int pid, final String... labels) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(pid, labels);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showLoadingProgress(pid, labels);
                        }
                    }, 0);
        }
    }

    /**
     * The Activity passed in is held by the queued task until that task runs on the UI thread.
     */
    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showLoadingHouseProgress(context);
                        }
                    }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int pid, final String... labels) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, pid, labels);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showLoadingProgress(activity, pid, labels);
                        }
                    }, 0);
        }
    }

    /**
     * Closing follows the same rule. A close issued from a background thread happens only when the
     * queued task runs, not when this method returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.closeLoadingProgress();
                        }
                    }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.closeLoadingProgress(context);
                        }
                    }, 0);
        }
    }

    /**
     * Toast text and duration go to the parent unchanged; this override only decides which thread
     * the call runs on.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showToast(msg, duration);
                        }
                    }, 0);
        }
    }

    /**
     * The listener is passed through untouched. It is invoked by the dialog the parent builds, not
     * by this method.
     */
    @Override
    public void showWarningDialog(final String sureLabel, final String warning, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(sureLabel, warning, listener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showWarningDialog(sureLabel, warning, listener);
                        }
                    }, 0);
        }
    }

    /**
     * Two-listener variant with the same thread check. Both listeners are captured as given.
     */
    @Override
    public void showWarningDialog(final String sureLabel, final String warning, final DialogInterface.OnClickListener sureListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(sureLabel, warning, sureListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showWarningDialog(sureLabel, warning, sureListener, cancelListener);
                        }
                    }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String sureLabel, final String warning, final DialogInterface.OnClickListener sureListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(sureLabel, warning, sureListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showWarningDialogHaj(sureLabel, warning, sureListener, cancelListener);
                        }
                    }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.closeWarningDialog();
                        }
                    }, 0);
        }
    }

    /**
     * Showing and closing the error page go through the same thread check as the dialogs.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.showPageErrorFragment();
                        }
                    }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.closePageErrorFragment();
                        }
                    }, 0);
        }
    }

    /**
     * onUiFinish is moved to the main thread as well when it is called from another thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            BanDetailsActivity_.super.onUiFinish();
                        }
                    }, 0);
        }
    }

    /**
     * Builder for the intent that starts this activity. startForResult picks the launcher in a
     * fixed order of preference.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Prefers the support fragment, then the framework fragment, then an Activity context. Any
         * other Context can only start the activity, so requestCode is dropped and no result comes
         * back. The returned PostActivityStarter wraps the same context.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Targets BanDetailsActivity_, the class with the view binding above, rather than its
         * parent.
         */
        protected IntentBuilder_(Context context) {
            super(context, BanDetailsActivity_.class);
        }
    }
}
