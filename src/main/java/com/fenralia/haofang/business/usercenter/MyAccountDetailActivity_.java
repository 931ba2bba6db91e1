/*
 * Wires the fragment_wallet_account_list layout to MyAccountDetailActivity's fields and handlers,
 * and moves its UI helper calls onto the main thread. onCreate makes this activity's own view
 * notifier current while the parent is created, then sets the layout. Every setContentView call
 * fires that notifier, and its onViewChanged callback does the binding: it looks up the title view
 * and three text views, attaches click handlers that call openRecharge, openWithdraw and
 * closePage, and finally runs initViews. The progress, toast, dialog and error-page methods run
 * the parent version in place on the main thread and post it there from any other thread. A nested
 * builder launches this activity, optionally for a result.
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
import android.widget.TextView;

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
 * Declared final, so nothing extends it; it implements HasViews to offer view lookup and
 * OnViewChangedListener to receive the notifier's callback once a layout is set.
 */
public final class MyAccountDetailActivity_
    extends MyAccountDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects this activity's view listeners; only the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The notifier swap must surround initApp and super.onCreate, and the layout is set last,
     * after the previous notifier is back in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Collect view listeners in this activity's notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so the app field is already assigned when the parent's
        // creation code runs.
        initApp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps listeners that other objects register later out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which calls onViewChanged; that is where the view
        // fields get assigned, so they are not usable before this line.
        setContentView(R.layout.fragment_wallet_account_list);
    }

    private void initApp(Bundle savedInstanceState) {
        // Registers into whichever notifier is current; because onCreate swapped in
        // viewChangedNotifier first, this activity receives its own layout callbacks.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Each overload lets the platform set the content first and then notifies, so replacing the
     * content again rebinds every field, attaches new click listeners and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Same notify-after-set rule applies when a view is given with explicit layout parameters.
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
     * The cast is unchecked: a mismatched T surfaces as a ClassCastException where the caller
     * assigns the result, and an absent id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * A looked-up view is null when the current layout lacks its id; the title view is stored as
     * is, while the three text views get listeners only when present.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        rechargeTextView = ((TextView) hasViews.internalFindViewById(R.id.account_cz_tv));
        withdrawTextView = ((TextView) hasViews.internalFindViewById(R.id.account_tx_tv));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.top_left_tv));
        if (rechargeTextView!= null) {
            rechargeTextView.setOnClickListener(new OnClickListener() {


                                                    @Override
                                                    public void onClick(View view) {
                                                        // The trace engine's enter and exit calls wrap the
                                                        // handler, so the click is recorded around
                                                        // openRecharge.
                                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                                        MyAccountDetailActivity_.this.openRecharge();
                                                        NBSEventTraceEngine.onClickEventExit();
                                                    }

                                                }

            );
        }
        // Withdraw follows the same null guard and tracing pattern, calling openWithdraw.
        if (withdrawTextView!= null) {
            withdrawTextView.setOnClickListener(new OnClickListener() {


                                                    @Override
                                                    public void onClick(View view) {
                                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                                        MyAccountDetailActivity_.this.openWithdraw();
                                                        NBSEventTraceEngine.onClickEventExit();
                                                    }

                                                }

            );
        }
        // Clicking the top-left text view calls closePage, wrapped in the same tracing calls.
        if (backTextView!= null) {
            backTextView.setOnClickListener(new OnClickListener() {


                                                @Override
                                                public void onClick(View view) {
                                                    NBSEventTraceEngine.onClickEventEnter(view, this);
                                                    MyAccountDetailActivity_.this.closePage();
                                                    NBSEventTraceEngine.onClickEventExit();
                                                }

                                            }

            );
        }
        // Last step, so initViews can rely on every field above being assigned and every listener
        // attached.
        initViews();
    }

    /**
     * Thread dispatch used by every UI helper below: on the main thread the parent method runs at
     * once and finishes before return; from any other thread it is posted to run on the main
     * thread with zero delay, so this call returns before the UI changes.
     */
    @Override
    public void showHouseLoadingProgress(final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(messageRes, aParms);
        } else {
            // Parameters are final so the posted Runnable can capture them.
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showHouseLoadingProgress(messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Same dispatch; pView and position are captured for the deferred call.
     */
    @Override
    public void renderViewVisble(final View pView, final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(pView, position);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.renderViewVisble(pView, position);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * A worker thread may call this; the progress display then appears only once the main thread
     * runs the posted task.
     */
    @Override
    public void showLoadingProgress(final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messageRes, aParms);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showLoadingProgress(messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Same main-thread dispatch for the overload that names an activity.
     */
    @Override
    public void showLoadingHouseProgress(final Activity pActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(pActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showLoadingHouseProgress(pActivity);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Overload with an explicit activity and message, dispatched the same way.
     */
    @Override
    public void showLoadingProgress(final Activity pActivity, final int messageRes, final String... aParms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(pActivity, messageRes, aParms);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showLoadingProgress(pActivity, messageRes, aParms);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * A close posted from a worker thread runs later, so a caller cannot assume the progress view
     * is gone when this returns.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.closeLoadingProgress();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Closing for a given activity is deferred the same way when called off the main thread.
     */
    @Override
    public void closeLoadingProgress(final Activity pActivity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(pActivity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.closeLoadingProgress(pActivity);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Lets background code show a toast; aMsg and aDuration are passed through unchanged.
     */
    @Override
    public void showToast(final String aMsg, final int aDuration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(aMsg, aDuration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showToast(aMsg, aDuration);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * The parent's dialog call always runs on the main thread, whichever thread requests it.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showWarningDialog(title, content, okListener);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * The four-argument form adds cancelListener and is dispatched the same way.
     */
    @Override
    public void showWarningDialog(final String title, final String content, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showWarningDialog(title, content, okListener, cancelListener);
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Same dispatch for the Haj variant with both listeners.
     */
    @Override
    public void showWarningDialogHaj(final String title, final String content, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, content, okListener, cancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showWarningDialogHaj(title, content, okListener, cancelListener);
                                    }

                                }

                    , 0L);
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
                                        MyAccountDetailActivity_.super.closeWarningDialog();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Showing and closing the error page both go through the main thread in the same way.
     */
    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.showPageErrorFragment();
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
                                        MyAccountDetailActivity_.super.closePageErrorFragment();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * onUiFinish is dispatched like the helpers above.
     */
    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                                    @Override
                                    public void run() {
                                        MyAccountDetailActivity_.super.onUiFinish();
                                    }

                                }

                    , 0L);
        }
    }

    /**
     * Builds the launch intent for this activity; startForResult picks the launcher from the
     * fragment fields and the context.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyAccountDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Launch order: the support fragment first, then the platform fragment, then the context
         * if it is an Activity; a plain Context falls back to startActivity, which ignores
         * requestCode, so no result comes back.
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
            // Returns a starter bound to the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Protected, so only code in this package and subclasses can create the builder directly.
         */
        protected IntentBuilder_(Context context) {
            // The base builder gets the caller's context and this activity as target class.
            super(context, MyAccountDetailActivity_.class);
        }

    }

}
