/*
 * Dispatches param-to-tree restoration by category id to handlers that subclasses register in
 * paramByCategory; unknown ids do nothing.
 */
package com.fenralia.haofang.business.condition.base;

import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.FromParam;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFromParam implements FromParam {

    protected final Map<String, FromParamByCategory> paramByCategory = new HashMap<>();

    public BaseFromParam() {
    }

    @Override
    public void applyParam(String categoryId, ListParamBuilder param, ConditionItem conditionItem) {
        if (paramByCategory.containsKey(categoryId)) {
            paramByCategory.get(categoryId).applyParam(param, conditionItem);
        }
    }

    /**
     * Folds null and negative ids to -1 so unset values compare equal: normalizeId(null) and
     * normalizeId(-5) both give -1, while normalizeId(3) gives 3.
     */
    protected int normalizeId(Integer id) {
        return id != null && id >= 0 ? id : -1;
    }

    public interface FromParamByCategory {

        void applyParam(final ListParamBuilder listParamBuilder, ConditionItem conditionItem);
    }
}
