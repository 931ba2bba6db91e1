/*
 * Builds one house-preference editor view for a numeric item index and later turns that view's
 * selection into request parameters. createItemView picks a price range view, a multi-choice flow
 * view or a single-choice flow view. It feeds that view the lists or price from oldBean and the
 * preselection from newBean, and keeps the result in currentView. buildQueryParams then reads that
 * same stored view through the HpItemView contract, so it must run after createItemView and with
 * the index that built the view. Indexes 0x01 to 0x05 and 20 belong to buying; 0x06 to 0x0A and 21
 * belong to renting.
 */
package com.fenralia.haofang.newbusiness.housepreference.view;

import android.content.Context;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;
import com.fenralia.haofang.newbusiness.housepreference.contract.HousePreferenceContract;

import java.util.HashMap;
import java.util.Map;

public class HpItemContainer {

    /**
     * Used both to construct the child views and to look up their title strings from resources.
     */
    Context context;

    /**
     * Only stores the context; no view exists until createItemView is called.
     */
    HpItemContainer(Context c) {
        this.context = c;
    }

    /**
     * The view built by the last createItemView call; it stays null until then, and both
     * getKeysData2 and buildQueryParams read it.
     */
    private View currentView = null;

    /**
     * Holds the index passed to the latest createItemView call, recorded even when that index
     * matches no case.
     */
    int itemType;

