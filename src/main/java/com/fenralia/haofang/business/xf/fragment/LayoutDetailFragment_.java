/*
 * Subclass of LayoutDetailFragment that inflates layout_house_type_detail when the parent supplies
 * no view and binds panoImageView. It also attaches click handlers to three optional rows, which
 * call the parent's openMortgagePayment, openHaoanjie and openYouhui. Binding happens in
 * onViewChanged, triggered from onViewCreated through a notifier this fragment registers on during
 * onCreate, and ends by calling initViews.
 */
package com.fenralia.haofang.business.xf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LayoutDetailFragment_
        extends LayoutDetailFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier. onCreate registers this fragment on it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Swaps the notifier in only around registration and super.onCreate, then restores the
     * previous one, so registrations made elsewhere are unaffected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookups go through the held root, so they give null before onCreateView or after
     * onDestroyView.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * Falls back to inflating layout_house_type_detail, not attached to container, when the parent
     * returns no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_house_type_detail, container, false);
        }
        return rootView;
    }

    /**
     * Only panoImageView is a field. The three clickable rows are locals in onViewChanged and need
     * no clearing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        panoImageView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        panoImageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_xf_has_pano));
        // These rows are looked up as plain views and may be absent from the layout. Each listener
        // is attached only when its view is found.
        View view_mortgage_payment = hasViews.internalFindViewById(R.id.ll_mortgage_payment);
        View view_haoff = hasViews.internalFindViewById(R.id.ll_haoanjie);
        View view_layout_youhui = hasViews.internalFindViewById(R.id.layout_youhui);

        if (view_mortgage_payment != null) {
            view_mortgage_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracing enter and exit calls wrap the parent's action, the same way in
                    // all three handlers.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openMortgagePayment();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (view_haoff != null) {
            view_haoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openHaoanjie();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (view_layout_youhui != null) {
            view_layout_youhui
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            openYouhui();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
        }

        // Called after the listeners are attached, so initViews runs with panoImageView bound and
        // the rows already clickable.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {


        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Creates the concrete subclass and hands it the builder's argument bundle.
         */
        public LayoutDetailFragment createFragment() {
            LayoutDetailFragment_ fragment_ = new LayoutDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
