/*
 * Inflates, binds and clears the views of MapResultFragment. onCreate registers this instance with
 * its own notifier. onCreateView inflates R.layout.fragment_map_result only if the parent returns
 * no view. onViewCreated then fires onViewChanged, which looks up each view, wires the back click
 * and calls init. onDestroyView drops the bound view references, and FragmentBuilder_ builds an
 * instance with its arguments set.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapResultFragment_
        extends MapResultFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, when
     * internalFindViewById returns null.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while registering, so the listener lands on this
        // instance's notifier; the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view. Only a null result inflates the
        // default layout, with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_map_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the parent's teardown runs first. The next onCreateView and
        // onViewCreated rebind every field.
        contentView_ = null;
        headLayout = null;
        titleView = null;
        iconListView = null;
        categoryBar = null;
        locationButton = null;
        nearContainer = null;
        scrollView = null;
        loadingView = null;
        mapView = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so binding and init see the finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_head));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iconListView = ((TextView) hasViews.internalFindViewById(R.id.tv_icon_list));
        categoryBar = ((CategoryBar) hasViews.internalFindViewById(R.id.category_bar));
        // No cast here; the field's declared type drives the inferred generic type.
        locationButton = hasViews.internalFindViewById(R.id.iv_location);
        nearContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_near_container));
        scrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scrollView));
        loadingView = ((TextView) hasViews.internalFindViewById(R.id.tv_map_loading));
        mapView = ((MapView) hasViews.internalFindViewById(R.id.map_view_nb));
        {
            View view = hasViews.internalFindViewById(R.id.tv_back);
            // A layout without the back view is skipped rather than failing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onBackClick is bracketed by trace enter and exit calls.
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        MapResultFragment_.this.onBackClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
        // init runs last, after every field and the click listener are set.
        init();
    }

    /**
     * The fragment builder, used to instantiate the fragment.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MapResultFragment> {

        @Override
        public MapResultFragment build() {
            return createFragment();
        }

        public MapResultFragment createFragment() {
            // Creates this binding subclass so its views get bound, with the arguments collected
            // by the builder.
            MapResultFragment_ fragment_ = new MapResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
