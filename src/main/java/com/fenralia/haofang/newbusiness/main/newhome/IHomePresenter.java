/*
 * Presenter actions a home view drives: refresh, page change, item clicks, and category and city
 * lookups.
 */
package com.fenralia.haofang.newbusiness.main.newhome;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;

public interface IHomePresenter {

    void refresh();

    void updatePage(int page);

    void onItemClick(BaseItemBean item, int pos, String type);

    String getCategory();

    int getCityId();
}
