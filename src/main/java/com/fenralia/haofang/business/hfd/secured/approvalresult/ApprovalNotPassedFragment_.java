/*
 * Subclass that wires ApprovalNotPassedFragment's six annotated views and its phone-row click to
 * the inflated layout, and provides a builder for new instances. During onCreate it registers
 * itself on its own notifier, and onViewCreated fires that notifier. onViewChanged looks up each
 * view, attaches the click listener and only then calls setupViews, so the views are bound before
 * they are filled. onDestroyView nulls every view reference, and internalFindViewById returns null
 * while there is no root view.
 */
package com.fenralia.haofang.business.hfd.secured.approvalresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApprovalNotPassedFragment_
    extends ApprovalNotPassedFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits the registration made in registerListener to this fragment's notifier
        // for the duration of super.onCreate. The earlier notifier is then restored.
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
        // A view supplied by the superclass is kept. Only a null result falls back to inflating
        // fragment_approval_not_passed, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_approval_not_passed, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields drops references to views of the destroyed hierarchy.
        // onViewChanged assigns them again when a new view is created.
        rootView = null;
        phoneLayout = null;
        failureReasonView = null;
        phoneView = null;
        leftResultView = null;
        rightResultView = null;
        phoneIconView = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_phone_number));
        failureReasonView = ((TextView) hasViews.internalFindViewById(R.id.tv_failure_reason));
        phoneView = ((TextView) hasViews.internalFindViewById(R.id.tv_phone_num));
        leftResultView = ((TextView) hasViews.internalFindViewById(R.id.tv_reault_left));
        rightResultView = ((TextView) hasViews.internalFindViewById(R.id.tv_reault_right));
        phoneIconView = ((TextView) hasViews.internalFindViewById(R.id.tv_phone_icon));
        // The click listener needs ll_phone_number to be in the layout; setupViews is called
        // either way.
        if (phoneLayout!= null) {
            phoneLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Trace engine enter and exit calls bracket callPhone, so the tap is recorded.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    callPhone();
                    NBSEventTraceEngine.onClickEventExit();
                }

            }
            );
        }
        setupViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        @Override
        public Object build() {
            return newFragment();
        }

        public ApprovalNotPassedFragment newFragment() {
            ApprovalNotPassedFragment_ fragment = new ApprovalNotPassedFragment_();
            // Passes the builder's argument Bundle to the new instance.
            fragment.setArguments(args);
            return fragment;
        }

    }

}
