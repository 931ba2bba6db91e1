/*
 * Turns the selection state of each new-house filter tree into list request parameters and into a
 * short summary label. The constructor registers one FromRootByCategory handler per category key
 * in the inherited rootByCategory map: subway, region, sorter, price, layout and more. Each
 * handler's applyRoot walks the selected ConditionItem nodes under the root it is given and writes
 * their codes or bounds into the builder. Its getRootValue walks the same nodes and returns
 * display text: null when nothing counts as chosen, a label for a single choice, or the fixed text
 * 多选 for several. applyRoot casts its builder, so callers must pass a NewHouseListParamBuilder;
 * any other builder type throws ClassCastException.
 */
package com.fenralia.haofang.business.condition.newhouse;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.ArrayList;
import java.util.List;

public class NewHouseFromRoot extends BaseFromRoot {

    /**
     * Handlers are anonymous inner classes, so the region handler reaches the app's coordinates
     * through NewHouseFromRoot.this rather than through a parameter.
     */
    public NewHouseFromRoot(App app) {
        super(app);

        rootByCategory.put("subway", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                // Clearing comes before any check, so every early return below leaves the subway
                // parameters empty rather than holding values from an earlier call.
                typedBuilder.clear("subway");
                if (rootItem.isRoot()) {
                    return;
                }
                ConditionItem lineItem = rootItem.getSelectedChild();
                // A missing selected line, or one that reports isRoot, leaves only the clear in
                // effect.
                if (lineItem == null || lineItem.isRoot()) {
                    return;
                }
                // The line is sent even when no station is selected. Each selected station is then
                // appended, so a line with three stations picked adds three station codes.
                typedBuilder.setSubwayLine(lineItem.code);
                List<ConditionItem> stationItems = lineItem.getSelectedChildren();
                if (stationItems.size() == 0) {
                    return;
                }
                for (ConditionItem stationItem : stationItems) {
                    typedBuilder.addSubwayStation(stationItem.code);
                }
            }

            @Override
            public String getRootValue(ConditionItem rootItem) {
                if (rootItem.isRoot()) {
                    return null;
                }
                ConditionItem lineItem = rootItem.getSelectedChild();
                if (lineItem == null || lineItem.isRoot()) {
                    return null;
                }
                List<ConditionItem> leafItems = lineItem.getSelectedChildren();
                if (leafItems.size() == 0) {
                    return null;
                }
                else if (leafItems.size() == 1) {
                    // A single selection that is the line's first child is shown with the line's
                    // own label. Any other single station shows its own label. For example, with
                    // stations A, B and C and only B picked, the result is B's label.
                    if (lineItem.children.get(0) == leafItems.get(0)) {
                        return lineItem.getLabel();
                    }
                    else {
                        return leafItems.get(0).getLabel();
                    }
                }
                else {
                    // Two or more stations collapse to the fixed text 多选 rather than a joined
                    // list.
                    return "多选";
                }
            }
        });

        rootByCategory.put("region", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                // The region group is cleared first so that values from a previous selection do
                // not survive the early returns below.
                typedBuilder.clear("region");
                if (rootItem.isRoot()) {
                    return;
                }
                ConditionItem activeTabItem = rootItem.getSelectedChild();
                if (activeTabItem == null || activeTabItem.isRoot()) {
                    return;
                }
                // 区域
                if (activeTabItem.code == ConditionId.REGION) {
                    ConditionItem selectedCityItem = activeTabItem.getSelectedChild();
                    if (selectedCityItem == null) {
                        return;
                    }
                    // A city item coded 0 adds nothing beyond the clear.
                    if (selectedCityItem.code == 0) {
                        return;
                    }
                    // The item coded -100 calls setNearBy with the app's current latitude and
                    // longitude and 1500. It then returns, so no region or block value is sent
                    // with it.
                    if(selectedCityItem.code==-100){
                        typedBuilder.setNearBy(NewHouseFromRoot.this.app.getLatitude(), NewHouseFromRoot.this.app.getLongitude(), 1500);
                        return;
                    }
                    // Otherwise the city code becomes the region and each selected child is added
                    // as a block; with none selected, only the region is sent.
                    typedBuilder.setRegion(selectedCityItem.code);
                    List<ConditionItem> selectedRegionItems = selectedCityItem.getSelectedChildren();
                    if (selectedRegionItems.size() == 0) {
                        return;
                    }
                    for (ConditionItem selectedRegionItem : selectedRegionItems) {
                        typedBuilder.addBlock(selectedRegionItem.code);
                    }
                }
                // 地铁
                else if (activeTabItem.code == ConditionId.SUBWAY) {
                    // Under the subway tab the line is set as soon as one is selected, and its
                    // selected stations are appended in list order.
                    ConditionItem subwayLineItem = activeTabItem.getSelectedChild();
                    if (subwayLineItem == null) {
                        return;
                    }
                    typedBuilder.setSubwayLine(subwayLineItem.code);
                    List<ConditionItem> selectedSubwayStationItems = subwayLineItem.getSelectedChildren();
                    if (selectedSubwayStationItems.size() == 0) {
                        return;
                    }
                    for (ConditionItem selectedSubwayStationItem : selectedSubwayStationItems) {
                        typedBuilder.addSubwayStation(selectedSubwayStationItem.code);
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem rootItem) {
                if (rootItem.isRoot()) {
                    return null;
                }
                ConditionItem activeTabItem = rootItem.getSelectedChild();
                if (activeTabItem == null || activeTabItem.isRoot()) {
                    return null;
                }
                // 区域
                if (activeTabItem.code == ConditionId.REGION) {
                    ConditionItem selectedCityItem = activeTabItem.getSelectedChild();
                    if (selectedCityItem == null) {
                        return null;
                    }
                    if (selectedCityItem.code == 0) {
                        return null;
                    }
                    if(selectedCityItem.code==-100){
                        // The -100 item is summarised by its own label.
                        return selectedCityItem.getLabel();
                    }
                    List<ConditionItem> selectedRegionItems = selectedCityItem.getSelectedChildren();
                    if (selectedRegionItems.size() == 0) {
                        // Unlike the subway branch, a city with no selected blocks still returns
                        // the city label, so choosing a city alone is shown.
                        return selectedCityItem.getLabel();
                    }
                    else if (selectedRegionItems.size() == 1) {
                        // As with subway stations, a lone selection that is the city's first child
                        // shows the city label; for example, only the second block picked shows
                        // that block's label.
                        if (selectedCityItem.children.get(0) == selectedRegionItems.get(0)) {
                            return selectedCityItem.getLabel();
                        }
                        else {
                            return selectedRegionItems.get(0).getLabel();
                        }
                    }
                    else {
                        return "多选";
                    }
                }
                // 地铁
                else if (activeTabItem.code == ConditionId.SUBWAY) {
                    ConditionItem selectedSubwayLineItem = activeTabItem.getSelectedChild();
                    if (selectedSubwayLineItem == null) {
                        return null;
                    }
                    List<ConditionItem> selectedSubwayStationItems = selectedSubwayLineItem.getSelectedChildren();
                    if (selectedSubwayStationItems.size() == 0) {
                        // The subway tab returns null until a station is chosen, even though
                        // applyRoot already sends the line at that point.
                        return null;
                    }
                    else if (selectedSubwayStationItems.size() == 1) {
                        if (selectedSubwayLineItem.children.get(0) == selectedSubwayStationItems.get(0)) {
                            return selectedSubwayLineItem.getLabel();
                        }
                        else {
                            return selectedSubwayStationItems.get(0).getLabel();
                        }
                    }
                    else {
                        return "多选";
                    }
                }
                // A tab whose code is neither REGION nor SUBWAY has no summary.
                return null;
            }
        });

        rootByCategory.put("sorter", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                // There is no clear step here, so with no selected child the order type already on
                // the builder is left as it was.
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                ConditionItem item = rootItem.getSelectedChild();
                if (item != null)
                    typedBuilder.setOrderType(item.code);
            }

            @Override
            public String getRootValue(ConditionItem rootItem) {
                // Returns null for no selection or code 0. Every other code gives an empty string,
                // so callers can tell that a sort is active without showing any label text.
                ConditionItem item = rootItem.getSelectedChild();
                if (item == null)
                    return null;
                else if (item.code == 0)
                    return null;
                else
                    return "";
            }
        });

        rootByCategory.put("price", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                // Total price is checked before unit price, and each loop returns at the first
                // selected child. When both groups have a selection, only the total-price bounds
                // reach the builder.
                typedBuilder.clear("price");
                ConditionItem priceRoot = rootItem.findChild(ConditionId.PRICE);
                ConditionItem unitPriceRoot = rootItem.findChild(ConditionId.UNIT_PRICE);

                if (!priceRoot.isRoot() && priceRoot.selected) {
                    List<ConditionItem> children = priceRoot.children;
                    ExtRangeConditionItem item;
                    if (children != null && children.size() > 0) {
                        for (int i = 0, size = children.size(); i < size; i++) {
                            if (children.get(i).selected) {
                                item = (ExtRangeConditionItem) children.get(i);
                                typedBuilder.setMinPrice(item.lowerValue);
                                typedBuilder.setMaxPrice(item.upperValue);
                                return;
                            }
                        }
                    }
                }

                if (!unitPriceRoot.isRoot() && unitPriceRoot.selected) {
                    List<ConditionItem> children = unitPriceRoot.children;
                    ExtRangeConditionItem item;
                    if (children != null && children.size() > 0) {
                        for (int i = 0, size = children.size(); i < size; i++) {
                            if (children.get(i).selected) {
                                item = (ExtRangeConditionItem) children.get(i);
                                typedBuilder.setMinUnitPrice(item.lowerValue);
                                typedBuilder.setMaxUnitPrice(item.upperValue);
                                return;
                            }
                        }
                    }
                }
            }
            @Override
            public String getRootValue(ConditionItem rootItem) {
                // Uses the same precedence as applyRoot: a usable selected total-price item wins
                // over unit price.
                ConditionItem priceRoot = rootItem.findChild(ConditionId.PRICE);
                ConditionItem unitPriceRoot = rootItem.findChild(ConditionId.UNIT_PRICE);
                ExtRangeConditionItem item;
                // 总价或者均价
                if (priceRoot != null && priceRoot.selected) {

                    for (int i = 0; i < priceRoot.children.size(); i++) {
                        item = (ExtRangeConditionItem) priceRoot.children.get(i);

                        // An item with both bounds negative fails both tests below, so the loop
                        // moves on and such an item never produces text.
                        if (!item.selected)
                            continue;
                        if (item.label != null && (item.lowerValue >= 0 || item.upperValue >= 0))
                            return "总价" + item.label;
                        else if (item.label == null && (item.lowerValue >= 0 || item.upperValue >= 0)) {
                            // A negative bound counts as open. Both bounds present give a range;
                            // only the upper gives the 万以下 form, and only the lower gives the 万以上
                            // form, so lower 100 with upper -1 yields 总价 followed by 100 and 万以上.
                            if (item.lowerValue >= 0 && item.upperValue >= 0)
                                return "总价" + item.lowerValue + "-" + item.upperValue + "万";
                            else if (item.upperValue >= 0)
                                return "总价" + item.upperValue + "万以下";
                            else
                                return "总价" + item.lowerValue + "万以上";
                        }
                    }

                }


                // Reached only when total price produced no text. Unit price follows the same
                // label and bound rules, with 元/㎡ as the unit.
                if (unitPriceRoot != null && unitPriceRoot.selected) {
                    for (int i = 0; i < unitPriceRoot.children.size(); i++) {
                        item = (ExtRangeConditionItem) unitPriceRoot.children.get(i);
                        if (!item.selected)
                            continue;

                        if (item.label != null && (item.lowerValue >= 0 || item.upperValue >= 0))
                            return "均价" + item.label;
                        else if (item.label == null && (item.lowerValue >= 0 || item.upperValue >= 0)) {
                            if (item.lowerValue >= 0 && item.upperValue >= 0)
                                return "均价" + item.lowerValue + "-" + item.upperValue + "元/㎡";
                            else if (item.upperValue >= 0)
                                return "均价" + item.upperValue + "元/㎡以下";
                            else
                                return "均价" + item.lowerValue + "元/㎡以上";
                        }
                    }
                }

                // Null when neither group has a selected item with at least one bound of zero or
                // more.
                return null;
            }
        });
        rootByCategory.put("layout", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                // Every selected child code is added without an isRoot check, whereas getRootValue
                // below skips children that report isRoot.
                typedBuilder.clear("layout");
                for (ConditionItem leaf : rootItem.children) {
                    if (!leaf.selected) {
                        continue;
                    }
                    typedBuilder.addLayouts(leaf.code);
                }
            }

            @Override
            public String getRootValue(ConditionItem rootItem) {
                ArrayList<ConditionItem> list = new ArrayList<>();
                for (ConditionItem leaf : rootItem.children) {
                    if (leaf.isRoot()) {
                        continue;
                    }
                    if (!leaf.selected) {
                        continue;
                    }
                    list.add(leaf);
                }

                if (list.size() == 0)
                    return null;
                else if (list.size() == 1) {
                    // A single selection coded 0 shows no summary; otherwise its label is shown,
                    // and two or more selections give 多选.
                    return list.get(0).code == 0 ? null : list.get(0).getLabel();
                } else {
                    return "多选";
                }
            }
        });

        rootByCategory.put("more", new FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem rootItem, ListParamBuilder builder) {
                NewHouseListParamBuilder typedBuilder = (NewHouseListParamBuilder) builder;
                // Each of the four groups is scanned on its own, and every selected leaf code goes
                // to the builder method for that group. A group whose node reports isRoot
                // contributes nothing.
                typedBuilder.clear("more");
                ConditionItem stageRoot = rootItem.findChild(ConditionId.FEATURE);
                ConditionItem tagRoot = rootItem.findChild(ConditionId.BENEFIT);
                ConditionItem salestateRoot = rootItem.findChild(ConditionId.SALE_STATE);
                ConditionItem housetypeRoot = rootItem.findChild(ConditionId.HOUSE_TYPE);

                if (!stageRoot.isRoot()) {
                    for (ConditionItem leaf : stageRoot.children) {
                        if (leaf.selected) {
                            typedBuilder.addFeature(leaf.code);
                        }
                    }
                }

                if (!tagRoot.isRoot()) {
                    for (ConditionItem leaf : tagRoot.children) {
                        if (leaf.selected) {
                            typedBuilder.addBenefit(leaf.code);
                        }
                    }
                }

                if (!housetypeRoot.isRoot()) {
                    for (ConditionItem leaf : housetypeRoot.children) {
                        if (leaf.selected) {
                            typedBuilder.addHouseType(leaf.code);
                        }
                    }
                }

                if (!salestateRoot.isRoot()) {
                    for (ConditionItem leaf : salestateRoot.children) {
                        if (leaf.selected) {
                            typedBuilder.addSaleState(leaf.code);
                        }
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem rootItem) {
                ConditionItem stageRoot = rootItem.findChild(ConditionId.FEATURE);
                ConditionItem tagRoot = rootItem.findChild(ConditionId.BENEFIT);
                ConditionItem salestateRoot = rootItem.findChild(ConditionId.SALE_STATE);
                ConditionItem housetypeRoot = rootItem.findChild(ConditionId.HOUSE_TYPE);

                ArrayList<String> list = new ArrayList<>();
                // Labels are gathered across all four groups in the order feature, benefit, house
                // type, sale state. One feature plus one benefit therefore already counts as two
                // and yields 多选.
                for (ConditionItem rootItem2 : asItemArray(stageRoot, tagRoot, housetypeRoot, salestateRoot)) {
                    if (rootItem2.isRoot()) {
                        continue;
                    }
                    for (ConditionItem leaf : rootItem2.getSelectedChildren()) {
                        list.add(leaf.getLabel());
                    }
                }
                if (list.size() == 0)
                    return null;
                else if (list.size() == 1) {
                    return list.get(0);
                } else {
                    return "多选";
                }
            }

        });

    }

    /**
     * Varargs helper that hands back its arguments as an array, so the four group nodes can be
     * looped over in a fixed order.
     */
    private static ConditionItem[] asItemArray(ConditionItem... items) {
        return items;
    }
}
