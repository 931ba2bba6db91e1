/*
 * Extends HomeFragment to inflate its layout, bind its views and attach two click handlers.
 * onCreate installs this fragment's notifier while initComponent registers the fragment as its
 * listener. onViewCreated later notifies it, so onViewChanged looks up the views in rootView, sets
 * the city and search listeners and calls initViews. onDestroyView clears rootView and every bound
 * field, and internalFindViewById then returns null until a new view is created. FragmentBuilder_
 * makes instances that carry the builder's arguments.
 */
package com.fenralia.haofang.newbusiness.main.newhome.view;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.common.widget.PullToRefresh;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier before initComponent makes the registration land on it. The
        // earlier notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initComponent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared only after super.onDestroyView, so the base class can still use
        // them there. Clearing them lets the fragment, which can outlive its view, let go of the
        // old hierarchy.
        super.onDestroyView();
        this.rootView = null;
        this.mCityTextView = null;
        this.mSearchClickView = null;
        this.mChannelBar = null;
        this.mChannelTabsContainer = null;
        this.mChannelTabsUnderLine = null;
        this.mAppBarLayout = null;

        navigationBar = null;
        categoryBar = null;
        pullToRefresh = null;
        recyclerView = null;
        floatingButtons = null;
        fragmentContent = null;
        emptyView = null;
        dividerMiddle = null;
        floatingButtonsBottom = null;
        underSearchBarLine = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, rootView is null, so lookups return null
        // instead of throwing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is used as is, and the layout is inflated only when
        // it returns null. attachToRoot is false because the fragment manager adds the returned
        // view to container itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home_nb_new, container, false);
        }

        return this.rootView;
    }

    private void initComponent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after onCreateView has set rootView, is what lets the lookups in
        // onViewChanged find views.
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mCityTextView = (TextView) hasViews.internalFindViewById(R.id.btn_city_nb);
        this.mSearchClickView = hasViews.internalFindViewById(R.id.btn_search_nb);

        this.mChannelBar = (HorizontalScrollView) hasViews.internalFindViewById(R.id.channel_bar);
        this.mChannelTabsContainer = (ViewGroup) hasViews.internalFindViewById(R.id.channel_tabs);
        this.mChannelTabsUnderLine = hasViews.internalFindViewById(R.id.channel_under_line);

        mAppBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.appbar);

        navigationBar = (ViewGroup) hasViews.internalFindViewById(R.id.navigation_bar);
        categoryBar = (CategoryBar) hasViews.internalFindViewById(R.id.category_bar);
        pullToRefresh = (PullToRefresh) hasViews.internalFindViewById(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.list);
        floatingButtons = (ViewGroup) hasViews.internalFindViewById(R.id.layout_floating_buttons);
        fragmentContent = hasViews.internalFindViewById(R.id.fragment_content);
        emptyView = hasViews.internalFindViewById(R.id.empty);
        dividerMiddle = hasViews.internalFindViewById(R.id.divider_middle);
        floatingButtonsBottom = hasViews.internalFindViewById(R.id.layout_floating_buttons_bottom);
        underSearchBarLine = hasViews.internalFindViewById(R.id.v_under_search_bar_line);

        // Listeners are attached only to views the layout provides. Each click runs its handler
        // between the NBSEventTraceEngine enter and exit calls.
        if (this.mCityTextView != null) {
            this.mCityTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HomeFragment_.this.onCityClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        if (this.mSearchClickView != null) {
            this.mSearchClickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    HomeFragment_.this.onSearchClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // initViews runs last, after every field is bound and both listeners are set.
        initViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        /**
         * Copies the builder's args bundle onto the new instance, so the fragment can read it from
         * getArguments(). build returns the same object as createFragment.
         */
        public HomeFragment createFragment() {
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        @Override
        public Object build() {
            return createFragment();
        }
    }
}
