/*
 * Fills one rent-house list item from a RentHouseSmallImageItemBean. When source is 3, the row
 * shows an agent count and an address built from areaName, address and blockName; otherwise it
 * shows a brand logo or name and a subway or location line. After the constructor finds the views,
 * bind stores the bean and position that the click listeners, onAttachWindow and forEventPoint use
 * later. The item click records a statistics event and then forwards the url. The corner button,
 * shown only when cornerFlag is 1, sends a delete message instead. recycle clears the listener,
 * the puzzle images and the logo request.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.IconFontView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PaNotProgeard
public class RentHouseSmallImageViewHolder extends GeneralViewHolder {

    // join point describing the HaofangStatisProxy.onEvent call in forEventPoint
    private static final JoinPoint.StaticPart ON_EVENT_CALL;

    static {
        Factory factory = new Factory("RentHouseSmallImageViewHolder.java", RentHouseSmallImageViewHolder.class);
        ON_EVENT_CALL = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 272);
    }

    PuzzleView pvImage;
    ImageView ivLogo;
    TextView tvTitle;
    TextView tvBrand;
    TextView tvInfo;
    View layoutLocation;
    IconFontView icLocation;
    TextView tvLocation;
    TextView tvPrice;
    TextView tvHouseNumber;
    TextView tvGoodMonthPay;
    IconFontView icCorner;
    View btnCorner;
    /**
     * Read by the item click listener through the outer instance when the click happens.
     */
    int position;
    RentHouseSmallImageItemBean bean;
    TextView tvFreeCommission;
    TextView agentNumber;
    ViewGroup brandVg;
    TextView tvRecommendReason;

    ViewGroup couponVg;            // 优惠券布局容器
    AppCompatTextView couponTv1;     // 优惠券1文本
    AppCompatTextView couponTv2;     // 优惠券2文本

    public RentHouseSmallImageViewHolder(View itemView) {
        super(itemView);
        pvImage = find(R.id.rent_house_item_img_ll, PuzzleView.class);
        ivLogo = find(R.id.rent_house_item_logo, ImageView.class);
        tvTitle = find(R.id.rent_house_item_title, TextView.class);
        tvBrand = find(R.id.rent_house_item_brand_name, TextView.class);
        tvInfo = find(R.id.rent_house_item_style, TextView.class);
        tvLocation = find(R.id.rent_house_item_location, TextView.class);
        layoutLocation = find(R.id.rent_house_item_location_ll, View.class);
        icLocation = find(R.id.rent_house_item_location_label, IconFontView.class);

        tvPrice = find(R.id.rent_house_item_price, TextView.class);
        tvHouseNumber = find(R.id.rent_house_item_house_tv_count, TextView.class);
        tvGoodMonthPay = find(R.id.rent_house_item_month_pay, TextView.class);
        icCorner = find(R.id.icon_corner_nb, IconFontView.class);
        btnCorner = find(R.id.btn_corner_nb, View.class);
        brandVg = find(R.id.rent_house_item_source_rl, ViewGroup.class);
        tvFreeCommission = find(R.id.tv_label, TextView.class);
        tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);
        // These three views are fetched with getView and a cast rather than find; a view of
        // another type throws ClassCastException here.
        couponVg = (ViewGroup) getView(R.id.rent_house_item_coupon_ly);
        couponTv1 = (AppCompatTextView) getView(R.id.rent_house_item_coupon_tv1);
        couponTv2 = (AppCompatTextView) getView(R.id.rent_house_item_coupon_tv2);
        agentNumber = find(R.id.rent_house_item_agent_number, TextView.class);

    }

    @Override
    public void bind(final BaseItemBean item, int position, int subPosition) {
        bean = ((RentHouseSmallImageItemBean) item);

        this.position = position;

        if (bean.source == 3) {
            tvGoodMonthPay.setVisibility(View.GONE);
        }

        // With no valid urls the old images are not replaced here; recycle's clearImages is what
        // empties them between items.
        if (valid(bean.picUrls)) {
            pvImage.setImages(bean.picUrls);
        }

        itemView.findViewById(R.id.decoration_lable).setVisibility(((RentHouseSmallImageItemBean) item).isUnifiedDecorationStyle == 1
                ? View.VISIBLE : View.GONE);


        // 经纪人数量
        if (bean.source == 3) {
            brandVg.setVisibility(View.GONE);
            agentNumber.setVisibility(View.VISIBLE);
            // Example: with agentCount "12", the zf_from_agent_number format string receives "12"
            // as its single argument.
            if (!TextUtils.isEmpty(bean.agentCount)) {
                agentNumber.setText(String.format(getContext().getString(R.string.zf_from_agent_number), bean.agentCount));
            } else {
                agentNumber.setVisibility(View.GONE);
            }
        } else {

            agentNumber.setVisibility(View.GONE);
            brandVg.setVisibility(View.VISIBLE);

            // A logo takes precedence over a text brand name; when both are missing, the whole
            // brand group is hidden.
            if (valid(bean.logoUrl)) {
                ivLogo.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.GONE);
                ImageLoader.getInstance().withActivity(mActivity).displayWithPlaceholder(ivLogo, bean.logoUrl, R.drawable.default_img);
            } else if (valid(bean.brandName)) {
                ivLogo.setVisibility(View.GONE);
                tvBrand.setVisibility(View.VISIBLE);
                tvBrand.setText(bean.brandName);
            } else {
                brandVg.setVisibility(View.GONE);
            }
        }


        setText(tvTitle, bean.title);
        setText(tvInfo, bean.sRLAUnion);

        // Cleared first because in the source-3 branch with neither areaName nor address, nothing
        // else sets the text, which would otherwise keep a recycled row's location.
        tvLocation.setText("");
        if (bean.source == 3) {
            icLocation.setVisibility(View.VISIBLE);
            icLocation.setText(R.string.string_icon_location);
            //set地址信息
            if (!TextUtils.isEmpty(bean.areaName)) {
                if (!TextUtils.isEmpty(bean.address)) {
                    setText(tvLocation, bean.areaName + "-" + bean.address);
                } else if (!TextUtils.isEmpty(bean.blockName)) {
                    setText(tvLocation, bean.areaName + "-" + bean.blockName);
                } else {
                    setText(tvLocation, bean.areaName);
                }
            } else if (!TextUtils.isEmpty(bean.address)) {
                setText(tvLocation, bean.address);
            } else {
                icLocation.setVisibility(View.GONE);
            }
        } else {
            if (valid(bean.subway)) {
                icLocation.setVisibility(View.VISIBLE);
                icLocation.setText(R.string.string_icon_subway);
                setText(tvLocation, bean.subway, true);
            } else if (valid(bean.location)) {
                icLocation.setVisibility(View.VISIBLE);
                icLocation.setText(R.string.string_icon_location);
                setText(tvLocation, bean.location, true);

            } else {
                icLocation.setVisibility(View.GONE);
                setText(tvLocation, null, true);

            }
        }
        setText(tvPrice, bean.price);

        tvGoodMonthPay.setVisibility(bean.goodMonthPay == 1 ? View.VISIBLE : View.GONE);

        // The delete button reuses the corner icon view and sets the background colour to 0, fully
        // transparent.
        if (bean.cornerFlag == 1) {
            btnCorner.setVisibility(View.VISIBLE);
            icCorner.setText(R.string.string_ic_delete);
            icCorner.setBackgroundColor(0);
            btnCorner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseSmallImageViewHolder.class);
                    // Delete passes the bean together with its type, id and category, so the
                    // receiver can remove this exact item.
                    sendHouseDeleteMsg(bean, bean.type, bean.id, bean.category);
                }
            });
        } else {
            btnCorner.setVisibility(View.GONE);
            btnCorner.setOnClickListener(null);
        }

        // Setting or clearing the listener on every bind stops a recycled row from opening the
        // previous item's url.
        if (valid(bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentHouseSmallImageViewHolder.class);
                    forEventPoint(bean);
                    sendUrlMsg(bean.url, bean.id, RentHouseSmallImageViewHolder.this.position, bean.orderID, bean.category, 1, bean.recFlag);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        tvFreeCommission.setVisibility(bean.isFreeCommission == 1 ? View.VISIBLE : View.GONE);

        // A non-empty reason hides the brand group even if the branch above showed it, so the
        // reason takes that space.
        if (tvRecommendReason != null) {
            if (TextUtils.isEmpty(bean.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                brandVg.setVisibility(View.GONE);
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(bean.recommendReason);
            }
        }
        //优惠券
        List<CouponBean> couponList = bean.couponList;
        // Only the first two coupons are shown. Each line is cleared before the icon and
        // description are appended, which keeps text from piling up over rebinds.
        if (couponList != null && couponList.size() > 0) {
            couponVg.setVisibility(View.VISIBLE);
            if (couponList.get(0) != null && !TextUtils.isEmpty(couponList.get(0).getDesc())) {
                couponTv1.setVisibility(View.VISIBLE);
                couponTv1.setText("");
                IconFontUtil.appendIconTextArgb(mActivity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTv1, R.string.string_ic_favour);
                couponTv1.append("  " + couponList.get(0).getDesc());
            } else {
                couponTv1.setVisibility(View.GONE);
            }
            // With fewer than two coupons the second line is hidden, so an earlier second coupon
            // does not linger.
            if (couponList.size() >= 2) {
                if (couponList.get(1) != null && !TextUtils.isEmpty(couponList.get(1).getDesc())) {
                    couponTv2.setVisibility(View.VISIBLE);
                    couponTv2.setText("");
                    IconFontUtil.appendIconTextArgb(mActivity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTv2, R.string.string_ic_favour);
                    couponTv2.append("  " + couponList.get(1).getDesc());
                } else {
                    couponTv2.setVisibility(View.GONE);
                }

            } else {
                couponTv2.setVisibility(View.GONE);
            }

        } else {
            couponVg.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
        pvImage.clearImages();
        cancelRequestImage(ivLogo);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (null != bean) {
            // Same call as the click, with the marker argument 2 instead of 1 and no recFlag.
            sendUrlMsg(bean.url, bean.id, position, bean.orderID, bean.category, 2);
        }
    }

    //item 点击事件点
    void forEventPoint(RentHouseSmallImageItemBean bean) {

        //事件统计、优惠券id
        StringBuilder couponIds = new StringBuilder("");
        // Null coupons are skipped, and a comma goes only before non-first entries. For example,
        // ids [3, null, 8] give "3,8".
        if (bean.couponList != null && bean.couponList.size() > 0) {
            boolean bFirst = true;
            for (CouponBean couponbean : bean.couponList) {
                if (couponbean == null) {
                    continue;
                }
                if (bFirst) {
                    bFirst = false;
                } else {
                    couponIds.append(",");
                }
                couponIds.append(couponbean.couponId);
            }
        }
        // Alternating key/value pairs; unlike the big-image holder, TYPE carries the bean's
        // source.
        String[] params = new String[]{
                "FYID", String.valueOf(bean.id),
                "TYPE", String.valueOf(bean.source),
                "REQUESTID", SharedPreferencesHelper.getInstance(getContext()).getString("X-Request-ID"),
                "COUPONID", couponIds.toString()

        };
        JoinPoint point = Factory.makeJP(ON_EVENT_CALL, this, null, "PA:CLICK_ZFSYLB_DETAIL", params);
        MarklessDetector.getInstance().onEventCall(point);
        HaofangStatisProxy.onEvent("PA:CLICK_ZFSYLB_DETAIL", params);
    }
}
