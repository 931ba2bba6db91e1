/*
 * Adds the community-only categories xq_average_price and xq_houseage to the subway, region and
 * sorter builders inherited from the base class. The price tree lists the fixed ranges from the
 * filter bean plus a final custom-range child whose bounds CommunityFromParam fills in later; the
 * house-age tree is a flat list of options.
 */
package com.fenralia.haofang.business.condition.community;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.business.condition.ConditionId;
import com.fenralia.haofang.business.condition.base.BaseFromFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ExtRangeConditionItem;

/**
 * 小区 FilterBean
 */
public class CommunityFromFilterBean extends BaseFromFilterBean {

    public CommunityFromFilterBean() {
        byCategory.put("xq_average_price", new FromFilterBeanByCategory() {

            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                ExtRangeConditionItem rootCondition = new ExtRangeConditionItem(null, ConditionId.AVERAGE_PRICE, "averagePriceRoot", -1, 1);
                rootCondition.selected = true;
                rootCondition.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;

                if (listFilterBean.averagePrice != null) {
                    for (ListFilterBean.RangeItem item : listFilterBean.averagePrice.list) {
                        // Each fixed range keeps its minValue and maxValue so CommunityFromParam
                        // can match builder prices against them.
                        new ExtRangeConditionItem(rootCondition, item.iCodeID, item.sName, item.minValue, item.maxValue);
                    }
                }

                // 自定义价格区间
                new ExtRangeConditionItem(rootCondition, ConditionId.CUSTOM_RANGE, null, -1, -1);

                rootCondition.ensureSelection();
                return rootCondition;
            }
        });

        // Options come from houseAge.list; a null houseAge gives a root with no options.
        byCategory.put("xq_houseage", new FromFilterBeanByCategory() {

            @Override
            public ConditionItem buildCondition(ListFilterBean listFilterBean) {
                ConditionItem rootCondition = new ConditionItem(null, 0, "houseAgeRoot", true);

                if (listFilterBean.houseAge != null) {
                    for (ListFilterBean.Item houseAgeItem : listFilterBean.houseAge.list) {
                        new ConditionItem(rootCondition, houseAgeItem.iCodeID, houseAgeItem.sName);
                    }
                }

                // The processor is set only after all options are added, just before
                // ensureSelection.
                rootCondition.processor = ConditionItem.EXCLUSIVE_SELECT_PROCESSOR;
                rootCondition.ensureSelection();

                return rootCondition;
            }
        });
    }

}
