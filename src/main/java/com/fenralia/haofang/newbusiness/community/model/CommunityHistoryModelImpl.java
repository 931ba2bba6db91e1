/*
 * Loads one page of a community's history list from CommunityApi and maps the wrapped response to
 * a CommunityHistoryBean through GeneralResponseFunc. The Flowable is cold and runs only when the
 * presenter subscribes.
 */
package com.fenralia.haofang.newbusiness.community.model;

import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.entity.community.CommunityHistoryBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.community.CommunityHistoryContract;

import io.reactivex.Flowable;

public class CommunityHistoryModelImpl implements CommunityHistoryContract.CommunityHistoryModel {


    /**
     * The field is static, so every instance shares one proxy and each new instance replaces it.
     */
    private static CommunityApi communityApi;

    public CommunityHistoryModelImpl() {
        communityApi = RetrofitExt.create(CommunityApi.class);
    }
    @Override
    public Flowable<CommunityHistoryBean> loadHistory(int communityId, int pageIndex, int pageSize) {
        return communityApi.getCommunityHistoryList(communityId,pageIndex,pageSize)
                .map(new GeneralResponseFunc<CommunityHistoryBean>());
    }
}
