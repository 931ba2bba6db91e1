/*
 * Rental house row for the coupon-scope list; it keeps RentHouseItemBean's data and maps itself to
 * the rent-house list item layout through type().
 */
package com.fenralia.haofang.api.entity.zf.coupon;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;

public class RentHouseBean extends RentHouseItemBean implements IBaseBean{
    @Override
    public int type() {
        return R.layout.fragment_rent_house_list_item;
    }
}
