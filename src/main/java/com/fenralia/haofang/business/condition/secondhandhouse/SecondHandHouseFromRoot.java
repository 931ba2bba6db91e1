/*
 * Reads the selections in each condition tree and writes them into a
 * SecondHandHouseListParamBuilder, and also builds the short text shown for each filter. The
 * constructor receives an App, whose coordinates feed the nearby search, and registers one handler
 * per category key in rootByCategory. applyRoot mostly clears its category on the builder first
 * and then sets values from the selected items. getRootValue returns a label, the fixed string 多选
 * for several picks, or null when nothing beyond the default is chosen. It is the reverse of
 * SecondHandHouseFromParam, which marks the same trees from the builder.
 */
package com.fenralia.haofang.business.condition.secondhandhouse;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.ArrayList;
import java.util.List;

public class SecondHandHouseFromRoot extends BaseFromRoot {

    public SecondHandHouseFromRoot(App app) {
        super(app);
        rootByCategory.put("subway", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem root, ListParamBuilder paramBuilder) {
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                // Clearing before the early returns means a tree with no usable selection leaves
                // the builder with no subway values instead of old ones.
                builder.clear("subway");
                if (root.isRoot()) return;
                ConditionItem subwayChoice = root.getSelectedChild();
                if (subwayChoice == null || subwayChoice.isRoot()) return;
                builder.setSubwayLine(subwayChoice.code);
                List<ConditionItem> lstStationChoice = subwayChoice.getSelectedChildren();
                // A line with no selected stations is sent as the line alone.
                if (lstStationChoice.size() == 0) return;
                for (ConditionItem stationChoice : lstStationChoice) {
                    builder.addSubwayStation(stationChoice.code);
                }
            }

            // A single selected station that is the line's first child shows the line's label. For
            // example, picking only a line's first station reads as the line name, while picking
            // its third station alone reads as that station.
            @Override
            public String getRootValue(ConditionItem root) {
                if (root.isRoot()) return null;
                ConditionItem subwayChoice = root.getSelectedChild();
                if (subwayChoice == null || subwayChoice.isRoot()) return null;
                List<ConditionItem> lstStationChoice = subwayChoice.getSelectedChildren();
                if (lstStationChoice.size() == 0) return null;
                if (lstStationChoice.size() == 1) {
                    if (subwayChoice.children.get(0) == lstStationChoice.get(0)) {
                        return subwayChoice.getLabel();
                    } else {
                        return lstStationChoice.get(0).getLabel();
                    }
                } else {
                    return "多选";
                }
            }
        });
        rootByCategory.put("region", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem condition, ListParamBuilder paramBuilder) {
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                builder.clear("region");
                // The selected top-level child decides the mode: the REGION branch sets a region
                // and its sections, and the SUBWAY branch sets a line and its stations.
                if (condition == null || condition.isRoot()) return;
                ConditionItem regionRoot = condition.getSelectedChild();
                if (regionRoot == null || regionRoot.isRoot()) return;
                if (regionRoot.code == ConditionId.REGION) {
                    ConditionItem regionChoice = regionRoot.getSelectedChild();
                    if (regionChoice == null) return;
                    // Region code 0 sends no region value. Code -100 sends a nearby query at the
                    // app's current latitude and longitude, with 1500 as the third argument, and
                    // sends no region or sections.
                    if (regionChoice.code == 0) {
                        return;
                    } else if (regionChoice.code == -100) {
                        builder.setNearBy(app.getLatitude(), app.getLongitude(), 1500);
                        return;
                    }
                    builder.setRegion(regionChoice.code);
                    List<ConditionItem> sectionChoice = regionChoice.getSelectedChildren();
                    if (sectionChoice.size() == 0) return;
                    for (ConditionItem item : sectionChoice) {
                        builder.addSection(item.code);
                    }
                } else if (regionRoot.code == ConditionId.SUBWAY) {
                    ConditionItem subwayChoice = regionRoot.getSelectedChild();
                    if (subwayChoice == null) return;
                    builder.setSubwayLine(subwayChoice.code);
                    List<ConditionItem> subwayStations = subwayChoice.getSelectedChildren();
                    if (subwayStations.size() == 0) return;
                    for (ConditionItem item : subwayStations) {
                        builder.addSubwayStation(item.code);
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem condition) {
                if (condition == null || condition.isRoot()) return null;
                ConditionItem regionRoot = condition.getSelectedChild();
                if (regionRoot == null || regionRoot.isRoot()) return null;
                if (regionRoot.code == ConditionId.REGION) {
                    ConditionItem regionChoice = regionRoot.getSelectedChild();
                    if (regionChoice == null) return null;
                    if (regionChoice.code == 0) {
                        return null;
                    } else if (regionChoice.code == -100) {
                        return regionChoice.getLabel();
                    }
                    // A region with no children shows its own label. Otherwise the label rules are
                    // the same as for subway stations.
                    if (regionChoice.children == null || regionChoice.children.size() == 0) {
                        return regionChoice.getLabel();
                    }
                    List<ConditionItem> sectionChoice = regionChoice.getSelectedChildren();
                    // Unlike the subway text, a region with no selected sections still shows the
                    // region's label rather than null.
                    if (sectionChoice.size() == 0) return regionChoice.getLabel();
                    if (sectionChoice.size() == 1) {
                        if (regionChoice.children.get(0) == sectionChoice.get(0)) {
                            return regionChoice.getLabel();
                        } else {
                            return sectionChoice.get(0).getLabel();
                        }
                    } else {
                        return "多选";
                    }
                } else if (regionRoot.code == ConditionId.SUBWAY) {
                    ConditionItem subwayChoice = regionRoot.getSelectedChild();
                    if (subwayChoice == null) return null;
                    List<ConditionItem> subwayStations = subwayChoice.getSelectedChildren();
                    if (subwayStations.size() == 0) return null;
                    if (subwayStations.size() == 1) {
                        if (subwayChoice.children.get(0) == subwayStations.get(0)) {
                            return subwayChoice.getLabel();
                        } else {
                            return subwayStations.get(0).getLabel();
                        }
                    } else {
                        return "多选";
                    }
                }
                return null;
            }
        });
        rootByCategory.put("sorter", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem condition, ListParamBuilder paramBuilder) {
                // The builder is not cleared first, so with no selected child the previous order
                // type stays set.
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                ConditionItem sortType = condition.getSelectedChild();
                if (sortType != null) {
                    builder.setOrderType(sortType.code);
                }
            }

            @Override
            public String getRootValue(ConditionItem condition) {
                ConditionItem sortType = condition.getSelectedChild();
                if (sortType == null) return null;
                // Code 0 gives null and any other code gives an empty string, so the sort name
                // itself is never returned.
                if (sortType.code == 0) {
                    return null;
                } else {
                    return "";
                }
            }
        });
        rootByCategory.put("price", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem condition, ListParamBuilder paramBuilder) {
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                // Only the first selected range child is used. A negative bound is not sent, so -1
                // on either side leaves that limit open.
                builder.clear("price");
                if (condition.children != null && condition.children.size() > 0) {
                    for (int i = 0, size = condition.children.size(); i < size; i++) {
                        ConditionItem item;
                        if ((item =  condition.children.get(i)) instanceof ExtRangeConditionItem && item.selected) {
                            int lower = ((ExtRangeConditionItem) item).lowerValue;
                            int upper = ((ExtRangeConditionItem) item).upperValue;
                            if (lower >= 0)  builder.setMinPrice(lower);
                            if (upper >= 0) builder.setMaxPrice(upper);
                            break;
                        }
                    }
                }
            }

            // A selected item with a label and at least one non-negative bound shows its label.
            // The unlabeled custom entry is instead formatted from its bounds: 100 and 200 give
            // "100-200万元", 100 and -1 give "100万元以上", and -1 and 200 give "200万元以下". A selected
            // item with both bounds negative gives no text, and the loop moves on.
            @Override
            public String getRootValue(ConditionItem condition) {
                for (ConditionItem priceChoice : condition.children) {
                    priceChoice = (ExtRangeConditionItem) priceChoice;
                    if (priceChoice.selected) {
                        if (((ExtRangeConditionItem) priceChoice).label != null
                                && (((ExtRangeConditionItem) priceChoice).lowerValue >= 0
                                || ((ExtRangeConditionItem) priceChoice).upperValue >= 0)) {
                            return ((ExtRangeConditionItem) priceChoice).label;
                        }
                        int lower = ((ExtRangeConditionItem) priceChoice).lowerValue;
                        int upper = ((ExtRangeConditionItem) priceChoice).upperValue;
                        if (lower >= 0 || upper >= 0) {
                            if (lower >= 0 && upper >= 0) {
                                return String.valueOf(lower) + "-" + String.valueOf(upper) + "万元";
                            } else if (lower >= 0) {
                                return String.valueOf(lower) + "万元以上";
                            } else if (upper >= 0) {
                                return String.valueOf(upper) + "万元以下";
                            }
                        }
                    }
                }
                return null;
            }
        });
        rootByCategory.put("layout", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem condition, ListParamBuilder paramBuilder) {
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                // Every selected child's code is added, code 0 included.
                builder.clear("layout");
                for (ConditionItem item : condition.children) {
                    if (item.selected) {
                        builder.addLayouts(item.code);
                    }
                }
            }

            // Root-level children are ignored. A single choice with code 0 gives null, and two or
            // more choices give the fixed multi-choice label.
            @Override
            public String getRootValue(ConditionItem condition) {
                List<ConditionItem> choices = new ArrayList<>();
                for (ConditionItem item : condition.children) {
                    if (item.isRoot()) continue;
                    if (item.selected) choices.add(item);
                }
                if (choices.size() == 0) return null;
                if (choices.size() == 1) {
                    if (choices.get(0).code == 0) {
                        return null;
                    } else {
                        return choices.get(0).getLabel();
                    }
                } else {
                    return "多选";
                }
            }
        });
        rootByCategory.put("more", new BaseFromRoot.FromRootByCategory() {
            @Override
            public void applyRoot(ConditionItem condition, ListParamBuilder paramBuilder) {
                SecondHandHouseListParamBuilder builder = (SecondHandHouseListParamBuilder) paramBuilder;
                // Cleared before reading so that groups with no selection send nothing.
                builder.clear("more");
                ConditionItem area = condition.findChild(ConditionId.AREA);
                ConditionItem decoration = condition.findChild(ConditionId.DECORATION);
                ConditionItem feature = condition.findChild(ConditionId.FEATURE);
                ConditionItem floor = condition.findChild(ConditionId.FLOOR);

                // Area is the only group checked for null; each selected area child sends its
                // lower and upper bounds as the min and max area.
                if (area != null && !area.isRoot()) {
                    for (ConditionItem item : area.children) {
                        if (item.selected) {
                            builder.setMinArea(((ExtRangeConditionItem) item).lowerValue);
                            builder.setMaxArea(((ExtRangeConditionItem) item).upperValue);
                        }
                    }
                }

                if (!decoration.isRoot()) {
                    for (ConditionItem item : decoration.children) {
                        if (item.selected) {
                            builder.setDecoration(item.code);
                        }
                    }
                }

                // Features add one code per selected child, whereas decoration and floor set a
                // single value.
                if (!feature.isRoot()) {
                    for (ConditionItem item : feature.children) {
                        if (item.selected) {
                            builder.addFeature(item.code);
                        }
                    }
                }

                if (!floor.isRoot()) {
                    for (ConditionItem item : floor.children) {
                        if (item.selected) {
                            builder.setFloor(item.code);
                        }
                    }
                }

            }

            @Override
            public String getRootValue(ConditionItem condition) {
                // The text for the more filter is built from the four groups, passed in area,
                // decoration, feature, floor order.
                return getSelectedValue(
                        condition.findChild(ConditionId.AREA),
                        condition.findChild(ConditionId.DECORATION),
                        condition.findChild(ConditionId.FEATURE),
                        condition.findChild(ConditionId.FLOOR));
            }
        });
    }
}
