/*
 * Subclasses CommunityProfileFragment to run its view lifecycle: it inflates a fixed layout when
 * the parent creates no view, binds 30 view fields by id, wires a click on the description block
 * and clears the bindings when the view is destroyed. onCreate registers this object on its own
 * OnViewChangedNotifier, and onViewCreated later fires that notifier, which calls onViewChanged
 * with this fragment as the HasViews source. Lookups then go through internalFindViewById against
 * contentView_. initContent runs only after every field has been assigned. A nested builder
 * creates instances carrying an argument bundle.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityProfileFragment_
        extends CommunityProfileFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it is null before the view is created and again after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Owned by this fragment; it holds the listener registered in onCreate and fires it from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current static one, so the
        // registration on the next line lands in onViewChangedNotifier_; restoring the previous
        // notifier after super.onCreate keeps the swap limited to this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Because lookups depend on contentView_, any call before onCreateView or after
        // onDestroyView returns null rather than throwing.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's onCreateView is tried first, and only a null result leads to inflating the
        // fixed layout; attachToRoot is false because the fragment manager adds the returned view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_community_profile_layout_new, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after super runs, so the parent's cleanup can still use them; nulling
        // them lets the old view tree be collected while the fragment instance survives, and
        // onViewChanged reassigns them when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        tvEstatePropTypeKey = null;
        tvEstatePropTypeValue = null;
        tvEstatePropCompanyKey = null;
        tvEstatePropCompanyValue = null;
        tvEstateDevKey = null;
        tvEstateDevValue = null;
        tvEstateTimeKey = null;
        tvEstateTimeValue = null;
        tvEstateAreaKey = null;
        tvEstateAreaValue = null;
        tvEstateGreenKey = null;
        tvEstateGreenValue = null;
        tvEstatePlotKey = null;
        tvEstatePlotValue = null;
        tvEstateParkKey = null;
        tvEstateParkValue = null;
        tvEstateLettingRateKey = null;
        tvEstateLettingRateValue = null;
        tvEstateFeeKey = null;
        tvEstateFeeValue = null;
        tvEstateSumKey = null;
        tvEstateSumValue = null;
        tvEstatePropertyKey = null;
        tvEstatePropertyValue = null;
        tvEstateFloorKey = null;
        tvEstateFloorValue = null;
        layoutCommunityContext = null;
        communityDescription = null;
        tvIconNew = null;
        tvUnfoldNew = null;
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Registers on whichever notifier is current; it is only called from onCreate while
        // onViewChangedNotifier_ is swapped in, so the listener ends up there.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged searches the new view tree.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks the id, and the cast throws
        // ClassCastException if the id belongs to another view type.
        tvEstatePropTypeKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_prop_type_key);
        tvEstatePropTypeValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_prop_type_value);
        tvEstatePropCompanyKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_prop_company_key);
        tvEstatePropCompanyValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_prop_company_value);
        tvEstateDevKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_dev_key);
        tvEstateDevValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_dev_value);
        tvEstateTimeKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_time_key);
        tvEstateTimeValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_time_value);
        tvEstateAreaKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_area_key);
        tvEstateAreaValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_area_value);
        tvEstateGreenKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_green_key);
        tvEstateGreenValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_green_value);
        tvEstatePlotKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_plot_key);
        tvEstatePlotValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_plot_value);
        tvEstateParkKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_park_key);
        tvEstateParkValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_park_value);
        tvEstateLettingRateKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_letting_rate_key);
        tvEstateLettingRateValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_letting_rate_value);
        tvEstateFeeKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_fee_key);
        tvEstateFeeValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_fee_value);
        tvEstateSumKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_sum_key);
        tvEstateSumValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_sum_value);
        tvEstatePropertyKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_property_key);
        tvEstatePropertyValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_property_value);
        tvEstateFloorKey = (TextView) hasViews.internalFindViewById(R.id.tv_estate_floor_key);
        tvEstateFloorValue = (TextView) hasViews.internalFindViewById(R.id.tv_estate_floor_value);
        layoutCommunityContext = (LinearLayout) hasViews.internalFindViewById(R.id.layout_community_context);
        communityDescription = (TextView) hasViews.internalFindViewById(R.id.community_description);
        tvIconNew = (TextView) hasViews.internalFindViewById(R.id.tv_icon_new);
        tvUnfoldNew = (TextView) hasViews.internalFindViewById(R.id.tv_unfold_new);
        {
            // The listener is attached only if the container exists; the handler wraps
            // expandHouseDescribe in the trace engine's enter and exit calls.
            View view = hasViews.internalFindViewById(R.id.llayout_house_describe_new);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        CommunityProfileFragment_.this.expandHouseDescribe();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }
                );
            }
        }
        // Called after all fields are bound, so initContent sees them assigned, though any may be
        // null.
        initContent();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder {

        @Override
        public Object build() {
            return createFragment();
        }

        /**
         * build() delegates here; the builder's argument bundle is set before the fragment is
         * returned, and the declared type is the parent class even though the instance is this
         * subclass.
         */
        public CommunityProfileFragment createFragment() {
            CommunityProfileFragment_ fragment_ = new CommunityProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
