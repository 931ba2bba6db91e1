/*
 * Binds MapFragment's view fields and click handlers to the fragment_map layout and reads the
 * "mode" argument. onCreate makes this fragment's notifier the current one while it registers
 * itself as a listener and reads arguments, then restores the previous notifier. onCreateView
 * keeps the parent's view or inflates the layout. onViewCreated then fires the notifier, which
 * calls onViewChanged to look up each field by id, attach click listeners that forward to
 * MapFragment's handlers, and finally call afterViews. onDestroyView drops the view and every
 * looked-up reference, so the next view creation binds them again.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapFragment_ extends MapFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate. It is notified in onViewCreated, so
     * onViewChanged runs again after every view recreation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by onCreateView and nulled in onDestroyView. While it is null, internalFindViewById
     * returns null for any id.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this fragment's
        // notifier is swapped in first. The previous one is put back once super.onCreate returns,
        // leaving the current notifier as it was for other code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mode already holds the argument value when
        // MapFragment.onCreate executes.
        injectViewsAndArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView resolve to null instead of
        // throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's own view takes priority, and fragment_map is inflated only when it returns
        // null. attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_map, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing these references lets the destroyed view tree be collected. onViewChanged
        // assigns them again on the next onCreateView and onViewCreated cycle.
        contentView_ = null;
        tabGroup = null;
        newHouseTab = null;
        secondHandTab = null;
        rentTab = null;
        locatorLayout = null;
        titleLayout = null;
        categoryBar = null;
        loadingText = null;
        backIcon = null;
        searchLayout = null;
        tabsLayout = null;
        searchIcon = null;
        searchText = null;
        deleterLayout = null;
        singleBusinessNameText = null;
        mapView = null;
        showTitleLayout = null;
        placeHolderView = null;
    }

    private void injectViewsAndArgs(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate installed, which is onViewChangedNotifier_.
        // That is why the swap must surround this call.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readModeArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView_ is already set, so the lookups
        // in onViewChanged find real views.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout yields null; casting null succeeds, and the listener
        // blocks below check each view before using it.
        tabGroup = (RadioGroup) hasViews.internalFindViewById(R.id.rg_tabs_fragment_map);
        newHouseTab = (RadioButton) hasViews.internalFindViewById(R.id.rb_new_house_fragment_map);
        secondHandTab = (RadioButton) hasViews.internalFindViewById(R.id.rb_second_hand_house_fragment_map);
        rentTab = (RadioButton) hasViews.internalFindViewById(R.id.rb_rent_house_fragment_map);
        locatorLayout = hasViews.internalFindViewById(R.id.layout_locator_map_fragment);
        titleLayout = (ViewGroup) hasViews.internalFindViewById(R.id.root_map_title_ll);
        categoryBar = (CategoryBar) hasViews.internalFindViewById(R.id.category_bar_fragment_map);
        loadingText = (TextView) hasViews.internalFindViewById(R.id.tv_map_loading);
        backIcon = hasViews.internalFindViewById(R.id.map_icon_back);
        searchLayout = hasViews.internalFindViewById(R.id.layout_search_map_fragment);
        tabsLayout = hasViews.internalFindViewById(R.id.layout_tabs_map_fragment);
        searchIcon = hasViews.internalFindViewById(R.id.tv_icon_search_fragment_map);
        searchText = (TextView) hasViews.internalFindViewById(R.id.tv_search_map_fragment);
        deleterLayout = hasViews.internalFindViewById(R.id.layout_deleter_map_fragment);
        singleBusinessNameText = (TextView) hasViews.internalFindViewById(R.id.tv_single_business_name_map_fragment);
        mapView = (MapView) hasViews.internalFindViewById(R.id.map_view_nb);
        showTitleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_show_title);
        placeHolderView = hasViews.internalFindViewById(R.id.map_place_holder_fragment_map);
        // Kept only as a local because it needs nothing but a click handler.
        View listView = hasViews.internalFindViewById(R.id.tv_icon_list_fragment_map);
        // Each handler reports entry and exit to the trace engine around the matching MapFragment
        // method. A handler is attached only when its view was found.
        if (newHouseTab != null) {
            newHouseTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onNewHouseTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (secondHandTab != null) {
            secondHandTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onSecondHandTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (rentTab != null) {
            rentTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onRentTabClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (deleterLayout != null) {
            deleterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onDeleterClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (locatorLayout != null) {
            locatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onLocatorClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (searchIcon != null) {
            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onSearchIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (listView != null) {
            listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onListIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onBackIconClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (searchLayout != null) {
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MapFragment_.this.onSearchLayoutClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Called last, so every field is assigned and every found view has its listener before
        // afterViews starts.
        afterViews();
    }

    /**
     * Leaves mode unchanged when there are no arguments or no "mode" key.
     */
    private void readModeArgument() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mode")) {
                mode = args.getInt("mode");
            }
        }
    }

    /**
     * Its inherited args bundle becomes the fragment's arguments, which readModeArgument reads in
     * onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            // Returns the same fragment as buildFragment, typed as Object for the FragmentBuilder
            // contract.
            return buildFragment();
        }

        public MapFragment buildFragment() {
            // Creates MapFragment_ rather than MapFragment, so the argument reading and view
            // wiring above take place.
            MapFragment_ fragment_ = new MapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
