/*
 * Pairs one coupon entity with a selected flag that starts as false. The entity reference cannot
 * be reassigned, but the flag can change.
 */
package com.fenralia.haofang.ananzu.cashierdesk.main.coupon.model;

import com.fenralia.haofang.api.entity.cashierdesk.CashierDeskInfoEntity;

/**
 * @brief Coupon数据模型
 */
public class CouponBean {
    public final CashierDeskInfoEntity.DataEntity.CouponEntity entity;
    public boolean selected;
    public CouponBean(CashierDeskInfoEntity.DataEntity.CouponEntity entity){
        this.entity = entity;
        this.selected = false;
    }
}
