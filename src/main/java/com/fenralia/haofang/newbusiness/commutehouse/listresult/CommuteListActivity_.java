/*
 * Activity for the commute search result page, reached by the router path "/commute/list". In
 * onCreate it sets up injections, runs the parent onCreate and then inflates the layout. The
 * setContentView call makes onViewChanged bind the views, attach the click handlers and finally
 * call afterViews. Each UI helper runs the parent version right away on the main thread and
 * otherwise posts it there. IntentBuilder_ launches this activity, for a result where a fragment
 * or Activity can receive one.
 */
package com.fenralia.haofang.newbusiness.commutehouse.listresult;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * DESC: 通勤找房 查询结果页面
 */
@SuppressWarnings("all")
@Route(path = "/commute/list")
public final class CommuteListActivity_
    extends CommuteListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while this activity is being created and tells them about
     * new views after each setContentView.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. This activity's notifier is swapped in before injections and
        // super.onCreate, so listeners registered in that span attach to it. The previous notifier
        // is restored afterwards so later registrations are not captured. The layout is set only
        // after super.onCreate, so afterViews runs once the parent class is initialised.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_commute_list);
    }

    /**
     * Runs while viewChangedNotifier_ is the current notifier, so this activity receives the
     * notifyViewChanged calls made from its own setContentView overloads.
     */
    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so setting the content again binds the views
        // again and calls afterViews again.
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
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView and tvTitle are set even if the id is missing from the layout, in which
        // case they are null. The two clickable views are only wired when found.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_tv_back = hasViews.internalFindViewById(R.id.tv_back);
        View view_tv_icon_map = hasViews.internalFindViewById(R.id.tv_icon_map);
        if (view_tv_back!= null) {
            view_tv_back.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The trace engine's enter and exit calls wrap the handler, so the click is
                    // recorded around onBackClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommuteListActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (view_tv_icon_map!= null) {
            view_tv_icon_map.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    CommuteListActivity_.this.onMapIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last, after all fields are assigned and listeners attached, so afterViews can rely
        // on the bound views.
        afterViews();
    }

    @Override
    public void showHouseLoadingProgress(final int layoutId, final String... args) {
        // On the main thread the parent method runs at once. From any other thread it is posted to
        // the main thread with no delay, so this call returns before the progress view appears.
        // The layout id and args are captured as finals for the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(layoutId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showHouseLoadingProgress(layoutId, args);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View mView, final int visibity) {
        // The view and visibility are captured and applied later when called off the main thread,
        // so the view may change state in between.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(mView, visibity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.renderViewVisble(mView, visibity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int layoutId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(layoutId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showLoadingProgress(layoutId, args);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The posted task holds the given activity until it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showLoadingHouseProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int layoutId, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, layoutId, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showLoadingProgress(activity, layoutId, args);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // From a background thread closing is queued, so a show posted earlier from the same
        // thread runs first and is then closed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.closeLoadingProgress();
                }
            }, 0);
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
                    CommuteListActivity_.super.closeLoadingProgress(activity);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String content, final int duration) {
        // Toasts can be requested from network callbacks; off the main thread they are posted
        // rather than shown directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(content, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showToast(content, duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener ok) {
        // The ok listener is captured and passed through unchanged when the dialog is posted to
        // the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, ok);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showWarningDialog(title, msg, ok);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, ok, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showWarningDialog(title, msg, ok, cancel);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
        // Same dispatch as the other dialog helpers, passing both the ok and cancel listeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, ok, cancel);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showWarningDialogHaj(title, msg, ok, cancel);
                }
            }, 0);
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
                    CommuteListActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Showing the error fragment is forced onto the main thread, where fragment changes are
        // made.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.showPageErrorFragment();
                }
            }, 0);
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
                    CommuteListActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // onUiFinish follows the same rule: it runs directly on the main thread and is posted from
        // any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CommuteListActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builds an intent aimed at this activity and chooses how to start it for a result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CommuteListActivity_.IntentBuilder_>
    {

        /**
         * When set, supportFragment takes precedence over fragment, which takes precedence over
         * the context.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        protected IntentBuilder_(Context context) {
            // Context comes from the caller and the target class is this activity.
            super(context, CommuteListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is used first and gets no options. A framework fragment comes
            // next and gets lastOptions. An Activity context follows, through ActivityCompat. Any
            // other context uses plain startActivity, where requestCode is ignored and no result
            // comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A PostActivityStarter on the same context is returned whichever branch started the
            // activity.
            return new PostActivityStarter(context);
        }

    }

}
