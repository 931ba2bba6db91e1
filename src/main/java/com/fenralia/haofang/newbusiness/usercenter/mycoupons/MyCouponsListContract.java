/*
 * Declares the three roles of the my-coupons screen. The model fetches one page of coupons as a
 * Flowable. The presenter loads pages for each tab and exposes a response for each. The view shows
 * the tab counts, a coupon list, an empty state or a toast.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycoupons;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.usercenter.MyCouponsListBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

public interface MyCouponsListContract {

    interface MyCouponsListModel {
        Flowable<MyCouponsListBean> fetchCoupons(String userId, int page, int pageSize, int useStatus, int couponStatus);
    }

    interface MyCouponsListView {
        void showTabCounts(int unUsedTotal, int usedTotal, int expiredTotal);

        void showCoupons(ArrayList<CouponBean> couponBeanArrayList);

        void showEmptyView();

        void showToast(String string);
    }

    interface MyCouponsListPresenter {
        MyCouponsListBean getUnUsedCoupons();

        void loadUnUsedCoupons(int page);

        MyCouponsListBean getUsedCoupons();

        void loadUsedCoupons(int page);

        MyCouponsListBean getExpiredCoupons();

        void loadExpiredCoupons(int page);
    }
}
