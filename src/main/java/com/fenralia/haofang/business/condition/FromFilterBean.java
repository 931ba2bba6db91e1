package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

/**
 * FilterBean -> 条件UI数据
 */
public interface FromFilterBean extends CategoryId {

    /**
     * 创建 Condition 根
     * <p/>
     * 必须调整过状态，比如默认选择某条子节点等
     */
    ConditionItem buildCondition(String categoryId, ListFilterBean listFilterBean);
}
