/*
 * Turns RentHouseApi calls, with the Retrofit interface created through RetrofitExt, into the
 * model's Flowables. Both list methods unwrap the GeneralEntity envelope and emit only its data,
 * so subscribers never see the response code or message. The claim call keeps the envelope so the
 * presenter can check code, data and msg. No scheduling is done here; the presenter picks the
 * threads.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class CouponsCenterListModelImpl implements CouponsCenterListContract.CouponsCenterListModel {
    private final RentHouseApi rentHouseApi;

    public CouponsCenterListModelImpl() {
        rentHouseApi = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<CouponsInfoBean> getCouponsList(int cityId, int nextPage, int pageSize) {
        // If the response data is null, RxJava 2 treats the null result of map as an error, so it
        // reaches the subscriber's error consumer instead of its success consumer.
        return rentHouseApi.getCouponsCenterListData(cityId, nextPage, pageSize).map(new Function<GeneralEntity<CouponsInfoBean>, CouponsInfoBean>() {
            @Override
            public CouponsInfoBean apply(GeneralEntity<CouponsInfoBean> couponsInfoBean) {
                return couponsInfoBean.data;
            }
        });
    }

    @Override
    public Flowable<CouponsInfoBean> getRentCouponList(int cityId, int nextPage, int pageSize, int brandValue) {
        Map<String, String> params = new HashMap<>();
        // The brand value is sent as a string query entry named "brandId" alongside the paging
        // arguments.
        params.put("brandId", brandValue + "");
        return rentHouseApi.getRentCouponListData(cityId, nextPage, pageSize, params).map(new Function<GeneralEntity<CouponsInfoBean>, CouponsInfoBean>() {
            @Override
            public CouponsInfoBean apply(GeneralEntity<CouponsInfoBean> couponsInfoBean) {
                return couponsInfoBean.data;
            }
        });
    }

    @Override
    public Flowable<GeneralEntity<CouponBean>> takeCoupon(String id, int cityId) {
        // Returned unmapped so the caller gets code, msg and data together.
        return rentHouseApi.getCouponTake(id, cityId);
    }
}
