/*
 * Builds the points and coupon web page addresses by appending a fixed gateway path and a code
 * query value to ApiInit.ENV_MEMBER_HOST_URL.
 */
package com.fenralia.haofang.newbusiness.usercenter.myassets.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.ApiInit;

public class MyAssetsModel {
    App app;

    public MyAssetsModel(App app) {
        this.app = app;
    }

    public String getIntegralUrl() {
        return ApiInit.ENV_MEMBER_HOST_URL + "v2/h5/common/gateway/appQLogin?code=integralindex";
    }

    public String getCouponUrl() {
        return ApiInit.ENV_MEMBER_HOST_URL + "v2/h5/common/gateway/appQLogin?code=mycoupon";
    }
}
