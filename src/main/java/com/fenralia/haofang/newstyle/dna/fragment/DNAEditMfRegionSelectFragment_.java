/*
 * Subclass of DNAEditMfRegionSelectFragment that inflates the region layout and binds its grid,
 * then calls loadRegionData. It registers with a private notifier during onCreate and fires that
 * notifier from onViewCreated, so the grid exists before any data is loaded. onDestroyView
 * releases the view references, and FragmentBuilder_ builds instances with the collected
 * arguments.
 */
package com.fenralia.haofang.newstyle.dna.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newstyle.dna.view.MyGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DNAEditMfRegionSelectFragment_ extends DNAEditMfRegionSelectFragment
        implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only super.onCreate sees this fragment's notifier; the earlier one is restored right
        // after, which keeps registration scoped to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made while no view is attached return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The region layout is inflated only when the base class returned no view, and it is left
        // unattached for the fragment manager to add.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dna_edit_mf_region, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releasing the grid lets the old hierarchy be freed; onViewChanged binds a new grid the
        // next time the view is built.
        regionGrid = null;
    }

    private void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before loadRegionData because setupGrid sets the adapter and click listener on
        // this grid straight away.
        regionGrid = ((MyGridView) hasViews.internalFindViewById(R.id.gv_select2));
        loadRegionData();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            return createFragment();
        }

        public DNAEditMfRegionSelectFragment createFragment() {
            // The builder yields this subclass so the grid binding is in place, with the builder's
            // args set on it.
            DNAEditMfRegionSelectFragment_ fragment = new DNAEditMfRegionSelectFragment_();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
