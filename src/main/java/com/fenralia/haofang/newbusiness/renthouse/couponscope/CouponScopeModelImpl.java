/*
 * Requests coupon scope data through a Retrofit RentHouseApi and unwraps the GeneralEntity
 * envelope to its data field.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope;

import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.zf.coupon.CouponScopeHouseBean;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeContract;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class CouponScopeModelImpl implements CouponScopeContract.CouponScopeModel {

    private final RentHouseApi api;

    CouponScopeModelImpl() {
        // The API proxy is created once per model instance and reused for each call.
        api = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<CouponScopeHouseBean> loadHouses(String id, int city) {
        return api.getCouponScopeListData(id, city).map(new Function<GeneralEntity<CouponScopeHouseBean>, CouponScopeHouseBean>() {
            @Override
            public CouponScopeHouseBean apply(GeneralEntity<CouponScopeHouseBean> entity) throws Exception {
                // Returned as is; RxJava 2 rejects a null from map, so missing data reaches the
                // subscriber as an error.
                return entity.data;
            }
        });
    }
}
