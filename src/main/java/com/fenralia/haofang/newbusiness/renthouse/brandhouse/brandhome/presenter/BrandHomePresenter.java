/*
 * Drives the brand home page: it loads the page data and a coupon list for the city stored in
 * preferences, and it sends take-coupon requests, passing each result to the view. Every request
 * subscribes on the io scheduler and delivers on the Android main thread. The two load calls also
 * pass through the view's bindLifecycle. The view must also be the Activity: the shared error
 * handler casts it to Activity for the fallback text, and takeCoupon casts it to BaseActivity for
 * the city id. The requesting flag and lastRequestTime are shared by takeCoupon and its callbacks
 * to suppress repeated taps.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.contract.BrandHomeContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.model.BrandHomeModel;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListContract;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌公寓详情页Presenter
 */
public class BrandHomePresenter implements BrandHomeContract.IBrandHomePresenter {
    private BrandHomeContract.IBrandHomeView view;
    private BrandHomeContract.IBrandHomeModel model;
    private CouponsCenterListContract.CouponsCenterListModel couponModel;
    private Context context;
    /**
     * True from the moment a take-coupon request is sent until its success or error consumer runs;
     * takeCoupon ignores calls while it is set.
     */
    boolean requesting;
    /**
     * Wall-clock milliseconds of the last take-coupon request sent; it starts at 0, so the first
     * call passes the 1000 ms check.
     */
    long lastRequestTime;

    public BrandHomePresenter(BrandHomeContract.IBrandHomeView view) {
        this.view = view;
        // context stays null when the view is not a Context; only the two load methods read the
        // city id through it.
        if (view instanceof Context) {
            context = (Context) view;
        }
        model = new BrandHomeModel();
        couponModel = new CouponsCenterListModelImpl();
    }

    /**
     * Failure path for loadBrandIndex: it closes the loading indicator and toasts the throwable's
     * message, falling back to the net_anomaly string when the throwable is null or its message is
     * empty.
     */
    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {
            view.closeLoading();
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                view.showToast(throwable.getMessage());
            } else {
                view.showToast(((Activity)view).getString(R.string.net_anomaly));
            }
        }

    };

    /**
     * 加载品牌首页
     */
    public void loadBrandIndex() {
        // Loading is shown before subscribing and closed by either the success consumer or
        // errorHandler, so both paths end with closeLoading.
        int cityId = SpProxy.getCityId(context);
        view.showLoading();
        model.loadBrandIndex(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.<BrandIndex>bindLifecycle())
                .subscribe(new Consumer<BrandIndex>() {
                    public void accept(BrandIndex brandIndex) throws Exception {
                        handleBrandIndex(brandIndex);
                    }

                    private void handleBrandIndex(BrandIndex brandIndex) {
                        // A null result leaves the page as it was but still ends the loading
                        // state.
                        if (brandIndex != null) {
                            view.showBrandIndex(brandIndex);
                        }
                        view.closeLoading();
                    }
                }, errorHandler);
    }

    public void loadCoupons(){
        view.showLoading();
        int cityId = SpProxy.getCityId(context);
        // Requests coupons for the stored city with the fixed arguments 1 and 10.
        couponModel.getCouponsList(cityId,1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new Consumer<CouponsInfoBean>() {
                    @Override
                    public void accept(CouponsInfoBean couponsInfoBean) throws Exception {
                        handleCoupons(couponsInfoBean);
                    }

                    private void handleCoupons(CouponsInfoBean couponsInfoBean) {
                        // Fewer than three coupons counts as empty: with 2 coupons the empty state
                        // is shown, and with 3 or more the list is shown.
                        if(couponsInfoBean.getList() == null || couponsInfoBean.getList().size() < 3)
                            view.showEmptyCoupons();
                        else
                            view.showCoupons(couponsInfoBean.getList());
                        view.closeLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // A coupon failure shows no message; it only ends loading and falls back to
                    // the empty state.
                    private void handleError(Throwable throwable) {
                        view.closeLoading();
                        view.showEmptyCoupons();
                    }
                });
    }

    /**
     * 领取优惠券
     */
    public void takeCoupon(String couponID, View view){
        // Drops the call while a request is in flight or within 1000 ms of the last one sent. For
        // example, a second tap 800 ms after the first is ignored even if the first has finished,
        // while a tap 1200 ms after a finished request goes through.
        if(requesting || (System.currentTimeMillis() - lastRequestTime) <= 1000){
            return;
        }

        // Both are set before subscribing, so a tap that arrives while the request runs is
        // rejected.
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        // The View parameter shadows the view field, so the page view is reached as
        // BrandHomePresenter.this.view. The city id here comes from the BaseActivity's app field
        // instead of context.
        couponModel.takeCoupon(couponID, SpProxy.getCityId(((BaseActivity)this.view).app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeneralEntity<CouponBean>>() {
                    @Override
                    public void accept(GeneralEntity<CouponBean> couponBeanGeneralEntity) throws Exception {
                        handleTakeCoupon(couponBeanGeneralEntity);
                    }

                    public void handleTakeCoupon(GeneralEntity<CouponBean> entity) {
                        // Success needs all three conditions: code 0, non-null data and takeStatus
                        // 1. Otherwise the response's msg is passed as the failure text.
                        if(entity.code != 0 || entity.data == null || entity.data.takeStatus != 1){
                            BrandHomePresenter.this.view.showTakeCouponResult(false,entity.msg);
                        }else{
                            BrandHomePresenter.this.view.showTakeCouponResult(true,null);
                        }
                        // Clearing the flag here and in the error consumer lets the next tap
                        // through once the 1000 ms window has also passed.
                        requesting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }

                    // A thrown error reports failure with no message text and also ends any
                    // loading state.
                    public void handleError(Throwable e) {
                        requesting = false;
                        BrandHomePresenter.this.view.closeLoading();
                        BrandHomePresenter.this.view.showTakeCouponResult(false,null);
                    }
                });
    }
}
