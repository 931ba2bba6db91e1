/*
 * Wires the activity_myananzu layout to MyAnanzuActivity and moves its UI helper calls onto the
 * main thread. onCreate makes this activity's own view notifier current while the parent is
 * created, then sets the layout. Every setContentView call fires that notifier, and its
 * onViewChanged callback stores the title view and attaches click handlers. The rl_my_haj,
 * rl_my_hfd and rl_my_aaz views get handlers that call openHouseManager, openRentAccount and
 * openContractManager, and initTitle runs last. Each progress, toast, dialog and error-page method
 * runs the parent version directly on the main thread and posts it there from any other thread. A
 * nested builder launches this activity, optionally for a result.
 */
package com.fenralia.haofang.business.usercenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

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
 * Final, with HasViews supplying findViewById-based lookup to the notifier and
 * OnViewChangedListener receiving the layout callback.
 */
public final class MyAnanzuActivity_
    extends MyAnanzuActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate; only the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * initApp and super.onCreate run while this notifier is current, the prior notifier is put
     * back, and only then is the layout set, which triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Collect view listeners in this activity's notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Assigns app before the parent's onCreate, so the parent already finds it set.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back stops later registrations from landing here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The title field and click handlers are set up only once this call fires the notifier.
        setContentView(R.layout.activity_myananzu);
    }

    private void initApp(Bundle savedInstanceState) {
        // This registration lands in viewChangedNotifier only because onCreate made it current
        // beforehand.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Notifying after every content change means a second setContentView rebinds mPaTitleView,
     * re-attaches the click listeners and calls initTitle again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * The same rule holds when content is set from a view with layout parameters.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Unchecked generic cast: the type is checked only where the caller uses the result, and a
     * missing id returns null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * The three row views are held only in locals here; mPaTitleView is the one view stored on the
     * activity.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        View _view_my_haj = hasViews.internalFindViewById(R.id.rl_my_haj);
        View _view_my_hfd = hasViews.internalFindViewById(R.id.rl_my_hfd);
        View _view_my_aaz = hasViews.internalFindViewById(R.id.rl_my_aaz);
        // Each row gets its listener only if the current layout contains it; a missing row is left
        // without a handler and no error is raised.
        if (_view_my_haj!= null) {
            _view_my_haj.setOnClickListener(new OnClickListener() {


                                                @Override
                                                public void onClick(View view) {
                                                    // Trace enter and exit calls surround
                                                    // openHouseManager so the click is recorded.
                                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                                    MyAnanzuActivity_.this.openHouseManager();
                                                    NBSEventTraceEngine.onClickEventExit();
                                                }

                                            }

            );
        }
        // The rl_my_hfd row leads to openRentAccount, which checks login first.
        if (_view_my_hfd!= null) {
            _view_my_hfd.setOnClickListener(new OnClickListener() {


                                                @Override
                                                public void onClick(View view) {
                                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                                    MyAnanzuActivity_.this.openRentAccount();
                                                    NBSEventTraceEngine.onClickEventExit();
                                                }

                                            }

            );
        }
        // The rl_my_aaz row calls openContractManager, which is also gated on login in the parent.
        if (_view_my_aaz!= null) {
            _view_my_aaz.setOnClickListener(new OnClickListener() {


                                                @Override
                                                public void onClick(View view) {
                                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                                    MyAnanzuActivity_.this.openContractManager();
                                                    NBSEventTraceEngine.onClickEventExit();
                                                }

                                            }

            );
        }
        // initTitle runs last, after the title field is assigned.
        initTitle();
    }

    /**
     * Dispatch shared by the UI helpers that follow: the parent method runs immediately on the
     * main thread; otherwise UiThreadExecutor posts it with no delay and this method returns
     * before it runs.
     */
    @Override
    public void showHouseLoadingProgress(final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageRes, aParms);
        } else {
            // The final parameters are captured by the Runnable for the later call.
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showHouseLoadingProgress(messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * pView and position travel into the posted task unchanged.
     */
    @Override
    public void renderViewVisble(final View pView, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(pView, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.renderViewVisble(pView, position);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * From a worker thread, the progress display shows only when the main thread gets to the
     * posted task.
     */
    @Override
    public void showLoadingProgress(final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageRes, aParms);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showLoadingProgress(messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Activity-taking overload with the same main-thread dispatch.
     */
    @Override
    public void showLoadingHouseProgress(final Activity pActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(pActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showLoadingHouseProgress(pActivity);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Overload taking an activity plus a message, dispatched the same way.
     */
    @Override
    public void showLoadingProgress(final Activity pActivity, final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(pActivity, messageRes, aParms);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showLoadingProgress(pActivity, messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Off the main thread this returns before the progress view is closed, so callers cannot rely
     * on it being gone yet.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.closeLoadingProgress();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * The activity-specific close is deferred the same way.
     */
    @Override
    public void closeLoadingProgress(final Activity pActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(pActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.closeLoadingProgress(pActivity);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Background code can call this; the toast is shown from the main thread with aMsg and
     * aDuration unchanged.
     */
    @Override
    public void showToast(final String aMsg, final int aDuration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(aMsg, aDuration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showToast(aMsg, aDuration);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Whichever thread asks, the parent's warning dialog call runs on the main thread.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showWarningDialog(title, content, okListener);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Adds cancelListener and uses the same dispatch.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showWarningDialog(title, content, okListener, cancelListener);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Haj variant of the warning dialog, dispatched alike.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showWarningDialogHaj(title, content, okListener, cancelListener);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Closing the warning dialog follows the same rule.
     */
    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.closeWarningDialog();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Showing and closing the error page both pass through this main-thread dispatch.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.showPageErrorFragment();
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
                                        MyAnanzuActivity_.super.closePageErrorFragment();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * onUiFinish is dispatched the same way as the helpers above.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAnanzuActivity_.super.onUiFinish();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Creates the launch intent for this activity and starts it from a fragment or a context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyAnanzuActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Tries the support fragment, then the platform fragment, then an Activity context; any
         * other Context uses startActivity, where requestCode has no effect and no result is
         * delivered.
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
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Protected constructor, so only this package and subclasses can create the builder
         * directly.
         */
        protected IntentBuilder_(Context context) {
            // The base builder is given the caller's context and this activity as target class.
            super(context, MyAnanzuActivity_.class);
        }

    }

}
