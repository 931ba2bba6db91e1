/*
 * Extends ScalableViewPagerFragment under the AndroidAnnotations view-binding contract. It
 * inflates fragment_scalable_view_pager when the base class returns no view, and once the view
 * exists it binds the title bar, the zoomable pager, the circle indicator and the description
 * views. It also wires the right title text to onRightClick and then calls setupViews. onCreate
 * has to register the fragment with its own notifier before onViewCreated can trigger the binding,
 * and onDestroyView releases every bound view.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.widget.imageviewpager.EndlessCircleIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.pub.ZoomInOrZoomOutViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScalableViewPagerFragment_ extends ScalableViewPagerFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current for the duration of init_ and
        // super.onCreate, then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The lookup depends on rootView, which exists only between onCreateView and
        // onDestroyView. Outside that window it returns null.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only as a fallback when the base class builds no view. It is not
        // attached to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_scalable_view_pager, container, false);
        }

        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields keeps destroyed views from being held, and a later onCreateView
        // binds fresh ones.
        this.rootView = null;
        this.titleBackTv = null;
        this.titlePageLabelTv = null;
        this.rightTv = null;
        this.titleRl = null;
        this.scalableViewPager = null;
        this.indicator = null;
        this.descTv = null;
        this.layoutTextDesc = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated finishes before the fields are bound and setupViews runs.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.titleBackTv = (TextView)hasViews.internalFindViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView)hasViews.internalFindViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView)hasViews.internalFindViewById(R.id.right_tv);
        this.titleRl = (RelativeLayout)hasViews.internalFindViewById(R.id.title_rl);
        this.scalableViewPager = (ZoomInOrZoomOutViewPager)hasViews.internalFindViewById(R.id.scalable_view_pager);
        this.indicator = (EndlessCircleIndicator)hasViews.internalFindViewById(R.id.scalable_view_pager_circle_indicator);
        this.descTv = (TextView)hasViews.internalFindViewById(R.id.tv_desc);
        // This is assigned without a cast, so the field's declared type decides the check made
        // when the lookup result is stored.
        this.layoutTextDesc = hasViews.internalFindViewById(R.id.layout_text_desc);
        // The listener is attached only when the layout contains right_tv. Without it,
        // onRightClick is never reached.
        if(this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The enter and exit trace calls wrap onRightClick so that the click is
                    // recorded as one traced event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ScalableViewPagerFragment_.this.onRightClick();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // setupViews runs last, after every field is bound and the click listener is attached, so
        // it can rely on both.
        this.setupViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public Object build() {
            return this.buildFragment();
        }

        public ScalableViewPagerFragment buildFragment() {
            ScalableViewPagerFragment_ fragment_ = new ScalableViewPagerFragment_();
            // The fragment receives the builder's arguments before it is handed back typed as the
            // base class.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
