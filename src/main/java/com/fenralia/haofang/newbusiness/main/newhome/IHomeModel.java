/*
 * Contract for a home tab's data source: filters keyed by getFilterKeys, optional header and
 * footer items, paged list loading with a parameter builder the model creates, item deletion, and
 * a condition converter. The model classes return empty Flowables or null for the parts they do
 * not support.
 */
package com.fenralia.haofang.newbusiness.main.newhome;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.Map;

public interface IHomeModel {

    Flowable<Map<String, ConditionItem>> loadFilters();

    String[] getFilterKeys();

    Flowable<BaseItemBean> loadHeaderItems();
    Flowable<BaseItemBean> loadFooterItems();

    ListParamBuilder createParamBuilder();

    /**
     * The page and pageSize given here are the ones the models copy into, or send with, the
     * returned ListBean.
     */
    Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder params, int page, int pageSize);

    Flowable<Object> deleteItem(int type, int id, String category);

    CRConverter getConverter();

}
