/*
 * Claims a coupon through the shared coupons-center model and reports the result back to the
 * detail view. The request runs on the IO scheduler, and both callbacks run on the Android main
 * thread, so they may touch views.
 */
package com.fenralia.haofang.newbusiness.renthouse.coupondetail;

import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListContract;
import com.fenralia.haofang.newbusiness.renthouse.couponscenter.CouponsCenterListModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CouponDetailPresenterImpl implements CouponDetailContract.CouponDetailPresenter {

    CouponDetailContract.CouponDetailView view;
    CouponsCenterListContract.CouponsCenterListModel model;

    CouponDetailPresenterImpl(CouponDetailContract.CouponDetailView view) {
        this.view = view;
        // Always uses CouponsCenterListModelImpl; the constructor does not accept a model.
        model = new CouponsCenterListModelImpl();
    }

    @Override
    public void takeCoupon(String couponId, int cityId) {
        model.takeCoupon(couponId, cityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    public void accept(Object o) throws Exception {
                        handleResult((GeneralEntity) o);
                    }

                    public void handleResult(GeneralEntity<CouponBean> gan) {
                        // Success needs all three conditions: code 0, data present, and takeStatus
                        // 1. The view first redraws with the claimed coupon, then shows the
                        // success dialog.
                        if (gan.code == 0 && gan.data != null && gan.data.takeStatus == 1) {
                            view.showCoupon(gan.data);
                            view.showTakeResult(true, null);
                        } else {
                            // The server's msg goes to the dialog; an empty msg there shows the
                            // no-network text.
                            view.showTakeResult(false, gan.msg);
                        }
                    }
                }, new Consumer() {
                    public void accept(Object throwable) throws Exception {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Any stream error counts as failure with no message, so the view shows
                        // its no-network text.
                        view.showTakeResult(false,null);
                    }
                });
    }
}
