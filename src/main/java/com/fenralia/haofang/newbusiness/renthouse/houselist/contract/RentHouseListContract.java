/*
 * Defines the three roles of the rent-house list screen. The model returns Flowables, per city id,
 * for a page of houses, a map of filter conditions keyed by name, and a channel navigation bean.
 * The presenter drives those loads, and the view receives the total, the channel and an empty
 * state on top of the generic listing view.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.contract;

import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.newbusiness.base.IListingView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.Map;

public interface RentHouseListContract {
    interface IRentHouseListView extends IListingView<RentHouseItemBean> {
        void showTotal(int total);

        void showChannel(ChannelNavigationBean channelNavigationBean);

        void showEmpty();
    }

    interface IRentHouseListModel {
        Flowable<RentHouseListBean<RentHouseItemBean>> loadHouseList(int cityId, Map<String, String> params, int pageNo, int pageSize);

        Flowable<Map<String, ConditionItem>>  loadFilter(int cityId);

        Flowable<ChannelNavigationBean> loadChannel(int cityId);
    }

    interface IRentHouseListPresenter {
        /**
         * The implementation shown counts pages from 1 and treats page 1 as a refresh.
         */
        void loadHouseList(int page, int pageSize);

        void loadFilter();

        void loadChannel();

        void detachView();
    }
}
