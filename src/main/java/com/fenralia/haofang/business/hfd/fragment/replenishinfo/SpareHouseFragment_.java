/*
 * Concrete SpareHouseFragment used at runtime: it inflates fragment_spare_house when the base
 * returns no view, binds the two inputs, and then runs initViews. onCreate swaps in a per-fragment
 * notifier and registers this fragment with it. onViewCreated fires the notifier, which calls
 * onViewChanged, where the inputs are looked up and initViews runs. onDestroyView clears the input
 * fields and root view, and the next view creation binds them again.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpareHouseFragment_
    extends SpareHouseFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is active only during super.onCreate; restoring the previous one afterwards
        // keeps other components' bindings separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setupViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before a view is created or after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the base class if it returned one; otherwise it inflates the fragment's
        // layout without attaching it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_spare_house, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // After this, onEventMainThread sees null inputs and skips updating them.
        areaInput = null;
        addressInput = null;
    }

    private void setupViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only once the view exists, so the inputs can be found.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The inputs must be bound before initViews, because the listener it installs reads them.
        areaInput = ((EditText) hasViews.internalFindViewById(R.id.et_area));
        addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {



        /**
         * Returns the concrete subclass with the builder's arguments attached.
         */
        public SpareHouseFragment build() {
            SpareHouseFragment_ fragment_ = new SpareHouseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
