/*
 * Concrete subclass carrying out the annotations of ChangeMobileInfoFragment. onCreate registers
 * it on its own notifier, and onCreateView keeps the root, inflating fragment_change_mobile_info
 * if the base gives none. onViewCreated then notifies, which binds mobileText, wires
 * bt_change_mobile to onChangeMobileClick and calls initViews. onDestroyView clears the root and
 * mobileText. FragmentBuilder_ creates instances carrying its arguments.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeMobileInfoFragment_
    extends ChangeMobileInfoFragment
    implements HasViews, OnViewChangedListener
{

    private View view;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerListener must run while viewChangedNotifier_ is current; the previous notifier
        // is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no root, the result is null, so bindings made before onCreateView or after
        // onDestroyView come out null.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_change_mobile_info, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        mobileText = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mobileText is bound before initViews, which writes the masked number into it.
        mobileText = ((TextView) hasViews.internalFindViewById(R.id.tv_mobile));
        View view_bt_change_mobile;
        view_bt_change_mobile = hasViews.internalFindViewById(R.id.bt_change_mobile);
        // The click binding is skipped when the layout lacks the view; the handler call sits
        // between tracing enter and exit calls.
        if (view_bt_change_mobile!= null) {
            view_bt_change_mobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ChangeMobileInfoFragment_.this.onChangeMobileClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return create();
        }

        /**
         * build returns this; the builder's args are attached before the fragment is handed out.
         */
        public ChangeMobileInfoFragment create() {
            ChangeMobileInfoFragment_ fragment_ = new ChangeMobileInfoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
