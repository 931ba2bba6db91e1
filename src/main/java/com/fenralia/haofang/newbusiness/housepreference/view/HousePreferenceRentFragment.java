/*
 * Rent tab of the preference screen and a mirror of the buy fragment. It builds region, rent type,
 * layout and price choosers from the presenter's rent options, pre-selects the saved rent choices
 * when present, and returns their keys through getParams. setPresenter must be called before the
 * view is created, because onViewCreated reads the presenter at once.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;

import java.util.HashMap;
import java.util.Map;

public class HousePreferenceRentFragment extends BaseFragment implements HousePreferenceContract.HousePreferenceView, HousePreferenceContract.HpItemView.onEverChangedListener {

    private FrameLayout regionContainer;
    private FrameLayout rentTypeContainer;
    private FrameLayout layoutContainer;
    private FrameLayout priceContainer;

    HousePreferenceContract.HousePreferencePresenter presenter;
    HpItemFlowLayoutView regionView;//区域
    HpItemFlowLayoutRadioView rentTypeView;//出租类型
    HpItemFlowLayoutView layoutView;//户型
    HpItemRangeView priceRangeView;//金额

    HousePreferenceBean bean;//房源筛选项
    HousePreferenceBean currentBean;//历史选择的筛选标签
    private boolean hasChanged = false;

    public void setPresenter(HousePreferenceContract.HousePreferencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refresh() {

    }

    /**
     * currentPreference "2" is the value the activity reads back as rent. The choosers must
     * already exist from onViewCreated; the activity calls this only while the fragment is
     * visible.
     */
    public Map getParams() {
        Map params = new HashMap();
        params.put("currentPreference", "2");
        params.put("rentPrice", priceRangeView.getKeysData());
        params.put("rentLayout", layoutView.getKeysData());
        params.put("rentRegion", regionView.getKeysData());
        // Always sent as an empty string; no chooser feeds it.
        params.put("rentSubway", "");
        params.put("rentRentType", rentTypeView.getKeysData());
        return params;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Always inflates the rent layout, without first asking the base class for a view as the
        // buy fragment does.
        return inflater.inflate(R.layout.fragment_house_preference_rent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The containers are looked up before initItemViews adds a chooser into each one.
        super.onViewCreated(view, savedInstanceState);
        regionContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_rent_region);
        rentTypeContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_rent_type);
        layoutContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_rent_layout);
        priceContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_rent_price);
        initItemViews();
    }

    /**
     * Needs option data with rent options. The activity shows this fragment only when
     * showPreference saw a non-null getRent, either directly or after a rent tab click, whose
     * listener exists only in that case. Without saved rent choices, every chooser gets null as
     * its current value; otherwise each gets its saved list. Unlike in the buy fragment, no row is
     * hidden.
     */
    void initItemViews() {
        this.bean = presenter.getPropertyPreference();
        this.currentBean = presenter.getPreference();

        if (this.currentBean == null || this.currentBean.getRent() == null) {
            priceRangeView = new HpItemRangeView(getContext(), 2, this.bean.getRent().getPrice(), null, 1);
            regionView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_prefer_region), 1, this.bean.getRent().getRegion(), null);
            layoutView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_layout_choose), 1, this.bean.getRent().getLayout(), null);
            rentTypeView = new HpItemFlowLayoutRadioView(getContext(), mContext.getString(R.string.rent_type), 1, this.bean.getRent().getRentType(), null);

        } else {
            priceRangeView = new HpItemRangeView(getContext(), 2, this.bean.getRent().getPrice(), this.currentBean.getRent().getPrice(), 1);
            regionView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_prefer_region), 1, this.bean.getRent().getRegion(), this.currentBean.getRent().getRegion());
            layoutView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_layout_choose), 1, this.bean.getRent().getLayout(), this.currentBean.getRent().getLayout());
            rentTypeView = new HpItemFlowLayoutRadioView(getContext(), mContext.getString(R.string.rent_type), 1, this.bean.getRent().getRentType(), this.currentBean.getRent().getRentType());
        }

        priceRangeView.setOnEverChangedListener(this);
        layoutView.setOnEverChangedListener(this);
        rentTypeView.setOnEverChangedListener(this);
        regionView.setOnEverChangedListener(this);

        priceContainer.addView(priceRangeView);
        rentTypeContainer.addView(rentTypeView);
        layoutContainer.addView(layoutView);
        regionContainer.addView(regionView);

    }

    /**
     * Empty: the activity, not this fragment, is the presenter's view.
     */
    @Override
    public void showPreference(HousePreferenceBean bean, HousePreferenceBean currentBean) {

    }

    /**
     * Change notifications from the four choosers are received here but not acted on.
     */
    @Override
    public void onChanged() {

    }
}
