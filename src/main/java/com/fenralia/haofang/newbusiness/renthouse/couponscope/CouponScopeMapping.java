/*
 * Chooses the view holder class for each coupon scope item type, where the type values compared
 * are layout resource ids. Five layouts map to the rule, brand, building, house and title holders;
 * any other type gives null.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope;

import com.fenralia.haofang.R;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseMapping;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder.CouponBrandViewHolder;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder.CouponBuildingViewHolder;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder.CouponHouseViewHolder;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder.CouponRuleViewHolder;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder.CouponTitleViewHolder;

public class CouponScopeMapping implements IBaseMapping {
    @Override
    public Class<? extends IBaseViewHolder> getViewHolderClass(int itemViewType) {
        // Checked in order; because resource ids are not constants in every build, if/else is used
        // rather than a switch.
        if (itemViewType == R.layout.item_coupon_scope_rules) {
            return CouponRuleViewHolder.class;
        } else if (itemViewType == R.layout.item_brand_list) {
            return CouponBrandViewHolder.class;
        } else if (itemViewType == R.layout.brand_list_detail_item_composite) {
            return CouponBuildingViewHolder.class;
        } else if (itemViewType == R.layout.fragment_rent_house_list_item) {
            return CouponHouseViewHolder.class;
        } else if (itemViewType == R.layout.item_coupon_scope_title) {
            return CouponTitleViewHolder.class;
        } else {
            return null;
        }
    }
}
