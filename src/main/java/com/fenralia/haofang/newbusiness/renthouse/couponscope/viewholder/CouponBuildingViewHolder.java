/*
 * Binds a building card: cover image, name, price, an address with a location icon, a layout
 * count, commission and month-pay labels, and a one-line tag row. On click it logs an event and
 * routes to the building detail page. Unlike the other holders, it looks up every view with
 * findViewById on each bind instead of using the base cache. It also sets name, price and address
 * text directly, without hiding empty values.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.coupon.BuildingHouseBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

@PaNotProgeard
public class CouponBuildingViewHolder extends IBaseViewHolder {

    RoundedImageView mImgBg;
    TextView mName;
    TextView mPrice;
    TextView mAreaIcon;
    TextView mAdress;
    TextView mTypeNum;
    FlowLayout favorMsgOld;
    TextView tvFreeCommission;
    TextView tvGoodMonthPay;
    ViewGroup couponVg;

    public CouponBuildingViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void onBindView(IBaseBean o, int position, CouponScopeAdapter adapter) {
        final BuildingHouseBean buildingHouseBean = (BuildingHouseBean) o;
        Context context = itemView.getContext();
        // Views are found again on every bind and stored in the fields, so the fields always hold
        // the views from the latest bind.
        mImgBg = (RoundedImageView) itemView.findViewById(R.id.zf_brand_house_item_icon);
        mName = (TextView) itemView.findViewById(R.id.zf_brand_house_item_name);
        mPrice = (TextView) itemView.findViewById(R.id.zf_brand_house_item_money);
        mAreaIcon = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address_iconfont);
        mAdress = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address);
        mTypeNum = (TextView) itemView.findViewById(R.id.zf_brand_house_item_layoutnum);
        favorMsgOld = (FlowLayout) itemView.findViewById(R.id.zf_brand_house_item_tags);
        tvFreeCommission = (TextView) itemView.findViewById(R.id.tv_label);
        tvGoodMonthPay = (TextView) itemView.findViewById(R.id.rent_house_item_month_pay);
        couponVg = (ViewGroup) itemView.findViewById(R.id.zf_brand_house_item_coupon_ly);

        setImage(mImgBg, buildingHouseBean.getCoverImgUrl());
        IconFontUtil.setIconTextColorSize(context, "#999999", 14, mAreaIcon, new int[]{R.string.string_icon_location});
        mName.setText(buildingHouseBean.getName());
        mPrice.setText(buildingHouseBean.getPrice());
        mAdress.setText(buildingHouseBean.getLocation().getDescription());


        // A layout count of zero hides the line. Otherwise the number is followed by a localized
        // suffix string, so 3 becomes "3" plus that suffix.
        if (buildingHouseBean.getLayoutNumber() != 0) {
            mTypeNum.setVisibility(View.VISIBLE);
            mTypeNum.setText(buildingHouseBean.getLayoutNumber() + context.getResources().getString(R.string.ananzu_house_type));
        } else {
            mTypeNum.setVisibility(View.GONE);
        }
        // Each of these labels shows only when its flag equals exactly 1; any other value hides
        // it.
        tvFreeCommission.setVisibility(buildingHouseBean.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);
        tvGoodMonthPay.setVisibility(buildingHouseBean.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);

        // The tag row is limited to one line and cleared before it is refilled, because a recycled
        // holder still holds the previous item's tags.
        favorMsgOld.setMaxLines(1);
        favorMsgOld.setLastFull(false);
        favorMsgOld.removeAllViews();
        List<String> tags = buildingHouseBean.getTags();
        if (tags != null && tags.size() > 0) {
            favorMsgOld.setVisibility(View.VISIBLE);
            for (String tag : tags) {
                if (tag != null) {
                    // Each non-null tag becomes a small text tag. The item's context is cast to
                    // BaseActivity, so the list must be hosted in one.
                    TextView textView = LouPanUtils.createSmallTagWithTextColor((BaseActivity) context, tag, "#000000", "#333333", null, null);
                    favorMsgOld.addView(textView);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the tag row's space in the layout when there are no
            // tags.
            favorMsgOld.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaofangStatisProxy.onEvent("PA:ZF_CLICK_BUILDING", new String[]{"FYID", buildingHouseBean.getMansionId() + ""});

                ARouter.getInstance().build("/view/aazBrandMansionDetail").withInt("_id", buildingHouseBean.getMansionId()).navigation();
            }
        });

        // The coupon area is always hidden in this list.
        couponVg.setVisibility(View.GONE);
    }
}
