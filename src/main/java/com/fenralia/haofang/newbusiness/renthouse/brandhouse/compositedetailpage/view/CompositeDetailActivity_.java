/*
 * Wires the composite detail screen's views, click handlers and thread rules on top of its parent
 * activity, using the AndroidAnnotations runtime. onCreate makes this instance's own
 * OnViewChangedNotifier current while init_ and the parent's onCreate run, which registers the
 * activity as a listener, then sets the layout. Each setContentView overload fires that notifier,
 * which calls onViewChanged to look up the view fields, attach click handlers and finally run
 * afterViews. The loading, toast, dialog, error-page and finish overrides all make sure their
 * parent call runs on the main thread. IntentBuilder_ launches the screen for a result from a
 * support fragment, a platform fragment or its context, in that order.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.CustomGridView;
import com.fenralia.haofang.common.widget.NearbyView;
import com.fenralia.haofang.newbusiness.oldhouse.detail.widget.SectionTitle;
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

/**
 * Registers the screen with the ARouter router under this path, so other modules can open it by
 * the path string without referring to the class.
 */
@Route(path = "/rentHouse/buildingDetail")
public final class CompositeDetailActivity_ extends CompositeDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance alone, so a notification fired from setContentView reaches only the
     * listener registered for this activity during init_.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the span of init_ and the parent's onCreate and
        // keeps the one that was current, so it can be put back afterwards. The static
        // registration call in init_ attaches to whichever notifier is current, so without this
        // swap it would land on the wrong one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Runs before the parent's onCreate, so intervalTiny and app already hold their values
        // when that method runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so registrations made anywhere after this point no
        // longer attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the parent's onCreate and fires the notifier through the override below. The
        // view fields, click handlers and afterViews therefore only exist from here on, and code
        // in the parent's onCreate still sees those fields unbound.
        setContentView(R.layout.activity_composite_details);
    }

    /**
     * Caches a layout spacing and the application singleton before any view exists.
     * getDimensionPixelOffset truncates the scaled size toward zero, so a dimension that scales to
     * 4.7 pixels is stored as 4.
     */
    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        // Attaches to the notifier that is current right now, which onCreate has just set to
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        intervalTiny = resources_.getDimensionPixelOffset(R.dimen.interval_tiny_little_dimen);
        app = App_.getInstance();
    }

    /**
     * Lets the platform inflate and attach the layout first, then notifies, so the id lookups in
     * onViewChanged search the new hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Same binding step for a view built by the caller with explicit layout params. Calling any
     * overload again re-runs onViewChanged, which rebinds every field, attaches fresh click
     * handlers and calls afterViews a second time.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Binding step for a caller-built view with no params; it behaves like the overload above.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Looks each field up by id in the current content. An id missing from the layout leaves its
     * field null, which is why each handler below is attached only under a null check. afterViews
     * runs last, once every field and handler is in place, so it can rely on all of them being
     * bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.findViewById(R.id.layout_pa_title);
        toolbarLayout = (RelativeLayout) hasViews.findViewById(R.id.toolbar);
        backButton = (IconFontView) hasViews.findViewById(R.id.tv_toolbar_back);
        shareButton = (IconFontView) hasViews.findViewById(R.id.tv_toolbar_share);
        toolbarTitle = (TextView) hasViews.findViewById(R.id.tv_toolbar_tittle);
        toolbarDivider = hasViews.findViewById(R.id.tv_toolbar_devider);
        basicMsg = (TextView) hasViews.findViewById(R.id.tv_basic_msg);
        showLayout = (LinearLayout) hasViews.findViewById(R.id.ppg_ll_show);
        iconNew = (TextView) hasViews.findViewById(R.id.ppg_icon_new);
        unfoldNew = (TextView) hasViews.findViewById(R.id.ppg_unfold_new);
        communityDescription = (TextView) hasViews.findViewById(R.id.ppg_community_description);
        listLayout = (LinearLayout) hasViews.findViewById(R.id.ll_list);
        banTitle = (TextView) hasViews.findViewById(R.id.tv_ban_title);
        banMsg = (TextView) hasViews.findViewById(R.id.tv_ban_msg);
        banSubway = (TextView) hasViews.findViewById(R.id.tv_ban_subway);
        noListTips = (TextView) hasViews.findViewById(R.id.ll_no_list_tips);
        facilityGrid = (CustomGridView) hasViews.findViewById(R.id.act_bhdetail_gv_facility);
        facilityLayout = (LinearLayout) hasViews.findViewById(R.id.brandhouse_facility_ll);
        nearbyContainer = (LinearLayout) hasViews.findViewById(R.id.nearbyContainer);
        nearbyTitle = (SectionTitle) hasViews.findViewById(R.id.nearbyTitle);
        nearbyView = (NearbyView) hasViews.findViewById(R.id.nearbyView);
        emptyView = (EmptyViewProxy) hasViews.findViewById(R.id.empt_fl);
        scrollView = (NestedFixScrollView) hasViews.findViewById(R.id.scroll_view);
        // The whole show area takes the tap, not a single child, and expands or collapses through
        // onShowMoreClick.
        if (showLayout != null) {
            showLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Brackets the real handler between the trace engine's enter and exit calls,
                    // so the tap is recorded as an event around the work it triggers.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CompositeDetailActivity_.this.onShowMoreClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The back icon delegates to onBackClick, so any handling beyond closing the screen lives
        // in the parent.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CompositeDetailActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (nearbyContainer != null) {
            nearbyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Unlike the other handlers, this one passes the tapped view on, so toMap
                    // receives the nearby container itself.
                    CompositeDetailActivity_.this.toMap(view);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Sharing goes through onShareClick. Like every handler here, it is attached only when the
        // view exists in the layout.
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CompositeDetailActivity_.this.onShareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called only from here, so it runs once per content change and never before the views are
        // looked up.
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int msgid, final String... args) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // method runs at once, and its effect is visible when this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msgid, args);
        } else {
            // On any other thread the parent call is posted with zero delay and this method
            // returns before it runs. The Runnable captures msgid and the args array itself, so a
            // caller that changes that array afterwards changes what is finally shown.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showHouseLoadingProgress(msgid, args);
                }
            }, 0L);
        }
    }

    /**
     * Same main-thread rule. The view and the type are captured and handed to the parent unchanged
     * once on the main thread.
     */
    @Override
    public void renderViewVisble(final View v, final int type) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(v, type);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.renderViewVisble(v, type);
                }
            }, 0L);
        }
    }

    /**
     * Variant without an explicit activity; it follows the same run-now-or-post rule as the other
     * loading overrides.
     */
    @Override
    public void showLoadingProgress(final int msgid, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msgid, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showLoadingProgress(msgid, args);
                }
            }, 0L);
        }
    }

    /**
     * The target activity is captured by the Runnable, so it stays referenced until the posted
     * call has run.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Same rule, with the activity, message id and format args all captured together for the
     * posted call.
     */
    @Override
    public void showLoadingProgress(final Activity activity, final int msgid, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, msgid, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showLoadingProgress(activity, msgid, args);
                }
            }, 0L);
        }
    }

    /**
     * Closing follows the same rule. When it is called off the main thread, the progress indicator
     * stays visible until the posted task runs.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.closeLoadingProgress();
                }
            }, 0L);
        }
    }

    /**
     * Activity-specific close. The captured activity is passed through to the parent as given.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.closeLoadingProgress(activity);
                }
            }, 0L);
        }
    }

    /**
     * Toasts from worker threads are posted to the main thread, with the message and duration
     * captured at the time of the call.
     */
    @Override
    public void showToast(final String msg, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showToast(msg, duration);
                }
            }, 0L);
        }
    }

    /**
     * Both strings and the click listener are captured and handed to the parent unchanged. The
     * listener itself is called later by the dialog, not by this method.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showWarningDialog(title, msg, listener);
                }
            }, 0L);
        }
    }

    /**
     * Two-listener form of the warning dialog, so the dialog can offer two actions; the same
     * posting rule applies.
     */
    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showWarningDialog(title, msg, listener, listener2);
                }
            }, 0L);
        }
    }

    /**
     * Same capture-and-post behaviour as the two-listener warning dialog above.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, listener, listener2);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showWarningDialogHaj(title, msg, listener, listener2);
                }
            }, 0L);
        }
    }

    /**
     * Dismissal is subject to the same rule, so closing the dialog from a worker thread is safe in
     * the same way as showing it.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.closeWarningDialog();
                }
            }, 0L);
        }
    }

    /**
     * Showing the error page from a background callback is moved to the main thread in the same
     * way.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.showPageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Removal of the error page is routed the same way, so it happens on the main thread as well.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.closePageErrorFragment();
                }
            }, 0L);
        }
    }

    /**
     * Whatever the parent does on finish runs on the main thread, either directly or through the
     * posted task.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CompositeDetailActivity_.super.onUiFinish();
                }
            }, 0L);
        }
    }

    /**
     * Builds the Intent for this activity. The two fragment fields decide which component launches
     * it in startForResult.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        private Fragment fragment_;

        protected IntentBuilder_(Context context) {
            // Takes the context from whoever creates the builder and targets this activity.
            super(context, CompositeDetailActivity_.class);
        }

        /**
         * Checks the support fragment first, then the platform fragment, then the context, and
         * uses the first that is set. The result is delivered to that component. For example, with
         * both fragments null and an Activity context, ActivityCompat starts the screen and the
         * result comes back to that activity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                // This path passes no options bundle, so lastOptions is not applied when launching
                // from a support fragment.
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this
                        // branch starts the activity without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter built on the same context, for calls the caller makes
            // after the launch.
            return new PostActivityStarter(context);
        }

    }

}
