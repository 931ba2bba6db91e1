/*
 * Drives the brand detail page: each load method subscribes to a model Flowable and hands the
 * result to the view. Network work runs on the io scheduler, and results come back on the Android
 * main thread, where the view is updated. Brand list, filters and detail go through
 * BrandDetailModelImpl and are tied to the view's lifecycle via bindLifecycle. Coupon listing and
 * taking go through CouponsCenterListModelImpl. receiveCoupon shares the requesting flag and
 * lastRequestTime between calls to throttle repeated taps.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.presenter;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.brand.BrandDetailBean;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract.BrandDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.model.BrandDetailModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListContract;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListModelImpl;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsInfoBean;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BrandDetailPresenterImpl implements BrandDetailContract.BrandDetailPresenter {

    private BrandDetailContract.BrandDetailView view;
    private BrandDetailContract.BrandDetailModel model;
    private CouponsCenterListContract.CouponsCenterListModel couponModel;

    private App app;
    private Context context;
    /**
     * Time in milliseconds of the last coupon request that passed the throttle; it starts at 0, so
     * the time check never blocks the first tap.
     */
    long lastRequestTime;
    /**
     * True from the moment a coupon request starts until either of its callbacks runs.
     */
    boolean requesting;
    public BrandDetailPresenterImpl(BrandDetailContract.BrandDetailView view, App app, Context c) {
        this.view = view;
        this.app = app;
        this.context = c;
        model = new BrandDetailModelImpl(c, app);
        couponModel = new CouponsCenterListModelImpl();
    }

    @Override
    public void loadBrandList(int brandId, Map<String, String> params) {
        view.showLoading();
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, since the view methods touch widgets.
        model.fetchBrandList(brandId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
                    @Override
                    public void handleServerSuccess(ZfHouseListBaseDataPage<BrandHouseBeanPage> data) {
                        onPageLoaded(data);
                    }

                    void onPageLoaded(ZfHouseListBaseDataPage<BrandHouseBeanPage> data) {
                        // A missing page or list is dropped, so showBrandList is only called with
                        // a non-null list.
                        if (data == null || data.getList() == null) {
                            return;
                        }
                        view.showBrandList(data.getList());
                    }

                });
    }

    @Override
    public void loadFilters(String cityId) {
        view.showLoading();
        model.fetchFilters(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {

                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> data) {
                        onFiltersLoaded(data);
                    }

                    void onFiltersLoaded(Map<String, ConditionItem> filterMap) {
                        // Results are delivered only while isActivityEffective reports the page as
                        // usable, so a closed page is not updated.
                        if (view.isActivityEffective()) {
                            view.showFilters(filterMap);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        if (view.isActivityEffective()) {
                            // On failure the view still gets a call, with a null map, after the
                            // default failure handling.
                            view.showFilters((Map<String, ConditionItem>)null);
                        }
                    }
                });
    }

    @Override
    public void loadDetail(int ppid) {
        // No loading indicator is shown here, and the detail is passed to the view without a null
        // check.
        model.fetchDetail(ppid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<BrandDetailBean>() {

                    @Override
                    public void handleServerSuccess(BrandDetailBean data) {
                        onDetailLoaded(data);
                    }

                    void onDetailLoaded(BrandDetailBean detail) {
                        if (view.isActivityEffective()) {
                            view.showDetail(detail);
                        }
                    }
                });
    }

    @Override
    public void loadCoupons(int brandId) {
        int cityId = SpProxy.getCityId(context);
        // The fixed values 1 and 999 are sent together with the city id from SpProxy and brandId.
        couponModel.getRentCouponList(cityId, 1, 999, brandId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CouponsInfoBean>() {
            @Override
            public void accept(CouponsInfoBean couponsInfoBean) throws Exception {
                onCouponsLoaded(couponsInfoBean);
            }

            void onCouponsLoaded(CouponsInfoBean coupons) {
                // A null or empty list skips showCoupons, but closeLoading still runs; the error
                // path also closes it, so the indicator is cleared either way.
                if (coupons.getList() != null && coupons.getList().size() > 0) {
                    view.showCoupons(coupons.getList());
                }
                view.closeLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onCouponsError(throwable);
            }

            void onCouponsError(Throwable throwable) {
                view.closeLoading();
            }
        });
    }

    @Override
    public void receiveCoupon(String couponId, int cityid) {
        // ignore repeated taps while a request is running or within one second of the last one
        if (requesting || (System.currentTimeMillis() - lastRequestTime <= 1000L)) {
            return;
        }
        // The flag is set before subscribing, so taps during the request return early. With
        // lastRequestTime at 4200, a tap at 5000 gives 800 <= 1000 and is ignored, while a tap at
        // 5300 gives 1100 and goes through if no request is running.
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        // The city id comes from the view cast to BaseActivity, so the view must be one.
        couponModel.takeCoupon(couponId, SpProxy.getCityId(((BaseActivity)view).app)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GeneralEntity<CouponBean>>() {
            @Override
            public void accept(GeneralEntity<CouponBean> couponBeanGeneralEntity) throws Exception {
                onReceiveResult(couponBeanGeneralEntity);
            }

            void onReceiveResult(GeneralEntity<CouponBean> entity) {
                // Success needs code 0, non-null data and takeStatus 1; anything else reports
                // failure with the server's msg.
                if (entity.code == 0 && entity.data != null && entity.data.takeStatus == 1) {
                    view.showCouponResult(true, null);
                } else {
                    view.showCouponResult(false, entity.msg);
                }
                // Clearing the flag in both callbacks is what lets the next tap through; without
                // it, every later call would return early.
                requesting = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onReceiveError(throwable);
            }

            void onReceiveError(Throwable err) {
                view.closeLoading();
                requesting = false;
            }

        });
    }
}
