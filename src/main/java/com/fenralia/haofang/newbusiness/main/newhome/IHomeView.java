/*
 * Contract for the screen the home presenter talks to. It shows pages, unread message counts,
 * channel config and navigation, banners, lists, city, title, ads, filters and header or footer
 * items. It also shows loading, empty and network-error states. The contract runs both ways:
 * getCityId and currentActivity let the presenter read from the view as well as push into it.
 */
package com.fenralia.haofang.newbusiness.main.newhome;

import android.app.Activity;

import com.fenralia.haofang.api.entity.cms.ChannelConfigBean;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.main.bean.AdvBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import java.util.ArrayList;
import java.util.Map;

public interface IHomeView extends IBaseView {

    void showPage(int pos);

    // ================================
    // MESSAGES
    // ================================

    void showMessage(int unReadMsgNum, String status);

    // ================================
    // PAGE
    // ================================

    void showChannelConfig(ChannelConfigBean channelConfigBean);

    void showChannelNavigation(ChannelNavigationBean channelNavigationBean);

    // ================================
    // BANNER
    // ================================

    void showBanner(BaseItemBean advsBean);

    // ================================
    // LIST
    // ================================

    void showList(ListBean<BaseItemBean> data);

    // ================================
    // CITY
    // ================================

    void showCity(NewCitySelectEntity.CityEntity cityEntity);

    // ================================
    // TITLE
    // ================================

    void showTitle(String title);

    void showAdvs(ArrayList<AdvBean> advs);

    /**
     * Takes the same map type that IHomeModel.loadFilters emits, keyed by filter key.
     */
    void showFilters(Map<String, ConditionItem> filterBeanMap);

    /**
     * True shows the loading state and false clears it; hideLoading is a separate entry point.
     */
    void setLoading(boolean b);

    void showCount(int itemCount);

    /**
     * Pairs a status code with the category it belongs to.
     */
    void showStatus(int status, String category);

    void showFooter(BaseItemBean item);

    void showCityName(String cityName);

    /**
     * Lets the presenter read the city from the view instead of keeping its own copy.
     */
    int getCityId();

    /**
     * Takes a single BaseItemBean, the element type IHomeModel.loadHeaderItems emits.
     */
    void showHeaderItem(BaseItemBean headerItem);

    void finishRefresh();

    /**
     * Gives the presenter an Activity to work with without holding one itself.
     */
    Activity currentActivity();

    void showEmpty();

    void showNetworkError();

    void hideLoading();
}
