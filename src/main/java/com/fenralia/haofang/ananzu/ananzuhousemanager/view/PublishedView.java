/*
 * Callbacks a presenter uses to drive the published-house screen: replacing or appending list
 * pages with a total count, the refresh indicator, error text and loading display.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.view;

import com.fenralia.haofang.api.entity.house.zf.AnanzuHouseManagerListBean;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;

/**
 * 已发布房源View
 */
public interface PublishedView extends BaseOldView {
    void showList(ArrayList<AnanzuHouseManagerListBean> houseList);
    void appendList(ArrayList<AnanzuHouseManagerListBean> houseList, int totalCount);
    void setRefreshing(boolean flag);
    void showError(String err);
    void showLoading();
    void closeLoading();
}
