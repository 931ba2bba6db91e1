/*
 * Registers MapRentHouseViewHolder and the fragment_commute_list_item layout under key 152; a
 * lookup for any other key returns null from both static maps.
 */
package com.fenralia.haofang.business.map;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ItemViewMapping {

    static final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses = new HashMap<>();
    static final Map<Integer, Integer> layoutIds = new HashMap<>();

    static {
        viewHolderClasses.put(152, MapRentHouseViewHolder.class);
        layoutIds.put(152, R.layout.fragment_commute_list_item);
    }
}
