/*
 * Supplies favourite communities for the collect list by calling CommunityApi and mapping each
 * response through GeneralResponseFunc. It cancels a follow through PublicServiceApi. Only
 * getCommunityCollect and cancelFollow issue requests; the other three listing fetches return
 * null, so a presenter given this model should call only the community fetch.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycollect.model;

import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.contract.MyCollectContract;

import io.reactivex.Flowable;

public class MyCollectCommunityModelImpl implements MyCollectContract.CollectModel {
    /**
     * These are static, so every construction replaces the Retrofit services shared by all
     * instances of this class; an instance must be constructed before any method is called.
     */
    private static CommunityApi communityApi;
    private static PublicServiceApi publicServiceApi;

    public MyCollectCommunityModelImpl() {
        communityApi = RetrofitExt.create(CommunityApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<CollectBean<CommunityItemBean>> getCommunityCollect(String sId, String sUid, String iPage) {
        return communityApi.getCommunityCollectData(sId, sUid, iPage).map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<FollowResult> cancelFollow(String sId, String sUid, String isInvest) {
        // The service takes isInvest first and then sId and sUid, so the contract's argument order
        // is rearranged here.
        return publicServiceApi.cancelFollow(isInvest, sId, sUid).map(new GeneralResponseFunc());
    }

    @Override
    public Flowable<CollectBean<NewHouseItem>> getNewHouseCollect(String sId, String sUid, String iPage) {
        // Returns null rather than a Flowable; subscribing or mapping on it would throw a
        // NullPointerException.
        return null;
    }

    @Override
    public Flowable<CollectBean<OldHouseListItem>> getOldHouseCollect(String sId, String sUid, String iPage) {
        return null;
    }

    @Override
    public Flowable<CollectBean<RentHouseItemBean>> getRentHouseCollect(String sId, String sUid, String iPage) {
        return null;
    }

}
