/*
 * Extends the quota confirmation fragment so it binds its views and runs its UI calls on the main
 * thread. onCreate installs this instance's notifier just long enough to register itself as a
 * listener. onCreateView then supplies the root view, and onViewCreated fires the notifier. That
 * fires onViewChanged, which looks up seven text views, attaches three click handlers and calls
 * setupViews. onDestroyView drops every view reference. The five display overrides run their
 * parent method inline or post it to the main looper, and FragmentBuilder_ creates instances that
 * carry its argument bundle.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalQuotaConfirmationFragment_ extends ApprovalQuotaConfirmationFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in onCreate, so the notifyViewChanged call in onViewCreated
     * still reaches onViewChanged after the shared notifier has been swapped back.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround registerViewListener, because registration goes to whichever
        // notifier is current. Without it, this fragment would be added to another component's
        // notifier. Restoring the previous one afterwards leaves the shared static state as the
        // caller had it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView every lookup yields null, and the null checks
        // in onViewChanged then skip attaching listeners.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Prefers a view built by the parent class. Only when that is null is the layout inflated,
        // with attachToRoot false because the fragment manager adds the view to the container
        // itself.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_approval_quota_confirmation, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references lets the destroyed view hierarchy be released while the
        // fragment instance stays alive. They are bound again on the next onViewCreated.
        rootView = null;
        loanMoneyView = null;
        maxLoanView = null;
        liftQuotaView = null;
        repaymentPlanView = null;
        immediatePayView = null;
        leftResultView = null;
        rightResultView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after super.onViewCreated, so the parent's own setup comes before view
        // binding. It triggers onViewChanged with this fragment as the lookup source.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the inflated layout, so the listeners
        // below are attached only to views that were found.
        loanMoneyView = (TextView) hasViews.internalFindViewById(R.id.tv_have_loan_money);
        maxLoanView = (TextView) hasViews.internalFindViewById(R.id.tv_max_loan_money);
        liftQuotaView = (TextView) hasViews.internalFindViewById(R.id.tv_lifting_quota);
        repaymentPlanView = (TextView) hasViews.internalFindViewById(R.id.tv_see_repayment_plan);
        immediatePayView = (TextView) hasViews.internalFindViewById(R.id.tv_immediate_payment);
        leftResultView = (TextView) hasViews.internalFindViewById(R.id.tv_reault_left);
        rightResultView = (TextView) hasViews.internalFindViewById(R.id.tv_reault_right);
        if (liftQuotaView != null) {
            liftQuotaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket the real action so the tracing engine
                    // records the whole click. The same pattern wraps all three handlers.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApprovalQuotaConfirmationFragment_.this.goToReplenishInfo();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (repaymentPlanView != null) {
            repaymentPlanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApprovalQuotaConfirmationFragment_.this.onRepaymentPlanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (immediatePayView != null) {
            immediatePayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ApprovalQuotaConfirmationFragment_.this.onCheckCreditClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last so that setupViews sees every view field above already assigned.
        setupViews();
    }

    @Override
    void showRepaymentPlan() {
        // Calls the parent directly when already on the main looper's thread. Otherwise the call
        // is posted with zero delay, so an off-thread caller returns before the repayment plan is
        // shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showRepaymentPlan();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalQuotaConfirmationFragment_.super.showRepaymentPlan();
                }
            }, 0);
        }
    }

    /**
     * This override and the three after it use the same rule. From any other thread the parent
     * method is queued on the main looper, and several queued calls run in the order they were
     * posted.
     */
    @Override
    void showCreditDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCreditDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalQuotaConfirmationFragment_.super.showCreditDialog();
                }
            }, 0);
        }
    }

    @Override
    void openCommitExamine() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openCommitExamine();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalQuotaConfirmationFragment_.super.openCommitExamine();
                }
            }, 0);
        }
    }

    @Override
    void openConfirmationPayment() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.openConfirmationPayment();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalQuotaConfirmationFragment_.super.openConfirmationPayment();
                }
            }, 0);
        }
    }

    @Override
    void showCreditCheckDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCreditCheckDialog();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    ApprovalQuotaConfirmationFragment_.super.showCreditCheckDialog();
                }
            }, 0);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ApprovalQuotaConfirmationFragment_.FragmentBuilder_, ApprovalQuotaConfirmationFragment> {

        @Override
        public ApprovalQuotaConfirmationFragment build() {
            // Builds the subclass so the view binding above takes effect, and hands it the bundle
            // collected by the builder. The declared return type is still the parent class.
            ApprovalQuotaConfirmationFragment_ fragment_ = new ApprovalQuotaConfirmationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
