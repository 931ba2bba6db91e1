/*
 * Fetches one page of the user's coupons through the user-centre API and unwraps the response
 * envelope. The constructor builds the API client once through RetrofitExt. fetchCoupons maps each
 * emitted GeneralEntity to its data field, so subscribers receive the MyCouponsListBean itself.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycoupons;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.MyCouponsListBean;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class MyCouponsListModelImpl implements MyCouponsListContract.MyCouponsListModel {
    private final UserCenterApi userCenterApi;

    MyCouponsListModelImpl() {
        userCenterApi = RetrofitExt.create(UserCenterApi.class);
    }

    @Override
    public Flowable<MyCouponsListBean> fetchCoupons(String userId, int page, int pageSize, int useStatus, int couponStatus) {
        return userCenterApi.getMyCouponsListData(userId, page, pageSize, couponStatus, useStatus)
                .map(new Function<GeneralEntity<MyCouponsListBean>, MyCouponsListBean>() {
            @Override
            public MyCouponsListBean apply(GeneralEntity<MyCouponsListBean> myCouponsListBeanGeneralEntity) throws Exception {
                // Only the envelope's data field reaches subscribers.
                return myCouponsListBeanGeneralEntity.data;
            }
        });
    }
}
