/*
 * Pushes the current query values back into already built condition trees, so the filter widgets
 * show what is being searched. The constructor registers one handler per category key in the
 * inherited paramByCategory map. Each handler returns unless the builder type is 1, casts the
 * builder to SecondHandHouseListParamBuilder, and then clears or resets selection flags and marks
 * the items whose codes or ranges match the builder's values. Throughout, a findChild result whose
 * isRoot() is true is treated as no match and skipped. The subway and region handlers both read
 * the subway line and stations, so one query marks matching items in either tree.
 */
package com.fenralia.haofang.business.condition.secondhandhouse;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.List;

public class SecondHandHouseFromParam extends BaseFromParam {

    public SecondHandHouseFromParam() {
        paramByCategory.put("subway", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                // Any builder type other than 1 leaves the tree untouched.
                if (paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                Integer subwayId = builder.getSubwayLine();
                List<Integer> lstSubwayStation = builder.getStations();
                // A root-level item here means there is no tree to mark, so nothing is cleared.
                if (root == null || root.isRoot()) {
                    return;
                }
                // Cleared first so that selections from an earlier query don't remain next to the
                // new ones.
                root.clearSelection();
                if (subwayId != null) {
                    ConditionItem subway = root.findChild(subwayId);
                    // When the line id matches no line, the first station id is searched under
                    // every line instead. For stations [12], the first line that has a child 12 is
                    // selected together with that child, and the handler returns in either case.
                    if (subway.isRoot()) {
                        if (lstSubwayStation.size() > 0 && lstSubwayStation.get(0) > 0) {
                            for (ConditionItem itemSubway : root.children) {
                                if (itemSubway.findChild(lstSubwayStation.get(0)).isRoot()) continue;
                                itemSubway.selected = true;
                                itemSubway = itemSubway.findChild(lstSubwayStation.get(0));
                                itemSubway.selected = true;
                                break;
                            }
                        }
                        return;
                    }
                    subway.selected = true;
                    // only the first matching station is selected
                    for (Integer thisStationId : lstSubwayStation) {
                        ConditionItem subwayStation = subway.findChild(thisStationId);
                        if (subwayStation.isRoot()) continue;
                        subwayStation.selected = true;
                        break;
                    }
                } else {
                    // With no line in the query, the tree falls back to whatever ensureSelection
                    // settles on.
                    root.ensureSelection();
                }
            }
        });
        // Sources are tried in order: a region id wins over a subway line, and a subway line wins
        // over coordinates. Only the first source present decides which branch of the tree is
        // marked.
        paramByCategory.put("region", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                if (paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                Integer regionId = builder.getRegion();
                Integer subwayId = builder.getSubwayLine();
                List<Integer> sectionIds = builder.getSections();
                List<Integer> subwayStationIds = builder.getStations();
                if (root == null || root.isRoot()) {
                    return;
                }
                root.clearSelection();
                if (regionId != null) {
                    ConditionItem normal = root.children.get(ConditionId.REGION);
                    normal.selected = true;
                    // A region id of 0 or less, with a positive first section id, searches for
                    // that section under every region. For example, region 0 with sections [7]
                    // selects the first region holding section 7 and that section. Otherwise every
                    // listed section under the named region is selected, not only the first.
                    if (regionId <= 0 && sectionIds.size() > 0 && sectionIds.get(0) > 0) {
                        for (ConditionItem itemNormal : normal.children) {
                            if (itemNormal.findChild(sectionIds.get(0)).isRoot()) continue;
                            itemNormal.selected = true;
                            itemNormal = itemNormal.findChild(sectionIds.get(0));
                            itemNormal.selected = true;
                            break;
                        }
                    } else {
                        ConditionItem itemNormal = normal.findChild(regionId);
                        if (!itemNormal.isRoot()) {
                            itemNormal.selected = true;
                            for (Integer secionId : sectionIds) {
                                ConditionItem item = itemNormal.findChild(secionId);
                                if (item.isRoot()) continue;
                                item.selected = true;
                            }
                        }
                    }
                } else if (subwayId != null) {
                    ConditionItem subway = root.children.get(ConditionId.SUBWAY);
                    subway.selected = true;
                    ConditionItem stationParent = subway.findChild(subwayId);
                    // Same fallback as the subway handler: an unknown line makes the first station
                    // id be searched across all lines.
                    if (stationParent.isRoot()) {
                        if (subwayStationIds.size() > 0 && subwayStationIds.get(0) > 0) {
                            for (ConditionItem itemSubway : subway.children) {
                                if (itemSubway.findChild(subwayStationIds.get(0)).isRoot()) continue;
                                itemSubway.selected = true;
                                itemSubway = itemSubway.findChild(subwayStationIds.get(0));
                                itemSubway.selected = true;
                                break;
                            }
                        }
                    } else {
                        stationParent.selected = true;
                        // Unlike the subway handler, every matching station is selected here, not
                        // just the first.
                        for (Integer item : subwayStationIds) {
                            ConditionItem station = stationParent.findChild(item);
                            if (station.isRoot()) continue;
                            station.selected = true;
                        }
                    }
                } else if (builder.getLat() != null && builder.getLng() != null) {
                    ConditionItem nearSection = root.children.get(ConditionId.REGION);
                    nearSection.selected = true;
                    ConditionItem item = nearSection.findChild(-100);
                    item.selected = true;
                } else {
                    root.ensureSelection();
                }
            }
        });
        // Selects each child whose code equals orderType and clears the rest. With no order type
        // in the query, the tree keeps its current selection.
        paramByCategory.put("sorter", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                if (paramBuilder == null || paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                Integer orderType = builder.getOrderType();
                if (orderType == null) return;
                for (ConditionItem sorter : root.children) {
                    sorter.selected = (sorter.code == orderType);
                }
            }
        });
        // Compares the builder's min and max price, after normalizeId on both sides, with each
        // fixed range. The custom entry is left out of the matching and instead takes the
        // requested bounds when nothing matched.
        paramByCategory.put("price", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                if (paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                boolean matched = false;
                Integer minp = builder.getMinPrice();
                Integer maxp = builder.getMaxPrice();
                // ensureSelection runs before the loop, and the loop then overwrites every child's
                // selected flag, so the loop decides the final state.
                root.ensureSelection();
                for (ConditionItem item : root.children) {
                    // Every price child is cast to ExtRangeConditionItem, which holds for trees
                    // from SecondHandHouseFromFilterBean, where every price child is a range item.
                    ExtRangeConditionItem range = (ExtRangeConditionItem) item;
                    if (range.code != ConditionId.CUSTOM_PRICE
                            && normalizeId(range.lowerValue) == normalizeId(minp)
                            && normalizeId(range.upperValue) == normalizeId(maxp)) {
                        matched = true;
                        item.selected = true;
                    } else {
                        item.selected = false;
                    }
                }
                ExtRangeConditionItem custom = (ExtRangeConditionItem) root.findChild(ConditionId.CUSTOM_PRICE);
                if (custom != null) {
                    // Example: a query of 150 to 300 with no fixed 150–300 range selects the
                    // custom entry and gives it those bounds. If a fixed range did match, the
                    // custom entry is unselected and reset to -1/-1.
                    if (!matched) {
                        custom.selected = true;
                        custom.lowerValue = normalizeId(minp);
                        custom.upperValue = normalizeId(maxp);
                    } else {
                        custom.selected = false;
                        custom.lowerValue = -1;
                        custom.upperValue = -1;
                    }
                }
            }
        });
        paramByCategory.put("layout", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                if (paramBuilder == null
                        || paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                if (root.isRoot()) return;
                // ensureSelection is followed by clearing every child, so only the builder's
                // layout ids end up selected. Unknown ids are skipped, and an empty list leaves
                // nothing selected.
                root.ensureSelection();
                for (ConditionItem child : root.children) {
                    child.selected = false;
                }
                for (Integer layoutId : builder.getLayouts()) {
                    ConditionItem item = root.findChild(layoutId);
                    if (item.isRoot()) continue;
                    item.selected = true;
                }
            }
        });
        paramByCategory.put("more", new FromParamByCategory() {
            @Override
            public void applyParam(ListParamBuilder paramBuilder, ConditionItem root) {
                if (paramBuilder == null
                        || paramBuilder.getBuilderType() != 1) {
                    return;
                }
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;

                // Each group is found by its ConditionId; a missing group is marked by isRoot()
                // being true.
                ConditionItem area = root.findChild(ConditionId.AREA);
                ConditionItem decoration = root.findChild(ConditionId.DECORATION);
                ConditionItem feature = root.findChild(ConditionId.FEATURE);
                ConditionItem floor = root.findChild(ConditionId.FLOOR);

                Integer chosenAreaMin = builder.getMinArea();
                Integer chosenAreaMax = builder.getMaxArea();
                Integer chosenDecoration = builder.getDecoration();
                List<Integer> chosenFeatures = builder.getFeatures();
                Integer chosenFloor = builder.getFloor();

                ExtRangeConditionItem item;
                // Area is cleared and then at most one range is selected: the first whose
                // normalized bounds equal both requested bounds. If either requested bound is
                // null, nothing is selected.
                if (!area.isRoot()) {
                    area.clearSelection();
                    for (ConditionItem areaItem : area.children) {
                        item = (ExtRangeConditionItem) areaItem;
                        if (chosenAreaMin != null && chosenAreaMax != null
                                && normalizeId(chosenAreaMin) == normalizeId(item.lowerValue)
                                && normalizeId(chosenAreaMax) == normalizeId(item.upperValue)) {
                            item.selected = true;
                            break;
                        }
                    }
                }

                // Decoration and floor change only when the query has a value. The child with that
                // exact code is then selected and every sibling is cleared.
                if (chosenDecoration != null) {
                    for (ConditionItem item1 : decoration.children) {
                        item1.selected = (item1.code == chosenDecoration);
                    }
                }

                // Features are multi-choice: after clearing, every requested feature code that
                // exists is selected.
                if (!feature.isRoot()) {
                    feature.clearSelection();
                    for (Integer chosenFeature : chosenFeatures) {
                        ConditionItem item1 = feature.findChild(chosenFeature);
                        if (item1.isRoot()) continue;
                        item1.selected = true;
                    }
                }

                if (chosenFloor != null) {
                    for (ConditionItem item1 : floor.children) {
                        item1.selected = (item1.code == chosenFloor);
                    }
                }

            }
        });
    }
}
