/*
 * Extends `RemainingLoanActivity` with view binding and main-thread dispatch. `onCreate` makes a
 * per-instance `OnViewChangedNotifier` current, registers this activity on it, restores the
 * previous notifier and then sets the remaining-loan layout. That layout change fires
 * `onViewChanged`, which fills 21 view fields (title bar, loan-type radios, accumulation-fund and
 * commercial input groups with their seek bars, repayment labels, calculate button and result
 * area) and then calls `setupViews`. The UI helper overrides run the base method directly on the
 * main thread and post it there otherwise. `IntentBuilder_` creates Intents targeting this class
 * and decides how to start it for a result.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

public final class RemainingLoanActivity_
    extends RemainingLoanActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; `onViewChanged` is reached only through this object being fired by
     * `setContentView`.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes `registerOnViewChangedListener` in `init_` attach this activity to
        // `viewChangedNotifier_`, not to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Order matters: `init_` has to run before the restore below, or the listener lands on the
        // wrong notifier and no view field is ever assigned.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps the static state as it was before this `onCreate`.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the restore, fires `viewChangedNotifier_`, so every field
        // is bound and `setupViews` has run by the end of `onCreate`.
        setContentView(R.layout.activity_remaining_loan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // `app` is filled from the application singleton ahead of `super.onCreate`.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the base call has installed the layout, so the lookups in
        // `onViewChanged` search the new hierarchy.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Replacing the content with a `View` and params also re-binds every field and repeats
        // `setupViews`.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same re-binding for the single-`View` overload.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the assignment target, so the cast is unchecked here and only fails
        // at the field assignment if the id names a different view type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is missing from the current layout, leaving that
        // field null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        backTextView = ((TextView) hasViews.internalFindViewById(R.id.title_back_tv));
        titleLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_rl));
        pageLabelView = ((TextView) hasViews.internalFindViewById(R.id.title_pagelabel_tv));
        // The radio group and the commercial radio button are bound together so `setupViews` can
        // read the selected loan type.
        loanTypeGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_loan));
        commercialLoanRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_commercial_loans));
        accumulationFundLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_accumulation_fund_loan));
        // Accumulation-fund group: amount input, rate label, years label and seek bar are bound
        // from ids inside the same layout.
        accumulationFundValueEdit = ((EditText) hasViews.internalFindViewById(R.id.fg_accumulationfund_value));
        accumulationFundRateView = ((TextView) hasViews.internalFindViewById(R.id.fg_commercial_accumulationfund_rate_value));
        accumulationFundYearsView = ((TextView) hasViews.internalFindViewById(R.id.fg_accumulationfund_years_value));
        // `CalculatorProgressSeekBar` is a view type from this package, so the cast needs the
        // layout to declare that class for this id.
        accumulationFundSeekBar = ((CalculatorProgressSeekBar) hasViews.internalFindViewById(R.id.accumulation_progress_seekbar));
        commercialLoanLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_commercial_loans));
        // The commercial-loan group mirrors the accumulation-fund group with its own ids.
        commercialLoanValueEdit = ((EditText) hasViews.internalFindViewById(R.id.fg_commercial_loan_value));
        commercialRateView = ((TextView) hasViews.internalFindViewById(R.id.fg_commercial_newest_rate_value));
        commercialYearsView = ((TextView) hasViews.internalFindViewById(R.id.fg_commercial_years_value));
        commercialSeekBar = ((CalculatorProgressSeekBar) hasViews.internalFindViewById(R.id.act_commercialioan_progressseekbar));
        firstRepaymentView = ((TextView) hasViews.internalFindViewById(R.id.tv_first_time_repayment));
        queryRepaymentView = ((TextView) hasViews.internalFindViewById(R.id.tv_query_repayment));
        calculateButton = ((Button) hasViews.internalFindViewById(R.id.tv_calculate));
        resultLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_remain_result));
        // Bound as a plain `View`, so no cast is applied.
        resultBackgroundView = hasViews.internalFindViewById(R.id.result_bg);
        // Called after all 21 assignments, so `setupViews` may use any bound field.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int hfType, final String... filterCondition) {
        // On the main thread the base method is called synchronously; from another thread it is
        // queued through `UiThreadExecutor` with an empty id and no delay, and this method returns
        // at once.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showHouseLoadingProgress(hfType,filterCondition);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The class-qualified super reaches `RemainingLoanActivity`'s implementation;
                    // inside the anonymous class an unqualified `super` would not name it.
                    RemainingLoanActivity_.super.showHouseLoadingProgress(hfType,filterCondition);
                }
            }, 0);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visibility) {
        // The view and visibility are captured as finals and applied on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.renderViewVisble(view,visibility);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.renderViewVisble(view,visibility);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final int resId, final String... msgs) {
        // The resource id and message array are captured for the deferred call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(resId,msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showLoadingProgress(resId,msgs);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity context) {
        // The given `Activity` is forwarded unchanged on both paths.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingHouseProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showLoadingHouseProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showLoadingProgress(final Activity context, final int resId, final String... msgs) {
        // The three-argument form follows the same rule, forwarding context, `resId` and `msgs` in
        // order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(context,resId,msgs);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showLoadingProgress(context,resId,msgs);
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A background caller gets control back before the progress indicator is dismissed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.closeLoadingProgress();
                }
            }, 0);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity context) {
        // The `Activity`-taking close variant uses the same deferral.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress(context);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.closeLoadingProgress(context);
                }
            }, 0);
        }
    }

    @Override
    public void showToast(final String strMsg, final int duration) {
        // The toast is always shown from the main thread; text and duration are captured first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(strMsg,duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showToast(strMsg,duration);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String strMsg, final String strPath, final DialogInterface.OnClickListener positiveListener) {
        // The positive listener is captured so the deferred dialog wires the same callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(strMsg,strPath,positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showWarningDialog(strMsg,strPath,positiveListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialog(final String strMsg, final String strPath, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
        // Negative and positive listeners keep their argument order when forwarded.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialog(strMsg,strPath,negativeListener,positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showWarningDialog(strMsg,strPath,negativeListener,positiveListener);
                }
            }, 0);
        }
    }

    @Override
    public void showWarningDialogHaj(final String strMsg, final String strPath, final DialogInterface.OnClickListener negativeListener, final DialogInterface.OnClickListener positiveListener) {
        // Forwards to the base `showWarningDialogHaj` under the same thread check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showWarningDialogHaj(strMsg,strPath,negativeListener,positiveListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showWarningDialogHaj(strMsg,strPath,negativeListener,positiveListener);
                }
            }, 0);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Closing is deferred like showing, so a worker-thread caller continues before the dialog
        // disappears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.closeWarningDialog();
                }
            }, 0);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The error fragment is shown immediately on the main thread and posted from elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.showPageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Removal of the error fragment follows the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.closePageErrorFragment();
                }
            }, 0);
        }
    }

    @Override
    public void onUiFinish() {
        // `onUiFinish` in the base class runs on the main thread, whichever thread called it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onUiFinish();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    RemainingLoanActivity_.super.onUiFinish();
                }
            }, 0);
        }
    }

    /**
     * Builder whose Intents always target `RemainingLoanActivity_`; it overrides only
     * result-starting.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        protected IntentBuilder_(Context context) {
            // The target class is bound here, once per builder.
            super(context, RemainingLoanActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks go support fragment first, then framework fragment, then context. Whichever
            // fragment is set receives the result callback.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // `ActivityCompat` routes the result to an `Activity` context. Other contexts
                    // cannot receive results, so the Intent is started without the request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A `PostActivityStarter` wrapping the same context is returned for the caller to
            // continue with.
            return new PostActivityStarter(context);
        }

    }

}
