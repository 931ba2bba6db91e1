/*
 * Network model for the community detail screen. Each method builds a Retrofit call on
 * CommunityApi or PublicServiceApi and maps the wrapped response to its payload through
 * GeneralResponseFunc. The Flowables are cold, so nothing is sent until the presenter subscribes
 * and picks the threads. The three follow-related methods turn their int arguments into strings
 * for the service.
 */
package com.fenralia.haofang.newbusiness.community.model;

import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.entity.community.CommunityDetailEntity;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.community.CommunityDetailContract;

import io.reactivex.Flowable;

public class CommunityDetailModelImpl implements CommunityDetailContract.ICommunityDetailModel {
    private CommunityApi communityApi;
    private PublicServiceApi publicServiceApi;

    /**
     * Both API proxies are created once per model instance.
     */
    public CommunityDetailModelImpl() {
        communityApi = RetrofitExt.create(CommunityApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<CommunityDetailEntity> fetchDetail(int communityId) {
        return communityApi.getCommunityDetailInfo(communityId)
                .map(new GeneralResponseFunc<CommunityDetailEntity>());
    }

    @Override
    public Flowable<FollowResult> follow(int cityId, int associateHouse, int associateValue) {
        return publicServiceApi.checkFollow(String.valueOf(cityId), String.valueOf(associateHouse), String.valueOf(associateValue))
                .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> unfollow(int cityId, int associateHouse, int associateValue) {
        return publicServiceApi.follow(String.valueOf(cityId), String.valueOf(associateHouse), String.valueOf(associateValue))
                .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> toggleFollow(int cityId, int associateHouse, int associateValue) {
        return publicServiceApi.cancelFollow(String.valueOf(cityId), String.valueOf(associateHouse), String.valueOf(associateValue))
                .map(new GeneralResponseFunc<FollowResult>());
    }
}
