/*
 * Declares the community list contract. The presenter loads filter options and pages. The model
 * turns a city code, condition params and page position into Flowables of list data or of filter
 * items keyed by filter name. The view adds a total count to the generic listing view.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.contract;

import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.community.CommunityListBean;
import com.fenralia.haofang.newbusiness.base.IListingView;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * @description 小区列表契约接口
 */
public interface CommunityListContract {
    interface CommunityListPresent {
        void loadFilters();

        void loadPage(int pageIndex, int pageSize);
    }

    interface CommunityListView extends IListingView<CommunityItemBean> {
        void showTotal(int total);
    }

    interface CommunityListModel {
        Flowable<CommunityListBean> loadList(int cityCodeId, Map<String, String> params, int pageIndex, int pageSize);

        Flowable<Map<String, ConditionItem>> loadFilters(int cityCodeId);
    }

}
