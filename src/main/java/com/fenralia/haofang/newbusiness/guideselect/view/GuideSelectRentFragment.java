/*
 * Lets the user set rent preferences for price range, layout and rent type, and saves them through
 * the presenter. setupViews reads the saved rent bean from the presenter, builds one item view per
 * panel from it, and wires change listeners that tint the save button. The userChanged flag shared
 * by those listeners and the save click records whether the price has ever been changed. The save
 * click either shows a toast asking for at least one choice or passes the three selections to
 * savePreference.
 */
package com.fenralia.haofang.newbusiness.guideselect.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.newbusiness.guideselect.contract.GuideSelectContract;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;
import com.fenralia.haofang.newbusiness.housepreference.view.HpItemFlowLayoutRadioView;
import com.fenralia.haofang.newbusiness.housepreference.view.HpItemFlowLayoutView;
import com.fenralia.haofang.newbusiness.housepreference.view.HpItemRangeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 租房偏好fragment
 */
@EFragment(R.layout.activity_guide_select_rent)
public class GuideSelectRentFragment extends BaseFragment implements GuideSelectContract.GuideSelectView {

    @ViewById(R.id.fl_guide_select_rent_price)
    FrameLayout pricePanel;
    @ViewById(R.id.fl_guide_select_rent_layout)
    FrameLayout layoutPanel;
    @ViewById(R.id.fl_guide_select_rent_type)
    FrameLayout typePanel;
    @ViewById(R.id.btn_guide_select_rent_save)
    Button saveButton;

    /**
     * Must be set before the views are bound, since setupViews reads the rent preference from it
     * straight away.
     */
    GuideSelectContract.GuideSelectPresenter presenter;

    HousePreferenceBean.HousePreferenceRentBean rentBean;

    HpItemRangeView priceView;
    HpItemFlowLayoutView layoutView;
    HpItemFlowLayoutRadioView typeView;

    /**
     * Becomes true on the first price change and is never reset. From then on neither listener
     * dims the button, and saving is allowed even with empty layout and type.
     */
    private boolean userChanged = false;

    public void setPresenter(GuideSelectContract.GuideSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    public void setupViews() {
        rentBean = presenter.getRentPreference();
        // With no saved bean, none of the three item views are built or added to their panels.
        if (rentBean != null) {
            priceView = new HpItemRangeView(getContext(), 2, rentBean.getPrice(), null, 1);
            pricePanel.addView(priceView);
            layoutView = new HpItemFlowLayoutView(getContext(), mContext.getString(R.string.house_layout_choose), 1, rentBean.getLayout(), null);
            layoutPanel.addView(layoutView);
            typeView = new HpItemFlowLayoutRadioView(getContext(), mContext.getString(R.string.rent_type), 1, rentBean.getRentType(), null);
            typePanel.addView(typeView);

            priceView.setOnEverChangedListener(new HousePreferenceContract.HpItemView.onEverChangedListener() {
                @Override
                public void onChanged() {
                    userChanged = true;
                    updateSaveButton(true);
                }
            });
            layoutView.setOnEverChangedListener(new HousePreferenceContract.HpItemView.onEverChangedListener() {
                @Override
                public void onChanged() {
                    // Picking any layout brightens the button. Clearing the layout dims it only if
                    // the price was never changed and no rent type is picked, so a cleared layout
                    // with a type still chosen leaves the button bright.
                    if (!TextUtils.isEmpty(layoutView.getKeysData())) {
                        updateSaveButton(true);
                    } else if (!userChanged && TextUtils.isEmpty(typeView.getKeysData())) {
                        updateSaveButton(false);
                    }
                }
            });
            typeView.setOnEverChangedListener(new HousePreferenceContract.HpItemView.onEverChangedListener() {
                @Override
                public void onChanged() {
                    // Mirrors the layout listener with the roles swapped, so the button is dimmed
                    // only when both selections are empty and the price is untouched.
                    if (!TextUtils.isEmpty(typeView.getKeysData())) {
                        updateSaveButton(true);
                    } else if (!userChanged && TextUtils.isEmpty(layoutView.getKeysData())) {
                        updateSaveButton(false);
                    }
                }
            });
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String priceData = priceView.getKeysData();
                String layoutData = layoutView.getKeysData();
                String typeData = typeView.getKeysData();
                // This is the same rule the listeners use for the tint. Example: with the price
                // untouched and layout and type both empty, the click shows the toast. After one
                // price change, that same state saves, sending the empty layout and type strings
                // as they are.
                if (! userChanged && TextUtils.isEmpty(layoutData) && TextUtils.isEmpty(typeData)) {
                    mContext.showToast(mContext.getString(R.string.choose_at_least_one));
                } else {
                    Map<String, String> priData = new HashMap<>();
                    // The map keys are fixed, with currentPreference sent as "2". Each of the
                    // three values is the key string read from its item view at click time.
                    priData.put("currentPreference", "2");
                    priData.put("rentPrice", priceData);
                    priData.put("rentLayout", layoutData);
                    priData.put("rentRentType", typeData);
                    presenter.savePreference(priData);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Only the background drawable is swapped and the button stays clickable, so the check in the
     * save click is what stops an empty save.
     */
    public void updateSaveButton(boolean enabled) {
        if (enabled) {
            saveButton.setBackgroundResource(R.drawable.shape_house_prefer_save_btn);
        } else {
            saveButton.setBackgroundResource(R.drawable.shape_house_prefer_save_btn_unable);
        }
    }
}
