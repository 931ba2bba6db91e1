/*
 * Builds DNAEditZfRegionSelectFragment's view and binds its annotated fields before any data is
 * loaded. onCreate registers the instance with its own notifier, onCreateView inflates the region
 * layout when the base class returns no view, and onViewCreated fires onViewChanged, which looks
 * up the ten views and then calls loadData. onDestroyView releases those references, and
 * FragmentBuilder_ produces new instances that carry the builder's arguments.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.MyGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditZfRegionSelectFragment_ extends DNAEditZfRegionSelectFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public void onCreate(Bundle bundle) {
        // The instance's notifier is active only while registerViewListener and the base onCreate
        // run, so the registration goes to it; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null until onCreateView sets the root, and again after onDestroyView
        // clears it.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = super.onCreateView(inflater, container, bundle);
        if (this.rootView == null) {
            // Inflated with attachToRoot false; the fragment manager adds the returned view to the
            // container.
            this.rootView = inflater.inflate(R.layout.fragment_dna_edit_zf_region, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view field lets the old hierarchy be released; onViewChanged binds them
        // again for a new view.
        this.rootView = null;
        this.msgText = null;
        this.rootLayout = null;
        this.subwayLayout = null;
        this.regionLayout = null;
        this.subwayText = null;
        this.regionText = null;
        this.subwayLine = null;
        this.regionLine = null;
        this.subwayGrid = null;
        this.regionGrid = null;
    }

    private void registerViewListener(Bundle bundle) {
        // Registration happens during onCreate, before any view exists, so the later notify
        // reaches this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.notifier.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        this.msgText = ((TextView) hasViews.internalFindViewById(R.id.tv_msg));
        this.rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_root));
        this.subwayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_subway));
        this.regionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_region));
        this.subwayText = ((TextView) hasViews.internalFindViewById(R.id.tv_subway));
        this.regionText = ((TextView) hasViews.internalFindViewById(R.id.tv_region));
        this.subwayLine = hasViews.internalFindViewById(R.id.view_subway_line);
        this.regionLine = hasViews.internalFindViewById(R.id.view_region_line);
        this.subwayGrid = ((MyGridView) hasViews.internalFindViewById(R.id.gv_select1));
        this.regionGrid = ((MyGridView) hasViews.internalFindViewById(R.id.gv_select2));
        // loadData runs only after all ten fields are assigned, since it measures and configures
        // those views.
        loadData();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public Object build() {
            return newFragment();
        }

        public DNAEditZfRegionSelectFragment newFragment() {
            DNAEditZfRegionSelectFragment_ fragment = new DNAEditZfRegionSelectFragment_();
            // Arguments from the builder are passed to the new instance unchanged.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
