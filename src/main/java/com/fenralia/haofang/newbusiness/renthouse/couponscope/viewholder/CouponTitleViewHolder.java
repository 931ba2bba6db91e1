/*
 * Binds one title row of the coupon scope list by writing the bound item's title text into the
 * row's text view.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.coupon.CouponTitleBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;

/**
 * 优惠券适用范围-标题
 */
@PaNotProgeard
public class CouponTitleViewHolder extends IBaseViewHolder {
    public CouponTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(IBaseBean base, int position, CouponScopeAdapter adapter) {
        // The cast assumes the adapter pairs this holder only with CouponTitleBean items; any
        // other IBaseBean type would throw ClassCastException here.
        CouponTitleBean data = (CouponTitleBean) base;
        TextView tvTitle = (TextView) getView(R.id.tv_item_coupon_scope_title);
        tvTitle.setText(data.title);
    }
}
