/*
 * Restores a community list's condition trees from a CommunityListParamBuilder for region,
 * xq_average_price, xq_houseage and sorter. Every handler returns without change unless
 * getBuilderType() is 4, and only then casts the builder. Most handlers clear the relevant
 * selections and then mark the children whose codes or ranges match the builder; a findChild
 * result reporting isRoot() is treated as no match.
 */
package com.fenralia.haofang.business.condition.community;

import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.List;

/**
 * 小区 ConditionParam
 */
public class CommunityFromParam extends BaseFromParam {

    public CommunityFromParam() {
        // Picks one source in priority order: area, then subway line, then coordinates, else the
        // tree's default selection.
        this.paramByCategory.put("region", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder listParamBuilder, ConditionItem conditionItem) {
                if (listParamBuilder.getBuilderType() != 4) {
                    return;
                }

                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;

                Integer area = builder.getRegion();
                Integer subwayLine = builder.getSubwayLine();
                List<Integer> sections = builder.getSections();
                List<Integer> stations = builder.getSubwayStations();
                if (conditionItem == null || conditionItem.isRoot()) {
                    return;
                }

                // Clearing first means only the choices made below remain selected; the last
                // branch restores defaults through ensureSelection.
                conditionItem.clearSelection();

                // Area wins over subway line even when both are set.
                if (area != null) {
                    ConditionItem regionConditionItem = conditionItem.children.get(ConditionId.REGION);
                    regionConditionItem.selected = true;

                    // Direct lookup when area is positive or no usable first section exists; e.g.
                    // area 5 with sections [12, 13] selects area 5 and whichever of 12 and 13 it
                    // holds.
                    if (area > 0 || sections.size() <= 0 || sections.get(0) <= 0) {
                        ConditionItem areaConditionItem = regionConditionItem.findChild(area);
                        // An area code missing from the tree stops here with only the region
                        // branch selected.
                        if (areaConditionItem.isRoot()) {
                            return;
                        }
                        areaConditionItem.selected = true;

                        // Section codes not found under the area are skipped; the rest are all
                        // selected.
                        for (Integer s : sections) {
                            ConditionItem sectionConditionItem = areaConditionItem.findChild(s);
                            if (sectionConditionItem.isRoot()) {
                                continue;
                            }
                            sectionConditionItem.selected = true;
                        }
                    } else {
                        // Reached when area is zero or negative and the first section is positive;
                        // e.g. area 0 with sections [12] selects the first area holding 12,
                        // ignoring later sections.
                        for (ConditionItem child : regionConditionItem.children) {
                            // 找到包含第一个 section 的区域
                            ConditionItem sectionConditionItem = child.findChild(sections.get(0));
                            if (sectionConditionItem.isRoot()) {
                                continue;
                            }

                            child.selected = true;
                            sectionConditionItem.selected = true;
                            break;
                        }
                    }
                } else if (subwayLine != null) {
                    // 地铁
                    ConditionItem subwayConditionItem = conditionItem.children.get(ConditionId.SUBWAY);
                    subwayConditionItem.selected = true;

                    ConditionItem lineConditionItem = subwayConditionItem.findChild(subwayLine);
                    // An unknown line falls back to searching lines for the first station; with no
                    // positive first station only the subway branch stays selected.
                    if (lineConditionItem.isRoot()) {
                        if (stations.size() <= 0 || stations.get(0) <= 0) {
                            return;
                        }

                        // The first line containing stations[0] wins, and only that one station is
                        // selected.
                        for (ConditionItem child : subwayConditionItem.children) {
                            // 找到包含第一个站点的线路
                            ConditionItem stationConditionItem = child.findChild(stations.get(0));
                            if (stationConditionItem.isRoot()) {
                                continue;
                            }

                            child.selected = true;
                            stationConditionItem.selected = true;
                            break;
                        }
                    } else {
                        // With a known line, every listed station found on it is selected and the
                        // rest are skipped.
                        lineConditionItem.selected = true;

                        for (Integer s : stations) {
                            ConditionItem stationConditionItem = lineConditionItem.findChild(s);
                            if (stationConditionItem.isRoot()) {
                                continue;
                            }
                            stationConditionItem.selected = true;
                        }
                    }
                } else if (builder.getLatitude() != null && builder.getLongitude() != null) {
                    // 位置
                    ConditionItem regionConditionItem = conditionItem.children.get(ConditionId.REGION);
                    regionConditionItem.selected = true;
                    // Reached only when both latitude and longitude are non-null and neither area
                    // nor subway line is set.
                    regionConditionItem.findChild(-100).selected = true;
                } else {
                    conditionItem.ensureSelection();
                }
            }
        });

        this.paramByCategory.put("xq_average_price", new FromParamByCategory() {

            @Override
            public void applyParam(final ListParamBuilder listParamBuilder, ConditionItem conditionItem) {
                if (listParamBuilder.getBuilderType() != 4) {
                    return;
                }

                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;

                Integer minPriceParam = builder.getMinAveragePrice();
                Integer maxPriceParam = builder.getMaxAveragePrice();
                // Called before the loop, which then overwrites the selected flag of every child.
                conditionItem.ensureSelection();

                boolean matched = false;

                for (ConditionItem item_ : conditionItem.children) {
                    ExtRangeConditionItem item = (ExtRangeConditionItem) item_;
                    // Bounds go through normalizeId, so null and negative mean the same open end:
                    // min null and max 2000 match a range whose lowerValue normalizes to -1 and
                    // upperValue is 2000. Every matching range is selected, not just the first.
                    if (item.code != ConditionId.CUSTOM_RANGE
                            && normalizeId(item.lowerValue) == normalizeId(minPriceParam)
                            && normalizeId(item.upperValue) == normalizeId(maxPriceParam)) {
                        matched = true;
                        item.selected = true;
                        continue;
                    }
                    // The custom-range child always lands here, because its code is excluded from
                    // matching.
                    item.selected = false;
                }

                ExtRangeConditionItem customItem = (ExtRangeConditionItem) conditionItem.findChild(ConditionId.CUSTOM_RANGE);
                if (customItem != null) {
                    // e.g. min 300 and max 500 with no fixed 300 to 500 range select the custom
                    // child with bounds 300 and 500; any match deselects it and resets it to -1
                    // and -1.
                    if (!matched) {
                        customItem.selected = true;
                        customItem.lowerValue = normalizeId(minPriceParam);
                        customItem.upperValue = normalizeId(maxPriceParam);
                    } else {
                        customItem.selected = false;
                        customItem.lowerValue = -1;
                        customItem.upperValue = -1;
                    }
                }
            }
        });

        this.paramByCategory.put("xq_houseage", new FromParamByCategory() {

            @Override
            public void applyParam(final ListParamBuilder listParamBuilder, ConditionItem conditionItem) {
                if (listParamBuilder == null || listParamBuilder.getBuilderType() != 4) {
                    return;
                }

                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;

                if (conditionItem.isRoot()) {
                    return;
                }
                // ensureSelection runs before every child is cleared, so an empty house-age list
                // leaves no option selected.
                conditionItem.ensureSelection();
                for (ConditionItem item : conditionItem.children) {
                    item.selected = false;
                }

                List<Integer> houseAge = builder.getHouseAge();

                // Each listed code found in the tree is selected; duplicates select the same child
                // again and unknown codes are skipped.
                for (Integer v : houseAge) {
                    ConditionItem item = conditionItem.findChild(v);
                    if (item.isRoot()) {
                        continue;
                    }
                    item.selected = true;
                }
            }
        });
        this.paramByCategory.put("sorter", new FromParamByCategory() {

            @Override
            public void applyParam(ListParamBuilder listParamBuilder, ConditionItem conditionItem) {
                if (listParamBuilder == null || listParamBuilder.getBuilderType() != 4) {
                    return;
                }

                Integer orderType = ((CommunityListParamBuilder) listParamBuilder).getOrderType();
                // A null order type leaves the current selection untouched.
                if (orderType != null) {
                    for (ConditionItem item : conditionItem.children) {
                        // Only children whose code equals the order type end up selected; e.g.
                        // order type 2 selects the child with code 2, and an unknown type selects
                        // none.
                        item.selected = item.code == orderType;
                    }
                }
            }
        });
    }

}
