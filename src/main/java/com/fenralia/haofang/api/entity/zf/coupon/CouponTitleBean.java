/*
 * Coupon-scope list entry that holds a title string and maps itself to the title item layout
 * through type().
 */
package com.fenralia.haofang.api.entity.zf.coupon;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.BaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;

public class CouponTitleBean extends BaseBean implements IBaseBean{
    public String title;

    @Override
    public int type() {
        return R.layout.item_coupon_scope_title;
    }
}
