/*
 * Copies the filter values held in a rent-house list parameter builder back into the selection
 * flags of the condition tree, so the filter widget reflects what the builder already holds. An
 * instance initializer registers one handler per category key (subway, region, sorter, price,
 * more, rent) in the inherited paramByCategory map. Each handler receives the builder and that
 * category's ConditionItem subtree. It returns at once unless getBuilderType() is 2, and only then
 * casts to RentHouseListParamBuilder, so the cast relies on that check. Throughout, an item whose
 * isRoot() is true is treated as "no matching child". RentHouseFromParam does the opposite mapping
 * to RentHouseFromRoot.
 */
package com.fenralia.haofang.business.condition.renthouse;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.List;

public class RentHouseFromParam extends BaseFromParam {

    {
        // Subway handler: restores one line and at most one station under it. When the builder
        // holds no line, it falls back to ensureSelection on the category.
        paramByCategory.put("subway", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                // 2: 租房
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                Integer subwayLine = builder.getSubwayLine();
                List<Integer> subwayStations = builder.getSubwayStations();

                // 地铁
                if (cateConditionItem != null && !cateConditionItem.isRoot()) {
                    // Clearing first means selections left from an earlier state never survive
                    // next to the restored ones.
                    cateConditionItem.clearSelection();
                    if (subwayLine != null) {
                        ConditionItem lineItem = cateConditionItem.findChild(subwayLine);
                        lineItem.selected = true;
                        if (!lineItem.isRoot()) {
                            lineItem.selected = true;
                            // Only the first station that exists under the line is selected, and
                            // the break stops there. For stations [12, 15], both under the line,
                            // only 12 is marked.
                            for (Integer subwayStation : subwayStations) {
                                ConditionItem stationItem = lineItem.findChild(subwayStation);
                                if (!stationItem.isRoot()) {
                                    stationItem.selected = true;
                                    break;
                                }
                            }
                        } else {
                            // 未匹配到线路，按第一个站点预设所属线路
                            if (subwayStations.size() > 0) {
                                // A non-positive first station code is not looked up, and the
                                // category is left with its selection cleared.
                                if (subwayStations.get(0) <= 0) return;
                                for (ConditionItem lineIterator : cateConditionItem.children) {
                                    lineItem = lineIterator;
                                    ConditionItem stationItem = lineItem.findChild(subwayStations.get(0));
                                    if (!stationItem.isRoot()) {
                                        lineItem.selected = true;
                                        lineItem.findChild(subwayStations.get(0)).selected = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // The builder has no subway line, so ensureSelection decides the
                        // category's selection.
                        cateConditionItem.ensureSelection();
                    }
                }
            }
        });

        // Region handler: the category has subcategories at list positions ConditionId.REGION and
        // ConditionId.SUBWAY. A region in the builder takes priority over a subway line, which
        // takes priority over latitude/longitude, and only one of these branches runs.
        paramByCategory.put("region", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                Integer region = builder.getRegion();
                Integer subwayLine = builder.getSubwayLine();
                List<Integer> sections = builder.getSections();
                List<Integer> subwayStations = builder.getSubwayStations();

                // Unlike the subway handler, there is no null check here, so cateConditionItem
                // must be non-null.
                if (cateConditionItem.isRoot()) return;

                cateConditionItem.clearSelection();

                if (region != null) {
                    // ConditionId.REGION is used as an index into the children list, so the region
                    // subcategory must sit at exactly that position.
                    ConditionItem subCateItem = cateConditionItem.children.get(ConditionId.REGION);
                    subCateItem.selected = true;
                    // 区域
                    if (region > 0 || !(sections.size() > 0 && sections.get(0) > 0)) {
                        ConditionItem regionItem = subCateItem.findChild(region);

                        if (!regionItem.isRoot()) {
                            regionItem.selected = true;

                            // Unlike subway stations in the other handler, every section found
                            // under the region is selected, so several sections can be restored at
                            // once.
                            for (Integer section : sections) {
                                ConditionItem sectionItem = regionItem.findChild(section);
                                if (!sectionItem.isRoot()) {
                                    sectionItem.selected = true;
                                }
                            }
                        }
                    }
                    // 全区, 但是预设了板块
                    else {
                        // Reached only when region is 0 or negative and the first section is
                        // positive, so sections.get(0) cannot fail here. Regions are scanned in
                        // order, and the first one holding that section is selected along with the
                        // section.
                        ConditionItem regionItem = null;
                        for (ConditionItem regionIterator : subCateItem.children) {
                            regionItem = regionIterator;
                            ConditionItem sectionItem = regionItem.findChild(sections.get(0));
                            if (!sectionItem.isRoot()) {
                                regionItem.selected = true;
                                regionItem.findChild(sections.get(0)).selected = true;
                                break;
                            }
                        }
                    }
                } else if (subwayLine != null) {
                    // Subway branch: the subcategory is taken at list index ConditionId.SUBWAY,
                    // and all matching stations are selected, not just the first.
                    ConditionItem subCateItem = cateConditionItem.children.get(ConditionId.SUBWAY);
                    subCateItem.selected = true;

                    // 地铁
                    ConditionItem regionItem = subCateItem.findChild(subwayLine);
                    if (!regionItem.isRoot()) {
                        regionItem.selected = true;

                        for (Integer section : subwayStations) {
                            ConditionItem sectionItem = regionItem.findChild(section);
                            if (!sectionItem.isRoot()) {
                                sectionItem.selected = true;
                            }
                        }
                    } else {
                        // 未匹配到线路，按第一个站点预设所属线路
                        if (subwayStations.size() > 0) {
                            // As in the subway handler, a non-positive first station stops the
                            // search and leaves the category cleared.
                            if (subwayStations.get(0) <= 0) return;
                            regionItem = null;
                            for (ConditionItem regionIterator : subCateItem.children) {
                                regionItem = regionIterator;
                                ConditionItem sectionItem = regionItem.findChild(subwayStations.get(0));
                                if (!sectionItem.isRoot()) {
                                    regionItem.selected = true;
                                    regionItem.findChild(subwayStations.get(0)).selected = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // 附近
                else if (builder.getLatitude() != null && builder.getLongitude() != null) {
                    // Nearby has no code of its own in the builder. It is restored only when both
                    // coordinates are set, as the child with code -100 under the region
                    // subcategory. RentHouseFromRoot turns that child back into setNearBy.
                    ConditionItem subCateItem = cateConditionItem.children.get(ConditionId.REGION);
                    subCateItem.selected = true;

                    ConditionItem regionItem = subCateItem.findChild(-100);
                    regionItem.selected = true;
                } else {
                    // The builder holds no region, line or coordinates, so ensureSelection decides
                    // the category's selection.
                    cateConditionItem.ensureSelection();
                }
            }
        });

        // Sorter: each child's flag is overwritten with whether its code equals the builder's
        // order type, so only a matching child stays selected. There is no clearSelection call, so
        // a null order type leaves the current flags untouched.
        paramByCategory.put("sorter", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                Integer orderType = builder.getOrderType();
                // 排序
                if (orderType != null) {
                    for (ConditionItem item : cateConditionItem.children) {
                        item.selected = orderType == item.code;
                    }
                }
            }
        });

        // 价格

        paramByCategory.put("price", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                Integer minPrice = builder.getMinPrice();
                Integer maxPrice = builder.getMaxPrice();
                boolean hasRange = false;

                cateConditionItem.clearSelection();

                ExtRangeConditionItem item;
                // 价格范围
                for (ConditionItem iterator : cateConditionItem.children) {
                    // Every child is cast to ExtRangeConditionItem, so a child of any other type
                    // throws ClassCastException.
                    item = (ExtRangeConditionItem) iterator;
                    // Both sides pass through normalizeId before the comparison, so the builder's
                    // Integer bounds and the item's bounds are compared in the same form. The
                    // custom child is skipped so that it is picked only as the fallback below.
                    if (item.code != ConditionId.CUSTOM_PRICE && //不是自定义价格范围
                            normalizeId(item.lowerValue) == normalizeId(minPrice)
                            && normalizeId(item.upperValue) == normalizeId(maxPrice)) {
                        iterator.selected = true;
                        hasRange = true;
                        break;
                    }
                }
                // No preset matched, so the custom child is selected and its bounds are
                // overwritten with the normalized builder values. If there is no custom child, the
                // category stays cleared.
                if (!hasRange) {
                    item = (ExtRangeConditionItem) cateConditionItem.findChild(ConditionId.CUSTOM_PRICE);
                    if (item != null) {
                        item.selected = true;
                        item.lowerValue = normalizeId(minPrice);
                        item.upperValue = normalizeId(maxPrice);
                    }
                }
            }
        });

        // 更多
        paramByCategory.put("more", new FromParamByCategory() {

            // "More" handler: several independent subcategories, each cleared and refilled on its
            // own. Area is a single choice made by matching bounds. Brand, layout, situation,
            // other and check-in time select every child whose code is in the builder's matching
            // list.
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                ConditionItem subCateItem;
                ConditionItem item;

                // Each findChild result is dereferenced without a null check below, so all six
                // subcategories must resolve to an item. An item whose isRoot() is true marks one
                // that is absent and is skipped.
                subCateItem = cateConditionItem.findChild(ConditionId.AREA);
                ConditionItem subCateItemSituation = cateConditionItem.findChild(ConditionId.SITUATION);
                ConditionItem subCateItemLayout = cateConditionItem.findChild(ConditionId.LAYOUT);
                // subCateItemRoomType holds the BRAND subcategory and is filled from getBrands().
                ConditionItem subCateItemRoomType = cateConditionItem.findChild(ConditionId.BRAND);
                ConditionItem subCateItemCheckInTime = cateConditionItem.findChild(ConditionId.CHECK_IN_TIME);
                ConditionItem subCateItemOther = cateConditionItem.findChild(ConditionId.OTHER);

                Integer minArea = builder.getMinArea();
                Integer maxArea = builder.getMaxArea();
                List<Integer> brands = builder.getBrands();
                List<Integer> layouts = builder.getLayouts();
                List<Integer> situation = builder.getSituation();
                List<Integer> other = builder.getOther();
                List<Integer> checkInTime = builder.getCheckInTime();
                // 面积
                if (!subCateItem.isRoot()) {
                    subCateItem.clearSelection();
                    for (ConditionItem iterator : subCateItem.children) {
                        item = iterator;
                        // Area matching applies normalizeId to both bounds, like the price
                        // handler. The break keeps only the first matching range, and unlike price
                        // there is no custom fallback.
                        if (normalizeId(minArea) == normalizeId(((ExtRangeConditionItem) item).lowerValue) && normalizeId(maxArea) == normalizeId(((ExtRangeConditionItem) item).upperValue)) {
                            item.selected = true;
                            break;
                        }
                    }
                }
                // 品牌
                if (!subCateItemRoomType.isRoot()) {
                    subCateItemRoomType.clearSelection();
                    // The lists are iterated directly, so each getter must return a non-null list.
                    // An id with no matching child is ignored.
                    for (Integer cId : brands) {
                        item = subCateItemRoomType.findChild(cId);
                        if (!item.isRoot()) {
                            item.selected = true;
                        }
                    }
                }
                // 户型
                if (!subCateItemLayout.isRoot()) {
                    subCateItemLayout.clearSelection();
                    for (Integer cId : layouts) {
                        item = subCateItemLayout.findChild(cId);
                        if (!item.isRoot()) {
                            item.selected = true;
                        }
                    }
                }
                // 特色
                if (!subCateItemSituation.isRoot()) {
                    subCateItemSituation.clearSelection();
                    for (Integer cId : situation) {
                        item = subCateItemSituation.findChild(cId);
                        if (!item.isRoot()) {
                            item.selected = true;
                        }
                    }
                }
                // 其它
                if (!subCateItemOther.isRoot()) {
                    subCateItemOther.clearSelection();
                    for (Integer cId : other) {
                        item = subCateItemOther.findChild(cId);
                        if (!item.isRoot()) {
                            item.selected = true;
                        }
                    }
                }
                // 入住
                if (!subCateItemCheckInTime.isRoot()) {
                    subCateItemCheckInTime.clearSelection();
                    for (Integer cId : checkInTime) {
                        item = subCateItemCheckInTime.findChild(cId);
                        if (!item.isRoot()) {
                            item.selected = true;
                        }
                    }
                }

            }
        });

        // Rent type follows the same overwrite rule as the sorter: a null rent type leaves the
        // current flags as they are.
        paramByCategory.put("rent", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem cateConditionItem) {
                if (paramBuilder.getBuilderType() != 2) return;
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                Integer rentType = builder.getRentType();
                // 出租类型
                if (null != rentType) {
                    for (ConditionItem item : cateConditionItem.children) {
                        item.selected = rentType == item.code;
                    }
                }
            }
        });
    }

}
