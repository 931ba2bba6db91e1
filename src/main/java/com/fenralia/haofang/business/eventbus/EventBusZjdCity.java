/*
 * A plain mutable holder for two FilterDatalistView.ConditionItem selections, a first and a
 * second. Both start null, and each setter stores whatever reference it is given, null included.
 */
package com.fenralia.haofang.business.eventbus;

import com.fenralia.haofang.business.zujindai.view.FilterDatalistView;

public class EventBusZjdCity {
    private FilterDatalistView.ConditionItem firstItem;
    private FilterDatalistView.ConditionItem secondItem;

    public FilterDatalistView.ConditionItem getFirstItem() {
        return firstItem;
    }

    public void setFirstItem(FilterDatalistView.ConditionItem firstItem) {
        this.firstItem = firstItem;
    }

    public FilterDatalistView.ConditionItem getSecondItem() {
        return secondItem;
    }

    public void setSecondItem(FilterDatalistView.ConditionItem secondItem) {
        this.secondItem = secondItem;
    }
}
