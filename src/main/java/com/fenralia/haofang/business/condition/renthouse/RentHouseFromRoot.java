/*
 * Reads the selection state of the rent-house condition tree into a RentHouseListParamBuilder, and
 * builds the short text each filter tab shows. The constructor passes the App to the base class
 * and registers one handler per category key in the inherited rootByCategory map. Each handler's
 * applyRoot writes to the builder, and its getRootValue returns a label or null. Most applyRoot
 * methods call builder.clear with their own key before any early return, so a category with
 * nothing selected leaves no old values in the builder; the sorter does not. The App is read only
 * for the latitude and longitude of the nearby option.
 */
package com.fenralia.haofang.business.condition.renthouse;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

import java.util.List;

public class RentHouseFromRoot extends BaseFromRoot {

    /**
     * The handlers are anonymous inner classes that reach the App through
     * RentHouseFromRoot.this.app, so they depend on super(app) having stored it.
     */
    public RentHouseFromRoot(App app) {
        super(app);

        rootByCategory.put("subway", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;

                ConditionItem lineItem;
                ConditionItem stationItem;
                // Clearing before the root check means an absent or empty subway tree still
                // removes any earlier line and stations from the builder.
                builder.clear("subway");

                if (cateConditionItem.isRoot()) return;

                lineItem = cateConditionItem.getSelectedChild();
                // Only one line is read, through getSelectedChild. A missing or root line stops
                // right after the clear.
                if (lineItem == null || lineItem.isRoot()) return;
                builder.setSubwayLine(lineItem.code);
                // Every selected station under the line is added in list order. With none
                // selected, only the line is set.
                List<ConditionItem> siblingItems = lineItem.getSelectedChildren();
                if (siblingItems.size() == 0) return;
                for (ConditionItem sub : siblingItems) {
                    stationItem = sub;
                    builder.addStation(stationItem.code);
                }
            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {
                if (cateConditionItem.isRoot()) return null;
                ConditionItem lineItem = cateConditionItem.getSelectedChild();
                if (lineItem == null) return null;
                if (lineItem.isRoot()) return null;

                // Tab text rules: nothing when no station is selected. With exactly one selected,
                // it is the line's label if that station is the line's first child, otherwise the
                // station's label. Two or more give the fixed text 多选.
                List<ConditionItem> siblingItems = lineItem.getSelectedChildren();
                if (siblingItems.size() == 0) return null;
                if (siblingItems.size() == 1) {
                    return lineItem.children.get(0) == siblingItems.get(0) ? lineItem.getLabel() : siblingItems.get(0).getLabel();
                }
                return "多选";
            }
        });

