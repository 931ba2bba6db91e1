/*
 * Dispatches the two root operations, writing a condition tree into a ListParamBuilder and
 * producing its display text, to per-category handlers that subclasses register in rootByCategory.
 * An id with no handler leaves the builder untouched or yields null text. getSelectedValue is a
 * shared helper for building that display text from the selected children of several items.
 */
package com.fenralia.haofang.business.condition.base;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.FromRoot;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFromRoot implements FromRoot {

    protected final App app;
    protected final Map<String, FromRootByCategory> rootByCategory = new HashMap<>();

    public BaseFromRoot(App app) {
        this.app = app;
    }

    @Override
    public void applyRoot(String categoryId, ConditionItem rootCondition, ListParamBuilder listParamBuilder) {
        if (rootByCategory.containsKey(categoryId)) {
            rootByCategory.get(categoryId).applyRoot(rootCondition, listParamBuilder);
        }
    }

    @Override
    public String getRootValue(String categoryId, ConditionItem rootCondition) {
        String ret = null;
        if (rootByCategory.containsKey(categoryId)) {
            ret = rootByCategory.get(categoryId).getRootValue(rootCondition);
        }
        return ret;
    }

    /**
     * Labels are pooled across all given items, skipping any item whose isRoot() is true; e.g. a
     * single selected child "X" gives "X", two selected children anywhere give the fixed text
     * "多选", and none gives null.
     */
    public String getSelectedValue(ConditionItem... items) {
        List<String> selectedValues = new ArrayList<>();
        for (ConditionItem item : items) {
            if (!item.isRoot()) {
                List<ConditionItem> selectedChildren = item.getSelectedChildren();
                for (ConditionItem item_ : selectedChildren) {
                    selectedValues.add(item_.getLabel());
                }
            }
        }
        if (selectedValues.size() == 0) {
            return null;
        } else if (selectedValues.size() == 1) {
            return selectedValues.get(0);
        } else {
            return "多选";
        }
    }

    public interface FromRootByCategory {

        void applyRoot(ConditionItem rootCondition, ListParamBuilder paramBuilder);

        String getRootValue(ConditionItem rootCondition);
    }
}
