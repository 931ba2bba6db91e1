/*
 * Builds condition trees from a ListFilterBean for the shared categories subway, region and
 * sorter, keeping one builder per category id in byCategory. buildCondition looks up the builder
 * for the requested id and returns the root that builder produces. Subclass constructors run after
 * this one and put more builders into the same map, adding categories or replacing these three.
 * Each builder creates nodes with their parent as the first constructor argument, sets processors,
 * and calls ensureSelection on the root once every node exists.
 */
package com.fenralia.haofang.business.condition.base;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.FromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共条件: region, subway, sorter
 */
public abstract class BaseFromFilterBean implements FromFilterBean {

    /**
     * Keyed by category id; because this is a HashMap, a later put with the same key replaces the
     * earlier builder.
     */
    protected final Map<String, FromFilterBeanByCategory> byCategory = new HashMap<>();

    public BaseFromFilterBean() {
        byCategory.put("subway", new FromFilterBeanByCategory() {

            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                // Flat subway tree: lines directly under the root and stations under each line,
                // with no region branch.
                ConditionItem rootCondition = new ConditionItem(null, 0, "subwayRoot");
                rootCondition.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                rootCondition.autoSelectFirst = false;

                // A missing subway section, a null list or an empty list all yield a root with no
                // children.
                if (listFilterBean.subway != null && listFilterBean.subway.list != null && listFilterBean.subway.list.size() > 0) {
                    for (ListFilterBean.Item lineItem : listFilterBean.subway.list) {
                        ConditionItem subwayItem = new ConditionItem(rootCondition, lineItem.iCodeID, lineItem.sName);

                        // A line with no stations is still created under the root but gets no
                        // station children and keeps its default processor.
                        if (lineItem.children == null || lineItem.children.size() == 0) {
                            continue;
                        }

                        subwayItem.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                        subwayItem.autoSelectFirst = false;

                        for (ListFilterBean.Item stationItem : lineItem.children) {
                            new ConditionItem(subwayItem, stationItem.iCodeID, stationItem.sName);
                        }
                    }
                }
                rootCondition.ensureSelection();
                return rootCondition;
            }
        });
        byCategory.put("region", new FromFilterBeanByCategory() {

            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                // Up to two branches hang under this root: a region branch coded
                // ConditionId.REGION and a subway branch coded ConditionId.SUBWAY.
                ConditionItem rootCondition = new ConditionItem(null, 0, "regionRoot", true);
                rootCondition.processor = ConditionItem.EXCLUSIVE_SELECT_ITERATOR_PROCESSOR;

                // region
                if (listFilterBean.region != null) {
                    // The region branch is created whenever region is non-null, even when its list
                    // holds no areas.
                    ConditionItem regionConditionItem = new ConditionItem(rootCondition, ConditionId.REGION, listFilterBean.region.sName);
                    regionConditionItem.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;

                    for (ListFilterBean.Item areaItem : listFilterBean.region.list) {
                        ConditionItem areaConditionItem = new ConditionItem(regionConditionItem, areaItem.iCodeID, areaItem.sName);

                        if (areaItem.children == null || areaItem.children.size() == 0) {
                            continue;
                        }

                        // Only areas with sections reach this line; subway lines that have
                        // stations get the same processor below.
                        areaConditionItem.processor = ConditionItem.FIRST_ITEM_EXCLUSIVE_PROCESSOR;
                        for (ListFilterBean.Item sectionItem : areaItem.children) {
                            new ConditionItem(areaConditionItem, sectionItem.iCodeID, sectionItem.sName);
                        }
                    }
                }

                // Unlike the region branch, the subway branch is left out entirely when the subway
                // list is null or empty.
                if (listFilterBean.subway != null && listFilterBean.subway.list != null && listFilterBean.subway.list.size() > 0) {
                    ConditionItem subwayConditionItem = new ConditionItem(rootCondition, ConditionId.SUBWAY, listFilterBean.subway.sName);
                    subwayConditionItem.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                    // The subway branch opts out of auto-selecting its first line, while the
                    // region branch keeps the default.
                    subwayConditionItem.autoSelectFirst = false;

                    for (ListFilterBean.Item lineItem : listFilterBean.subway.list) {
                        ConditionItem lineConditionItem = new ConditionItem(subwayConditionItem, lineItem.iCodeID, lineItem.sName);

                        if (lineItem.children == null || lineItem.children.size() == 0) {
                            continue;
                        }

                        lineConditionItem.processor = ConditionItem.FIRST_ITEM_EXCLUSIVE_PROCESSOR;
                        for (ListFilterBean.Item stationItem : lineItem.children) {
                            new ConditionItem(lineConditionItem, stationItem.iCodeID, stationItem.sName);
                        }
                    }
                }

                rootCondition.ensureSelection();
                return rootCondition;
            }
        });
        byCategory.put("sorter", new FromFilterBeanByCategory() {

            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                // Sort options are flat children of the root, one per entry in sort.list.
                ConditionItem rootCondition = new ConditionItem(null, 0, "sorterRoot", true);
                rootCondition.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;

                if (listFilterBean.sort != null) {
                    for (ListFilterBean.Item sortItem : listFilterBean.sort.list) {
                        new ConditionItem(rootCondition, sortItem.iCodeID, sortItem.sName);
                    }
                }

                rootCondition.ensureSelection();
                return rootCondition;
            }
        });
    }

    @Override
    public ConditionItem buildCondition(String categoryId, ListFilterBean listFilterBean) {
        ConditionItem conditionItem = null;
        // An id with no registered builder returns null instead of throwing, so callers must check
        // the result.
        if (byCategory.containsKey(categoryId)) {
            conditionItem = byCategory.get(categoryId).buildCondition(listFilterBean);
        }

        return conditionItem;
    }

    /**
     * Builds one category's tree from the filter bean; implementations are stored in byCategory.
     */
    public interface FromFilterBeanByCategory {

        ConditionItem buildCondition(ListFilterBean listFilterBean);
    }
}
