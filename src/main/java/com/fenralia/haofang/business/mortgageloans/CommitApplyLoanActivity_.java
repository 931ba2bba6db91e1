/*
 * Binds the views and click handlers of the loan form after its layout is set, then calls
 * setupViews. onCreate registers the activity on its own OnViewChangedNotifier, and each
 * setContentView call notifies it, which runs onViewChanged. The base class's UI helpers are
 * overridden so that they run on the main thread: directly when already there, and posted through
 * UiThreadExecutor otherwise. setCommitEnabled is always posted. IntentBuilder_ builds intents
 * that target this class.
 */
package com.fenralia.haofang.business.mortgageloans;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.haofangbao.TimerButton;
import com.fenralia.haofang.widget.component.PaTitleView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommitApplyLoanActivity_
        extends CommitApplyLoanActivity
        implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance; init_ registers the activity on it and the setContentView
     * overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration in init_ lands on it; the previous
        // notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate has run and the notifier is restored. The notification it
        // fires binds the views and calls setupViews, so the form is ready when onCreate returns.
        setContentView(R.layout.activity_commit_apply_loan);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be set here, before setContentView, because setupViews and fillUserInfo use it
        // during that call.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies. A second call with any layout therefore binds the
        // fields again and reruns setupViews, which makes a new commitRequest.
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
        // Unchecked cast: a view of the wrong class fails with ClassCastException at the explicit
        // cast in onViewChanged, and a missing id gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mPaTitleView is bound along with the form fields before setupViews sets up the title
        // bar.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        bankNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_BnakName));
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_Name));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_PhoneNumber));
        authCodeEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_Authcode));
        jobGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_job));
        companyEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_CompanyName));
        incomeRateView = ((TextView) hasViews.internalFindViewById(R.id.id_click_text_shouru));
        familyIncomeEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_JiatingShouru));
        creditEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_Xindai));
        referralEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_Tuijian));
        monthRepaymentEdit = ((EditText) hasViews.internalFindViewById(R.id.id_edit_month_pay));
        commitButton = ((Button) hasViews.internalFindViewById(R.id.btn_commit));
        agreementView = ((TextView) hasViews.internalFindViewById(R.id.Text_Anjiexieyi));
        getCodeButton = ((TimerButton) hasViews.internalFindViewById(R.id.btn_getcode));
        selfEmployedRadio = ((RadioButton) hasViews.internalFindViewById(R.id.radioButton_zigu));
        salariedRadio = ((RadioButton) hasViews.internalFindViewById(R.id.radioButton_shouxin));
        codeLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.Layout_getcode));
        {
            // The null check means a layout without this id gets no listener instead of a crash.
            // The radio clicks only set the income type, and jobGroup gets no listener here.
            View view = hasViews.internalFindViewById(R.id.radioButton_zigu);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CommitApplyLoanActivity_.this.chooseSelfEmployedIncome();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.radioButton_shouxin);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CommitApplyLoanActivity_.this.chooseSalariedIncome();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.id_click_text_shouru);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CommitApplyLoanActivity_.this.showIncomeRateDialog();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.Text_Anjiexieyi);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CommitApplyLoanActivity_.this.openLoanAgreement();
                    }

                });
            }
        }
        {
            // The commit button goes through onCommitClick. The code button is not wired here; its
            // timer listener comes from setupViews.
            View view = hasViews.internalFindViewById(R.id.btn_commit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CommitApplyLoanActivity_.this.onCommitClick();
                    }

                });
            }
        }
        // Runs last, once every field and click listener is in place, since setupViews reads
        // bankNameView, phoneEdit, codeLayout and getCodeButton.
        setupViews();
    }

    @Override
    public void showHouseLoadingProgress(final int resMsgId, final String... msgArgs) {
        // Same shape as every helper below. On the main thread the base method runs at once and
        // returns after it. From another thread it is posted with an empty id and no delay, so the
        // caller returns before it runs. Parameters are final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showHouseLoadingProgress(resMsgId, msgArgs);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showHouseLoadingProgress(resMsgId, msgArgs);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visiable) {
        // Passes the view and visibility value through unchanged. Off the main thread the change
        // shows only after the posted task runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.renderViewVisble(view, visiable);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.renderViewVisble(view, visiable);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showLoadingProgress(final int resMsgId, final String... msgArgs) {
        // Resource id and format arguments are forwarded as given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showLoadingProgress(resMsgId, msgArgs);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showLoadingProgress(resMsgId, msgArgs);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity activity) {
        // The activity argument is passed through unchanged rather than replaced by this one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showLoadingHouseProgress(activity);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showLoadingHouseProgress(activity);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resMsgId, final String... msgArgs) {
        // Variant of showLoadingProgress that takes an activity; same thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showLoadingProgress(activity, resMsgId, msgArgs);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showLoadingProgress(activity, resMsgId, msgArgs);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // A close called on the main thread runs at once, so it can come before a show that
        // another thread posted and that has not run yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.closeLoadingProgress();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.closeLoadingProgress();
                        }
                    },
                    0L);
        }
    }

    @Override
    public void closeLoadingProgress(final Activity activity) {
        // Variant of closeLoadingProgress that takes an activity; same thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.closeLoadingProgress(activity);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.closeLoadingProgress(activity);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        // Message and duration are forwarded as given. A toast requested from a worker thread
        // appears only once the main thread runs the task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showToast(message, duration);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener btnClickListener) {
        // The single listener is captured and handed to the base dialog, which decides when it is
        // called.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showWarningDialog(title, message, btnClickListener);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showWarningDialog(title, message, btnClickListener);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showWarningDialog(final String title, final String message, final DialogInterface.OnClickListener btnPositiveClickListener, final DialogInterface.OnClickListener btnNegativeClickListener) {
        // Two-listener variant; positive and negative listeners are passed on in that order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showWarningDialog(title, message, btnPositiveClickListener, btnNegativeClickListener);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showWarningDialog(title, message, btnPositiveClickListener, btnNegativeClickListener);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showWarningDialogHaj(final String title, final String message, final DialogInterface.OnClickListener btnPositiveClickListener, final DialogInterface.OnClickListener btnNegativeClickListener) {
        // Takes the same arguments as the two-listener showWarningDialog and forwards them to the
        // base showWarningDialogHaj.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showWarningDialogHaj(title, message, btnPositiveClickListener, btnNegativeClickListener);
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showWarningDialogHaj(title, message, btnPositiveClickListener, btnNegativeClickListener);
                        }
                    },
                    0L);
        }
    }

    @Override
    public void closeWarningDialog() {
        // Like closeLoadingProgress, a close on the main thread does not wait for shows still
        // queued from other threads.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.closeWarningDialog();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.closeWarningDialog();
                        }
                    },
                    0L);
        }
    }

    @Override
    public void showPageErrorFragment() {
        // Forwards to the base error page; same thread rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.showPageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.showPageErrorFragment();
                        }
                    },
                    0L);
        }
    }

    @Override
    public void closePageErrorFragment() {
        // Counterpart of showPageErrorFragment under the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.closePageErrorFragment();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.closePageErrorFragment();
                        }
                    },
                    0L);
        }
    }

    @Override
    public void onUiFinish() {
        // Forwards to the base onUiFinish on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            CommitApplyLoanActivity_.super.onUiFinish();
        } else {
            UiThreadExecutor.runTask(
                    "",
                    new Runnable() {

                        @Override
                        public void run() {
                            CommitApplyLoanActivity_.super.onUiFinish();
                        }
                    },
                    0L);
        }
    }

    @Override
    void setCommitEnabled(final boolean enabled) {
        // Unlike the helpers above, there is no thread check: the change is always posted, even
        // from the main thread. So in onCommitClick the button is still enabled while
        // createStandardOrder2 starts, and is disabled once the click handler has returned and the
        // task runs. The re-enable in onFailure is queued the same way.
        UiThreadExecutor.runTask(
                "",
                new Runnable() {

                    @Override
                    public void run() {
                        CommitApplyLoanActivity_.super.setCommitEnabled(enabled);
                    }
                },
                0L);
    }

    /**
     * Builds intents aimed at this subclass. start in CommitApplyLoanActivity makes its own Intent
     * instead, so an intent from here needs the bank_info extra that setupViews reads.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CommitApplyLoanActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in a fixed order: support fragment, then framework fragment, then
            // an Activity context. lastOptions goes to every path except the support fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the intent is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so follow-up calls can be made on the same context after the start.
            return new PostActivityStarter(context);
        }

        protected IntentBuilder_(Context context) {
            // Fixes the target class to CommitApplyLoanActivity_, so the activity that opens is
            // the one that binds the views. Being protected, it can be called only from this
            // package or a subclass.
            super(context, CommitApplyLoanActivity_.class);
        }

    }

}
