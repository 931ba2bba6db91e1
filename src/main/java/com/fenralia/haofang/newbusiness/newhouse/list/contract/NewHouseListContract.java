/*
 * Defines the model, view and presenter roles for the new house list screen. The presenter pulls
 * data from the model as Flowable streams and pushes the results into the view, which extends a
 * generic paged listing view over NewHouseItem.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.contract;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.newbusiness.base.IListingView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface NewHouseListContract {
    interface NewHouseListModel {
        /**
         * 加载筛选条件
         */
        Flowable<Map<String, ConditionItem>> fetchConditions(int cityId);

        /**
         * pageIndex and pageSize select one page, and params carries the currently chosen filter
         * values.
         */
        Flowable<NewHouseList> fetchHouseList(int cityId, Map<String, String> params, int pageIndex, int pageSize);

        Flowable<GeneralEntity<ChannelNavigationBean>> fetchNavigation();
    }

    interface NewHouseListView extends IListingView<NewHouseItem> {
        void showNavigation(List<ChannelNavigationBean.NavigationBean> navigations);

        /**
         * Receives the total count of matching houses reported by the server.
         */
        void showTotal(int total);
    }

    interface NewHouseListPresent {
        void loadConditions();

        void loadHouseList(int page, int pageSize);

        void loadNavigation();
    }
}
