/*
 * Binds the views and click handlers of CommercialIoanFragment through an AndroidAnnotations
 * subclass. onCreate registers the fragment on its own OnViewChangedNotifier, and onCreateView
 * inflates fragment_commercialioan when the parent returns no view. onViewCreated then notifies,
 * so onViewChanged fills every bound field, attaches click listeners and finally calls initViews.
 * onDestroyView drops the view references, and FragmentBuilder_ creates instances of this
 * subclass.
 */
package com.fenralia.haofang.business.calculator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.calculator.CalculatorProgressSeekBar;
import com.fenralia.haofang.business.calculator.InputStateScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommercialIoanFragment_
    extends CommercialIoanFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Holds the listener registered during onCreate; notified once per created view.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only while super.onCreate runs, so the registration lands
        // on this fragment's notifier and the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups return null then.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container, since the returned view is added by the
        // fragment manager.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_commercialioan, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references stops the fragment instance from holding a destroyed view tree.
        rootView = null;
        totalPriceEditText = null;
        firstPaymentText = null;
        loanAmountLabel = null;
        loanValueEditText = null;
        newestRateText = null;
        yearsText = null;
        yearsSeekBar = null;
        rootScrollView = null;
        startButton = null;
        firstPriceNameText = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(
        View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        // Triggers onViewChanged, which binds the fields and runs initViews each time a view is
        // created.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalPriceEditText = ((EditText) hasViews.internalFindViewById(R.id.fg_totalprice_et));
        firstPaymentText = ((TextView) hasViews.internalFindViewById(R.id.fg_fitstprice_tv));
        loanAmountLabel = ((TextView) hasViews.internalFindViewById(R.id.fg_comerlionan_lioan_tv));
        loanValueEditText = ((EditText) hasViews.internalFindViewById(R.id.fg_commercial_loan_value));
        newestRateText = ((TextView) hasViews.internalFindViewById(R.id.fg_commercial_newest_rate_value));
        yearsText = ((TextView) hasViews.internalFindViewById(R.id.fg_commercial_years_value));
        yearsSeekBar = ((CalculatorProgressSeekBar) hasViews.internalFindViewById(R.id.act_commercialioan_progressseekbar));
        rootScrollView = ((InputStateScrollView) hasViews.internalFindViewById(R.id.ll_root));
        startButton = ((TextView) hasViews.internalFindViewById(R.id.tv_start_calculation));
        firstPriceNameText = ((TextView) hasViews.internalFindViewById(R.id.fg_comerlionan_fitstprice_name_tv));
        // The banner views are not kept in fields; they only receive click listeners.
        View view_iv_banner_hfb = hasViews.internalFindViewById(R.id.iv_banner_hfb);
        View view_iv_banner_hfd = hasViews.internalFindViewById(R.id.iv_banner_hfd);
        // Each listener is attached only if its view exists in the layout, and wraps the
        // fragment's handler in NBSEventTraceEngine enter and exit calls.
        if (firstPaymentText!= null) {
            firstPaymentText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onFirstPaymentClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (newestRateText!= null) {
            newestRateText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onRateClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (startButton!= null) {
            startButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onCalculateClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_iv_banner_hfb!= null) {
            view_iv_banner_hfb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onNavigateFirstClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_iv_banner_hfd!= null) {
            view_iv_banner_hfd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    onNavigateSecondClick();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // Runs last so every field is bound first; it runs again for each new view after a
        // destroy.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public CommercialIoanFragment build() {
            // Creates the subclass so the bindings above apply, carrying the builder's arguments.
            CommercialIoanFragment_ fragment_ = new CommercialIoanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
