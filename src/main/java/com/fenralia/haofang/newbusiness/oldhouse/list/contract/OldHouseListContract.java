/*
 * Declares the three roles of the second-hand house list screen: view, presenter and model. The
 * presenter asks the model for filter conditions, list pages and channel navigation, each as a
 * Flowable. It then hands the results to the view, which adds a total count and a navigation bar
 * to the shared listing view methods.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.contract;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.newbusiness.base.IListingView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface OldHouseListContract {

    interface OldHouseListView extends IListingView<OldHouseListItem> {
        void showTotalNum(int totalNum);

        void showNavigation(List<ChannelNavigationBean.NavigationBean> navigation);
    }

    interface OldHouseListPresenter {

        void loadNavigation();

        void loadList(int page, int pageSize);

        void loadFilter();
    }

    interface OldHouseListModel {

        Flowable<Map<String, ConditionItem>> loadListFilter(int type);

        /**
         * The page and page size pass straight through to the request, and params holds the filter
         * values chosen in the view.
         */
        Flowable<ListWrapper> loadOldHouseList(int type, Map<String, String> params, int page, int pageSize);

        Flowable<GeneralEntity<ChannelNavigationBean>> loadChannelNavigation();
    }
}
