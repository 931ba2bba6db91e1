/*
 * Supplies HFDApplyResultFragment with a root view, its view fields and its OK click handling.
 * onCreate registers the fragment on its own notifier; onCreateView keeps the parent's view or
 * inflates the result layout; onViewCreated fires the notifier, and onViewChanged binds the four
 * fields, attaches the click handler and calls loadArguments. onDestroyView clears the root and
 * the view fields, so lookups return null until a new view exists. FragmentBuilder_ builds this
 * subclass with the builder's arguments so all of that wiring is present.
 */
package com.fenralia.haofang.business.hfloan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HFDApplyResultFragment_
        extends HFDApplyResultFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which leaves the bound fields
        // null in those windows.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; the layout is inflated with attachToRoot false because the
        // fragment manager attaches the returned view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hfd_result, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding a destroyed view hierarchy
        // while it sits on the back stack.
        rootView = null;
        iconView = null;
        resultView = null;
        tipsView = null;
        okButton = null;
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HFDApplyResultFragment> {

        @Override
        public HFDApplyResultFragment build() {
            // Instantiates this subclass rather than the parent, because only this class performs
            // the view binding and click wiring.
            HFDApplyResultFragment_ fragment_ = new HFDApplyResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated has completed, so binding sees a fully created
        // view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = (TextView) hasViews.internalFindViewById(R.id.hfd_result_icon_tv);
        resultView = (TextView) hasViews.internalFindViewById(R.id.hfd_result_tv);
        tipsView = (TextView) hasViews.internalFindViewById(R.id.hfd_result_tips_tv);
        okButton = (Button) hasViews.internalFindViewById(R.id.hfd_result_ok_btn);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HFDApplyResultFragment_.this.onOkClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called every time a view is created, so the title and result are rendered again whenever
        // the fragment comes back with a new view.
        loadArguments();
    }

}
