/*
 * Brand row for the coupon-scope list; it reuses BrandListBean's data and reports its item layout
 * resource through type().
 */
package com.fenralia.haofang.api.entity.zf.coupon;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.brand.BrandListBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;

public class BrandHouseBean extends BrandListBean implements IBaseBean{
    @Override
    public int type() {
        return R.layout.item_brand_list;
    }
}