    /**
     * In every case the old bean gives the first list or price argument and the new bean the
     * second. A missing new bean, or a missing buy or rent part of it, passes null only for the
     * second argument. A missing old bean or part passes null for both, so a new bean on its own
     * is ignored. An index with no case leaves currentView unchanged, returning the previous view,
     * or null on the first call.
     */
    public View createItemView(int index, HousePreferenceBean oldBean, HousePreferenceBean newBean) {
        this.itemType = index;
        switch (index) {
            // 买房总价
            case 0x01:
                if (oldBean != null && oldBean.getBuy() != null) {
                    if (newBean != null && newBean.getBuy() != null) {
                        // Buy price range; the second argument is 1 here and 2 in the rent price
                        // case at 0x06.
                        currentView = new HpItemRangeView(context, 1, oldBean.getBuy().getPrice(), newBean.getBuy().getPrice(), 0);
                    } else {
                        currentView = new HpItemRangeView(context, 1, oldBean.getBuy().getPrice(), null, 0);
                    }
                } else {
                    currentView = new HpItemRangeView(context, 1, null, null, 0);
                }
                break;
            // 买房区域
            case 0x03:
            // Indexes 0x03 and 20 build the same buy region view, and buildQueryParams maps both
            // to buyRegion.
            case 20:
                if (oldBean != null && oldBean.getBuy() != null) {
                    if (newBean != null && newBean.getBuy() != null) {
                        // Style 0 selects the dialog layout in the flow view; the old region list
                        // becomes the tappable options and the new region list the preselected
                        // ones.
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, oldBean.getBuy().getRegion(), newBean.getBuy().getRegion());
                    } else {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, oldBean.getBuy().getRegion(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, null, null);
                }
                break;
            // 买房户型
            case 0x02:
                if (oldBean != null && oldBean.getBuy() != null) {
                    if (newBean != null && newBean.getBuy() != null) {
                        // Layout uses the multi-choice flow view, so several layouts can be
                        // selected at once.
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, oldBean.getBuy().getLayout(), newBean.getBuy().getLayout());
                    } else {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, oldBean.getBuy().getLayout(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, null, null);
                }
                break;
            // 买房用途
            case 0x04:
                if (oldBean != null && oldBean.getBuy() != null) {
                    if (newBean != null && newBean.getBuy() != null) {
                        // Purposes use the radio view, so only one value can be chosen, unlike
                        // region and layout, which allow several.
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.buy_purposes), 0, oldBean.getBuy().getPurposes(), newBean.getBuy().getPurposes());
                    } else {
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.buy_purposes), 0, oldBean.getBuy().getPurposes(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.buy_purposes), 0, null, null);
                }
                break;
            // 买房房源类型
            case 0x05:
                if (oldBean != null && oldBean.getBuy() != null) {
                    if (newBean != null && newBean.getBuy() != null) {
                        // House source type is also single-choice, built from the buy part's house
                        // type lists.
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.house_from_type), 0, oldBean.getBuy().getHouseType(), newBean.getBuy().getHouseType());
                    } else {
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.house_from_type), 0, oldBean.getBuy().getHouseType(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.house_from_type), 0, null, null);
                }
                break;
            // 租房总价
            case 0x06:
                if (oldBean != null && oldBean.getRent() != null) {
                    if (newBean != null && newBean.getRent() != null) {
                        // Same null handling as the buy price case, but reading the rent part of
                        // each bean.
                        currentView = new HpItemRangeView(context, 2, oldBean.getRent().getPrice(), newBean.getRent().getPrice(), 0);
                    } else {
                        currentView = new HpItemRangeView(context, 2, oldBean.getRent().getPrice(), null, 0);
                    }
                } else {
                    currentView = new HpItemRangeView(context, 2, null, null, 0);
                }
                break;
            // 租房区域
            case 0x08:
            // 0x08, 0x0A and 21 all build the rent region view, mirroring the buy region pair.
            case 0x0A:
            case 21:
                if (oldBean != null && oldBean.getRent() != null) {
                    if (newBean != null && newBean.getRent() != null) {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, oldBean.getRent().getRegion(), newBean.getRent().getRegion());
                    } else {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, oldBean.getRent().getRegion(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_prefer_region), 0, null, null);
                }
                break;
            // 租房户型
            case 0x07:
                if (oldBean != null && oldBean.getRent() != null) {
                    if (newBean != null && newBean.getRent() != null) {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, oldBean.getRent().getLayout(), newBean.getRent().getLayout());
                    } else {
                        currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, oldBean.getRent().getLayout(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutView(context, context.getResources().getString(R.string.house_layout), 0, null, null);
                }
                break;
            // 租房出租方式
            case 0x09:
                if (oldBean != null && oldBean.getRent() != null) {
                    if (newBean != null && newBean.getRent() != null) {
                        // Rent type is single-choice, like the buy purposes and house type items.
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.rent_house_type), 0, oldBean.getRent().getRentType(), newBean.getRent().getRentType());
                    } else {
                        currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.rent_house_type), 0, oldBean.getRent().getRentType(), null);
                    }
                } else {
                    currentView = new HpItemFlowLayoutRadioView(context, context.getResources().getString(R.string.rent_house_type), 0, null, null);
                }
                break;
        }

        return currentView;
    }

    /**
     * Casts the stored view to HpItemView to read its selected keys. This throws if createItemView
     * has not produced a view yet, or if the view does not implement that contract.
     */
    public String getKeysData2() {
        return ((HousePreferenceContract.HpItemView)currentView).getKeysData();
    }

    /**
     * Wraps the current view's keys in request parameters. currentPreference is "1" for buy
     * indexes and "2" for rent ones, plus one field named after the item. For example, index 0x0A
     * gives currentPreference=2 and rentRegion=keysData. The index only chooses the field name;
     * the keys always come from currentView.
     */
    public Map buildQueryParams(int index) {
        // Read before the switch, so even an unknown index needs a current view; an unknown index
        // then returns an empty map.
        String keysData = getKeysData2();
        Map params = new HashMap<>();

        switch (index){
            case 0x01:
                params.put("currentPreference","1");
                params.put("buyPrice",keysData);
                break;
            case 0x02:
                params.put("currentPreference","1");
                params.put("buyLayout",keysData);
                break;
            case 0x04:        //buy purposes
                params.put("currentPreference","1");
                params.put("buyPurposes",keysData);
            break;
            case 0x05:        //buy house type
                params.put("currentPreference","1");
                params.put("buyHouseType", keysData);
                break;
            case 0x06:        //rent price
                params.put("currentPreference", "2");
                params.put("rentPrice", keysData);
                break;
            case 0x07:        //rent layout
                params.put("currentPreference", "2");
                params.put("rentLayout", keysData);
                break;
            case 0x09:        //rent type
                params.put("currentPreference", "2");
                params.put("rentRentType", keysData);
                break;
            case 0x03:
            case 20:        //buy region
                params.put("currentPreference", "1");
                params.put("buyRegion", keysData);
                break;
            case 0x08:
            case 0x0A:
            case 21:      // rent region
                params.put("currentPreference", "2");
                params.put("rentRegion", keysData);
                break;
            }

        return params;

    }

}
