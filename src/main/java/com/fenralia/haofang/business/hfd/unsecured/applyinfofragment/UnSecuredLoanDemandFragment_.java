/*
 * Carries out, for UnSecuredLoanDemandFragment, the layout inflation, view binding, click wiring
 * and UI-thread dispatch that its AndroidAnnotations annotations declare. onCreate registers this
 * instance with its own OnViewChangedNotifier. onViewCreated fires that notifier, which runs
 * onViewChanged: it binds fields, attaches click listeners and finally calls initAfterViews.
 * onDestroyView clears the view references again, and FragmentBuilder_ creates instances with an
 * arguments bundle.
 */
package com.fenralia.haofang.business.hfd.unsecured.applyinfofragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UnSecuredLoanDemandFragment_ extends UnSecuredLoanDemandFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * view lookups return null at those times.
     */
    private View rootView;

    /**
     * Per-instance notifier. onCreate installs it temporarily so the registration in initNotifier
     * lands on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this fragment's notifier in around initNotifier and super.onCreate, then restores
        // the previous notifier so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the superclass supplies no view, the layout named in @EFragment is inflated without
        // attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loandemand_unsecured, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound views are nulled once the hierarchy is torn down, so any code reading these
        // fields afterwards sees null until the next onViewChanged.
        rootView = null;
        repayWayView = null;
        periodView = null;
        applyPriceView = null;
        payPriceView = null;
        typeView = null;
        totalPriceView = null;
        loupanView = null;
        cityView = null;
        serviceView = null;
        cityLayout = null;
    }

    private void initNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the view exists, so internalFindViewById has a root to search.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks the id. Click listeners are attached
        // only to views that were found.
        repayWayView = (TextView) hasViews.internalFindViewById(R.id.tv_way_select);
        periodView = (TextView) hasViews.internalFindViewById(R.id.tv_number_select);
        applyPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_apply_price);
        payPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_pay_price);
        typeView = (TextView) hasViews.internalFindViewById(R.id.tv_type_select);
        totalPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_total_price);
        loupanView = (TextView) hasViews.internalFindViewById(R.id.tv_loupan_select);
        cityView = (TextView) hasViews.internalFindViewById(R.id.tv_city_select);
        serviceView = (TextView) hasViews.internalFindViewById(R.id.tv_service_select);
        cityLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_city_select);
        View view_loan_demand = hasViews.internalFindViewById(R.id.loan_info_section_loan_amount);
        View view_rl_repayment_type = hasViews.internalFindViewById(R.id.rl_repayment_type);
        View view_rl_number_select = hasViews.internalFindViewById(R.id.rl_number_select);
        View view_rl_sqqd = hasViews.internalFindViewById(R.id.rl_sqqd);
        if (view_loan_demand != null) {
            view_loan_demand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler wraps the fragment's own click method in NBSEventTraceEngine
                    // enter and exit calls.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UnSecuredLoanDemandFragment_.this.onLoupanClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_rl_repayment_type != null) {
            view_rl_repayment_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UnSecuredLoanDemandFragment_.this.onRepayWayClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_rl_number_select != null) {
            view_rl_number_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UnSecuredLoanDemandFragment_.this.onPeriodClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // The city row uses the already bound cityLayout field instead of a fresh lookup. It is
        // wired even though initAfterViews hides it.
        if (cityLayout != null) {
            cityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UnSecuredLoanDemandFragment_.this.onCityClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_rl_sqqd != null) {
            view_rl_sqqd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UnSecuredLoanDemandFragment_.this.onSalesClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // Called last, so every field and listener above is in place before the form is filled.
        initAfterViews();
    }

    @Override
    void refreshFormValue() {
        // Calls the superclass method directly on the main thread. Otherwise it posts the call to
        // the UI thread with no delay and an empty task id.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshFormValue();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    UnSecuredLoanDemandFragment_.super.refreshFormValue();
                }
            }, 0L);
        }
    }

    /**
     * Creates fragments with the builder's args bundle attached; build returns the same object as
     * createFragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return createFragment();
        }

        public UnSecuredLoanDemandFragment createFragment() {
            UnSecuredLoanDemandFragment_ fragment = new UnSecuredLoanDemandFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
