/*
 * Pairs the coupon screen with its presenter. The view renders a coupon and a claim result, and
 * the presenter starts a claim by coupon id and city id.
 */
package com.fenralia.haofang.newbusiness.renthouse.coupondetail;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;

public interface CouponDetailContract {

    interface CouponDetailView {
        void showCoupon(CouponBean coupon);

        void showTakeResult(boolean success, String msg);
    }

    interface CouponDetailPresenter {

        void takeCoupon(String couponId, int cityId);
    }
}
