/*
 * Fetches the signed-in user's info from UserCenterApi through a service created by RetrofitExt,
 * mapping each raw response with GeneralResponseFunc.
 */
package com.fenralia.haofang.newbusiness.usercenter.main.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.usercenter.ResultData;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class IndividualModelImpl implements IIndividualModel {

    App app;
    UserCenterApi api;
    public IndividualModelImpl(App app) {
        this.app = app;
        this.api = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<ResultData<UserInfo>> loadUserInfo() {
        // Nothing is requested until the returned Flowable is subscribed; the presenter subscribes
        // on the io scheduler.
        return RetrofitExt.create(UserCenterApi.class).userGetUserinfo()
                .map(new GeneralResponseFunc());
    }

}
