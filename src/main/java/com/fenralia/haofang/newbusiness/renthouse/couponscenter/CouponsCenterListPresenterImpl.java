/*
 * Connects the coupon list view to the model, keeping the paging state in currentBean between
 * calls. loadCoupons fetches on the io scheduler and delivers on the main thread. A first page
 * replaces the stored state and a later page is appended to its list, after which the whole list
 * goes to the view. takeCoupon allows one claim at a time and at most one per second. It casts the
 * view to BaseActivity to read the app for the city id, so the view must be a BaseActivity.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscenter;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CouponsCenterListPresenterImpl implements CouponsCenterListContract.CouponsCenterListPresenter {
    /**
     * Fallback page size, used until a response supplies a positive pageSize.
     */
    int defaultPageSize = 16;
    CouponsCenterListContract.CouponsCenterListView view;
    CouponsCenterListContract.CouponsCenterListModel model;
    /**
     * State from the last first-page response; its list grows as pages are appended and its page
     * field counts the pages loaded.
     */
    CouponsInfoBean currentBean;
    /**
     * True from the start of a claim until its success or error callback runs.
     */
    boolean requesting;
    /**
     * Time of the last accepted claim, used for the one-second gap.
     */
    long lastTakeTime;

    public CouponsCenterListPresenterImpl(CouponsCenterListContract.CouponsCenterListView view) {
        this.view = view;
        this.model = new CouponsCenterListModelImpl();
    }

    @Override
    public void loadCoupons(int cityId, int nextPage) {
        int pageSize = defaultPageSize;
        // Captured as final so the error callback can tell a first-page failure from a later-page
        // failure.
        final int requestedPage = nextPage;
        if (null != currentBean) {
            if (currentBean.pageSize > 0) {
                pageSize = currentBean.pageSize;
            }
        }

        model.getCouponsList(cityId, nextPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CouponsInfoBean>() {
                    @Override
                    public void accept(CouponsInfoBean couponsInfoBean) {
                        view.closeLoading();
                        // An empty result still replaces currentBean, so the scroll listener sees
                        // total 0 and requests no more pages.
                        if (couponsInfoBean.total == 0) {
                            currentBean = couponsInfoBean;
                            view.showEmpty();
                        } else {
                            // Page 1 or lower replaces the state; any later page is appended and
                            // the local page counter is incremented rather than copied from the
                            // response. Example: after pages 1 and 2 load, page is 2, so the next
                            // scroll requests page 3.
                            if (couponsInfoBean.page <= 1) {
                                currentBean = couponsInfoBean;
                            } else {
                                currentBean.list.addAll(couponsInfoBean.list);
                                currentBean.page++;
                            }
                            view.showCoupons(currentBean.list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Only a first-page failure swaps in the no-network layout; a failed later
                        // page keeps the list, and closeLoading lets the next scroll try again.
                        if (requestedPage <= 1) {
                            view.showNoNet();
                        }
                        view.closeLoading();
                    }
                });
    }

    @Override
    public void takeCoupon(String id) {
        // Example: a claim accepted at 5000 ms blocks a tap at 5600 ms, since 600 is not greater
        // than 1000; a tap at 6100 ms passes once requesting is false.
        if (!requesting && System.currentTimeMillis() - lastTakeTime > 1000) {
            requesting = true;
            lastTakeTime = System.currentTimeMillis();
            model.takeCoupon(id, SpProxy.getCityCodeId(((BaseActivity) view).app))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<GeneralEntity<CouponBean>>() {
                        @Override
                        public void accept(GeneralEntity<CouponBean> result) {
                            view.closeLoading();
                            // Counts as claimed only with code 0, data present and takeStatus 1;
                            // the list is reloaded so it shows the new state, then the success
                            // dialog appears.
                            if (result.code == 0 && result.data != null && result.data.takeStatus == 1) {
                                view.reload();
                                view.showTakeResult(true, null);
                            } else {
                                view.showTakeResult(false, result.msg);
                            }
                            // Cleared on both success and error so the next claim can run.
                            requesting = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable error) {
                            view.closeLoading();
                            view.showTakeResult(false, null);
                            requesting = false;
                        }
                    });
        }
    }

    @Override
    public CouponsInfoBean getCurrentBean() {
        return currentBean;
    }
}
