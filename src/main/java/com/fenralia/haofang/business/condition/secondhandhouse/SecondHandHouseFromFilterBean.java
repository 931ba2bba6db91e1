/*
 * Builds the starting condition trees for the price, layout and more filters from a
 * ListFilterBean. The constructor registers one builder per category key in the inherited
 * byCategory map, and each buildCondition creates a root and hangs children under it. Every child
 * is created with its parent as the first argument and its result is not kept, so the link to the
 * parent is made inside the item constructor. Price children carry min/max bounds, layout children
 * are flat codes, and more nests area, decoration, feature and floor groups under one root. A
 * group whose source field is null is left out.
 */
package com.fenralia.haofang.business.condition.secondhandhouse;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

public class SecondHandHouseFromFilterBean extends BaseFromFilterBean {

    public SecondHandHouseFromFilterBean() {
        byCategory.put("price", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean list1Params) {
                // Bounds of -1 fall below the >= 0 checks that the price readers apply, so they
                // count as no limit on either side.
                ConditionItem root = new ExtRangeConditionItem(null, ConditionId.PRICE_ROOT, "priceRoot", -1, -1);
                root.selected = true;
                root.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                // With no housePrice data the loop is skipped, but the custom entry below is still
                // added, so the price tree always has at least one child.
                if (null != list1Params.housePrice) {
                    ListFilterBean.RangeItem rangeItem;
                    for (int i = 0, size = list1Params.housePrice.list.size(); i < size; i++) {
                        rangeItem = list1Params.housePrice.list.get(i);
                        new ExtRangeConditionItem(root, rangeItem.iCodeID, rangeItem.sName, rangeItem.minValue, rangeItem.maxValue);
                    }
                }
                // The custom-price entry is always added last, with no label and no bounds;
                // SecondHandHouseFromParam later fills its bounds when a requested range matches
                // none of the fixed entries.
                new ExtRangeConditionItem(root, ConditionId.CUSTOM_PRICE, null, -1, -1);
                // Runs after every child is attached, so the default it settles on sees the full
                // list, custom entry included.
                root.ensureSelection();
                return root;
            }
        });
        byCategory.put("layout", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean list1Params) {
                // Root code is 0; a layout source of null yields a root with no children.
                ConditionItem root = new ConditionItem(null, 0, "layoutRoot", true);
                if (null != list1Params.layout) {
                    ListFilterBean.Item item;
                    for (int i = 0, size = list1Params.layout.list.size(); i < size; i++) {
                        item = list1Params.layout.list.get(i);
                        new ConditionItem(root, item.iCodeID, item.sName);
                    }
                }
                // Set after the children are added here, whereas the price root sets its processor
                // before adding them.
                root.processor = ConditionItem.FIRST_ITEM_EXCLUSIVE_PROCESSOR;
                root.ensureSelection();
                return root;
            }
        });
        byCategory.put("more", new FromFilterBeanByCategory() {
            @Override
            public ConditionItem buildCondition(ListFilterBean list1Params) {

                ConditionItem root = new ConditionItem(null, 0, "moreRoot", true);
                ConditionItem item;
                ListFilterBean.Item listFilterBeanItem;
                int size;
                // Area is only checked for null, not for an empty list, so an empty source yields
                // an area group with no children.
                if (null != list1Params.buildingArea) {
                    ConditionItem area = new ConditionItem(root,
                            ConditionId.AREA, list1Params.buildingArea.sName);
                    area.autoSelectFirst = false;
                    area.processor = ConditionItem.EXCLUSIVE_TOGGLE_PROCESSOR;
                    area.level = 1;
                    size = list1Params.buildingArea.list.size();
                    for (int i = 0; i < size; i++) {
                        // Each area entry is a range item so the more handlers can compare its min
                        // and max with the requested area bounds.
                        new ExtRangeConditionItem(area,
                                list1Params.buildingArea.list.get(i).iCodeID,
                                list1Params.buildingArea.list.get(i).sName,
                                list1Params.buildingArea.list.get(i).minValue,
                                list1Params.buildingArea.list.get(i).maxValue);
                    }
                    area.ensureSelection();
                }
                // Decoration, feature and floor each need a non-null, non-empty list before their
                // group is created.
                if (null != list1Params.decoration
                        && null != list1Params.decoration.list
                        && list1Params.decoration.list.size() > 0) {
                    item = new ConditionItem(root, ConditionId.DECORATION, list1Params.decoration.sName, true, 1);
                    item.processor = ConditionItem.EXCLUSIVE_TOGGLE_PROCESSOR;
                    item.autoSelectFirst = false;
                    item.level = 1;
                    for (ListFilterBean.Item decoration : list1Params.decoration.list) {
                        listFilterBeanItem = decoration;
                        new ConditionItem(item, listFilterBeanItem.iCodeID, listFilterBeanItem.sName);
                    }
                }
                if (null != list1Params.feature
                        && null != list1Params.feature.list
                        && list1Params.feature.list.size() > 0) {
                    item = new ConditionItem(root, ConditionId.FEATURE, list1Params.feature.sName, true, 1);
                    // Feature sets no processor or level here, unlike decoration and floor; the
                    // root handler reads it as a multi-choice list through addFeature.
                    item.autoSelectFirst = false;
                    for (ListFilterBean.Item feature : list1Params.feature.list) {
                        listFilterBeanItem = feature;
                        new ConditionItem(item, listFilterBeanItem.iCodeID, listFilterBeanItem.sName);
                    }
                }

                if (null != list1Params.floor
                        && null != list1Params.floor.list
                        && list1Params.floor.list.size() > 0) {
                    item = new ConditionItem(root, ConditionId.FLOOR, list1Params.floor.sName, true, 1);
                    item.processor = ConditionItem.EXCLUSIVE_TOGGLE_PROCESSOR;
                    item.autoSelectFirst = false;
                    item.level = 1;
                    for (ListFilterBean.Item floorItem : list1Params.floor.list) {
                        listFilterBeanItem = floorItem;
                        new ConditionItem(item, listFilterBeanItem.iCodeID, listFilterBeanItem.sName);
                    }
                }

                return root;
            }
        });
    }
}
