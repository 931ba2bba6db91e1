/*
 * Loads coupon scope data on an IO thread and flattens it on the main thread into one list for the
 * view. A rule item comes first, then each non-empty group as a title followed by its items, in
 * the order brand, building, house. Success and failure both close loading first, then show the
 * list, the empty page or the no-network page. Title strings come from casting the view to
 * Context, so the view must be a Context such as the activity.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope;

import android.content.Context;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.coupon.BrandHouseBean;
import com.fenralia.haofang.api.entity.zf.coupon.BuildingHouseBean;
import com.fenralia.haofang.api.entity.zf.coupon.CouponRuleBean;
import com.fenralia.haofang.api.entity.zf.coupon.CouponScopeHouseBean;
import com.fenralia.haofang.api.entity.zf.coupon.CouponTitleBean;
import com.fenralia.haofang.api.entity.zf.coupon.RentHouseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CouponScopePresenterImpl implements CouponScopeContract.CouponScopePresenter {

    CouponScopeContract.CouponScopeView view;
    CouponScopeContract.CouponScopeModel model;

    /**
     * Builds its own model; the view is kept for callbacks.
     */
    CouponScopePresenterImpl(CouponScopeContract.CouponScopeView view) {
        this.view = view;
        model = new CouponScopeModelImpl();
    }

    @Override
    public void requestHouses(String id, int city) {
        // Network work runs on the IO scheduler and results come back on the main thread, where
        // views can be touched.
        model.loadHouses(id, city).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CouponScopeHouseBean>() {
                    @Override
                    public void accept(CouponScopeHouseBean bean) throws Exception {
                        onDataLoaded(bean);
                    }

                    protected void onDataLoaded(CouponScopeHouseBean bean) {
                        // A raw list holds mixed bean types. Example: coupon info, 2 brands, no
                        // buildings and 3 houses give rule, brand title, 2 brands, house title and
                        // 3 houses, 8 items.
                        ArrayList list = new ArrayList<>();
                        CouponBean couponBean = bean.getCouponInfo();
                        ArrayList<BrandHouseBean> brandHouseBeans = bean.getCompanyList();
                        ArrayList<BuildingHouseBean> buildingHouseBeans = bean.getBuildingList();
                        ArrayList<RentHouseBean> rentHouseBeans = bean.getHouseList();
                        // The rule item appears only when coupon info exists and copies its rules.
                        if (couponBean != null) {
                            CouponRuleBean ruleBean = new CouponRuleBean();
                            ruleBean.rules = couponBean.getRules();
                            list.add(ruleBean);
                        }
                        if (brandHouseBeans != null && brandHouseBeans.size() > 0) {
                            CouponTitleBean titleBean = new CouponTitleBean();
                            titleBean.title = ((Context) view).getResources().getString(R.string.coupon_for_brand);
                            list.add(titleBean);
                            list.addAll(brandHouseBeans);
                        }
                        if (buildingHouseBeans != null && buildingHouseBeans.size() > 0) {
                            CouponTitleBean titleBean = new CouponTitleBean();
                            titleBean.title = ((Context) view).getResources().getString(R.string.coupon_for_building);
                            list.add(titleBean);
                            list.addAll(buildingHouseBeans);
                        }
                        if (rentHouseBeans != null && rentHouseBeans.size() > 0) {
                            CouponTitleBean titleBean = new CouponTitleBean();
                            titleBean.title = ((Context) view).getResources().getString(R.string.coupon_for_house);
                            list.add(titleBean);
                            list.addAll(rentHouseBeans);
                        }
                        view.closeLoading();
                        // Empty only when there is no coupon info and every group is missing or
                        // empty.
                        if (list.size() > 0)
                            view.showBeans(list);
                        else view.showNoData(); // 展示空白页
                    }
                }, errorConsumer);
    }

    /**
     * Every error, including null data from the model, ends in the no-network page with retry.
     */
    private Consumer errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable t) throws Exception {
            handleError(t);
        }

        protected void handleError(Throwable t) {
            view.closeLoading();
            view.showNoNetwork();
        }
    };

}
