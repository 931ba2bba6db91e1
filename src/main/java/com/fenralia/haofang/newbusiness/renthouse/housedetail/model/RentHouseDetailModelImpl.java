/*
 * Implements the detail screen's model by forwarding each call to a Retrofit interface created
 * once in the constructor. Numeric arguments are turned into strings where the API takes strings.
 * Every call except takeCoupon maps the response through GeneralResponseFunc to its payload type.
 * Threading is left to the caller, who chooses the schedulers.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.model;

import com.fenralia.haofang.api.PublicServiceApi;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.Disclaimer;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.contract.RentHouseDetailContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RentHouseDetailModelImpl implements RentHouseDetailContract.IRentHouseDetailModel {
    /**
     * Serves detail, coupon list and coupon take requests; the follow and disclaimer calls go to
     * publicServiceApi.
     */
    private final RentHouseApi rentHouseApi;
    private final PublicServiceApi publicServiceApi;

    public RentHouseDetailModelImpl() {
        // Both services are built once per model instance, and the presenter creates one model for
        // each of its own instances.
        rentHouseApi = RetrofitExt.create(RentHouseApi.class);
        publicServiceApi = RetrofitExt.create(PublicServiceApi.class);
    }

    @Override
    public Flowable<CouponsInfoBean> getRentCouponList(int city, int page, int pageSize, Map<String, String> params) {
        // Page, page size and the params map go straight to the API; the presenter asks for page 1
        // with a size of 999.
        return rentHouseApi.getRentCouponListData(city, page, pageSize,params)
                .map(new GeneralResponseFunc<CouponsInfoBean>());
    }

    @Override
    public Flowable<GeneralEntity<CouponBean>> takeCoupon(String couponId, int cityId) {
        // This result is not mapped, so a non-zero code reaches the subscriber as data rather than
        // as an error.
        return rentHouseApi.getCouponTake(couponId,cityId);
    }

    @Override
    public Flowable<RentHouseDetailBean> getRentHouseDetail(int houseId, int source, int cityId) {
        // The argument order differs from this method's signature: source goes first and stays an
        // int, while houseId and cityId are sent as strings.
        return rentHouseApi.getRentHouseDetail(source, String.valueOf(houseId), String.valueOf(cityId))
                .map(new GeneralResponseFunc<RentHouseDetailBean>());
    }

    @Override
    public Flowable<FollowResult> checkFollow(int houseId, int source, int cityId) {
        // All three ids are sent as strings; follow and cancelFollow below use the same argument
        // order.
        return publicServiceApi.checkFollow(String.valueOf(houseId), String.valueOf(source), String.valueOf(cityId))
                .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> follow(int houseId, int source, int cityId) {
        return publicServiceApi.follow(String.valueOf(houseId), String.valueOf(source), String.valueOf(cityId))
                .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<FollowResult> cancelFollow(int houseId, int source, int cityId) {
        return publicServiceApi.cancelFollow(String.valueOf(houseId), String.valueOf(source), String.valueOf(cityId))
                .map(new GeneralResponseFunc<FollowResult>());
    }

    @Override
    public Flowable<Disclaimer> getDisclaimer(int type) {
        return publicServiceApi.getDisclaimer(String.valueOf(type))
                .map(new GeneralResponseFunc<Disclaimer>());
    }
}
