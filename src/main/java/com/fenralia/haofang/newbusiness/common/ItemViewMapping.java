/*
 * Holds two static lookup tables keyed by the same integer item-type codes: one gives the view
 * holder class for a type and the other gives the layout resource to inflate for it. Both are
 * filled once, in a static initializer, when the class is first loaded. Each of the 28 codes put
 * into one map is also put into the other, so any type with a holder also has a layout. Some codes
 * share entries: 152 and 153 have the same holder and layout, as do 201 and 211, and 15, 16 and 17
 * share one layout while having different holders.
 */
package com.fenralia.haofang.newbusiness.common;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.main.view.AdvertisementViewHolder;
import com.fenralia.haofang.newbusiness.main.view.BrandItemViewHolder;
import com.fenralia.haofang.newbusiness.main.view.CommunityViewHolder;
import com.fenralia.haofang.newbusiness.main.view.CommutingSearchViewHolder;
import com.fenralia.haofang.newbusiness.main.view.DefaultViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseBitImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseGalleryViewHolder;
import com.fenralia.haofang.newbusiness.main.view.ForeignHouseViewHolder;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HousePriceViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HouseRequirementNoticeViewHolder;
import com.fenralia.haofang.newbusiness.main.view.HouseRequirementViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NavigationViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NearbyViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseAdvViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseBigImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHousePaIndexViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.NewsViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHousePaIndexViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.OldHouseSpecialViewHolder;
import com.fenralia.haofang.newbusiness.main.view.QAViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentBuildingBigImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentHouseAdvViewHolder;
import com.fenralia.haofang.newbusiness.main.view.RentHouseSmallImageViewHolder;
import com.fenralia.haofang.newbusiness.main.view.WikiViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ItemViewMapping {


    /**
     * Maps a type code to the holder class to build for it. HashMap.get returns null for a code
     * that was never put, so new codes must be added here and in layoutIds together.
     */
    public static final Map<Integer, Class<? extends GeneralViewHolder>> viewHolderClasses = new HashMap<>();
    /**
     * Maps the same type codes to layout resource ids, and must hold exactly the keys of
     * viewHolderClasses.
     */
    public static final Map<Integer, Integer> layoutIds = new HashMap<>();

    static {
        // Code 0 pairs the default holder with a general test layout, put under code 0 in
        // layoutIds as well.
        viewHolderClasses.put(0, DefaultViewHolder.class);

        //***** sticky items, should be in consistent with layoutIds.put **********/
        viewHolderClasses.put(10, NavigationViewHolder.class);
        viewHolderClasses.put(15, OldHouseSpecialViewHolder.class);
        viewHolderClasses.put(16, NewHouseAdvViewHolder.class);
        viewHolderClasses.put(17, RentHouseAdvViewHolder.class);
        viewHolderClasses.put(13, OldHousePaIndexViewHolder.class);
        viewHolderClasses.put(14, NewHousePaIndexViewHolder.class);
        viewHolderClasses.put(11, HouseRequirementViewHolder.class);
        viewHolderClasses.put(12, CommutingSearchViewHolder.class);

        /********** Big Image ************/
        viewHolderClasses.put(100, NewHouseBigImageViewHolder.class);
        viewHolderClasses.put(101, ForeignHouseBitImageViewHolder.class);
        // Code 210 is filed with the big-image types by kind, although its number falls in the
        // 200s used by the notice group.
        viewHolderClasses.put(210, RentBuildingBigImageViewHolder.class);

        /********** Small Image 150-200 ************/
        viewHolderClasses.put(150, NewHouseSmallImageViewHolder.class);
        viewHolderClasses.put(151, OldHouseSmallImageViewHolder.class);
        viewHolderClasses.put(152, RentHouseSmallImageViewHolder.class);
        // Codes 152 and 153 map to the same holder here and to the same layout below, so they
        // render identically.
        viewHolderClasses.put(153, RentHouseSmallImageViewHolder.class);

        /********** Notice 200-300 ************/
        viewHolderClasses.put(200, HouseRequirementNoticeViewHolder.class);
        viewHolderClasses.put(201, AdvertisementViewHolder.class);
        // Code 211 repeats the advertisement holder of 201, and its layout below is the same as
        // well.
        viewHolderClasses.put(211, AdvertisementViewHolder.class);
        viewHolderClasses.put(203, HousePriceViewHolder.class);
        viewHolderClasses.put(204, NewsViewHolder.class);
        viewHolderClasses.put(205, WikiViewHolder.class);
        viewHolderClasses.put(206, QAViewHolder.class);
        viewHolderClasses.put(209, BrandItemViewHolder.class);
        viewHolderClasses.put(207, NearbyViewHolder.class);

        /********** Special ************/
        viewHolderClasses.put(160, ForeignHouseViewHolder.class);
        viewHolderClasses.put(161, ForeignHouseGalleryViewHolder.class);

        /********** Community **********/
        viewHolderClasses.put(170, CommunityViewHolder.class);

        layoutIds.put(0, R.layout.general_item_test_nb);

        /********** Sticky Header 0-100 ************/
        layoutIds.put(10, R.layout.general_item_navigation_nb);
        // Codes 15, 16 and 17 all inflate this one layout, although each is bound by a different
        // holder class.
        layoutIds.put(15, R.layout.view_home_old_house_special);
        layoutIds.put(17, R.layout.view_home_old_house_special);
        layoutIds.put(16, R.layout.view_home_old_house_special);
        layoutIds.put(13, R.layout.view_home_old_house_pa_index);
        layoutIds.put(14, R.layout.view_home_pa_index);
        layoutIds.put(11, R.layout.general_item_house_requirement_nb);
        layoutIds.put(12, R.layout.general_item_commuting_search_nb);

        /********** Big Image ************/
        layoutIds.put(100, R.layout.general_item_new_house_big_nb);
        layoutIds.put(101, R.layout.general_item_foreign_house_big_nb);
        layoutIds.put(210, R.layout.general_item_rent_building_big_nb);

        /********** Small Image 150-200 ************/
        layoutIds.put(150, R.layout.item_layout_new_house_list_small);
        layoutIds.put(151, R.layout.item_old_house);
        layoutIds.put(152, R.layout.fragment_rent_house_list_item);
        layoutIds.put(153, R.layout.fragment_rent_house_list_item);

        /********** Notice 200-300 ************/
        layoutIds.put(200, R.layout.general_item_house_requirement_notice_nb);
        layoutIds.put(201, R.layout.general_item_advertisement_nb);
        layoutIds.put(211, R.layout.general_item_advertisement_nb);
        layoutIds.put(203, R.layout.general_item_house_price_nb);
        layoutIds.put(204, R.layout.general_item_news_nb);
        layoutIds.put(205, R.layout.general_item_wiki_nb);
        layoutIds.put(206, R.layout.general_item_qa_nb);
        layoutIds.put(209, R.layout.general_item_brand_list_nb);
        layoutIds.put(207, R.layout.general_item_nearby_nb);
        /********** Special ************/
        layoutIds.put(160, R.layout.item_hwhouse_list);
        layoutIds.put(161, R.layout.galllery_item_foreign_house);

        /********** Community ************/
        layoutIds.put(170, R.layout.item_community);
    }

}
