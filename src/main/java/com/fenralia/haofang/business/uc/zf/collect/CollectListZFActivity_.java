/*
 * Extends the collect-list activity so that its views are bound from the layout, its UI methods
 * run on the main thread and its loading and deleting methods run off it. onCreate sets the
 * layout, and the content-view change notifies onViewChanged, which binds the fields, wires the
 * clear button and finally calls initViews. The UI wrappers call straight through on the main
 * thread and otherwise post to UiThreadExecutor, while loadPage and deleteOneItem hand the
 * superclass body to BackgroundExecutor. IntentBuilder_ builds an intent aimed at this subclass
 * and starts it from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.uc.zf.collect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.ZfHouseBean;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.component.PaTitleView;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Declared final; start this class rather than CollectListZFActivity, or none of the view binding
 * and thread routing below takes effect.
 */
public final class CollectListZFActivity_ extends CollectListZFActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance alone; the listener registered while it is the current notifier,
     * here only this activity, hears of each content-view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands in it,
        // and keeps the old one to put back after super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app field is already filled when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the override below notifies onViewChanged, so
        // the view fields are null until this line has run.
        setContentView(R.layout.activity_collect_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every setContentView variant ends by notifying, so swapping the content view in any form
     * rebinds all fields and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to decides the cast, so an id that names a
        // different view class fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null; only clearView is checked
        // before use here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTv = ((TextView) hasViews.internalFindViewById(R.id.new_house_back_tv));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(R.id.new_house_page_label_tv));
        pullRefreshView = ((NewPullToRefreshView) hasViews.internalFindViewById(R.id.house_layout_pull_refresh));
        listView = ((ListView) hasViews.internalFindViewById(R.id.house_layout_list));
        loadMoreLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.list_get_more_loading));
        clearView = ((TextView) hasViews.internalFindViewById(R.id.new_house_clear));
        noDataParent = hasViews.internalFindViewById(R.id.no_data_parent);
        noDataTv = ((TextView) hasViews.internalFindViewById(R.id.no_data_tv));
        noDataIcon = ((TextView) hasViews.internalFindViewById(R.id.no_data_icon));
        if (clearView != null) {
            clearView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Click tracing brackets confirmClear, with enter before and exit after; if
                    // confirmClear throws, the exit call is skipped.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    confirmClear();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last so that initViews sees every field above already bound.
        initViews();
    }

    /**
     * Same routing as the wrappers below: on the main thread the superclass runs at once and
     * finishes before return; on any other thread it is posted with zero delay and the caller
     * returns before it runs.
     */
    @Override
    public void showHouseLoadingProgress(final int textResId, final String... stringArgs) {
        // The thread is judged by identity with the main looper's thread, not by any flag.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(textResId, stringArgs);
        } else {
            // The Runnable captures the final parameters, including the varargs array itself, so
            // changing that array after the call changes what the posted task shows.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showHouseLoadingProgress(textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * view and visibility pass through unchanged; from a worker thread the change lands only when
     * the main thread reaches the posted task.
     */
    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.renderViewVisble(view, visibility);
                }

            }
            , 0);
        }
    }

    /**
     * Both showLoadingProgress overloads and showLoadingHouseProgress follow the same
     * direct-or-post rule, so a worker thread may call them between network steps.
     */
    @Override
    public void showLoadingProgress(final int textResId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(textResId, stringArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showLoadingProgress(textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * The activity argument is captured as given; it is not compared with this activity.
     */
    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int textResId, final String... stringArgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, textResId, stringArgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showLoadingProgress(activity, textResId, stringArgs);
                }

            }
            , 0);
        }
    }

    /**
     * Two calls posted from the same worker thread run in the order they were made, so a show
     * followed by a close stays in that order.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.closeLoadingProgress();
                }

            }
            , 0);
        }
    }

    /**
     * Closing for a given activity is routed the same way as the no-argument close.
     */
    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0);
        }
    }

    /**
     * message and durationLong pass through untouched; posting lets a toast asked for on a worker
     * thread still appear on the main thread.
     */
    @Override
    public void showToast(final String message, final int durationLong) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, durationLong);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showToast(message, durationLong);
                }

            }
            , 0);
        }
    }

    /**
     * The listeners are captured and handed on as they are; when the dialog is posted, they fire
     * only after it has been shown later on the main thread.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showWarningDialog(title, message, okListener);
                }

            }
            , 0);
        }
    }

    /**
     * Four-argument overload that also carries a cancel listener; threading is the same as the
     * three-argument one.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showWarningDialog(title, message, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    /**
     * Same routing as showWarningDialog, for the Haj variant of the dialog.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showWarningDialogHaj(title, message, okListener, cancelListener);
                }

            }
            , 0);
        }
    }

    /**
     * From a worker thread this close is queued, so a dialog shown directly on the main thread in
     * the meantime may be the one it closes.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.closeWarningDialog();
                }

            }
            , 0);
        }
    }

    /**
     * Showing and closing the page-error fragment both go through the main thread, as fragment
     * changes must.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showPageErrorFragment();
                }

            }
            , 0);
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
                    CollectListZFActivity_.super.closePageErrorFragment();
                }

            }
            , 0);
        }
    }

    /**
     * onUiFinish is routed like the others, so a background task can signal completion and let the
     * superclass act on the main thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.onUiFinish();
                }

            }
            , 0);
        }
    }

    /**
     * Unlike the wrappers above, this always posts, even on the main thread, so the superclass
     * body runs after the current main-thread work and is not done when the call returns.
     */
    @Override
    void clearAllCollects() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CollectListZFActivity_.super.clearAllCollects();
            }

        }
        , 0);
    }

    /**
     * Also always posted; code that calls it and then reads the adapter in the same main-thread
     * step still sees the old contents.
     */
    @Override
    void clearAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CollectListZFActivity_.super.clearAdapter();
            }

        }
        , 0);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    void updateRefreshTime() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateRefreshTime();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.updateRefreshTime();
                }

            }
            , 0);
        }
    }

    /**
     * The same list object reaches the superclass; this wrapper makes no copy of zfHouseBeans.
     */
    @Override
    void showHouseList(final ArrayList<ZfHouseBean> zfHouseBeans) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseList(zfHouseBeans);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.showHouseList(zfHouseBeans);
                }

            }
            , 0);
        }
    }

    /**
     * Routed to the main thread so the list can change while a background delete is still
     * finishing.
     */
    @Override
    void removeSelectedItem() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeSelectedItem();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    CollectListZFActivity_.super.removeSelectedItem();
                }

            }
            , 0);
        }
    }

    /**
     * Runs the superclass body on a BackgroundExecutor thread with no delay, under the id
     * clear_one_collect_data; the caller returns at once, so any UI change must go through the
     * main-thread wrappers above.
     */
    @Override
    void deleteOneItem() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("clear_one_collect_data", 0, "") {


            @Override
            public void execute() {
                try {
                    CollectListZFActivity_.super.deleteOneItem();
                } catch (Throwable e) {
                    // Any Throwable goes to the default uncaught handler with the worker thread,
                    // so a failure is reported like a crash instead of vanishing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * page is captured as a final value; each call submits its own task under the id collect_list,
     * and results reach the screen only through the wrappers such as showHouseList.
     */
    @Override
    void loadPage(final int page) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("collect_list", 0, "") {


            @Override
            public void execute() {
                try {
                    CollectListZFActivity_.super.loadPage(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Starts this subclass; the self type parameter lets the fluent setters of
     * ActivityIntentBuilder return IntentBuilder_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CollectListZFActivity_.IntentBuilder_>
    {

        /**
         * When set, the fragment starts the activity, so the result returns to that fragment
         * rather than to its host.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then an Activity
            // context; the support path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_ .startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_ .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can make follow-up calls against the same context after the
            // start.
            return new PostActivityStarter(context);
        }

        /**
         * Binds the intent to CollectListZFActivity_ so the started screen gets the wiring above.
         */
        protected IntentBuilder_(Context context) {
            super(context, CollectListZFActivity_.class);
        }

    }

}
