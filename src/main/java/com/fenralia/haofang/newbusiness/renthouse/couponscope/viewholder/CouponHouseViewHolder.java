/*
 * Binds a rental house card whose content depends on the source value. Source 3 shows an
 * agent-count line and an area-based address; other sources show a brand logo or name and a subway
 * or location line. Pictures, title, style, price, and the decoration, commission and month-pay
 * labels are set for every item. A click logs an event and opens the house URL. Views come from
 * the cached base lookup, except the coupon and decoration views, which are searched directly.
 */
package com.fenralia.haofang.newbusiness.renthouse.couponscope.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.coupon.RentHouseBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.CouponScopeAdapter;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseBean;
import com.fenralia.haofang.newbusiness.renthouse.couponscope.base.IBaseViewHolder;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconFontView;

@PaNotProgeard
public class CouponHouseViewHolder extends IBaseViewHolder {
    public CouponHouseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(IBaseBean o, int position, CouponScopeAdapter adapter) {

        final RentHouseBean rentHouseBean = (RentHouseBean) o;


        PuzzleView imgLl = (PuzzleView) getView(R.id.rent_house_item_img_ll);
        ImageView brandLogo = (ImageView) getView(R.id.rent_house_item_logo);
        TextView brandName = (TextView) getView(R.id.rent_house_item_brand_name);
        TextView houseTitle = (TextView) getView(R.id.rent_house_item_title);
        TextView houseStyle = (TextView) getView(R.id.rent_house_item_style);
        TextView houseAgentNumber = (TextView) getView(R.id.rent_house_item_agent_number);
        IconFontView locationIcon = (IconFontView) getView(R.id.rent_house_item_location_label);
        TextView houseAddress = (TextView) getView(R.id.rent_house_item_location);
        TextView housePrice = (TextView) getView(R.id.rent_house_item_price);
        TextView houseMsg = (TextView) getView(R.id.rent_house_item_house_tv_count);
        TextView goodMonthPay = (TextView) getView(R.id.rent_house_item_month_pay);
        View cornerBth = getView(R.id.btn_corner_nb);
        ViewGroup brandLayout = (ViewGroup) getView(R.id.rent_house_item_source_rl);
        TextView  tvcom = (TextView) getView(R.id.tv_label);
        ViewGroup couponLy = (ViewGroup)itemView.findViewById(R.id.rent_house_item_coupon_ly);

        if (rentHouseBean.getSource() == 3) {
            //source 为 3 的房源不显示优质月付标签
            goodMonthPay.setVisibility(View.GONE);
        }

        //图片
        if (valid(rentHouseBean.getPicUrls())) {
            // Pictures are set only when the list is non-null and has at least one entry.
            imgLl.setImages(rentHouseBean.getPicUrls());
        }

        // 是否统一装修
        View decorationlable = itemView.findViewById(R.id.decoration_lable);
        // The decoration label shows only when its flag equals exactly 1.
        decorationlable.setVisibility(rentHouseBean.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE);

        // 品牌
        if (rentHouseBean.getSource() == 3) {
            // For source 3 the brand block is hidden. A non-empty agent count fills the localized
            // format string, and an empty count hides that line.
            brandLayout.setVisibility(View.GONE);
            houseAgentNumber.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rentHouseBean.getAgentCount())) {
                houseAgentNumber.setText(String.format(itemView.getContext().getString(R.string.zf_from_agent_number), rentHouseBean.getAgentCount()));
            } else {
                houseAgentNumber.setVisibility(View.GONE);
            }
        } else {
            houseAgentNumber.setVisibility(View.GONE);
            brandLayout.setVisibility(View.VISIBLE);

            // A logo takes priority over the brand name. With a logo the name is cleared and
            // hidden; with only a name the logo is hidden; with neither, the whole brand block is
            // hidden.
            if (valid(rentHouseBean.getLogoUrl())) {
                setImage(brandLogo, rentHouseBean.getLogoUrl());
                setText(brandName, null);
            } else if (valid(rentHouseBean.getBrandName())) {
                setImage(brandLogo, null);
                setText(brandName, rentHouseBean.getBrandName());
            } else {
                brandLayout.setVisibility(View.GONE);
            }
        }

        // 标题
        setText(houseTitle, rentHouseBean.getTitle());

        setText(houseStyle, rentHouseBean.getsRLAUnion());


        // 位置 地铁 位置
        if (rentHouseBean.getSource() == 3) {
            locationIcon.setVisibility(View.VISIBLE);
            locationIcon.setText(R.string.string_icon_location);
            // For source 3 the address prefers area plus street address, then area plus block,
            // then the area alone. For example, area "East" with no street address but block
            // "North" gives "East-North". Without an area, only the street address is shown, and
            // it is hidden if that is empty too.
            if (!TextUtils.isEmpty(rentHouseBean.getAreaName())) {
                if (!TextUtils.isEmpty(rentHouseBean.getAddress())) {
                    setText(houseAddress, rentHouseBean.getAreaName() + "-" + rentHouseBean.getAddress());
                } else if (!TextUtils.isEmpty(rentHouseBean.getBlockName())) {
                    setText(houseAddress, rentHouseBean.getAreaName() + "-" + rentHouseBean.getBlockName());
                } else {
                    setText(houseAddress, rentHouseBean.getAreaName());
                }
            } else {
                setText(houseAddress, rentHouseBean.getAddress());
            }
        } else {
            // Other sources show the subway text with the subway icon first, else the location
            // with the location icon, else they hide both the icon and the text.
            if (valid(rentHouseBean.getSubway())) {
                locationIcon.setVisibility(View.VISIBLE);
                locationIcon.setText(R.string.string_icon_subway);
                setText(houseAddress, rentHouseBean.getSubway());
            } else if (valid(rentHouseBean.getLocation())) {
                locationIcon.setVisibility(View.VISIBLE);
                locationIcon.setText(R.string.string_icon_location);
                setText(houseAddress, rentHouseBean.getLocation());
            } else {
                locationIcon.setVisibility(View.GONE);
                setText(houseAddress, null);
            }
        }

        // 价格
        setText(housePrice, rentHouseBean.getPrice());


        // The month-pay label ends up visible exactly when the flag equals 1 and the source is not 3.
        goodMonthPay.setVisibility(rentHouseBean.getSource() != 3 && rentHouseBean.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);


        // The corner button is always hidden in this list.
        cornerBth.setVisibility(View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on items without a URL do nothing at all, not even logging the event.
                if (!valid(rentHouseBean.getUrl())) {
                    return;
                }

                HaofangStatisProxy.onEvent("PA:ZF_CLICK_HOUSE", new String[]{"FYID", rentHouseBean.getId() + ""});
                ActivityJumpProxy.openUrl(itemView.getContext(), rentHouseBean.getUrl(), 1);

            }
        });

        // The commission label shows only when its flag equals exactly 1.
        tvcom.setVisibility(rentHouseBean.getIsFreeCommission() == 1 ? View.VISIBLE :
                View.GONE);

        // The coupon area is always hidden in this list.
        couponLy.setVisibility(View.GONE);

    }
}
