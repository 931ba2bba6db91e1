/*
 * Subclass that launch actually starts; it wires the base screen's views and click handlers and
 * keeps a set of UI methods on the main thread. onCreate installs its own OnViewChangedNotifier
 * while init_ and the parent onCreate run, so listener registration lands on this instance, then
 * restores the old one and sets the layout. Every setContentView overload then fires
 * onViewChanged, which looks up each view field, attaches the click listeners and finally calls
 * initViews. The overridden UI methods check the calling thread and, when called off the main
 * thread, post the parent call through UiThreadExecutor instead of running it inline.
 */
package com.fenralia.haofang.business.hfd.unsecured;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public final class ApprovalDetailUnSecuredActivity_
        extends ApprovalDetailUnSecuredActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onViewChanged reaches only the listeners registered on this object,
     * which is why onCreate installs it before init_ runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // parent onCreate; anything registering during init_ or super.onCreate attaches to
        // viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate so that app is set and this listener is registered
        // before the parent's creation logic runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This still reaches onViewChanged after the notifier is restored, because the
        // setContentView overrides notify viewChangedNotifier_ directly; all view fields stay null
        // until this call.
        setContentView(R.layout.activity_hfd_approval_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // viewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field from the application singleton.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place, so onViewChanged finds views
        // from the new layout; calling setContentView again rebinds every field and listener and
        // runs initViews again.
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
        // Unchecked cast: the assignment target picks T, so a view of another class fails with
        // ClassCastException at that assignment, while an id missing from the layout gives null.
        return (T) findViewById(id);
    }

    /**
     * Entry point used by launch; extras such as "mortgage_no" go on the returned builder before
     * start.
     */
    public static ApprovalDetailUnSecuredActivity_.IntentBuilder_ intent(Context context) {
        return new ApprovalDetailUnSecuredActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is absent from the layout leaves its field null without an error; only the
        // click bindings below check for null.
        mPaTitleView = ((PaTitleView) hasViews.internalFindViewById(R.id.layout_pa_title));
        titleBackView = ((TextView) hasViews.internalFindViewById(R.id.tv_tittle_back));
        titleActionView = ((TextView) hasViews.internalFindViewById(R.id.tv_title_action));
        projectNoView = ((TextView) hasViews.internalFindViewById(R.id.tv_info_project_no));
        typeView = ((TextView) hasViews.internalFindViewById(R.id.tv_info_type));
        submitTimeView = ((TextView) hasViews.internalFindViewById(R.id.tv_info_submit_time));
        propertyView = ((TextView) hasViews.internalFindViewById(R.id.tv_info_property));
        statusView = ((TextView) hasViews.internalFindViewById(R.id.tv_status_show));
        loanAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_loan_amount_content));
        loanInterestView = ((TextView) hasViews.internalFindViewById(R.id.tv_loan_interest_content));
        loanInterestCaptionView = ((TextView) hasViews.internalFindViewById(R.id.tv_loan_interest_caption));
        progressDetailView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_detail));
        loanPeriodView = ((TextView) hasViews.internalFindViewById(R.id.tv_loan_period));
        repaymentActionView = ((TextView) hasViews.internalFindViewById(R.id.tv_repayment_action));
        signActionView = ((TextView) hasViews.internalFindViewById(R.id.tv_sign_action));
        applicationRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_progress_application));
        auditRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_progress_audit));
        paragraphRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_progress_paragraph));
        signedRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_progress_signed));
        loanRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_progress_loan));
        applicationProgressView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_application));
        auditProgressView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_audit));
        paragraphProgressView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_paragraph));
        signedProgressView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_signed));
        loanProgressView = ((TextView) hasViews.internalFindViewById(R.id.tv_progress_loan));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.btn_action));
        signInfoView = hasViews.internalFindViewById(R.id.rl_sign_info);
        repaymentRecordView = hasViews.internalFindViewById(R.id.rl_repayment_record);
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ln_content));
        {
            // Each block binds one view to a parent handler and skips the view if it is missing;
            // the NBSEventTraceEngine enter and exit calls bracket the handler call.
            View view = hasViews.internalFindViewById(R.id.tv_tittle_back);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onBackClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        {
            // Tapping the repayment-record row goes to onRepaymentRecordClick, the same view
            // stored in repaymentRecordView above.
            View view = hasViews.internalFindViewById(R.id.rl_repayment_record);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onRepaymentRecordClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        {
            // setupViews hides the sign-info row, so this listener only takes effect if the row is
            // made visible again.
            View view = hasViews.internalFindViewById(R.id.rl_sign_info);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onSignGuideClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        {
            // The progress-detail view is also hidden by setupViews; a view set to GONE gets no
            // taps.
            View view = hasViews.internalFindViewById(R.id.tv_progress_detail);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onProcessDetailClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_action);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onActionClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        {
            // The title action text goes to onMoreClick, not onActionClick; only the button below
            // uses onActionClick.
            View view = hasViews.internalFindViewById(R.id.tv_title_action);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ApprovalDetailUnSecuredActivity_.this.onMoreClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        // initViews runs last, after every field and listener above is set, so it can rely on each
        // field being either bound or null.
        initViews();
    }

    @Override
    public void showHouseLoadingProgress(final int mes, final String... sss) {
        // Compares the calling thread with the main looper's thread; off the main thread the
        // parent call is posted with an empty id and zero delay, and this method returns before it
        // runs. Each method below follows the same pattern.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent implementation from inside the
                    // Runnable; calling the method on this would re-enter the override and post
                    // again.
                    ApprovalDetailUnSecuredActivity_.super.showHouseLoadingProgress(mes, sss);
                }
            }, 0);
        } else {
            super.showHouseLoadingProgress(mes, sss);
        }
    }

    @Override
    public void renderViewVisble(final View view, final int visble) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.renderViewVisble(view, visble);
                }
            }, 0);
        } else {
            super.renderViewVisble(view, visble);
        }
    }

    @Override
    public void showLoadingProgress(final int resid, final String... msg) {
        // A caller on a worker thread cannot assume the loading dialog is showing when this
        // returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showLoadingProgress(resid, msg);
                }
            }, 0);
        } else {
            super.showLoadingProgress(resid, msg);
        }
    }

    @Override
    public void showLoadingHouseProgress(final Activity a) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showLoadingHouseProgress(a);
                }
            }, 0);
        } else {
            super.showLoadingHouseProgress(a);
        }
    }

    @Override
    public void showLoadingProgress(final Activity activity, final int resid, final String... msg) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showLoadingProgress(activity, resid, msg);
                }
            }, 0);
        } else {
            super.showLoadingProgress(activity, resid, msg);
        }
    }

    @Override
    public void closeLoadingProgress() {
        // On the main thread the dialog closes at once; from any other thread it closes only when
        // the main thread reaches the posted task.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.closeLoadingProgress();
                }
            }, 0);
        } else {
            super.closeLoadingProgress();
        }
    }

    @Override
    public void closeLoadingProgress(final Activity a) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.closeLoadingProgress(a);
                }
            }, 0);
        } else {
            super.closeLoadingProgress(a);
        }
    }

    @Override
    public void showToast(final String msg, final int duration) {
        // The parameters are final so the Runnable can capture them for the deferred call.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showToast(msg, duration);
                }
            }, 0);
        } else {
            super.showToast(msg, duration);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String title, final DialogInterface.OnClickListener listener) {
        // Both dialog overloads pass their arguments through unchanged, null listeners included;
        // what a null does is decided by the parent.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showWarningDialog(content, title, listener);
                }
            }, 0);
        } else {
            super.showWarningDialog(content, title, listener);
        }
    }

    @Override
    public void showWarningDialog(final String content, final String title, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener lis) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showWarningDialog(content, title, listener, lis);
                }
            }, 0);
        } else {
            super.showWarningDialog(content, title, listener, lis);
        }
    }

    @Override
    public void showWarningDialogHaj(final String content, final String title, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener lis) {
        // The Haj variant keeps the same two-listener signature and is dispatched the same way.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showWarningDialogHaj(content, title, listener, lis);
                }
            }, 0);
        } else {
            super.showWarningDialogHaj(content, title, listener, lis);
        }
    }

    @Override
    public void closeWarningDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.closeWarningDialog();
                }
            }, 0);
        } else {
            super.closeWarningDialog();
        }
    }

    @Override
    public void showPageErrorFragment() {
        // The error fragment is shown only on the main thread; a call from a worker thread is
        // queued instead.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.showPageErrorFragment();
                }
            }, 0);
        } else {
            super.showPageErrorFragment();
        }
    }

    @Override
    public void closePageErrorFragment() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.closePageErrorFragment();
                }
            }, 0);
        } else {
            super.closePageErrorFragment();
        }
    }

    @Override
    public void onUiFinish() {
        // Off the main thread onUiFinish is deferred, so code after the call on the worker thread
        // may run before it.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.onUiFinish();
                }
            }, 0);
        } else {
            super.onUiFinish();
        }
    }

    @Override
    protected void fillDetails() {
        // fillDetails, the only protected method overridden here, is also kept on the main thread,
        // so callers on any thread may invoke it.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalDetailUnSecuredActivity_.super.fillDetails();
                }
            }, 0);
        } else {
            super.fillDetails();
        }
    }

    /**
     * Builds the intent for this class; extras and options accumulate in the inherited intent and
     * lastOptions fields until a start method is called.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ApprovalDetailUnSecuredActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ApprovalDetailUnSecuredActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in a fixed order: a support fragment first, then a framework
            // fragment, then an Activity context through ActivityCompat.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter is tied to the builder's context, not to a
            // fragment.
            return new PostActivityStarter(context);
        }

    }

}
