/*
 * Defines the model, view and presenter roles of the brand detail page. The presenter's load
 * methods call model methods that return Flowables, and the results are passed to the view's show
 * methods. Detail and list requests take a brand id, and the list request also takes a map of
 * request params.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract;

import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface BrandDetailContract {

    interface BrandDetailModel extends BaseBrandDetailModel {
        Flowable<BrandDetailBean> fetchDetail(int brandId);

        Flowable<ZfHouseListBaseDataPage<BrandHouseBeanPage>> fetchBrandList(int brandId,
                                                                           Map<String, String> params);

        // 获取筛选条件
        Flowable<Map<String, ConditionItem>> fetchFilters(String filterType);
    }

    interface BrandDetailView extends BaseBrandDetailView<BrandDetailModel> {

        void showBrandList(List<BrandHouseBeanPage> houseList);

        void showDetail(BrandDetailBean detail);

        void showCoupons(ArrayList<CouponBean> coupons);

        void showFilters(Map<String, ConditionItem> filterMap);

        /**
         * success is true when the coupon was taken; msg carries the server message on failure and
         * is null on success.
         */
        void showCouponResult(boolean success, String msg);

        @Override
        void showLoading();
    }

    interface BrandDetailPresenter {

        void loadDetail(int ppid);

        void loadBrandList(int ppid, Map<String, String> params);

        void loadFilters(String filterType);

        void loadCoupons(int ppid);

        void receiveCoupon(String couponId, int cityId);
    }
}
