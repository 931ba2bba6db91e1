/*
 * Model that supports nothing. Every Flowable completes at once without emitting, getFilterKeys
 * returns an empty array, and createParamBuilder and getConverter return null, so a caller has to
 * check for null before building list params or converting conditions.
 */
package com.fenralia.haofang.newbusiness.main.newhome.model;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.newbusiness.main.newhome.IHomeModel;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.Map;

public class HomeDefaultModel implements IHomeModel {
    @Override
    public Flowable<Map<String, ConditionItem>> loadFilters() {
        return Flowable.empty();
    }

    @Override
    public Flowable<ListBean<BaseItemBean>> loadList(ListParamBuilder params, int page, int pageSize) {
        // Ignores params, so a null builder from createParamBuilder does no harm here.
        return Flowable.empty();
    }

    @Override
    public Flowable<Object> deleteItem(int type, int id, String category) {
        return Flowable.empty();
    }

    @Override
    public String[] getFilterKeys() {
        // Empty array, so a loop over the filter keys does nothing.
        return new String[0];
    }

    @Override
    public Flowable<BaseItemBean> loadHeaderItems() {
        return Flowable.empty();
    }

    @Override
    public Flowable<BaseItemBean> loadFooterItems() {
        return Flowable.empty();
    }

    @Override
    public ListParamBuilder createParamBuilder() {
        return null;
    }

    @Override
    public CRConverter getConverter() {
        return null;
    }
}
