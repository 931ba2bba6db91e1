/*
 * Declares the two roles of the brand-apartment home page. The model turns a city id into a stream
 * of BrandIndex data. The view shows that data, a coupon list or an empty-coupon state, and the
 * result of taking a coupon. The presenter role declares no methods.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.contract;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 品牌公寓详情页契约类
 */
public interface BrandHomeContract {
    interface IBrandHomeModel {
        Flowable<BrandIndex> loadBrandIndex(int cityID);
    }


    interface IBrandHomeView extends IBaseView {
        void showBrandIndex(BrandIndex brandIndex);

        void showEmptyCoupons();

        void showCoupons(List<CouponBean> couponBeanList);

        void showTakeCouponResult(boolean b, String s);
    }

    interface IBrandHomePresenter {
    }
}
