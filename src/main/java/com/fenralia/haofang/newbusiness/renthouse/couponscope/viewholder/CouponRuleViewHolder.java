/*
 * Binds one usage-rule row of the coupon scope list by writing the bound item's rules text into
 * the row's text view.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder;

import android.view.View;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.coupon.CouponRuleBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;

/**
 * 优惠券适用范围-使用规则
 */
@PaNotProgeard
public class CouponRuleViewHolder extends IBaseViewHolder {
    public CouponRuleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(IBaseBean base, int position, CouponScopeAdapter adapter) {
        // The cast assumes the adapter pairs this holder only with CouponRuleBean items; any other
        // IBaseBean type would throw ClassCastException here.
        CouponRuleBean data = (CouponRuleBean) base;
        TextView tvDesc = (TextView) getView(R.id.tv_item_coupon_scope_rules);
        tvDesc.setText(data.rules);
    }
}
