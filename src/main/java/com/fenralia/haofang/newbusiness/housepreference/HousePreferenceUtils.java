/*
 * Static helpers that turn preference beans into the comma-separated strings sent as save
 * parameters. joinKeys flattens a list of items into sorted keys, and the two price helpers format
 * a min/max pair.
 */
package com.fenralia.haofang.newbusiness.housepreference;

import com.fenralia.haofang.api.entity.housepreference.HousePreferenceBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HousePreferenceUtils {

    /**
     * The list passed in is sorted in place, so the caller's list keeps the new order. A null or
     * empty list yields "", and keys 3, 1, 2 yield "1,2,3".
     */
    public static String joinKeys(List<HousePreferenceBean.HpItem> items) {
        StringBuilder stringBuilder = new StringBuilder();
        if (items != null && items.size() > 0) {
            Collections.sort(items, new Comparator<HousePreferenceBean.HpItem>() {
                @Override
                public int compare(HousePreferenceBean.HpItem hpItem, HousePreferenceBean.HpItem t1) {
                    // Orders items by ascending key.
                    return hpItem.getKey() - t1.getKey();
                }
            });
            for (HousePreferenceBean.HpItem item : items) {
                stringBuilder.append(String.valueOf(item.getKey()));
                stringBuilder.append(",");
            }
            // Removes the trailing comma left by the loop. This is only reached when at least one
            // key was appended, so the builder is never empty here.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * A null price gives "". Otherwise it returns min then max, so min 100 and max 300 give
     * "100,300".
     */
    public static String buyPriceRange(HousePreferenceBean.HousePreferenceBuyBean rentBean) {
        HousePreferenceBean.HpPriceBean bean = rentBean.getPrice();
        if (
                bean == null) return "";
        return bean.getMin() + "," + bean.getMax();
    }

    public static String rentPriceRange(HousePreferenceBean.HousePreferenceRentBean rentBean) {
        HousePreferenceBean.HpPriceBean bean = rentBean.getPrice();
        if (bean == null) return "";
        return bean.getMin() + "," + bean.getMax();
    }

}
