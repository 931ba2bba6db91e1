/*
 * Registers, in the inherited paramByCategory map, one handler for each of the categories
 * "subway", "region", "sorter", "price", "layout" and "more". Each handler copies values held by a
 * NewHouseListParamBuilder back onto an already built ConditionItem tree by setting selected
 * flags. Every handler returns unless getBuilderType() is 0, and only then casts to
 * NewHouseListParamBuilder. Matching is by code through findChild, and an isRoot() result is
 * treated throughout as "no such child", so unknown ids are skipped rather than selected. The
 * price handler also writes the builder's bounds into a custom-range item when no preset matches
 * them.
 */
package com.fenralia.haofang.business.condition.newhouse;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.List;

public class NewHouseFromParam extends BaseFromParam {

    public NewHouseFromParam() {
        paramByCategory.put("subway",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        // The cast two lines down depends on this check; any other builder type
                        // leaves the tree untouched.
                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;

                        Integer subwayLine = builder.getSubwayLine();
                        List<Integer> subwayStations = builder.getSubwayStations();
                        // The builder values are read before this check, but a null or root
                        // condition is left unchanged.
                        if (condition == null || condition.isRoot()) {
                            return;
                        }

                        // Clearing first makes the result reflect only the builder. With a line
                        // id, the line is searched among condition's children; without one,
                        // ensureSelection restores the default.
                        condition.clearSelection();
                        if (subwayLine != null) {
                            ConditionItem item = condition.findChild(subwayLine);
                            if (!item.isRoot()) {
                                item.selected = true;

                                // only the first matching station is selected
                                for (Integer id : subwayStations) {
                                    ConditionItem iitem = item.findChild(id);
                                    if (!iitem.isRoot()) {
                                        iitem.selected = true;
                                        break;
                                    }
                                }
                            } else {
                                // When the line id is not found, the fallback uses the first
                                // station id, if it is positive, and scans every line for a child
                                // with that code. The first line holding that station is selected,
                                // along with the station itself. For example, with an unknown
                                // subwayLine of 99 and stations [305], the first line whose
                                // children include 305 is selected together with 305.
                                if (subwayStations.size() > 0
                                        && subwayStations.get(0) > 0) {
                                    for (ConditionItem iitem : condition.children) {
                                        if (!iitem.findChild(subwayStations.get(0)).isRoot()) {
                                            iitem.selected = true;
                                            iitem.findChild(subwayStations.get(0)).selected = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            condition.ensureSelection();
                        }
                    }
                });

        paramByCategory.put("region",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;

                        // The condition holds a region group and a subway group, fetched by
                        // ConditionId.REGION and ConditionId.SUBWAY. Precedence is region first,
                        // then subway line, then a latitude/longitude pair, then the default
                        // selection. Only the first source present is applied.
                        Integer region = builder.getRegion();
                        Integer subwayLine = builder.getSubwayLine();
                        List<Integer> blocks = builder.getBlocks();
                        List<Integer> subwayStations = builder.getSubwayStations();
                        if (condition == null || condition.isRoot()) {
                            return;
                        }

                        condition.clearSelection();
                        if (region != null) {
                            ConditionItem regionConditionItem =
                                    condition.children.get(ConditionId.REGION);
                            regionConditionItem.selected = true;

                            // This branch runs when the region is positive or when there is no
                            // usable first block, meaning the list is empty or its first id is not
                            // positive. Otherwise a region of 0 or below with a positive first
                            // block goes to the else branch, which searches for the region
                            // containing that block. For example, region 0 with blocks [42] goes
                            // to the else branch, while region 7 with blocks [42] looks up region
                            // 7 directly.
                            if (region > 0 || blocks.size() <= 0 || blocks.get(0) <= 0 ) {
                                ConditionItem item = regionConditionItem.findChild(region);

                                if (!item.isRoot()) {
                                    item.selected = true;

                                    // Every block id found under the region is selected, not only
                                    // the first; ids missing from that region are skipped.
                                    for (Integer id : blocks) {
                                        ConditionItem iitem = item.findChild(id);
                                        if (!iitem.isRoot()) {
                                            iitem.selected = true;
                                        }
                                    }
                                }
                            } else {
                                // Selects the first region that has a child coded blocks.get(0),
                                // together with that block; later block ids in the list are not
                                // applied on this path.
                                for (ConditionItem item : regionConditionItem.children) {
                                    if (!item.findChild(blocks.get(0)).isRoot()) {
                                        item.selected = true;
                                        item.findChild(blocks.get(0)).selected = true;
                                        break;
                                    }
                                }
                            }
                        } else if (subwayLine != null){
                            ConditionItem subwayConditionItem =
                                    condition.children.get(ConditionId.SUBWAY);
                            subwayConditionItem.selected = true;

                            ConditionItem item = subwayConditionItem.findChild(subwayLine);
                            if (!item.isRoot()) {
                                item.selected = true;

                                // Unlike the "subway" handler, which stops at the first matching
                                // station, this loop selects every listed station found under the
                                // line.
                                for (Integer id : subwayStations) {
                                    ConditionItem iitem = item.findChild(id);
                                    if (!iitem.isRoot()) {
                                        iitem.selected = true;
                                    }
                                }
                            } else {
                                // Same fallback as the "subway" handler: an unknown line with a
                                // positive first station selects the first line containing that
                                // station, plus the station.
                                if (subwayStations.size() > 0
                                        && subwayStations.get(0) > 0) {
                                    for (ConditionItem iitem : subwayConditionItem.children) {
                                        if (!iitem.findChild(subwayStations.get(0)).isRoot()) {
                                            iitem.selected = true;
                                            iitem.findChild(subwayStations.get(0)).selected = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (builder.getLatitude() != null &&
                                builder.getLongitude()!= null) {
                            // With only coordinates, the region group is selected along with its
                            // child coded -100.
                            ConditionItem regionConditionItem =
                                    condition.children.get(ConditionId.REGION);
                            regionConditionItem.selected = true;

                            ConditionItem item = regionConditionItem.findChild(-100);
                            item.selected = true;
                        } else {
                            // With no region, line or coordinates, ensureSelection brings back the
                            // default choice after the earlier clearSelection.
                            condition.ensureSelection();
                        }
                    }
                });

        paramByCategory.put("sorter",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;

                        // With an order type, each sort option's flag is set to whether its code
                        // equals that type. A code of 3 leaves only options coded 3 selected, and
                        // an unknown code leaves none selected. A null order type keeps the
                        // existing selection.
                        Integer orderType = builder.getOrderType();

                        if (null != orderType) {
                            for (ConditionItem item : condition.children) {
                                item.selected = (item.code == orderType);
                            }
                        }
                    }
                });

        paramByCategory.put("price",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;
                        // Both groups are looked up before the bounds are read. Unit price is
                        // handled first, and if either unit bound is present the total-price
                        // bounds are ignored.
                        ConditionItem priceItem = condition.findChild(ConditionId.TOTAL_PRICE);
                        ConditionItem avgPriceItem = condition.findChild(ConditionId.UNIT_PRICE);
                        Integer minPrice = builder.getMinPrice();
                        Integer maxPrice = builder.getMaxPrice();
                        Integer minAveragePrice = builder.getMinUnitPrice();
                        Integer maxAveragePrice = builder.getMaxUnitPrice();

                        // Without a unit-price group nothing is changed, even when a total-price
                        // group and total bounds exist.
                        if (avgPriceItem == null || avgPriceItem.isRoot()) {
                            return;
                        }

                        // Unit price is selected with its own default option ensured; this stays
                        // the result when neither pair of bounds is set.
                        avgPriceItem.selected = true;
                        avgPriceItem.ensureSelection();

                        if (normalizeId(minAveragePrice) != -1
                                || normalizeId(maxAveragePrice) != -1) {
                            boolean bw = false;
                            // A preset matches only when both normalized bounds equal the
                            // builder's. For example, min 10000 with max -1 matches a preset
                            // 10000..-1 but not 10000..20000. Every other item, including the
                            // custom range, is deselected.
                            for (ConditionItem child : avgPriceItem.children) {
                                ExtRangeConditionItem ri = (ExtRangeConditionItem) child;
                                if (ri.code != ConditionId.CUSTOM_RANGE) {
                                    if (normalizeId(minAveragePrice)
                                            == normalizeId(ri.lowerValue)
                                            && normalizeId(maxAveragePrice)
                                            == normalizeId(ri.upperValue)) {
                                        bw = true;
                                        ri.selected = true;
                                        continue;
                                    }
                                }
                                ri.selected = false;
                            }

                            // When no preset matched, the custom-range child, if present, is
                            // selected and takes the normalized bounds. For example, normalized
                            // bounds 3000 and 7000 against presets 0..5000 and 5000..10000
                            // deselect both presets and store 3000 and 7000 in the custom range.
                            if (!bw) {
                                ExtRangeConditionItem ri =
                                        (ExtRangeConditionItem)
                                                avgPriceItem.findChild(ConditionId.CUSTOM_RANGE);
                                if (null != ri) {
                                    ri.selected = true;
                                    ri.lowerValue = normalizeId(minAveragePrice);
                                    ri.upperValue = normalizeId(maxAveragePrice);
                                }
                            }

                        } else if (normalizeId(minPrice) != -1
                                || normalizeId(maxPrice) != -1) {
                            // Total bounds are given and unit bounds are not, so the unit-price
                            // group and its options are deselected and the total-price group is
                            // chosen instead.
                            avgPriceItem.selected = false;
                            avgPriceItem.clearSelection();
                            priceItem.selected = true;

                            // With no total-price group found, the method stops here, leaving the
                            // unit-price group deselected.
                            if (priceItem.isRoot()) {
                                return;
                            }

                            boolean bw = false;
                            // Matching works as for unit price: a preset is selected only when
                            // both normalized bounds equal the builder's, and every other child,
                            // including the custom range, is cleared. The custom range then takes
                            // the bounds if nothing matched.
                            for (ConditionItem child : priceItem.children) {
                                ExtRangeConditionItem ri = (ExtRangeConditionItem) child;
                                if (ri.code != ConditionId.CUSTOM_RANGE) {
                                    if (normalizeId(minPrice)
                                            == normalizeId(ri.lowerValue)
                                            && normalizeId(maxPrice)
                                            == normalizeId(ri.upperValue)) {
                                        bw = true;
                                        ri.selected = true;
                                        continue;
                                    }
                                }
                                ri.selected = false;
                            }

                            if (!bw) {
                                ExtRangeConditionItem ri = (ExtRangeConditionItem)
                                        priceItem.findChild(ConditionId.CUSTOM_RANGE);
                                if (null != ri) {
                                    ri.selected = true;
                                    ri.lowerValue = normalizeId(minPrice);
                                    ri.upperValue = normalizeId(maxPrice);
                                }
                            }
                        }
                    }
                });

        paramByCategory.put("layout",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        paramBuilder.getBuilderType();

                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;

                        // For a non-root condition, clears the layout options and selects each
                        // listed layout found by code. Unknown ids are skipped, and an empty list
                        // leaves nothing selected.
                        List<Integer> layouts = builder.getLayouts();
                        if (!condition.isRoot()) {
                            condition.clearSelection();
                            for (Integer id : layouts) {
                                ConditionItem item = condition.findChild(id);
                                if (!item.isRoot()) {
                                    item.selected = true;
                                }
                            }
                        }
                    }
                });

