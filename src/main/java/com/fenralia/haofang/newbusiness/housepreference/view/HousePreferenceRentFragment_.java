/*
 * Fragment subclass that provides HousePreferenceRentFragment's root view and binds its region,
 * rent-type, layout, price, subway and region-choice widgets. onCreate registers it with its own
 * notifier. onCreateView keeps the parent's view or inflates fragment_house_preference_rent.
 * onViewCreated runs onViewChanged, which finds the widgets and calls initView. onDestroyView
 * releases them. FragmentBuilder_ builds instances carrying the builder's arguments.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HousePreferenceRentFragment_
        extends HousePreferenceRentFragment
        implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier points at this fragment's own notifier only while registering and
        // during super.onCreate; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made outside the created-view lifetime get null instead of throwing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred. Otherwise the rent layout is inflated without attaching,
        // since attaching is the fragment manager's job.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_house_preference_rent, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All bound widgets are nulled with the root. Code running between onDestroyView and the
        // next onViewCreated must expect null fields.
        rootView_ = null;
        llRegion = null;
        flRentType = null;
        flLayout = null;
        flPrice = null;
        tvHaveSubway = null;
        tvChooseRegion = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, not in onCreateView, so rootView_ is already assigned when the
        // lookups run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        llRegion = (LinearLayout) hasViews.internalFindViewById(R.id.ll_house_preference_rent_region);
        flRentType = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_rent_type);
        flLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_rent_layout);
        flPrice = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_rent_price);
        tvHaveSubway = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_have_subway);
        tvChooseRegion = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_choose_region);
        // initView runs each time a new view is created, for example after returning from the back
        // stack.
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Instantiates this subclass and applies the builder's args, so callers get a fragment
         * with binding in place.
         */
        public HousePreferenceRentFragment createFragment() {
            HousePreferenceRentFragment_ fragment_ = new HousePreferenceRentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
