/*
 * Binds one rental-house row from a RentHouseSmallImageItemBean: cover image, decoration tag,
 * agent count, brand logo or name, summary line, price, promotion labels and up to two coupon
 * lines. Holders are reused across items, so each part sets its visibility or content for both
 * outcomes to avoid showing stale data from an earlier item. recycle clears the click listener,
 * because bind installs one only for houses that have a url.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.net.Uri;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.nps.NpsManager;

import java.util.List;

@PaNotProgeard
public class MapRentHouseViewHolder extends GeneralViewHolder {

	private final ImageView ivImage;
	private final TextView tvInfo;
	private final TextView tvPrice;
	private final RelativeLayout brandVg;//品牌栏
	private final ImageView ivLogo;
	private final TextView tvLogo;
	private final TextView agentNumber;
	private final TextView tvFreeCommission;
	private final TextView tvGoodMonthPay;//月付特惠
	private ViewGroup couponVg;
	private AppCompatTextView couponTv1;
	private AppCompatTextView couponTv2;

	/**
	 * Each view is looked up once here, and bind only updates these references.
	 */
	public MapRentHouseViewHolder(View itemView) {
		super(itemView);
		ivImage = find(R.id.map_item_iv, ImageView.class);
		tvInfo = find(R.id.map_item_style, TextView.class);
		tvPrice = find(R.id.map_item_price, TextView.class);
		brandVg = find(R.id.rent_house_item_brand_vg, RelativeLayout.class);
		ivLogo = find(R.id.map_item_logo, ImageView.class);
		tvLogo = find(R.id.rent_house_item_brand_name, TextView.class);
		agentNumber = find(R.id.rent_house_item_agent_number, TextView.class);
		tvFreeCommission = find(R.id.commute_tv_label, TextView.class);
		tvGoodMonthPay = find(R.id.commute_house_item_month_pay, TextView.class);
		couponVg = (ViewGroup) itemView.findViewById(R.id.rent_house_item_coupon_ly);
		couponTv1 = (AppCompatTextView) itemView.findViewById(R.id.rent_house_item_coupon_tv1);
		couponTv2 = (AppCompatTextView) itemView.findViewById(R.id.rent_house_item_coupon_tv2);
	}

	@Override
	public void recycle() {
		// bind sets a click listener only when the url is valid, so clearing it here stops a
		// reused row from opening the previous house.
		itemView.setOnClickListener(null);
	}

	@Override
	public void bind(BaseItemBean item, int position, int viewType) {
		// The cast requires this item type; any other BaseItemBean throws a ClassCastException.
		final RentHouseSmallImageItemBean house = (RentHouseSmallImageItemBean) item;
		// Only the first picture is shown. With no pictures, any pending load is cancelled and the
		// image is cleared so the previous row's picture does not remain.
		if (valid(house.picUrls)) {
			setImage(ivImage, house.picUrls.get(0));
		} else {
			cancelRequestImage(ivImage);
			ivImage.setImageDrawable(null);
		}
		itemView.findViewById(R.id.decoration_lable).setVisibility(house.isUnifiedDecorationStyle==1?View.VISIBLE:View.GONE);
		// The label is hidden first and shown again only for source 3 with a non-empty agentCount,
		// which resets rows reused from other sources.
		agentNumber.setVisibility(View.GONE);
		if(house.source==3) {
			agentNumber.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(house.agentCount)) {
				agentNumber.setText(String.format(getContext().
						getString(R.string.zf_from_agent_number), house.agentCount));
			} else {
				agentNumber.setVisibility(View.GONE);
			}
		}

		// A logo image is preferred over the brand name text. With neither, the whole brand bar is
		// hidden.
		brandVg.setVisibility(View.VISIBLE);
		if (valid(house.logoUrl)) {
			ivLogo.setVisibility(View.VISIBLE);
			tvLogo.setVisibility(View.GONE);
			ImageLoader.getInstance().withActivity(mActivity).display(ivLogo, house.logoUrl);
		} else if (valid(house.brandName)) {
			tvLogo.setVisibility(View.VISIBLE);
			ivLogo.setVisibility(View.GONE);
			tvLogo.setText(house.brandName);
		} else {
			brandVg.setVisibility(View.GONE);
		}

        // A non-empty sRLAUnion is shown as it is. Otherwise the line becomes the rent-type text
        // plus " · " plus the area, for example "X · 40" for rent text "X" and area "40". An area
        // without rent-type text produces an empty string.
        if (!TextUtils.isEmpty(house.sRLAUnion)){
			setText(tvInfo, house.sRLAUnion);
		} else {
			StringBuilder txtSb = new StringBuilder("");
			if (!TextUtils.isEmpty(getRentTypeText(house.rentType))) {
				txtSb.append(getRentTypeText(house.rentType));
				if (!TextUtils.isEmpty(house.area)) {
					txtSb.append(" · ");
					txtSb.append(house.area);
				}
			}
			setFormatText(tvInfo, txtSb.toString());
		}

		setText(tvPrice, house.price);
		if (valid(house.url)) {
			// The NPS type is set while binding any house that has a url, not when the row is
			// clicked.
			NpsManager.getInstance().setNpsType(4);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ARouter.getInstance().build(Uri.parse(house.url)).navigation();
				}
			});
		}
		tvFreeCommission.setVisibility(house.isFreeCommission == 1 ? View.VISIBLE : View.GONE);
		tvGoodMonthPay.setVisibility(house.goodMonthPay == 1 ? View.VISIBLE : View.GONE);
		//设置优惠券
		final List<CouponBean> couponList = house.couponList;
		// At most the first two coupons are shown. Each line is cleared before the icon and its
		// two-space-prefixed description are appended, so rebinding does not add text twice. A
		// null entry or an empty description hides that line.
		if(null!=couponList && couponList.size()>0) {
			couponVg.setVisibility(View.VISIBLE);
			//优惠券
			AppCompatTextView couponTv;
			if(null!=couponList.get(0) && !TextUtils.isEmpty(couponList.get(0).getDesc())) {
				couponTv =couponTv1;
				couponTv.setVisibility(View.VISIBLE);
				couponTv.setText("");
				IconFontUtil.appendIconTextArgb(mActivity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTv, new int[]{R.string.string_ic_favour});
				couponTv.append("  " + couponList.get(0).getDesc());
			}
			else{
				couponTv1.setVisibility(View.GONE);
			}
			if(couponList.size()>=2&& null!=couponList.get(1) && !TextUtils.isEmpty( couponList.get(1).getDesc())) {
				couponTv=couponTv2;
				couponTv.setVisibility(View.VISIBLE);
				couponTv.setText("");
				IconFontUtil.appendIconTextArgb(mActivity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTv, new int[]{R.string.string_ic_favour});
				couponTv.append("  " + couponList.get(1).getDesc());
			}
			else{
				couponTv2.setVisibility(View.GONE);
			}

		}else {
			couponVg.setVisibility(View.GONE);
		}
	}
}