        paramByCategory.put("more",
                new FromParamByCategory() {
                    @Override
                    public void applyParam(ListParamBuilder paramBuilder, ConditionItem condition) {
                        if (paramBuilder.getBuilderType() != 0) {
                            return;
                        }

                        NewHouseListParamBuilder builder = (NewHouseListParamBuilder) paramBuilder;

                        // Each of the four groups built by the "more" category is looked up by its
                        // code and reset on its own: cleared, then every listed id found in it
                        // selected. A missing group is skipped while the others are still applied.
                        ConditionItem featureConditionItem =
                                condition.findChild(ConditionId.FEATURE);
                        ConditionItem benefitConditionItem =
                                condition.findChild(ConditionId.BENEFIT);
                        ConditionItem saleStateConditionItem =
                                condition.findChild(ConditionId.SALE_STATE);
                        ConditionItem houseTypeConditionItem =
                                condition.findChild(ConditionId.HOUSE_TYPE);

                        List<Integer> features = builder.getFeatures();
                        List<Integer> benefits = builder.getBenefits();
                        List<Integer> houseTypes = builder.getHouseTypes();
                        List<Integer> saleStates = builder.getSaleStates();

                        if (!featureConditionItem.isRoot()) {
                            featureConditionItem.clearSelection();
                            for (Integer id : features) {
                                ConditionItem item = featureConditionItem.findChild(id);
                                if (!item.isRoot()) {
                                    item.selected = true;
                                }
                            }
                        }

                        if (!benefitConditionItem.isRoot()) {
                            benefitConditionItem.clearSelection();
                            for (Integer id : benefits) {
                                ConditionItem item = benefitConditionItem.findChild(id);
                                if (!item.isRoot()) {
                                    item.selected = true;
                                }
                            }
                        }

                        if (!houseTypeConditionItem.isRoot()) {
                            houseTypeConditionItem.clearSelection();
                            for (Integer id : houseTypes) {
                                ConditionItem item = houseTypeConditionItem.findChild(id);
                                if (!item.isRoot()) {
                                    item.selected = true;
                                }
                            }
                        }

                        if (!saleStateConditionItem.isRoot()) {
                            saleStateConditionItem.clearSelection();
                            for (Integer id : saleStates) {
                                ConditionItem item = saleStateConditionItem.findChild(id);
                                if (!item.isRoot()) {
                                    item.selected = true;
                                }
                            }
                        }
                    }
                });
    }
}
