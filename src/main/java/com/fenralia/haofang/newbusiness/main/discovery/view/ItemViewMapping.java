/*
 * Maps each integer list-item type to the ViewHolder class that binds it and to the layout
 * resource it inflates, using two public static maps filled once by the static initializer when
 * the class loads. Both maps are written with the same 21 keys, so a type present in one is
 * present in the other and a lookup for an unlisted type, such as 202 or 208, returns null from
 * both.
 */
package com.fenralia.haofang.newbusiness.main.discovery.view;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.main.view.AdvertisementViewHolder;
import com.fenralia.haofang.newbusiness.main.view.BrandItemViewHolder;
import com.fenralia.haofang.newbusiness.main.view.CommutingSearchViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseBitImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseGalleryViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseViewHolder;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HousePriceViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HouseRequirementNoticeViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HouseRequirementViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NavigationViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NearbyViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseBigImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewsViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.QAViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentBuildingBigImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.TestViewHolder;
import com.fenralia.haofang.newbusiness.main.view.WikiViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * A lookup needs both maps with the same key: for example, type 204 gives NewsViewHolder from
 * viewHolderClasses and R.layout.general_item_news_nb from layoutIds.
 */
public class ItemViewMapping {

    // 条目类型 -> ViewHolder 类
    public static final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses = new HashMap<Integer, Class<? extends GeneralViewHolder>>();

    // 条目类型 -> 布局 id
    public static final Map<Integer, Integer> layoutIds = new HashMap<Integer, Integer>();

    static {
        // Keys are grouped by range: 0 to 12 for top-of-page entries, 100 to 101 and 210 for
        // big-image items, 150 to 153 for small-image items, 200 to 209 for feed cards, and 160 to
        // 161 for the two foreign-house items.
        viewHolderClasses.put(0, TestViewHolder.class);
        viewHolderClasses.put(10, NavigationViewHolder.class);
        viewHolderClasses.put(11, HouseRequirementViewHolder.class);
        viewHolderClasses.put(12,CommutingSearchViewHolder.class);

        viewHolderClasses.put(100, NewHouseBigImageViewHolder.class);
        viewHolderClasses.put(101, ForeignHouseBitImageViewHolder.class);
        viewHolderClasses.put(210, RentBuildingBigImageViewHolder.class);

        viewHolderClasses.put(150, NewHouseSmallImageViewHolder.class);
        viewHolderClasses.put(151, OldHouseSmallImageViewHolder.class);
        viewHolderClasses.put(152, RentHouseSmallImageViewHolder.class);
        // Types 152 and 153 share one holder class here and one layout below, so both render
        // identically; only the key differs.
        viewHolderClasses.put(153, RentHouseSmallImageViewHolder.class);

        viewHolderClasses.put(200, HouseRequirementNoticeViewHolder.class);
        viewHolderClasses.put(201, AdvertisementViewHolder.class);
        viewHolderClasses.put(203, HousePriceViewHolder.class);
        viewHolderClasses.put(204, NewsViewHolder.class);
        viewHolderClasses.put(205, WikiViewHolder.class);
        viewHolderClasses.put(206, QAViewHolder.class);
        viewHolderClasses.put(209, BrandItemViewHolder.class);
        // Insertion order does not matter, because HashMap keeps no order; 207 after 209 has no
        // effect on lookups.
        viewHolderClasses.put(207, NearbyViewHolder.class);

        viewHolderClasses.put(160,ForeignHouseViewHolder.class);
        viewHolderClasses.put(161,ForeignHouseGalleryViewHolder.class);


        // Every key added to viewHolderClasses above is repeated here; a new item type needs an
        // entry in both maps, or a row of that type will get a class without a layout or the
        // reverse.
        layoutIds.put(0, R.layout.general_item_test_nb);
        layoutIds.put(10, R.layout.general_item_navigation_nb);
        layoutIds.put(11, R.layout.general_item_house_requirement_nb);
        layoutIds.put(12,R.layout.general_item_commuting_search_nb);

        layoutIds.put(100, R.layout.general_item_new_house_big_nb);
        layoutIds.put(101, R.layout.general_item_foreign_house_big_nb);
        layoutIds.put(210, R.layout.general_item_rent_building_big_nb);

        layoutIds.put(150, R.layout.item_layout_new_house_list_small);
        layoutIds.put(151, R.layout.item_old_house);
        layoutIds.put(152, R.layout.fragment_rent_house_list_item);
        layoutIds.put(153, R.layout.fragment_rent_house_list_item);

        layoutIds.put(200, R.layout.general_item_house_requirement_notice_nb);
        layoutIds.put(201, R.layout.general_item_advertisement_nb);
        layoutIds.put(203, R.layout.general_item_house_price_nb);
        layoutIds.put(204, R.layout.general_item_news_nb);
        layoutIds.put(205, R.layout.general_item_wiki_nb);
        layoutIds.put(206, R.layout.general_item_qa_nb);
        layoutIds.put(209, R.layout.general_item_brand_list_nb);
        layoutIds.put(207, R.layout.general_item_nearby_nb);

        layoutIds.put(160, R.layout.item_hwhouse_list);
        layoutIds.put(161, R.layout.galllery_item_foreign_house);
    }
}
