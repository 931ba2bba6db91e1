/*
 * Buy tab of the preference screen. It builds region, house type, layout and total price choosers
 * from the presenter's option data, pre-selects the saved buy choices when there are any, and
 * hands their keys back through getParams when the activity saves. The activity must call
 * setPresenter before the view is created, since onViewCreated reads the presenter at once.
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

public class HousePreferenceBuyFragment extends BaseFragment implements HousePreferenceContract.HousePreferenceView, HousePreferenceContract.HpItemView.onEverChangedListener {

    private FrameLayout regionContainer;
    private FrameLayout houseTypeContainer;
    private FrameLayout layoutContainer;
    private FrameLayout priceContainer;

    /**
     * Set by the activity through setPresenter. This fragment never registers itself as the
     * presenter's view, so its view callbacks stay empty.
     */
    HousePreferenceContract.HousePreferencePresenter presenter;
    HpItemFlowLayoutView regionView;//区域
    HpItemFlowLayoutRadioView houseTypeView;//房源类型
    HpItemFlowLayoutView layoutView;//户型
    HpItemRangeView priceRangeView;//总价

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
     * currentPreference "1" marks buy, matching the activity, which treats any value but 2 as buy.
     * Each entry comes from a chooser's getKeysData, so onViewCreated must have run first; the
     * activity calls this only while the fragment is visible.
     */
    public Map getParams() {
        Map params = new HashMap();
        params.put("currentPreference", "1");
        params.put("buyPrice", priceRangeView.getKeysData());
        params.put("buyLayout", layoutView.getKeysData());
        params.put("buyRegion", regionView.getKeysData());
        params.put("buyHouseType", houseTypeView.getKeysData());
        return params;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the view the base class returns, if any, and otherwise inflates the buy layout.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        if(mView == null)
            return inflater.inflate(R.layout.fragment_house_preference_buy, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The containers are found first because initItemViews adds a chooser into each one.
        super.onViewCreated(view, savedInstanceState);
        houseTypeContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_buy_house_type);
        layoutContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_buy_layout);
        priceContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_buy_price);
        regionContainer = (FrameLayout) view.findViewById(R.id.fl_house_preference_buy_region);
        initItemViews();
    }

    /**
     * Needs option data with buy options; the activity shows this fragment only after
     * showPreference has seen a non-null getBuy, directly or through a buy tab click whose
     * listener exists only then. Without a saved buy selection, every chooser gets null as its
     * current value; otherwise each gets the matching saved list.
     */
    void initItemViews() {
        this.bean = presenter.getPropertyPreference();
        this.currentBean = presenter.getPreference();

        if (this.currentBean == null || this.currentBean.getBuy() == null) {
            priceRangeView = new HpItemRangeView(getContext(), 1, this.bean.getBuy().getPrice(), null, 1);
            regionView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_prefer_region), 1, this.bean.getBuy().getRegion(), null);
            layoutView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_layout_choose), 1, this.bean.getBuy().getLayout(), null);
            houseTypeView = new HpItemFlowLayoutRadioView(getContext(), mContext.getString(R.string.house_from_type), 1, this.bean.getBuy().getHouseType(), null);

        } else {

            priceRangeView = new HpItemRangeView(getContext(), 1, this.bean.getBuy().getPrice(), this.currentBean.getBuy().getPrice(), 1);
            regionView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_prefer_region), 1, this.bean.getBuy().getRegion(), this.currentBean.getBuy().getRegion());
            layoutView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_layout_choose), 1, this.bean.getBuy().getLayout(), this.currentBean.getBuy().getLayout());
            houseTypeView = new HpItemFlowLayoutRadioView(getContext(), mContext.getString(R.string.house_from_type), 1, this.bean.getBuy().getHouseType(), this.currentBean.getBuy().getHouseType());

        }
        // When hidden, the house type chooser is still added and still read by getParams.
        if(this.bean.getBuy().getHouseType() == null)
            houseTypeView.setVisibility(View.GONE);

        priceRangeView.setOnEverChangedListener(this);
        layoutView.setOnEverChangedListener(this);
        houseTypeView.setOnEverChangedListener(this);
        regionView.setOnEverChangedListener(this);

        priceContainer.addView(priceRangeView);
        layoutContainer.addView(layoutView);
        houseTypeContainer.addView(houseTypeView);
        regionContainer.addView(regionView);
    }

    /**
     * Change notifications from all four choosers arrive here but are not acted on.
     */
    @Override
    public void onChanged() {
    }

    @Override
    public void showPreference(HousePreferenceBean bean, HousePreferenceBean currentBean) {

    }
}
