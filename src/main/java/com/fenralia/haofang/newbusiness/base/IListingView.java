/*
 * Contract for a listing screen: show a full list or one page of items, report errors, display
 * filter conditions by category, and supply current request params.
 */
package com.fenralia.haofang.newbusiness.base;

import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.List;
import java.util.Map;

public interface IListingView<T> extends IBaseView {
    void showItems(List<T> items);

    void showPagedItems(List<T> items, boolean append, boolean hasMore);

    void showError(int code, String message, boolean handOff);

    void showConditions(Map<String, ConditionItem> conditionItems);

    Map<String, String> getConditionParams();

}
