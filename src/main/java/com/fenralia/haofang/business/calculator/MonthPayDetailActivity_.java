/*
 * Subclass that wires the annotated parent activity at run time with AndroidAnnotations: it binds
 * the views, attaches the two tab clicks and then calls setupViews. In onCreate it installs its
 * own OnViewChangedNotifier while registering itself as a listener, so a later setContentView call
 * fires onViewChanged on this instance. Each overridden UI helper of the base activity runs at
 * once on the main thread and is otherwise posted to it through UiThreadExecutor with no delay.
 * IntentBuilder_ builds an Intent aimed at this subclass and starts it for a result from a
 * fragment, an activity or a plain context.
 */
package com.fenralia.haofang.business.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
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
 * This is the class that must be started, since only it binds the views and calls the parent's
 * setupViews.
 */
public final class MonthPayDetailActivity_ extends MonthPayDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during initInjection, and is notified from every
     * setContentView override.
     */
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes notifier_ current and returns the one it replaced, so the
        // registration in initInjection lands on notifier_; the previous notifier is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored. The override below notifies notifier_, which
        // binds the views and runs setupViews before onCreate returns.
        setContentView(R.layout.activity_calculator_month_pay);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before super.onCreate, so it is ready when setupViews builds PaCalculatorUtil
        // from it.
        app = App_.getInstance();
    }

    /**
     * All three setContentView overloads notify only after the super call, so the views exist when
     * onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; mPaTitleView belongs to the base activity and backs the
        // title calls in initTitle.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        declineLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_month_pay_decline));
        principalTab = ((TextView) hasViews.internalFindViewById(R.id.month_pay_debj));
        divider = hasViews.internalFindViewById(R.id.month_pay_divider1);
        interestTab = ((TextView) hasViews.internalFindViewById(R.id.month_pay_debx));
        interestText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_interest));
        averageText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_average));
        declineText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_decline));
        totalLoanText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_taotal_loan));
        totalRepaymentText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_taotal_repayment));
        totalPeriodText = ((TextView) hasViews.internalFindViewById(R.id.month_pay_taotal_period));
        monthPayList = ((ExpandableListView) hasViews.internalFindViewById(R.id.month_pay_list));
        averageTitle = ((TextView) hasViews.internalFindViewById(R.id.month_pay_average_tittle));
        // Null checks guard only the click wiring. Each click is bracketed by NBSEventTraceEngine
        // enter and exit calls around the parent's handler.
        if (principalTab != null) {
            principalTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MonthPayDetailActivity_.this.showFirstMonthPay();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        if (interestTab!= null) {
            interestTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MonthPayDetailActivity_.this.showAverageMonthPay();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        // Runs last, after every field above is bound, because setupViews reads them and selects a
        // tab.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resId, final String... info) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(resId, info);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showHouseLoadingProgress(resId, info);
                }

            }
            , 0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visible);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.renderViewVisble(view, visible);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showLoadingProgress(resId, strings);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showLoadingHouseProgress(activity);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity mActivity, final int resId, final String... strings) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(mActivity, resId, strings);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showLoadingProgress(mActivity, resId, strings);
                }

            }
            , 0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.closeLoadingProgress();
                }

            }
            , 0L);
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
                    MonthPayDetailActivity_.super.closeLoadingProgress(activity);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showToast(final String content, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(content, length);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showToast(content, length);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String title, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, title, listener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showWarningDialog(msg, title, listener);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialog(final String msg, final String contentMsg, final DialogInterface.OnClickListener mOnClickListener, final DialogInterface.OnClickListener mOnCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(msg, contentMsg, mOnClickListener, mOnCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showWarningDialog(msg, contentMsg, mOnClickListener, mOnCancelListener);
                }

            }
            , 0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String msg, final String title, final DialogInterface.OnClickListener OnClickListener, final DialogInterface.OnClickListener OnCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(msg, title, OnClickListener, OnCancelListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showWarningDialogHaj(msg, title, OnClickListener, OnCancelListener);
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
                    MonthPayDetailActivity_.super.closeWarningDialog();
                }

            }
            , 0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.showPageErrorFragment();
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
                    MonthPayDetailActivity_.super.closePageErrorFragment();
                }

            }
            , 0L);
        }
    }

    @Override
    public void onUiFinish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    MonthPayDetailActivity_.super.onUiFinish();
                }

            }
            , 0L);
        }
    }

    /**
     * Builder for starting this activity; the Intent, context and lastOptions come from
     * ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Optional fragment sources for startForResult; the support-library fragment is checked
         * first.
         */
        private android.support.v4.app.Fragment supportFragment;
        private Fragment appFragment;

        /**
         * Context and target class start as the given context and this activity.
         */
        protected IntentBuilder_(Context context) {
            super(context, MonthPayDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment!= null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context) instanceof Activity) {
                        Activity activity = ((Activity)(context));
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter wrapping the same context, for calls made after the
            // start.
            return new PostActivityStarter(context);
        }

    }

}
