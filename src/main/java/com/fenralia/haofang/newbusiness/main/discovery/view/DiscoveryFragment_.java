/*
 * Subclass that binds the annotated views and the click handler of DiscoveryFragment. onCreate
 * registers it with a notifier, onCreateView inflates the layout, and onViewCreated fires
 * onViewChanged. That method looks up the three views, wires the button and then calls initViews,
 * so the views are always bound before initViews runs. onDestroyView clears those references, and
 * FragmentBuilder_ creates instances with their arguments.
 */
package com.fenralia.haofang.newbusiness.main.discovery.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.common.widget.PullToRefresh;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoveryFragment_ extends DiscoveryFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while super.onCreate runs and the previous
        // one is then put back, so the registration lands on this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflated without attaching, because the fragment manager adds the view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_discovery_nb, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold destroyed views; the next onCreateView and
        // onViewChanged bind them again.
        rootView = null;
        pullToRefresh = null;
        recyclerView = null;
        requirementButton = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullToRefresh = (PullToRefresh) hasViews.internalFindViewById(R.id.pull_to_refresh_nb);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.list_nb);
        requirementButton = (View) hasViews.internalFindViewById(R.id.btn_house_requirement_nb);
        if (requirementButton != null) {
            requirementButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace hooks wrap the call to onRequirementClick.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    DiscoveryFragment_.this.onRequirementClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return newFragment();
        }

        /**
         * Arguments collected by the builder are set before the fragment is returned.
         */
        public DiscoveryFragment newFragment() {
            DiscoveryFragment_ fragment_ = new DiscoveryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
