/*
 * Subclass of MapDetailActivity that binds its views, wires one click handler and moves a set of
 * UI methods onto the main thread. onCreate makes its own notifier current, registers itself
 * through init_, runs the base onCreate, restores the previous notifier and then sets the layout.
 * Every setContentView overload fires the notifier, which calls onViewChanged to look up the
 * views, attach the panorama click and run initViews. Each UI override calls the base method
 * directly when already on the main thread and otherwise queues it there with zero delay.
 * IntentBuilder_ starts this class from a support fragment, a framework fragment, an activity or
 * any other context.
 */
package com.fenralia.haofang.business.map;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.MapView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * ARouter maps the path "/map/detail" to this subclass, so routed navigation opens the subclass
 * that does the view binding, not MapDetailActivity itself.
 */
@Route(path = "/map/detail")
public final class MapDetailActivity_ extends MapDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener that init_ registers and is fired after each setContentView, so it is
     * what ties layout inflation to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // made current first; the one it replaces is kept so it can be restored at the end of
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener is registered and app is set before the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations made by other objects from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are filled through this call, after super.onCreate has returned, because
        // setContentView fires the notifier.
        setContentView(com.fenralia.haofang.R.layout.activity_map_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // At this point the current notifier is onViewChangedNotifier_, so this activity is
        // registered on its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Every overload calls super first and then notifies, so replacing the content by any route
     * rebinds every view field and runs initViews again.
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
     * The cast to T is unchecked; a view of the wrong type fails at the caller's explicit cast in
     * onViewChanged. A missing id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id that is missing from the layout leaves its field null. A view whose class
        // differs from the cast throws ClassCastException here.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.layout_pa_title));
        backTv = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_back_tv));
        pageLabelTv = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_page_label_tv));
        lineTv = ((TextView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_line_tv));
        navigationBar = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_navigation_bar));
        metroLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_metro));
        schoolLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_school));
        loupanLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_loupan));
        hospitalLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_hospital));
        bankLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_bank));
        busLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_bus));
        cateLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_cate));
        shoppingLayout = ((LinearLayout) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_conditon_shopping));
        mapView = ((MapView) hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_detail_baidu_map));
        // The panorama view is optional; the click handler is attached only when the layout
        // contains it.
        View view_checkPanorame = hasViews.internalFindViewById(com.fenralia.haofang.R.id.map_check_panorame);
        if (view_checkPanorame!= null) {
            view_checkPanorame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Enter and exit calls to the tracing agent surround openPanorama so it
                    // records that click.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapDetailActivity_.this.openPanorama();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Runs only after all fields above are assigned, so initViews can use them; it runs again
        // whenever the content view is set again.
        initViews();
    }

    /**
     * On the main thread the base method runs at once. From any other thread it is queued on the
     * main thread with a delay of 0, so this call returns before the base method has run.
     */
    @Override
    public void showHouseLoadingProgress(final int msg, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(msg, args);
        } else {
            // The varargs array is captured by reference; if the caller changes it before the
            // queued task runs, the task sees the changed values.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showHouseLoadingProgress(msg, args);
                }

            }, 0);
        }
    }

    /**
     * Same dispatch as above: the visibility change is applied synchronously on the main thread
     * and queued otherwise.
     */
    @Override
    public void renderViewVisble(final View view, final int flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, flag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.renderViewVisble(view, flag);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch for the message-id overload.
     */
    @Override
    public void showLoadingProgress(final int msg, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(msg, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showLoadingProgress(msg, args);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; the passed Activity goes to the base method unchanged.
     */
    @Override
    public void showLoadingHouseProgress(final Activity _context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(_context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showLoadingHouseProgress(_context);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch for the overload that takes an explicit Activity.
     */
    @Override
    public void showLoadingProgress(final Activity context, final int msg, final String... args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, msg, args);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showLoadingProgress(context, msg, args);
                }

            }, 0);
        }
    }

    /**
     * A close made on the main thread runs at once, while a show called earlier from another
     * thread may still be queued, so that show can run after this close.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.closeLoadingProgress();
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch for the overload that takes an explicit Activity.
     */
    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.closeLoadingProgress(context);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; msg and length reach the base method unchanged.
     */
    @Override
    public void showToast(final String msg, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(msg, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showToast(msg, length);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; the single listener is passed through unchanged.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, onClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showWarningDialog(title, message, onClickListener);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; the positive listener is passed before the negative one.
     */
    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showWarningDialog(title, message, positiveListener, negativeListener);
                }

            }, 0);
        }
    }

    /**
     * In this overload the negative listener comes before the positive one, and that order is kept
     * when calling the base method.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, negativeListener, positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showWarningDialogHaj(title, message, negativeListener, positiveListener);
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; the same ordering caveat as closeLoadingProgress applies against
     * a show queued from another thread.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.closeWarningDialog();
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch for showing the error fragment.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showPageErrorFragment();
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch for removing the error fragment.
     */
    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.closePageErrorFragment();
                }

            }, 0);
        }
    }

    /**
     * Same main-thread dispatch; when called off the main thread, the base onUiFinish runs only
     * after this method has returned.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    /**
     * Package-private override; the same data object is handed to the base method, either directly
     * or later from the queued task.
     */
    @Override
    void showHouseOverlay(final ListBaseBean<HousingEstateBean> data) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseOverlay(data);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showHouseOverlay(data);
                }

            }, 0);
        }
    }

    /**
     * Package-private override with the same main-thread dispatch.
     */
    @Override
    void showMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MapDetailActivity_.super.showMessage(message);
                }

            }, 0);
        }
    }

    /**
     * Builds an intent aimed at this subclass. The two fragment fields choose which component
     * starts it; when neither is set, the context is used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        /**
         * The starter is chosen in priority order: support fragment (without lastOptions), then
         * framework fragment, then the context when it is an Activity, and otherwise a plain
         * start.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built on the same context, so follow-up calls can be chained
            // after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Passing MapDetailActivity_.class makes the intent open this subclass, which does the
         * view binding.
         */
        protected IntentBuilder_(Context context) {
            super(context, MapDetailActivity_.class);
        }

    }

}
