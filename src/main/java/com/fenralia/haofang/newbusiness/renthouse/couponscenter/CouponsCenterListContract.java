/*
 * Defines the three roles of the coupon list screen. The view receives display calls, the
 * presenter is driven by the view with a city id and page number and exposes the current paging
 * state, and the model returns RxJava Flowables for coupon pages and for claims.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface CouponsCenterListContract {
    interface CouponsCenterListView {
        void showEmpty();

        void showCoupons(ArrayList<CouponBean> couponsList);

        void showTakeResult(boolean isSuccess, String msg);

        void showNoNet();

        void reload();

        void closeLoading();
    }

    interface CouponsCenterListPresenter {

        /**
         * next is the 1-based page number; page 1 replaces the list and later pages are appended.
         */
        void loadCoupons(int cityId, int next);

        CouponsInfoBean getCurrentBean();

        void takeCoupon(String id);

    }


    interface CouponsCenterListModel {
        Flowable<CouponsInfoBean> getCouponsList(int cityId, int nextPage, int pageSize);


        //领券
        Flowable<GeneralEntity<CouponBean>> takeCoupon(String id, int cityId);

        /**
         * Takes an extra brand value that page loading through getCouponsList does not use.
         */
        Flowable<CouponsInfoBean> getRentCouponList(int cityId, int nextPage, int pageSize, int brandValue);
    }
}
