/*
 * Wires up what the annotations on PayBillFragment declare. It binds five views by id, attaches
 * click listeners for the pay button, the card row, the agreement icon and the agreement text, and
 * then calls initViews. onCreate registers this object with a private notifier. onCreateView keeps
 * or inflates the root view, and onViewCreated fires the notifier, which runs onViewChanged.
 * onDestroyView clears each bound reference. FragmentBuilder_ makes instances that carry the
 * builder's arguments.
 */
package com.fenralia.haofang.ananzu.cashierdesk.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayBillFragment_ extends PayBillFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while onCreate runs, so the registration goes to this
        // fragment's notifier and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups outside that span give
        // null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the bill layout when the parent class supplies no view; the
        // framework does the attaching, hence false.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cashierdesk_pay_bill, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears every bound field, so setters such as setCardName throw if they are called after
        // the view is gone and before it is rebuilt.
        cardIcon = null;
        cardNameView = null;
        cardNumberView = null;
        payAmountView = null;
        selectIconView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups and the presenter's creation happen here, after the view exists; onResume comes
        // later in the lifecycle, so it finds the presenter set.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardIcon = ((ImageView) hasViews.internalFindViewById(R.id.im_card_icon));
        cardNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_card_name));
        cardNumberView = ((TextView) hasViews.internalFindViewById(R.id.tv_card_number));
        payAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_amount));
        selectIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_select_icon));
        // Views that only take clicks are looked up as plain Views and kept local; the fields
        // above are the ones the base class reads later.
        View view_btn_pay_commit = hasViews.internalFindViewById(R.id.btn_pay_commit);
        View view_rl_card = hasViews.internalFindViewById(R.id.rl_card);
        View view_tv_agreement_content = hasViews.internalFindViewById(R.id.tv_agreement_content);
        // Each listener is attached only if its view exists; a missing id silently leaves that
        // action without a handler.
        if (view_btn_pay_commit != null) {
            view_btn_pay_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Between the tracing engine's enter and exit calls, so the tap is traced
                    // around the pay handler.
                    PayBillFragment_.this.onPayClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (view_rl_card != null) {
            view_rl_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayBillFragment_.this.onBankCardClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // The agreement icon is both a bound field and a click target, so its listener is attached
        // through the field rather than a local lookup.
        if (selectIconView != null) {
            selectIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayBillFragment_.this.onSelectIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        if (view_tv_agreement_content != null) {
            view_tv_agreement_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    PayBillFragment_.this.onAgreementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
            );
        }
        // Runs last, after all four listeners are set and within this same call, so the presenter
        // exists before any click can be handled.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return create();
        }

        public PayBillFragment create() {
            PayBillFragment_ fragment_ = new PayBillFragment_();
            // Hands the builder's argument Bundle to the new instance before returning it typed as
            // the base fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
