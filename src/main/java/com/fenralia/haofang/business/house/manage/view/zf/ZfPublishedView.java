/*
 * Declares the callbacks a screen implements so another object can push published house lists, a
 * paged list with its page count, empty state, messages, errors and loading state to it.
 */
package com.fenralia.haofang.business.house.manage.view.zf;

import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;

public interface ZfPublishedView extends BaseOldView {
    void showPublishedHouses(ArrayList<AnanzuHouseManagerListBean> beans);
    void showPublishedHousesPage(ArrayList<AnanzuHouseManagerListBean> beans, int pageCount);
    void showEmptyState(boolean isEmpty);
    void showMessage(String msg);
    void showError(String error);
    void showLoading();
    void closeLoading();
}
