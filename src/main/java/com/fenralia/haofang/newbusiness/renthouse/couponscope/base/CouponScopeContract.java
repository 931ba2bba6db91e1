/*
 * Declares the model, view and presenter roles of the coupon-scope screen. The model loads one
 * page of house data for an id as a Flowable, the presenter requests that page, and the view
 * switches between a bean list, loading, empty and no-network states.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.base;

import com.fenralia.haofang.api.entity.zf.coupon.CouponScopeHouseBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface CouponScopeContract {

    interface CouponScopeModel {
        Flowable<CouponScopeHouseBean> loadHouses(String id, int page);

    }

    interface CouponScopeView {
        void showBeans(ArrayList<IBaseBean> beans);

        void closeLoading();

        void showNoData();

        void showNoNetwork();

        void showLoading();
    }

    interface CouponScopePresenter {
        void requestHouses(String id, int page);
    }

}
