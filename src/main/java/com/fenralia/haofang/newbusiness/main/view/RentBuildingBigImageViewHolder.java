/*
 * Fills one rent-building list item from a RentBuildingBigImageItemBean: a 16:9 image sized to the
 * screen width less 32dp, title, a subway or location line, price, layout count, tag chips, an
 * optional recommend reason and up to two coupon lines. The constructor looks up every view once;
 * bind stores the bean and position in fields that the click listener, onAttachWindow and
 * forEventPoint read later, so bind has to run before any of them. A click records a statistics
 * event, then forwards the bean's url through sendUrlMsg. recycle drops the click listener and
 * cancels the pending image load.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.RentBuildingBigImageItemBean;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PaNotProgeard
public class RentBuildingBigImageViewHolder extends GeneralViewHolder {

    // join point describing the HaofangStatisProxy.onEvent call in forEventPoint
    private static final JoinPoint.StaticPart ON_EVENT_CALL;

    static {
        Factory factory = new Factory("RentBuildingBigImageViewHolder.java", RentBuildingBigImageViewHolder.class);
        ON_EVENT_CALL = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 191);
    }

    ImageView ivImage;
    TextView tvTitle;
    TextView icLocation;
    TextView tvLocation;
    TextView tvPrice;
    TextView tvLayoutCount;
    ViewGroup layoutTags;

    /**
     * Kept in a field because the click listener reads it through the outer instance when the
     * click happens, not when bind runs.
     */
    int position;
    /**
     * The last bound bean; it stays null until the first bind, and onAttachWindow checks for that
     * before reporting.
     */
    RentBuildingBigImageItemBean bean;

    TextView tvRecommendReason;

    ViewGroup couponVg;            // 优惠券布局容器
    AppCompatTextView couponTv1;     // 优惠券1文本
    AppCompatTextView couponTv2;     // 优惠券2文本

    public RentBuildingBigImageViewHolder(View itemView) {
        super(itemView);
        ivImage = find(R.id.iv_image_big_nb, ImageView.class);
        tvTitle = find(R.id.tv_title_nb, TextView.class);
        icLocation = find(R.id.ic_location_nb, TextView.class);
        tvLocation = find(R.id.tv_location_nb, TextView.class);
        tvPrice = find(R.id.tv_price_nb, TextView.class);
        tvLayoutCount = find(R.id.tv_layout_count_nb, TextView.class);
        layoutTags = find(R.id.layout_tags_nb, ViewGroup.class);
        tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);
        couponVg = find(R.id.rent_house_item_coupon_ly, ViewGroup.class);
        couponTv1 = find(R.id.rent_house_item_coupon_tv1, AppCompatTextView.class);
        couponTv2 = find(R.id.rent_house_item_coupon_tv2, AppCompatTextView.class);

    }

    @Override
    public void bind(final BaseItemBean item, int position, int subPosition) {
        // The cast throws ClassCastException if the adapter routes a different BaseItemBean
        // subtype to this holder.
        this.bean = ((RentBuildingBigImageItemBean) item);
        this.position = position;

        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        // Width example: on a 1080px-wide screen at density 3, 32dp is 96px, so width is 984 and
        // height is round(9 × 984 / 16) = round(553.5) = 554.
        lp.width = ScreenUtils.getScreenWidth(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 32);
        lp.height = Math.round(9f * lp.width / 16f);
        ivImage.setLayoutParams(lp);
        setImage(ivImage, bean.picUrl);

        setText(tvTitle, bean.title);

        // Subway text wins over location text; when neither is valid, the icon is hidden and the
        // location text is cleared, so a recycled row shows no stale location.
        if (valid(bean.subway)) {
            icLocation.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icLocation, R.string.string_icon_subway);
            setText(tvLocation, bean.subway, true);
        } else if (valid(bean.location)) {
            icLocation.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icLocation, R.string.string_icon_location);
            setText(tvLocation, bean.location, true);
        } else {
            icLocation.setVisibility(View.GONE);
            setText(tvLocation, null, true);
        }

        setText(tvPrice, bean.price);
        setFormatText(tvLayoutCount, "%s种户型", bean.layoutCount);

        // Old chips are removed only when new tags exist; with no tags the container is just
        // hidden, and its children are replaced on the next bind that has tags.
        if (valid(bean.tags)) {
            layoutTags.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (String tag : bean.tags) {
                // Blank entries are skipped, so a list such as ["a", "", "b"] yields two chips.
                if (valid(tag)) {
                    // Passing false for attachToRoot makes inflate return the tag view itself,
                    // which is then added by hand.
                    TextView tvTag = (TextView) inflater.inflate(
                            R.layout.item_tag_nb, layoutTags, false);
                    tvTag.setText(tag);
                    layoutTags.addView(tvTag);
                }
            }
            layoutTags.setVisibility(View.VISIBLE);
        } else {
            layoutTags.setVisibility(View.GONE);
        }

        // Setting or clearing the listener on every bind stops a recycled row from keeping a
        // listener that opens the previous item's url.
        if (valid(bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, RentBuildingBigImageViewHolder.class);
                    forEventPoint(bean);
                    sendUrlMsg(bean.url, bean.id, RentBuildingBigImageViewHolder.this.position, bean.orderID, "", 1, bean.recFlag);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // Checked for null because find may not locate this view in every layout used with this
        // holder.
        if (tvRecommendReason != null) {
            if (TextUtils.isEmpty(bean.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(bean.recommendReason);
            }
        }
        //优惠券
        List<CouponBean> couponList = bean.couponList;

        // Only the first two coupons are displayed; any further entries are ignored here, though
        // forEventPoint still reports their ids.
        if (couponList != null && couponList.size() > 0) {
            couponVg.setVisibility(View.VISIBLE);
            if (couponList.get(0) != null && !TextUtils.isEmpty(couponList.get(0).getDesc())) {
                couponTv1.setVisibility(View.VISIBLE);
                // The text is cleared before appending, so the icon and description do not pile up
                // across rebinds.
                couponTv1.setText("");
                IconFontUtil.appendIconTextArgb(mActivity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponTv1, R.string.string_ic_favour);
                couponTv1.append("  " + couponList.get(0).getDesc());

            } else {
                couponTv1.setVisibility(View.GONE);
            }
            // A one-element list hides the second line, so a row that showed two coupons before
            // rebinding does not keep the old second one.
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
        cancelRequestImage(ivImage);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (null != bean) {
            // Same call as on click, except the marker argument is 2 instead of 1 and no recFlag
            // is passed.
            sendUrlMsg(bean.url, bean.id, position, bean.orderID, "", 2);
        }
    }

    /**
     * Builds the key/value array that goes both to MarklessDetector, as a join point, and to
     * HaofangStatisProxy.onEvent under the same event id.
     */
    void forEventPoint(RentBuildingBigImageItemBean bean) {
        //事件统计、优惠券id
        StringBuilder couponIds = new StringBuilder("");
        // Null coupons are skipped, and the comma is added only before non-first entries. For
        // example, ids [5, null, 7] give "5,7", and a list of only nulls gives an empty string.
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
        // Pairs are laid out as key, value, key, value; TYPE is always empty for this holder.
        String[] params = new String[]{
                "FYID", String.valueOf(bean.id),
                "TYPE", "",
                "REQUESTID", SharedPreferencesHelper.getInstance(getContext()).getString("X-Request-ID"),
                "COUPONID", couponIds.toString()
        };
        JoinPoint point = Factory.makeJP(ON_EVENT_CALL, this, null, "PA:CLICK_ZFSYLB_DETAIL", params);
        MarklessDetector.getInstance().onEventCall(point);
        HaofangStatisProxy.onEvent("PA:CLICK_ZFSYLB_DETAIL", params);
    }
}
