/*
 * Binds ForeignHouseHomePageFragment to its layout for AndroidAnnotations: it inflates the layout,
 * looks up the annotated views, attaches the recommend-more click and then calls initViews. The
 * steps follow the fragment lifecycle. onCreate registers this object on its own
 * OnViewChangedNotifier, onCreateView keeps the root view, onViewCreated fires the notifier, and
 * onViewChanged does the binding. onDestroyView drops every view reference, so the next view
 * starts from null.
 */
package com.fenralia.haofang.newbusiness.newforeignhouse.homepage.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignHouseHomePageFragment_ extends ForeignHouseHomePageFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in only while registerNotifier runs, then the
        // previous one is restored, so the registration lands on this fragment's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored rootView, and again after onDestroyView.
        return ((rootView == null) ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass returns null, the layout named in @EFragment is inflated here
        // without attaching it to container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_foreign_house_home_page, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references means no stale view is reached between onDestroyView and the
        // next onViewChanged.
        rootView = null;
        navigationBar = null;
        headlineFlipper = null;
        recyclerView = null;
        recommendLayout = null;
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, which is when internalFindViewById can
        // return views.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        navigationBar = ((ViewGroup) hasViews.internalFindViewById(R.id.navigation_bar));
        headlineFlipper = ((ViewFlipper) hasViews.internalFindViewById(R.id.infomation_headlines));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        recommendLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.foreign_house_recommend_ll));
        View view_recommendMore = hasViews.internalFindViewById(R.id.foreign_house_recommend_more);
        // Without this button in the layout, no click listener is attached and
        // openForeignHouseList is never reached from here.
        if (view_recommendMore != null) {
            view_recommendMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    openForeignHouseList();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // initViews runs last, after every field it reads has been assigned.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        /**
         * Returns the same result as newFragment: a new ForeignHouseHomePageFragment_ carrying the
         * builder's args as its arguments.
         */
        public ForeignHouseHomePageFragment build() {
            return newFragment();
        }

        public ForeignHouseHomePageFragment newFragment() {
            ForeignHouseHomePageFragment_ fragment = new ForeignHouseHomePageFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
