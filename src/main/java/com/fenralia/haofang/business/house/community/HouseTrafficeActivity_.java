/*
 * Extends HouseTrafficeActivity so that its views are looked up once the content is set, and so
 * that its dialog, toast and progress calls run on the main thread. In onCreate, its own notifier
 * is made current, the instance registers with it and fetches the app singleton, super.onCreate
 * runs, the previous notifier is restored, and then the traffic layout is set. Each setContentView
 * override fires the notifier, which calls onViewChanged to bind six views and then call
 * initViews. The nested IntentBuilder_ starts the screen for a result. The other overrides call
 * the parent directly on the main thread and otherwise post the same call to UiThreadExecutor.
 */
package com.fenralia.haofang.business.house.community;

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

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseTrafficeActivity_ extends HouseTrafficeActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance alone; a listener registered while it is the current notifier is
     * called back each time content is set on this activity.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAppAndListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because setContentView is overridden, this call ends in onViewChanged, so view fields
        // are bound and initViews runs only after super.onCreate has returned; code in the
        // parent's onCreate cannot use those fields yet.
        setContentView(R.layout.activity_traffice_info);
    }

    /**
     * Runs before super.onCreate, so the inherited app field is already set when the parent's
     * onCreate uses it.
     */
    private void initAppAndListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * The notify call comes after the super call so that the lookups search the new content;
     * setting content again re-binds every field and runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * findViewById returns null for an id that the current content lacks, so the matching field in
     * onViewChanged becomes null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * All six fields are assigned before initViews, so initViews may use any of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = (PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title);
        metroLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llayout_traffice_metro);
        busLineLayout = (LinearLayout) hasViews.internalFindViewById(R.id.llayout_traffice_busline);
        metroTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_metro);
        busLineTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_busline);
        lineTextView = (TextView) hasViews.internalFindViewById(R.id.tv_traffice_line);
        initViews();
    }

    /**
     * Builds the intent that targets HouseTrafficeActivity_; the two fragment fields decide which
     * component launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            super(context, HouseTrafficeActivity_.class);
        }

        /**
         * A support fragment takes priority, then a platform fragment, then an Activity context,
         * then any other context; the support-fragment path does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so
                        // startActivity is used and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context that launched the intent.
            return new PostActivityStarter(context);
        }

    }

    /**
     * The current thread is compared with the main looper's thread: on the main thread the parent
     * runs at once, and on any other thread the call is posted with an empty id and zero delay, so
     * it returns before the progress view appears. Each override below follows the same pattern.
     */
    @Override
    public void showHouseLoadingProgress(final int layout, final String... loadingMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(layout, loadingMsg);
        } else {
            // The varargs array is captured by reference, so if the caller changes it before the
            // task runs, the task sees the change.
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        // The qualified super call reaches the parent's method directly; calling
                        // this override again would repeat the thread check instead.
                        HouseTrafficeActivity_.super.showHouseLoadingProgress(layout, loadingMsg);
                    }
                }
                , 0L);
        }
    }

    /**
     * The view is captured and handled later when the call comes from a background thread, so it
     * must still belong to the screen when the task runs.
     */
    @Override
    public void renderViewVisble(final View targetView, final int requiredVisibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(targetView, requiredVisibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.renderViewVisble(targetView, requiredVisibility);
                    }
                }
                , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int layout, final String... loadingMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(layout, loadingMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showLoadingProgress(layout, loadingMsg);
                    }
                }
                , 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity mActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showLoadingHouseProgress(mActivity);
                    }
                }
                , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity mActivity, final int layoutID, final String... titleMsg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mActivity, layoutID, titleMsg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showLoadingProgress(mActivity, layoutID, titleMsg);
                    }
                }
                , 0L);
        }
    }

    /**
     * A call made on the main thread runs at once and can overtake an earlier show that was posted
     * from another thread and is still queued.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.closeLoadingProgress();
                    }
                }
                , 0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity mActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(mActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.closeLoadingProgress(mActivity);
                    }
                }
                , 0L);
        }
    }

    /**
     * Posting keeps the toast on the main thread even when the result that triggers it arrives on
     * a worker thread.
     */
    @Override
    public void showToast(final String warningInfo, final int showType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(warningInfo, showType);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showToast(warningInfo, showType);
                    }
                }
                , 0L);
        }
    }

    /**
     * Only showing the dialog is moved to the main thread; the listener runs whenever the dialog
     * calls it.
     */
    @Override
    public void showWarningDialog(final String title, final String contents, final DialogInterface.OnClickListener ensureListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, contents, ensureListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showWarningDialog(title, contents, ensureListener);
                    }
                }
                , 0L);
        }
    }

    /**
     * Same dispatch as the single-listener form, with one listener for each of the dialog's two
     * buttons.
     */
    @Override
    public void showWarningDialog(final String title, final String contents, final DialogInterface.OnClickListener clickLeft, final DialogInterface.OnClickListener clickRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, contents, clickLeft, clickRight);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showWarningDialog(title, contents, clickLeft, clickRight);
                    }
                }
                , 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String contents, final DialogInterface.OnClickListener clickLeft, final DialogInterface.OnClickListener clickRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, contents, clickLeft, clickRight);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showWarningDialogHaj(title, contents, clickLeft, clickRight);
                    }
                }
                , 0L);
        }
    }

    /**
     * Closing from a worker thread is queued, so the dialog stays visible until the main thread
     * reaches the task.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.closeWarningDialog();
                    }
                }
                , 0L);
        }
    }

    /**
     * Showing the error fragment involves fragment changes, so it is kept on the main thread here.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.showPageErrorFragment();
                    }
                }
                , 0L);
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
                        HouseTrafficeActivity_.super.closePageErrorFragment();
                    }
                }
                , 0L);
        }
    }

    /**
     * Routed the same way, so whatever the parent's onUiFinish does always runs on the main
     * thread.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        HouseTrafficeActivity_.super.onUiFinish();
                    }
                }
                , 0L);
        }
    }

}