        rootByCategory.put("region", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;

                ConditionItem subCateItem;
                ConditionItem regionItem;
                ConditionItem sectionItem;
                builder.clear("region");

                // This handler null-checks the category, unlike the subway handler, which calls
                // isRoot() directly.
                if (cateConditionItem == null || cateConditionItem.isRoot()) return;

                subCateItem = cateConditionItem.getSelectedChild();
                // 子类别
                if (subCateItem != null && !subCateItem.isRoot()) {

                    // 区域
                    if (subCateItem.code == ConditionId.REGION) {
                        regionItem = subCateItem.getSelectedChild();
                        // A region code of 0 writes nothing, leaving the region values cleared.
                        if (regionItem == null || regionItem.code == 0) return;
                        // 附近
                        if (regionItem.code == -100) {
                            // Code -100 is the nearby option. Instead of a region, the App's
                            // latitude and longitude are passed to setNearBy with 1500. This
                            // mirrors RentHouseFromParam, which selects -100 when the builder has
                            // coordinates.
                            builder.setNearBy(RentHouseFromRoot.this.app.getLatitude(), RentHouseFromRoot.this.app.getLongitude(), 1500);
                        }
                        // 区域
                        else {
                            // The region is written even when no section is chosen; each selected
                            // section is then added in list order.
                            builder.setRegion(regionItem.code);
                            List<ConditionItem> siblingItems = regionItem.getSelectedChildren();
                            // 选择的区域下面没选择板块
                            if (siblingItems.size() == 0) return;
                            for (ConditionItem sub : siblingItems) {
                                sectionItem = sub;
                                builder.addSection(sectionItem.code);
                            }
                        }
                    }
                    // 地铁
                    else if (subCateItem.code == ConditionId.SUBWAY) {
                        // The subway branch has no root or code-0 check, so any selected line's
                        // code is written, followed by each selected station.
                        regionItem = subCateItem.getSelectedChild();

                        if (regionItem == null) return;
                        builder.setSubwayLine(regionItem.code);
                        List<ConditionItem> siblingItems = regionItem.getSelectedChildren();
                        // 选择的线路下面没选择站点
                        if (siblingItems.size() == 0) return;
                        for (ConditionItem sub : siblingItems) {
                            sectionItem = sub;
                            builder.addStation(sectionItem.code);
                        }
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {

                ConditionItem subCateItem;
                ConditionItem regionItem;
                List<ConditionItem> siblingItems;

                if (cateConditionItem == null || cateConditionItem.isRoot()) return null;
                subCateItem = cateConditionItem.getSelectedChild();

                // 子类别
                if (subCateItem == null || subCateItem.isRoot()) return null;

                // 区域
                if (subCateItem.code == ConditionId.REGION) {
                    regionItem = subCateItem.getSelectedChild();
                    if (regionItem == null) return null;
                    if (regionItem.code == 0) return null;
                    // 附近
                    if (regionItem.code == -100) {
                        return regionItem.getLabel();
                    }

                    // 区域
                    siblingItems = regionItem.getSelectedChildren();
                    if (siblingItems.size() == 0) return regionItem.getLabel();
                    if (siblingItems.size() == 1) {
                        return regionItem.children.get(0) == siblingItems.get(0) ? regionItem.getLabel() : siblingItems.get(0).getLabel();
                    }
                    return "多选";


                }
                // 地铁
                else if (subCateItem.code == ConditionId.SUBWAY) {
                    regionItem = subCateItem.getSelectedChild();
                    if (regionItem == null) return null;

                    // 地铁
                    siblingItems = regionItem.getSelectedChildren();
                    if (siblingItems.size() == 0) return null;
                    if (siblingItems.size() == 1) {
                        return regionItem.children.get(0) == siblingItems.get(0) ? regionItem.getLabel() : siblingItems.get(0).getLabel();
                    }
                    return "多选";
                }
                // A subcategory code that is neither REGION nor SUBWAY produces no text.
                return null;
            }
        });

        rootByCategory.put("sorter", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;

                ConditionItem item;

                // There is no builder.clear here, and the order type is written only when a child
                // is selected, so otherwise the builder keeps its previous order type.
                // cateConditionItem must be non-null.
                item = cateConditionItem.getSelectedChild();

                if (item != null) {
                    builder.setOrderType(item.code);
                }
            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {
                ConditionItem item;
                item = cateConditionItem.getSelectedChild();
                // Gives null for no selection or code 0, and an empty string for any other order,
                // never the item's label.
                if (item == null) return null;
                else if (item.code == 0) return null;
                else return "";
            }
        });


// 价格
        rootByCategory.put("price", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;
                // Cleared first, so a null or empty children list leaves no price in the builder.
                builder.clear("price");
                ConditionItem childItem;
                if (cateConditionItem.children == null || cateConditionItem.children.size() <= 0) return;
                for (int i = 0, size = cateConditionItem.children.size(); i < size; i++) {
                    childItem = cateConditionItem.children.get(i);
                    // Only the first selected child that is an ExtRangeConditionItem is used; the
                    // break ignores any later selected ones.
                    if (childItem instanceof ExtRangeConditionItem && childItem.selected) {
                        ExtRangeConditionItem rangeItem = (ExtRangeConditionItem) childItem;
                        int lowerValue = rangeItem.lowerValue;
                        int upperValue = rangeItem.upperValue;
                        // A negative bound leaves that side unset. For lowerValue 2000 and
                        // upperValue -1, only the minimum price 2000 is written.
                        if (lowerValue >= 0) {
                            builder.setMinPrice(lowerValue);
                        }
                        if (upperValue >= 0) {
                            builder.setMaxPrice(upperValue);
                        }
                        break;
                    }
                }
            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {
                ExtRangeConditionItem item;
                // Unlike applyRoot, there is no instanceof check here, so every child is cast and
                // must be an ExtRangeConditionItem.
                for (ConditionItem iterator : cateConditionItem.children) {
                    item = (ExtRangeConditionItem) iterator;
                    if (item.selected) {
                        // A labelled range with at least one non-negative bound shows its label.
                        // Otherwise the text is built from the bounds below.
                        if (item.label != null && (item.lowerValue >= 0 || item.upperValue >= 0)) {
                            return item.label;
                        } else {
                            int lowerValue = item.lowerValue;
                            int upperValue = item.upperValue;
                            // Worked text: 1000 and 3000 give 1000-3000元, 1000 and -1 give
                            // 1000元以上, and -1 and 3000 give 3000元以下. A selected child with both
                            // bounds negative yields nothing, and the loop goes on to later
                            // children.
                            if (lowerValue >= 0 || upperValue >= 0) {
                                if (lowerValue >= 0 && upperValue >= 0) {
                                    return String.valueOf(lowerValue) + "-" +
                                            String.valueOf(upperValue) + "元";
                                } else if (lowerValue >= 0) {
                                    return String.valueOf(lowerValue) + "元以上";
                                } else if (upperValue >= 0) {
                                    return String.valueOf(upperValue) + "元以下";
                                }
                            }
                        }
                    }
                }
                // Reached when no child is selected or no selected child has a non-negative bound.
                return null;
            }
        });

        // 其它

        rootByCategory.put("more", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;

                ConditionItem subCateItem;
                builder.clear("more");

                // BRAND, LAYOUT, SITUATION, CHECK_IN_TIME and OTHER are dereferenced without a
                // null check, so they must exist. Only AREA is null-checked below.
                subCateItem = cateConditionItem.findChild(ConditionId.BRAND);
                ConditionItem subCateItemArea = cateConditionItem.findChild(ConditionId.AREA);
                ConditionItem subCateItemLayout = cateConditionItem.findChild(ConditionId.LAYOUT);
                ConditionItem subCateItemSituation = cateConditionItem.findChild(ConditionId.SITUATION);
                ConditionItem subCateItemCheckInTime = cateConditionItem.findChild(ConditionId.CHECK_IN_TIME);
                ConditionItem subCateItemOther = cateConditionItem.findChild(ConditionId.OTHER);


                // 品牌
                if (!subCateItem.isRoot()) {
                    for (ConditionItem sub : subCateItem.children) {
                        if (sub.selected) {
                            builder.addBrand(sub.code);
                        }
                    }
                }

                // 面积
                if (subCateItemArea != null && !subCateItemArea.isRoot()) {
                    // Each selected area child overwrites both bounds, so if several are selected
                    // the last one in list order wins. The bounds are copied as they are, negative
                    // values included, unlike the price handler.
                    for (ConditionItem sub : subCateItemArea.children) {
                        if (sub.selected) {
                            ExtRangeConditionItem exBrand = (ExtRangeConditionItem) sub;
                            builder.setMinArea(exBrand.lowerValue);
                            builder.setMaxArea(exBrand.upperValue);
                        }
                    }
                }

                // 户型
                if (!subCateItemLayout.isRoot()) {
                    for (ConditionItem sub : subCateItemLayout.children) {
                        if (sub.selected) {
                            builder.addLayout(sub.code);
                        }
                    }
                }

                // 特色
                if (!subCateItemSituation.isRoot()) {
                    for (ConditionItem sub : subCateItemSituation.children) {
                        if (sub.selected) {
                            builder.addSituation(sub.code);
                        }
                    }
                }

                // 入住
                if (!subCateItemCheckInTime.isRoot()) {
                    for (ConditionItem sub : subCateItemCheckInTime.children) {
                        if (sub.selected) {
                            builder.addCheckInTime(sub.code);
                        }
                    }
                }

                // 其他

                if (!subCateItemOther.isRoot()) {
                    for (ConditionItem sub : subCateItemOther.children) {
                        if (sub.selected) {
                            builder.addOther(sub.code);
                        }
                    }
                }

            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {
                // The tab text is delegated to the base class's getSelectedValue, with the six
                // subcategories passed in the order brand, area, layout, situation, check-in time,
                // other.
                return getSelectedValue(
                        cateConditionItem.findChild(ConditionId.BRAND),
                        cateConditionItem.findChild(ConditionId.AREA),
                        cateConditionItem.findChild(ConditionId.LAYOUT),
                        cateConditionItem.findChild(ConditionId.SITUATION),
                        cateConditionItem.findChild(ConditionId.CHECK_IN_TIME),
                        cateConditionItem.findChild(ConditionId.OTHER)
                );
            }
        });

        rootByCategory.put("rent", new FromRootByCategory() {

            @Override
            public void applyRoot(ConditionItem cateConditionItem, ListParamBuilder paramBuilder) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) paramBuilder;

                ConditionItem subCateItem;
                builder.clear("rent");

                subCateItem = cateConditionItem.getSelectedChild();

                // A selected child with code 0 is written as a null rent type, the same as having
                // no selection.
                if (null != subCateItem && 0 != subCateItem.code) {
                    builder.setRentType(subCateItem.code);
                } else {
                    builder.setRentType(null);
                }
            }

            @Override
            public String getRootValue(ConditionItem cateConditionItem) {
                ConditionItem item;

                // Shows the selected rent type's label. No selection, or code 0, gives null.
                item = cateConditionItem.getSelectedChild();
                if (item == null) return null;
                else if (item.code == 0) return null;
                else return item.getLabel();
            }
        });
    }

}
