/*
 * Building row for the coupon-scope list; it keeps BrandHouseBeanPage's data and maps itself to
 * the composite brand detail item layout through type().
 */
package com.fenralia.haofang.api.entity.zf.coupon;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;

public class BuildingHouseBean extends BrandHouseBeanPage implements IBaseBean{
    @Override
    public int type() {
        return R.layout.brand_list_detail_item_composite;
    }
}
