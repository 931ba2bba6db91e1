/*
 * Declares the view, presenter and model roles of the favourites list as nested interfaces. The
 * view receives a generic CollectBean page and follow-cancel results. The presenter drives the
 * first load, further pages and cancel requests. The model exposes one paged Flowable fetch per
 * listing kind, plus a shared cancelFollow, each keyed by sId, sUid and a page number passed as a
 * string.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycollect.contract;

import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface MyCollectContract {

    interface CollectView<T> extends IBaseView {
        void showLoading2();
        void hideLoading();
        void showCollectList(CollectBean<T> data);
        void onFollowCancelled(FollowResult followResult);
    }

    interface CollectPresenter {
        void loadData();
        void loadMore();
        void cancelFollow(String sId, String sUid, String isInvest);
        int getCurrentPage();
    }

    interface CollectModel {
        /**
         * Each model implementation in this package backs exactly one of these four fetches, plus
         * cancelFollow, and returns null from the other three.
         */
        Flowable<CollectBean<NewHouseItem>> getNewHouseCollect(String sId, String sUid, String iPage);
        Flowable<CollectBean<OldHouseListItem>> getOldHouseCollect(String sId, String sUid, String iPage);
        Flowable<CollectBean<RentHouseItemBean>> getRentHouseCollect(String sId, String sUid, String iPage);
        Flowable<CollectBean<CommunityItemBean>> getCommunityCollect(String sId, String sUid, String iPage);
        Flowable<FollowResult> cancelFollow(String sId, String sUid, String isInvest);
    }
}
