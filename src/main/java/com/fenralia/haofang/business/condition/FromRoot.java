package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

/**
 * 根据条件根节点生成（1. 显示 OR 2. 参数）
 */
public interface FromRoot extends CategoryId {

    /**
     * 应用条件到参数中
     */
    void applyRoot(String categoryId, ConditionItem rootCondition, ListParamBuilder listParamBuilder);

    /**
     * 获取显示值
     */
    String getRootValue(String categoryId, ConditionItem rootCondition);
}
