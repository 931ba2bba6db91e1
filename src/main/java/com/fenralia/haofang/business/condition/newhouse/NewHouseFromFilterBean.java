/*
 * Registers, in the inherited byCategory map, one builder for each of the categories "price",
 * "layout", "more" and "sorter". Each builder turns a ListFilterBean into a tree of ConditionItem
 * options. It makes a root, hangs groups and options beneath it by passing the parent to each
 * constructor, and returns the root. A bean section that is null is skipped, so the tree simply
 * lacks that group. The group codes used here (UNIT_PRICE, TOTAL_PRICE, FEATURE and so on) are the
 * codes NewHouseFromParam looks up when it restores a selection from list parameters.
 */
package com.fenralia.haofang.business.condition.newhouse;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

public class NewHouseFromFilterBean extends BaseFromFilterBean {

    public NewHouseFromFilterBean() {
        // The price tree is a root with up to two range groups, unit price first and total price
        // second. Each group holds the bean's presets followed by one custom-range entry. -1 fills
        // both bounds wherever an item carries no range of its own.
        byCategory.put("price",
                new FromFilterBeanByCategory() {
                    @Override
                    public ConditionItem buildCondition(ListFilterBean filterBean) {
                        ConditionItem rootItem =
                                new ExtRangeConditionItem(null, 0, "priceRoot", -1, -1);
                        if (null != filterBean.averagePrice) {
                            ConditionItem soFar = new ExtRangeConditionItem(
                                    rootItem,
                                    ConditionId.UNIT_PRICE,
                                    filterBean.averagePrice.sName, -1, -1);
                            soFar.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;

                            // Each preset copies its code, label and min/max bounds from a
                            // RangeItem; soFar is passed as the parent and the new object is not
                            // stored here.
                            for (ListFilterBean.RangeItem ri : filterBean.averagePrice.list) {
                                new ExtRangeConditionItem(
                                        soFar,
                                        ri.iCodeID,
                                        ri.sName,
                                        ri.minValue,
                                        ri.maxValue);
                            }

                            // The custom-range entry is appended last in this branch even when the
                            // bean list is empty, so the group has at least this child. It has no
                            // label and -1 bounds until NewHouseFromParam writes a user's bounds
                            // into it.
                            new ExtRangeConditionItem(soFar, ConditionId.CUSTOM_RANGE,
                                    null, -1, -1);
                        }

                        if (null != filterBean.housePrice) {
                            ConditionItem soFar = new ExtRangeConditionItem(
                                    rootItem,
                                    ConditionId.TOTAL_PRICE,
                                    filterBean.housePrice.sName,
                                    -1, -1);
                            soFar.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;

                            for (ListFilterBean.RangeItem ri : filterBean.housePrice.list) {
                                new ExtRangeConditionItem(
                                        soFar,
                                        ri.iCodeID,
                                        ri.sName,
                                        ri.minValue,
                                        ri.maxValue);
                            }

                            new ExtRangeConditionItem(soFar, ConditionId.CUSTOM_RANGE,
                                    null, -1, -1);
                            // Only the total-price group turns off autoSelectFirst; the unit-price
                            // group above leaves that flag at its default.
                            soFar.autoSelectFirst = false;
                        }

                        // The root's processor is assigned after both groups exist and just before
                        // ensureSelection runs on the finished tree; with neither section present
                        // the root has no children.
                        rootItem.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                        rootItem.ensureSelection();
                        return rootItem;
                    }
                });

        byCategory.put("layout",
                new FromFilterBeanByCategory() {
                    @Override
                    public ConditionItem buildCondition(ListFilterBean filterBean) {
                        // Layout is a flat list: every option hangs directly under the root with
                        // no group level, and a null layout section leaves the root empty.
                        ConditionItem rootItem = new ConditionItem(null, 0, "layoutRoot");

                        if (null != filterBean.layout) {
                            for (ListFilterBean.Item i : filterBean.layout.list) {
                                new ConditionItem(rootItem, i.iCodeID, i.sName);
                            }
                        }

                        // Uses FIRST_ITEM_EXCLUSIVE_PROCESSOR rather than the plain exclusive
                        // processor that price and sorter use.
                        rootItem.processor = ConditionItem.FIRST_ITEM_EXCLUSIVE_PROCESSOR;
                        rootItem.ensureSelection();
                        return rootItem;
                    }
                });


        byCategory.put("more",
                new FromFilterBeanByCategory() {
                    @Override
                    public ConditionItem buildCondition(ListFilterBean filterBean) {
                        // The "more" root gets up to four groups in fixed order: feature, benefit,
                        // sale state, then house type. Unlike the other categories, no processor
                        // is set and ensureSelection is not called on this root.
                        ConditionItem rootItem = new ConditionItem(null, 0, "moreRoot", true);

                        if (null != filterBean.feature) {
                            ConditionItem soFar = new ConditionItem(
                                    rootItem,
                                    ConditionId.FEATURE,
                                    filterBean.feature.sName,
                                    true,
                                    1);
                            // autoSelectFirst is switched off on every "more" group, so that flag
                            // does not pick an option in any of them.
                            soFar.autoSelectFirst = false;

                            for (ListFilterBean.Item i : filterBean.feature.list) {
                                new ConditionItem(soFar, i.iCodeID, i.sName);
                            }
                        }

                        if (null != filterBean.youhuiType) {
                            ConditionItem soFar = new ConditionItem(
                                    rootItem,
                                    ConditionId.BENEFIT,
                                    filterBean.youhuiType.sName,
                                    true,
                                    1);
                            soFar.autoSelectFirst = false;

                            for (ListFilterBean.Item i : filterBean.youhuiType.list) {
                                new ConditionItem(soFar, i.iCodeID, i.sName);
                            }
                        }

                        if (null != filterBean.saleState) {
                            ConditionItem soFar = new ConditionItem(
                                    rootItem,
                                    ConditionId.SALE_STATE,
                                    filterBean.saleState.sName,
                                    true,
                                    1);
                            soFar.autoSelectFirst = false;

                            for (ListFilterBean.Item i : filterBean.saleState.list) {
                                new ConditionItem(soFar, i.iCodeID, i.sName);
                            }
                        }

                        if (null != filterBean.houseType) {
                            ConditionItem soFar = new ConditionItem(
                                    rootItem,
                                    ConditionId.HOUSE_TYPE,
                                    filterBean.houseType.sName,
                                    true,
                                    1);
                            soFar.autoSelectFirst = false;

                            for (ListFilterBean.Item i : filterBean.houseType.list) {
                                new ConditionItem(soFar, i.iCodeID, i.sName);
                            }
                        }

                        return rootItem;
                    }
                });

        byCategory.put("sorter",
                new FromFilterBeanByCategory() {
                    @Override
                    public ConditionItem buildCondition(ListFilterBean filterBean) {
                        // The sorter root gets its processor before any child is added, then gets
                        // one option per newSort entry directly beneath it; with no newSort the
                        // root is still childless when ensureSelection runs.
                        ConditionItem rootItem = new ConditionItem(null, 0, "sorterRoot", true);
                        rootItem.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                        if (null != filterBean.newSort) {
                            for (ListFilterBean.Item i : filterBean.newSort.list) {
                                new ConditionItem(rootItem, i.iCodeID, i.sName);
                            }
                        }

                        rootItem.ensureSelection();
                        return rootItem;
                    }
                });
    }
}
