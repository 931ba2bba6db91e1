/*
 * Declares a paged history contract: the model loads one page by community id, page index and page
 * size, and the view receives that page with refresh and has-more flags; the presenter interface
 * declares nothing.
 */
package com.fenralia.haofang.newbusiness.community;

import com.fenralia.haofang.api.entity.community.CommunityHistoryBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface CommunityHistoryContract {
    interface CommunityHistoryPresenter {

    }

    interface CommunityHistoryView extends IBaseView {
        void showHistory(CommunityHistoryBean bean, boolean isRefresh, boolean hasMore);
    }

    interface CommunityHistoryModel {
        Flowable<CommunityHistoryBean> loadHistory(int communityId, int pageIndex, int pageSize);
    }
}
