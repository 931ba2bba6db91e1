/*
 * Fragment subclass that provides HousePreferenceBuyFragment's root view and binds its purpose,
 * house-type, layout, price and region widgets. onCreate registers this instance with its own
 * notifier. onCreateView keeps the parent's view or inflates fragment_house_preference_buy.
 * onViewCreated triggers onViewChanged, which looks up the widgets and calls initView.
 * onDestroyView drops the root view and those fields. FragmentBuilder_ creates instances carrying
 * the builder's arguments.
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

public final class HousePreferenceBuyFragment_
        extends HousePreferenceBuyFragment
        implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This swaps the static notifier only around registration and super.onCreate, so the
        // listener attaches to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. The layout is inflated only when the
        // parent returns null, with attachToRoot false because the fragment manager adds the view
        // to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_house_preference_buy, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed hierarchy be collected while the fragment instance
        // lives on, for example on the back stack. They are bound again on the next onViewCreated.
        rootView_ = null;
        flPurpose = null;
        flHouseType = null;
        flLayout = null;
        flPrice = null;
        llRegion = null;
        tvChooseRegion = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set rootView_, so the lookups in onViewChanged find the
        // widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        flPurpose = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_buy_purpose);
        flHouseType = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_buy_house_type);
        flLayout = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_buy_layout);
        flPrice = (FrameLayout) hasViews.internalFindViewById(R.id.fl_house_preference_buy_price);
        llRegion = (LinearLayout) hasViews.internalFindViewById(R.id.ll_house_preference_buy_region);
        tvChooseRegion = (TextView) hasViews.internalFindViewById(R.id.tv_house_preference_choose_region);
        initView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * Returns this subclass rather than the parent class, so the binding applies. It carries
         * whatever args the builder collected.
         */
        public HousePreferenceBuyFragment createFragment() {
            HousePreferenceBuyFragment_ fragment_ = new HousePreferenceBuyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
