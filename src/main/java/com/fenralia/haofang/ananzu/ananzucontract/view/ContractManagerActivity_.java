/*
 * Extends ContractManagerActivity with view binding and main-thread dispatch. onCreate swaps in
 * its own OnViewChangedNotifier while the base onCreate runs and registers this activity with it.
 * After that, every setContentView variant fires the notifier, and its callback onViewChanged
 * finds the views, wires the two button clicks to the tab-select methods, and finally calls
 * setupViews. The overridden UI helpers run their inherited version at once on the main thread and
 * otherwise post it there through UiThreadExecutor. IntentBuilder_ starts this activity for a
 * result from a fragment, an activity or a plain context.
 */
package com.fenralia.haofang.ananzu.ananzucontract.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class ContractManagerActivity_
    extends ContractManagerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as its listener, so later setContentView
     * calls still reach onViewChanged after the previous global notifier has been restored.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back below. init_
        // must register while viewChangedNotifier_ is current, or this activity would be added to
        // whichever notifier was installed before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields such as viewPager stay null until this call binds them through
        // onViewChanged, which also runs setupViews.
        setContentView(R.layout.activity_contractmanager);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited app field before the base onCreate runs, so it is already set
        // during that call.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the base call, so replacing the layout
        // rebinds every field and runs setupViews again on the new views.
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
        // Unchecked cast whose target type T is chosen by the caller, so a view of the wrong type
        // fails with ClassCastException at the caller's cast.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. The field is then left null, and
        // only the click wiring below checks for this.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        signContractButton = ((Button) hasViews.internalFindViewById(R.id.sign_contract_bt));
        contractButton = ((Button) hasViews.internalFindViewById(R.id.contract_bt));
        publishedIndicator = ((View) hasViews.internalFindViewById(R.id.published_indicator));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.house_contract_viewpager));
        {
            // A click listener is attached only when the button was found; each scoped block
            // reuses the local name view.
            View view = signContractButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The trace calls bracket the tab switch; the page change itself then
                        // flows through the pager listener set up in setupPageListener.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ContractManagerActivity_.this.selectSignContractTab();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
            }
        }
        {
            View view = contractButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ContractManagerActivity_.this.selectContractTab();
                        NBSEventTraceEngine.onClickEventExit();
                    }

                });
            }
        }

        // Runs last because setupViews uses viewPager and publishedIndicator, which must already
        // be assigned.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int alpha, final String... tips) {
        // Compares against the main looper's thread. On it, the inherited method runs
        // synchronously; on any other thread the call is posted with delay 0, and this method
        // returns before the work happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(alpha, tips);
        } else {
            // The arguments are final so the posted Runnable can capture them. The tips varargs
            // array is captured by reference, so changes the caller makes to it before the task
            // runs are visible.
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        // The qualified super targets the inherited implementation; a plain call
                        // from inside the Runnable would dispatch back to this override.
                        ContractManagerActivity_.super.showHouseLoadingProgress(alpha, tips);
                    }

                }, 0);
        }
    }

    /**
     * Views may only be touched from the thread that created their hierarchy, which is why a call
     * to change a view's visibility is routed to the main thread here.
     */
    @Override
    public void renderViewVisble(final View view, final int isVisible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, isVisible);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.renderViewVisble(view, isVisible);
                    }

                }, 0);
        }
    }

    /**
     * A call from another thread takes effect only when the main thread reaches the posted task,
     * while a main-thread call takes effect at once. A show posted from a worker and a close made
     * on the main thread therefore apply in the order the main thread runs them, not the order
     * they were called.
     */
    @Override
    public void showLoadingProgress(final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, tips);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showLoadingProgress(resId, tips);
                    }

                }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showLoadingHouseProgress(activity);
                    }

                }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resId, final String... tips) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(activity, resId, tips);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showLoadingProgress(activity, resId, tips);
                    }

                }, 0);
        }
    }

    /**
     * Tasks posted from one worker thread with the same zero delay run in the order they were
     * posted, so a show followed by this close from that thread keep their order.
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
                        ContractManagerActivity_.super.closeLoadingProgress();
                    }

                }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.closeLoadingProgress(activity);
                    }

                }, 0);
        }
    }

    /**
     * This and the remaining overrides follow the same check-then-post pattern, so any of them may
     * be called from a background thread.
     */
    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showToast(message, duration);
                    }

                }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveOnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showWarningDialog(title, msg, positiveOnClickListener);
                    }

                }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, msg, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showWarningDialog(title, msg, positiveOnClickListener, negativeOnClickListener);
                    }

                }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String msg, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, msg, positiveOnClickListener, negativeOnClickListener);
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showWarningDialogHaj(title, msg, positiveOnClickListener, negativeOnClickListener);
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
                        ContractManagerActivity_.super.closeWarningDialog();
                    }

                }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.showPageErrorFragment();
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
                        ContractManagerActivity_.super.closePageErrorFragment();
                    }

                }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("",
                new Runnable() {


                    @Override
                    public void run() {
                        ContractManagerActivity_.super.onUiFinish();
                    }

                }, 0);
        }
    }

    /**
     * Builds an Intent for this activity; startForResult launches it using the inherited context,
     * intent and lastOptions fields.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context. A
            // non-Activity context cannot receive results, so it gets a plain startActivity and
            // requestCode is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path, whether or not a result can be delivered.
            return new PostActivityStarter(context);
        }

        /**
         * Only subclasses construct it, with the given context and this activity as target class.
         */
        protected IntentBuilder_(Context context) {
            super(context, ContractManagerActivity_.class);
        }

    }

}
