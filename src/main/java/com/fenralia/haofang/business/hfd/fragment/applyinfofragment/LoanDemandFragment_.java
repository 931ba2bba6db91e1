/*
 * Generated AndroidAnnotations subclass that carries out LoanDemandFragment's annotations at
 * runtime. onCreate registers it with its own view-change notifier. onCreateView keeps the view
 * the base returns, or inflates fragment_loandemand if there is none. onViewCreated fires the
 * notifier, and onViewChanged then binds the seven TextViews, attaches click listeners that wrap
 * each handler in event-trace enter and exit calls, and calls initData. onDestroyView clears the
 * view references, and onLoupanInfoLoaded is routed onto the main thread.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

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

public final class LoanDemandFragment_
    extends LoanDemandFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the global notifier around super.onCreate makes registerListener attach this
        // fragment to onViewChangedNotifier_ only; restoring the previous notifier leaves any
        // outer one in place.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class is used as is. Otherwise the layout is inflated
        // without attaching it, leaving attachment to the framework.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loandemand, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bindings are nulled so that no views are kept after the view is destroyed; the next
        // onViewChanged binds them again.
        super.onDestroyView();
        rootView = null;
        repayTypeView = null;
        loanTermView = null;
        applyPriceView = null;
        typeSelectView = null;
        totalPriceView = null;
        loupanView = null;
        serviceView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged after the base handling, so the fields are bound before initData
        // runs.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        repayTypeView = ((TextView) hasViews.internalFindViewById(R.id.tv_way_select));
        loanTermView = ((TextView) hasViews.internalFindViewById(R.id.tv_number_select));
        applyPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_apply_price));
        typeSelectView = ((TextView) hasViews.internalFindViewById(R.id.tv_type_select));
        totalPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_total_price));
        loupanView = ((TextView) hasViews.internalFindViewById(R.id.tv_loupan_select));
        serviceView = ((TextView) hasViews.internalFindViewById(R.id.tv_service_select));
        View view_loupanSelect = hasViews.internalFindViewById(R.id.loan_info_section_loan_amount);
        View view_repayType = hasViews.internalFindViewById(R.id.rl_repayment_type);
        View view_loanTerm = hasViews.internalFindViewById(R.id.rl_number_select);
        View view_sales = hasViews.internalFindViewById(R.id.rl_sqqd);
        // Each listener is attached only when the layout contains that section.
        if (view_loupanSelect!= null) {
            view_loupanSelect .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the handler so the tracing engine records
                    // the click.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    LoanDemandFragment_.this.onLoupanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_repayType!= null) {
            view_repayType .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    LoanDemandFragment_.this.onRepayTypeClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_loanTerm!= null) {
            view_loanTerm .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    LoanDemandFragment_.this.onLoanTermClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_sales!= null) {
            view_sales .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    LoanDemandFragment_.this.onSalesClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Runs last, because fillFromMortgage and the intent branch write to the views bound
        // above.
        initData();
    }

    @Override
    void onLoupanInfoLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoupanInfoLoaded();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    LoanDemandFragment_.super.onLoupanInfoLoaded();
                }
            }
            , 0L);
        }
    }

    /**
     * build and newInstance both return the generated subclass with the builder's args set, so the
     * annotation wiring is in place.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newInstance();
        }

        public LoanDemandFragment newInstance() {
            LoanDemandFragment_ fragment_ = new LoanDemandFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
