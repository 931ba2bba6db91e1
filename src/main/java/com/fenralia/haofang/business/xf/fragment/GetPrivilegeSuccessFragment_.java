/*
 * Extends the privilege-success fragment to inflate its layout, bind two tip text views and route
 * clicks. onCreate registers this object with its notifier, and onViewCreated fires it.
 * onViewChanged then binds the views, attaches the confirm and back handlers and calls initData.
 * onDestroyView clears the root and tip references.
 */
package com.fenralia.haofang.business.xf.fragment;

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

public final class GetPrivilegeSuccessFragment_
    extends GetPrivilegeSuccessFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it is non-null; otherwise fragment_get_privilege_success is
        // inflated without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_get_privilege_success, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The two click targets are held only as locals in onViewChanged, so only the root and the
        // two tip fields need clearing here.
        rootView = null;
        tips1Text = null;
        tips2Text = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has set rootView, so the lookups in onViewChanged can succeed.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tips1Text = ((TextView) hasViews.internalFindViewById(R.id.tv_tips1));
        tips2Text = ((TextView) hasViews.internalFindViewById(R.id.tv_tips2));
        // The confirm and back views are looked up as plain View, since only their click listeners
        // are needed.
        View view_get_privilege_success_confirm = hasViews.internalFindViewById(R.id.get_privilege_success_confirm);
        View view_title_back_tv = hasViews.internalFindViewById(R.id.title_back_tv);
        // Each listener is attached only when its id exists in the layout; a missing view leaves
        // that action without a trigger.
        if (view_get_privilege_success_confirm!= null) {
            view_get_privilege_success_confirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    GetPrivilegeSuccessFragment_.this.onConfirmClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        if (view_title_back_tv!= null) {
            // The back handler is wrapped in the same tracing enter and exit calls as the confirm
            // handler.
            view_title_back_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    GetPrivilegeSuccessFragment_.this.onBackClicked();
                    NBSEventTraceEngine.onClickEventExit();
                }

            });
        }
        // initData runs last, after both handlers are set.
        initData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public GetPrivilegeSuccessFragment build() {
            // Instantiates the subclass so the view binding above applies, and attaches the
            // builder's argument bundle.
            GetPrivilegeSuccessFragment_ fragment_ = new GetPrivilegeSuccessFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
