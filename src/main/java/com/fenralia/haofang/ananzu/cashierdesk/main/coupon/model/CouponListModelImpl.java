/*
 * Builds the coupon list from the starting intent. It reads the coupons from "coupon.entity", the
 * most that may be chosen from "coupon.max", the bill total from "bill.amount" and the already
 * chosen ids from "coupon.select". Each coupon becomes a bean, which starts selected when its
 * coupon_id is among those ids. The intent is read once, in the constructor.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.model;

import android.content.Intent;

import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponListModelImpl {

    List<CouponBean> beans;
    int maxCount = 0;
    ArrayList<Integer> selectedIds = null;
    double billAmount = 0.0d;

    public CouponListModelImpl(Intent intent) {
        List<CashierDeskInfoEntity.DataEntity.CouponEntity> entities = intent.getParcelableArrayListExtra("coupon.entity");
        // A missing "coupon.max" becomes 0, and a missing "bill.amount" becomes 0.0.
        maxCount = intent.getIntExtra("coupon.max",0);
        billAmount = intent.getDoubleExtra("bill.amount",0);
        selectedIds = intent.getIntegerArrayListExtra("coupon.select");
        beans = new ArrayList<>();
        for (CashierDeskInfoEntity.DataEntity.CouponEntity entity : entities) {
            CouponBean bean = new CouponBean(entity);
            // Without the null check, a missing "coupon.select" extra would throw here. An empty
            // list leaves every bean unselected.
            if(selectedIds!=null &&selectedIds.size()>0&&selectedIds.contains(bean.entity.getCoupon_id())){
                bean.selected=true;
            }
            beans.add(bean);
        }
    }

    public List<CouponBean> getBeans() {
        return beans;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public double getBillAmount() {
        return billAmount;
    }
}
