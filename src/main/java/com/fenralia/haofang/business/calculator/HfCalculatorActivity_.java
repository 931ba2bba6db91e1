/*
 * Binds the calculator screen's views and click handlers once its layout is set, and forces a set
 * of base-class UI helpers onto the main thread. onCreate makes this instance's
 * OnViewChangedNotifier current while init_ registers the activity as its listener and loads the
 * app instance, then restores the previous notifier and sets the layout. Each setContentView
 * overload notifies that notifier, which calls onViewChanged to look up views, attach click
 * listeners and run initViews. IntentBuilder_ starts this activity for a result from a fragment,
 * an activity or a plain context.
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
import android.widget.EditText;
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

public final class HfCalculatorActivity_ extends HfCalculatorActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered while it is the current notifier are called back
     * each time this activity's content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the one it replaced;
        // the registration in init_ goes to whichever notifier is current, so without this swap
        // the activity would not be registered on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that app is already assigned when the superclass
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made later elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the override below, so by the time onCreate returns the view fields
        // are bound and initViews has run.
        setContentView(R.layout.activity_hf_calculator);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super has installed the layout is what triggers onViewChanged;
        // calling any overload again looks up every view field again, re-attaches the listeners
        // and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to; a mismatch shows up as a
        // ClassCastException at that assignment, and an id absent from the layout gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned without null checks, so an id missing from the layout simply leaves
        // that field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        backText = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        rightText = ((TextView) hasViews.internalFindViewById(R.id.right_tv));
        loanTypeText = ((TextView) hasViews.internalFindViewById(R.id.calculator_loan_type_text_view));
        commercialAmountSeekBar = ((LabelSeekBar) hasViews.internalFindViewById(R.id.calculator_seek_bar_commercial_loan_amount));
        fundAmountSeekBar = ((LabelSeekBar) hasViews.internalFindViewById(R.id.calculator_seek_bar_fund_loan_amount));
        mortgageYearsSeekBar = ((LabelSeekBar) hasViews.internalFindViewById(R.id.calculator_seek_bar_mortgage_years));
        loanPatternValue = ((TextView) hasViews.internalFindViewById(R.id.calculator_loan_pattern_value_text_view));
        discountValue = ((TextView) hasViews.internalFindViewById(R.id.calculator_loan_rate_discount_value_text_view));
        loanPatternRight = ((TextView) hasViews.internalFindViewById(R.id.calculator_loan_pattern_right));
        discountRight = ((TextView) hasViews.internalFindViewById(R.id.calculator_loan_rate_discount_right));
        customRateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.calculate_ll_customize_rate));
        commercialRateEdit = ((EditText) hasViews.internalFindViewById(R.id.calculator_loan_rate_commercial_value_text));
        funderRateEdit = ((EditText) hasViews.internalFindViewById(R.id.calculator_loan_rate_funder_value_text));
        resultTitleText = ((TextView) hasViews.internalFindViewById(R.id.calculator_result_title_text_view));
        resultText = ((TextView) hasViews.internalFindViewById(R.id.calculator_result_text_view));
        resultDetailLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.calculator_result_detail_layout));
        resultPieChart = ((CalculatorCircleChart) hasViews.internalFindViewById(R.id.calculator_result_pie_chart));
        rateHintText = ((TextView) hasViews.internalFindViewById(R.id.calculator_rate_hint_text_view));
        resultDetailRightText = ((TextView) hasViews.internalFindViewById(R.id.calculate_result_detail_right_tv));
        // These three views are needed only to attach click listeners, so they are kept as locals
        // rather than fields.
        View view_loan_pattern_rl = hasViews.internalFindViewById(R.id.calculator_loan_pattern_layout);
        View view_discount_ll = hasViews.internalFindViewById(R.id.calculator_loan_discount_layout);
        View view_calculator_hfb_button = hasViews.internalFindViewById(R.id.calculator_hfb_button);
        // A listener is attached only when its view exists; in each handler the trace enter and
        // exit calls bracket the delegated activity method.
        if (backText != null) {
            backText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfCalculatorActivity_.this.onBackClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfCalculatorActivity_.this.onCompareClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_loan_pattern_rl != null) {
            view_loan_pattern_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfCalculatorActivity_.this.onLoanPatternClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_discount_ll != null) {
            view_discount_ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfCalculatorActivity_.this.onDiscountClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_calculator_hfb_button != null) {
            view_calculator_hfb_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HfCalculatorActivity_.this.onEmptyClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // initViews runs last, so when it runs every view field and click listener above is
        // already in place.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int layoutId, final String... text) {
        // Comparing the current thread with the main looper's thread decides the dispatch; on the
        // main thread the superclass call runs synchronously before this method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(layoutId, text);
        } else {
            // Off the main thread the call is posted with zero delay and this method returns at
            // once, before the UI has changed; the parameters are final so the runnable can
            // capture them.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showHouseLoadingProgress(layoutId, text);
                }

            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view, visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.renderViewVisble(view, visibility);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int layoutId, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(layoutId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showLoadingProgress(layoutId, text);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showLoadingHouseProgress(context);
                }

            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int layoutId, final String... text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context, layoutId, text);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showLoadingProgress(context, layoutId, text);
                }

            }, 0);
        }
    }

    /**
     * Same dispatch as the methods above; calls posted from background threads run on the main
     * thread in the order they were posted, so a close posted after a show runs after it.
     */
    @Override
    public void closeLoadingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.closeLoadingProgress();
                }

            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.closeLoadingProgress(context);
                }

            }, 0);
        }
    }

    @Override
    public void showToast(final String toastMsg, final int gravity) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(toastMsg, gravity);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showToast(toastMsg, gravity);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener posListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, posListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showWarningDialog(title, message, posListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener posListener, final DialogInterface.OnClickListener negListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(title, message, posListener, negListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showWarningDialog(title, message, posListener, negListener);
                }

            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener posListener, final DialogInterface.OnClickListener negListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(title, message, posListener, negListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    HfCalculatorActivity_.super.showWarningDialogHaj(title, message, posListener, negListener);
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
                    HfCalculatorActivity_.super.closeWarningDialog();
                }

            }, 0);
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
                    HfCalculatorActivity_.super.showPageErrorFragment();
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
                    HfCalculatorActivity_.super.closePageErrorFragment();
                }

            }, 0);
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
                    HfCalculatorActivity_.super.onUiFinish();
                }

            }, 0);
        }
    }

    /**
     * Builder for launching this activity; the intent, context and lastOptions used below come
     * from ActivityIntentBuilder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<HfCalculatorActivity_.IntentBuilder_> {

        /**
         * Platform fragment to launch from; it is consulted only when v4Fragment is null.
         */
        private Fragment fragment;

        /**
         * Support-library fragment to launch from; when set it takes priority over every other
         * launch route.
         */
        private android.support.v4.app.Fragment v4Fragment;

        /**
         * Protected, so instances are created from this package or from subclasses.
         */
        protected IntentBuilder_(Context context) {
            super(context, HfCalculatorActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (v4Fragment != null) {
                // This branch passes no options bundle, so lastOptions has no effect when
                // launching from a support fragment.
                v4Fragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity has no startActivityForResult, so
                        // requestCode is not passed and no result is delivered for it.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for any follow-up calls after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
