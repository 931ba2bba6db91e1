/*
 * Declares copying the values held in a ListParamBuilder back onto a condition tree's selection
 * state.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

/**
 * ListParamBuilder -> 条件UI数据
 */
public interface FromParam extends CategoryId {

    void applyParam(String categoryId, ListParamBuilder param, ConditionItem conditionItem);
}
