/*
 * Loads the unused, used and expired coupon tabs page by page and keeps one growing list per tab
 * for the view. Each load asks the model for one status code (1, 2 or 3) on an IO thread and
 * handles the reply on the main thread in that tab's own result and error handler. A first page
 * replaces a tab's list and later pages are appended to it. Every reply also refreshes all three
 * tab counts. Only the unused tab gets a trailing placeholder item once its last page has arrived.
 */
package com.fenralia.haofang.newbusiness.usercenter.mycoupons;

import android.app.Activity;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.usercenter.MyCouponsListBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MyCouponsListPresenterImpl implements MyCouponsListContract.MyCouponsListPresenter {

    /**
     * Page size sent with every request; the end-of-list check uses the page size the server
     * returns instead.
     */
    int couponPageSize = 16;

    /**
     * Stays null until that tab's first successful reply, and its error handler uses that to
     * choose between the empty view and a toast.
     */
    MyCouponsListBean unUsedCoupons;
    MyCouponsListBean usedCoupons;
    MyCouponsListBean expiredCoupons;

    MyCouponsListContract.MyCouponsListView view;
    MyCouponsListContract.MyCouponsListModel model;
    App app;

    MyCouponsListPresenterImpl(MyCouponsListContract.MyCouponsListView view) {
        this.view = view;
        model = new MyCouponsListModelImpl();
        // The view must be a BaseActivity, and the error handlers also cast it to Activity for
        // string lookup.
        app = ((BaseActivity)view).app;
    }

    @Override
    public void loadUnUsedCoupons(int page) {
        // Status 1 selects unused coupons; the request runs on the IO scheduler and the result
        // reaches the view on the main thread.
        model.fetchCoupons(app.getUserId(), SpProxy.getCityCodeId(app), 1, page, couponPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult, this::handleError);
    }

    @Override
    public void loadUsedCoupons(int page) {
        model.fetchCoupons(app.getUserId(), SpProxy.getCityCodeId(app), 2, page, couponPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult1, this::handleError1);
    }

    /**
     * Merges one reply into the unused tab's list and then shows the whole list, not just the new
     * page.
     */
    private void handleResult(MyCouponsListBean result) {
        if (unUsedCoupons == null) {
            unUsedCoupons = new MyCouponsListBean();
        }
        // A page of 1 or less counts as a refresh, so the kept list is emptied before the new
        // items are added.
        if (result.page <= 1) {
            if (unUsedCoupons.couponList == null) {
                unUsedCoupons.couponList = new ArrayList<>();
            }
            unUsedCoupons.couponList.clear();
        }
        // Each reply carries totals for all three tabs, so the tab counts refresh whichever tab
        // was loaded.
        view.showTabCounts(result.unUsedTotal, result.usedTotal, result.expiredTotal);
        if (result.couponList != null) {
            unUsedCoupons.couponList.addAll(result.couponList);
        }
        unUsedCoupons.page = result.page;
        unUsedCoupons.pageSize = result.pageSize;
        unUsedCoupons.unUsedTotal = result.unUsedTotal;

        // With page 2, pageSize 16 and unUsedTotal 30, 2 * 16 = 32 >= 30 and the placeholder is
        // added; an unUsedTotal of 0 never adds one.
        int page = unUsedCoupons.page;
        int pageSize = unUsedCoupons.pageSize;
        int unUsedTotal = unUsedCoupons.unUsedTotal;
        // all pages loaded: append a placeholder item with state -1
        if (unUsedTotal != 0 && page * pageSize >= unUsedTotal) {
            CouponBean couponBean = new CouponBean();
            couponBean.setState(-1);
            couponBean.setTakeStatus(-1);
            unUsedCoupons.couponList.add(couponBean);
        }
        view.showCoupons(unUsedCoupons.couponList);
    }

    /**
     * Before any successful reply there is nothing to keep showing, so the empty view is shown;
     * after that, a toast leaves the loaded list in place.
     */
    private void handleError(Throwable e) {
        if (unUsedCoupons == null) {
            view.showEmptyView();
        }else {
            view.showToast(((Activity)view).getString(R.string.net_error));
        }
    }

    /**
     * Does the same merge for the used tab but stores usedTotal and adds no trailing placeholder.
     */
    private void handleResult1(MyCouponsListBean result) {
        if (usedCoupons == null) {
            usedCoupons = new MyCouponsListBean();
        }
        if (result.page <= 1) {
            if (usedCoupons.couponList == null) {
                usedCoupons.couponList = new ArrayList<>();
            }
            usedCoupons.couponList.clear();
        }
        view.showTabCounts(result.unUsedTotal, result.usedTotal, result.expiredTotal);
        if (result.couponList != null) {
            usedCoupons.couponList.addAll(result.couponList);
        }
        usedCoupons.page = result.page;
        usedCoupons.pageSize = result.pageSize;
        usedCoupons.usedTotal = result.usedTotal;

        view.showCoupons(usedCoupons.couponList);
    }

    private void handleError1(Throwable e) {
        if (usedCoupons == null) {
            view.showEmptyView();
        }else {
            view.showToast(((Activity)view).getString(R.string.net_error));
        }
    }


    @Override
    public void loadExpiredCoupons(int page) {
        // Status 3 selects expired coupons.
        model.fetchCoupons(app.getUserId(), SpProxy.getCityCodeId(app), 3, page, couponPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult2, this::handleError2);
    }

    private void handleResult2(MyCouponsListBean result) {
        if (expiredCoupons == null) {
            expiredCoupons = new MyCouponsListBean();
        }
        if (result.page <= 1) {
            if (expiredCoupons.couponList == null) {
                expiredCoupons.couponList = new ArrayList<>();
            }
            expiredCoupons.couponList.clear();
        }
        view.showTabCounts(result.unUsedTotal, result.usedTotal, result.expiredTotal);
        if (result.couponList != null) {
            expiredCoupons.couponList.addAll(result.couponList);
        }
        expiredCoupons.page = result.page;
        expiredCoupons.pageSize = result.pageSize;
        expiredCoupons.expiredTotal = result.expiredTotal;

        view.showCoupons(expiredCoupons.couponList);
    }

    private void handleError2(Throwable e) {
        if (expiredCoupons == null) {
            view.showEmptyView();
        }else {
            view.showToast(((Activity)view).getString(R.string.net_error));
        }
    }

    /**
     * Returns the live accumulated bean, which is null until this tab has loaded once.
     */
    @Override
    public MyCouponsListBean getUnUsedCoupons() {
        return unUsedCoupons;
    }

    @Override
    public MyCouponsListBean getUsedCoupons() {
        return usedCoupons;
    }

    @Override
    public MyCouponsListBean getExpiredCoupons() {
        return expiredCoupons;
    }
}
