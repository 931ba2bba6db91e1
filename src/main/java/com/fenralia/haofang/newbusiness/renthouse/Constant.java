/*
 * Constants for the rent-house filter menus. menuTitles and filterKeys are parallel five-entry
 * arrays, where the last, empty title pairs with "sorter". The rest list menu labels, sort keys
 * and request parameter names.
 */
package com.fenralia.haofang.newbusiness.renthouse;

import com.fenralia.haofang.business.condition.CategoryId;

public class Constant implements CategoryId {

    public static final String[] menuTitles = { "地区", "租金", "整租/合租", "更多", "" };
    public static final String[] filterKeys = { "region", "price", "rent", "more", "sorter" };
    public static final String[] transitMenu = { "地铁", "公交", "餐饮", "购物" };
    public static final String[] categoryMenu = { "交通", "餐饮", "购物" };
    public static final String[] sortKeys = new String[]{"price", "rent", "more"};

    public static final String[] paramKeys = new String[] { "regionId", "region", "blockIds", "subRegions", "sorter",
            "blockId", "areaIds", "sub_regions", "orderType", "sort", "lat", "lng", "radius" };

}
