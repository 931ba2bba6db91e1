/*
 * Fragment form of the community profile. The host hands in a CommunityBean through
 * setCommunityBean; onViewCreated looks up the row and description views, wires a click on the
 * description area, and calls setupCommunityData, which reads that bean. setupCommunityData fills
 * the estate rows and, when a description exists, caps it at five lines and, after the next layout
 * pass, reads its line count. Only a count above five brings up the unfold text and icon.
 * toggleDescription switches between the five-line cap and that count, sharing expanded and
 * lineCount with the layout listener. A missing bean shows a toast, but only while
 * isActivityEffective holds.
 */
package com.fenralia.haofang.business.house.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityBean;
import com.fenralia.haofang.api.entity.community.EstateData;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.widget.IconFontView;

/**
 * 小区简介
 */

public class CommunityProfileFragment extends BaseFragment {
    // 小区简介信息
    private TextView propTypeKey;
    /**
     * Assigned from the fragment's own view in onViewCreated, and written by bindEstateData.
     */
    private TextView propTypeValue;
    private TextView propCompanyKey;
    private TextView propCompanyValue;
    private TextView devKey;
    private TextView devValue;
    private TextView timeKey;
    private TextView timeValue;
    private TextView areaKey;
    private TextView areaValue;
    private TextView greenKey;
    private TextView greenValue;
    private TextView plotKey;
    private TextView plotValue;
    private TextView parkKey;
    private TextView parkValue;
    private TextView lettingRateKey;
    private TextView lettingRateValue;
    private TextView feeKey;
    private TextView feeValue;
    private TextView sumKey;
    private TextView sumValue;
    private TextView propertyKey;
    private TextView propertyValue;
    private TextView floorKey;
    private TextView floorValue;

    // 小区简介
    private LinearLayout communityContextLayout;
    private TextView descriptionView;
    /**
     * Shown and set up only when the description reports more than five lines; toggleDescription
     * updates both views on each click.
     */
    private IconFontView unfoldIcon;
    private TextView unfoldText;
    private boolean expanded; //是否是展开状态
    /**
     * The description's reported line count, set once by the layout listener; toggleDescription
     * uses it as the expanded maximum.
     */
    private int lineCount;
    private EstateData estateData;
    private CommunityBean communityBean;

    // 由 CommunityProfileFragment_ 绑定
    TextView tvEstatePropTypeKey;
    TextView tvEstatePropTypeValue;
    TextView tvEstatePropCompanyKey;
    TextView tvEstatePropCompanyValue;
    TextView tvEstateDevKey;
    TextView tvEstateDevValue;
    TextView tvEstateTimeKey;
    TextView tvEstateTimeValue;
    TextView tvEstateAreaKey;
    TextView tvEstateAreaValue;
    TextView tvEstateGreenKey;
    TextView tvEstateGreenValue;
    TextView tvEstatePlotKey;
    TextView tvEstatePlotValue;
    TextView tvEstateParkKey;
    TextView tvEstateParkValue;
    TextView tvEstateLettingRateKey;
    TextView tvEstateLettingRateValue;
    TextView tvEstateFeeKey;
    TextView tvEstateFeeValue;
    TextView tvEstateSumKey;
    TextView tvEstateSumValue;
    TextView tvEstatePropertyKey;
    TextView tvEstatePropertyValue;
    TextView tvEstateFloorKey;
    TextView tvEstateFloorValue;
    LinearLayout layoutCommunityContext;
    TextView communityDescription;
    TextView tvIconNew;
    TextView tvUnfoldNew;

    /**
     * Only stores the reference. setupCommunityData reads it, so a bean set after onViewCreated is
     * not shown unless setupCommunityData runs again.
     */
    public void setCommunityBean(CommunityBean communityBean) {
        this.communityBean = communityBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a view; the fragment's own layout is inflated only
        // when it returns null.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.activity_community_profile_layout_new, container, false);
        }

        return view;
    }

    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up in the given view rather than the activity, so they point into this fragment's
        // tree.
        propTypeKey = (TextView) view.findViewById(R.id.tv_estate_prop_type_key);
        propTypeValue = (TextView) view.findViewById(R.id.tv_estate_prop_type_value);
        propCompanyKey = (TextView) view.findViewById(R.id.tv_estate_prop_company_key);
        propCompanyValue = (TextView) view.findViewById(R.id.tv_estate_prop_company_value);
        devKey = (TextView) view.findViewById(R.id.tv_estate_dev_key);
        devValue = (TextView) view.findViewById(R.id.tv_estate_dev_value);
        timeKey = (TextView) view.findViewById(R.id.tv_estate_time_key);
        timeValue = (TextView) view.findViewById(R.id.tv_estate_time_value);
        areaKey = (TextView) view.findViewById(R.id.tv_estate_area_key);
        areaValue = (TextView) view.findViewById(R.id.tv_estate_area_value);
        greenKey = (TextView) view.findViewById(R.id.tv_estate_green_key);
        greenValue = (TextView) view.findViewById(R.id.tv_estate_green_value);
        plotKey = (TextView) view.findViewById(R.id.tv_estate_plot_key);
        plotValue = (TextView) view.findViewById(R.id.tv_estate_plot_value);
        parkKey = (TextView) view.findViewById(R.id.tv_estate_park_key);
        parkValue = (TextView) view.findViewById(R.id.tv_estate_park_value);
        lettingRateKey = (TextView) view.findViewById(R.id.tv_estate_letting_rate_key);
        lettingRateValue = (TextView) view.findViewById(R.id.tv_estate_letting_rate_value);
        feeKey = (TextView) view.findViewById(R.id.tv_estate_fee_key);
        feeValue = (TextView) view.findViewById(R.id.tv_estate_fee_value);
        sumKey = (TextView) view.findViewById(R.id.tv_estate_sum_key);
        sumValue = (TextView) view.findViewById(R.id.tv_estate_sum_value);
        propertyKey = (TextView) view.findViewById(R.id.tv_estate_property_key);
        propertyValue = (TextView) view.findViewById(R.id.tv_estate_property_value);
        floorKey = (TextView) view.findViewById(R.id.tv_estate_floor_key);
        floorValue = (TextView) view.findViewById(R.id.tv_estate_floor_value);
        communityContextLayout = (LinearLayout) view.findViewById(R.id.layout_community_context);
        descriptionView = (TextView) view.findViewById(R.id.community_description);
        unfoldIcon = (IconFontView) view.findViewById(R.id.tv_icon_new);
        unfoldText = (TextView) view.findViewById(R.id.tv_unfold_new);

        // The whole describe area toggles, whether or not the unfold controls are visible. The
        // click is recorded with CrashTrail before toggling.
        view.findViewById(R.id.llayout_house_describe_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, CommunityProfileFragment.class);
                toggleDescription(); // 切换折叠/展开
            }
        });

        // Called last, because it writes through every field assigned above.
        setupCommunityData();
    }


    /**
     * Called by CommunityProfileFragment_ once its fields are bound; fills the views as
     * onViewCreated does.
     */
    void initContent() {
        setupCommunityData();
    }

    /**
     * Only toggles, so when the description is already expanded this call collapses it.
     */
    void expandHouseDescribe() {
        toggleDescription();
    }

    void setupCommunityData() {
        // All view work below needs onViewCreated to have assigned the views first.
        if (communityBean != null) {
            if (communityBean.getNew_estate() != null) {
                estateData = communityBean.getNew_estate();
                bindEstateData(estateData);
            }
            if (communityBean.getsDescription() != null) {
                descriptionView.setText(communityBean.getsDescription());
                // The listener is added before the five-line cap is set; the cap applies at once,
                // and the line count is read after the next layout.
                descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Example: a description reporting 8 lines shows the unfold controls,
                        // resets expanded to false, and stays capped at 5, so a toggle later sets
                        // the maximum to 8. A description reporting 3 lines gets a maximum of 3,
                        // and the unfold controls are left untouched.
                        lineCount = descriptionView.getLineCount();
                        if (lineCount > 5) {  //如果原始行数超过5行
                            unfoldText.setVisibility(View.VISIBLE);//”展开“文字显示
                            unfoldIcon.setVisibility(View.VISIBLE);
                            unfoldIcon.setText(R.string.string_icon_esf_unfold);
                            expanded = false;
                        } else { //如果原始行数在5行以内 则描述全部显示
                            descriptionView.setMaxLines(lineCount);
                        }
                        // Removed after the first callback, so later layouts, such as those after
                        // a toggle changes the maximum lines, neither measure again nor reset
                        // expanded.
                        descriptionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                descriptionView.setMaxLines(5);
            } else {
                // With no description, the whole section is hidden, unfold controls included.
                communityContextLayout.setVisibility(View.GONE);
            }
        } else if (isActivityEffective()){
            // Shown through mContext, and only when isActivityEffective returns true; otherwise a
            // missing bean passes silently.
            mContext.showToast(getString(R.string.warning_error_data));
        }
    }

    void toggleDescription() {
        // Collapsing restores the five-line cap and the unfold label and icon. Expanding uses the
        // stored lineCount and the shrink label and pack-up icon.
        if (expanded) { // 切换到折叠状态
            descriptionView.setMaxLines(5);
            unfoldText.setText(getResources().getText(R.string.esf_unfold));
            unfoldIcon.setText(R.string.string_icon_esf_unfold);
        } else { //切换到展开状态
            descriptionView.setMaxLines(lineCount);// 设置最大行数
            unfoldText.setText(getResources().getText(R.string.esf_shrink));
            unfoldIcon.setText(R.string.string_icon_esf_packup);
        }
        //状态互换
        expanded = !expanded;
    }

    /**
     * Same row binding as the activity, with one extra rule for the property company. A value
     * equal to the brand_nodata_hold string is replaced by the no-data string. Each entry in
     * estateData must be non-null, since getKey is called on each.
     */
    private void bindEstateData(EstateData estateData) {
        propTypeKey.setText(estateData.getProp_type().getKey());
        propTypeValue.setText(getDisplayValue(estateData.getProp_type().getValue()));
        propCompanyKey.setText(estateData.getProp_company().getKey());
        // equals is called on the resource string, so a null company value just fails the match
        // and falls through to getDisplayValue, which returns no-data for it.
        if (getString(R.string.brand_nodata_hold).equals(estateData.getProp_company().getValue())) {
            propCompanyValue.setText(getDisplayValue(getString(R.string.community_no_data)));
        } else {
            propCompanyValue.setText(getDisplayValue(estateData.getProp_company().getValue()));
        }
        devKey.setText(estateData.getDev().getKey());
        devValue.setText(getDisplayValue(estateData.getDev().getValue()));
        timeKey.setText(estateData.getComplete_time().getKey());
        timeValue.setText(getDisplayValue(estateData.getComplete_time().getValue()));
        areaKey.setText(estateData.getStructure_area().getKey());
        areaValue.setText(getDisplayValue(estateData.getStructure_area().getValue()));
        greenKey.setText(estateData.getGreen().getKey());
        greenValue.setText(getDisplayValue(estateData.getGreen().getValue()));
        plotKey.setText(estateData.getPlot().getKey());
        plotValue.setText(getDisplayValue(estateData.getPlot().getValue()));
        parkKey.setText(estateData.getPark().getKey());
        parkValue.setText(getDisplayValue(estateData.getPark().getValue()));
        lettingRateKey.setText(estateData.getLetting_rate().getKey());
        lettingRateValue.setText(getDisplayValue(estateData.getLetting_rate().getValue()));
        feeKey.setText(estateData.getEstate_fee().getKey());
        feeValue.setText(getDisplayValue(estateData.getEstate_fee().getValue()));
        sumKey.setText(estateData.getSum_house_holds().getKey());
        sumValue.setText(getDisplayValue(estateData.getSum_house_holds().getValue()));
        propertyKey.setText(estateData.getSroperty_rights().getKey());
        propertyValue.setText(getDisplayValue(estateData.getSroperty_rights().getValue()));
        floorKey.setText(estateData.getFloor_building_number().getKey());
        floorValue.setText(getDisplayValue(estateData.getFloor_building_number().getValue()));
    }

    /**
     * The same rule as the activity: null, empty, or exact equality with the "zero" resource gives
     * the no-data string, and anything else is returned unchanged.
     */
    public String getDisplayValue(String value) {
        if (TextUtils.isEmpty(value) || getString(R.string.zero).equals(value)) {
            return getString(R.string.community_no_data);
        }
        return value;
    }
}
