/*
 * Binds one map commute list row, a MapCommunityListEntity.DataBean.ListBean, into its item layout
 * for MultiTypeAdapter. The provider inflates the row and wraps it in a ViewHolder, and the
 * adapter's onConvert passes each item to bind. bind fills the style and price text, the images,
 * the badges and the coupon lines. Holders are reused across rows, so bind sets visibility on both
 * branches of each check, and nothing from an earlier row stays on screen. Clicking a row reports
 * that row's URL through the view event listener.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.List;
import java.util.Locale;

public class MapCommuteHouseListProvider extends MultiTypeAdapter.ItemViewProvider {
    @Override
    protected MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        // Delegates to createViewHolder, so a subclass can change inflation while the adapter's
        // entry point stays the same.
        return createViewHolder(inflater, parent);
    }



    public MapCommuteHouseListProvider(MultiTypeAdapter.OnViewEventListener viewEventListener){
        this.viewEventListener = viewEventListener;
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView, not the inflater, adds the
        // row to its parent.
        final View view = inflater.inflate(R.layout.fragment_map_rent_house_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends MultiTypeAdapter.ItemHolder {
        public ViewHolder(View contentView){
            super(contentView);
            // The row's context must be an Activity, since image loading is tied to it; any other
            // context makes this cast throw ClassCastException.
            activity = (Activity) itemView.getContext();
            houseImage = (ImageView) itemView.findViewById(R.id.map_item_iv);
            styleText = (TextView) itemView.findViewById(R.id.map_item_style);
            priceText = (TextView) itemView.findViewById(R.id.map_item_price);
            logoImage = (ImageView) itemView.findViewById(R.id.map_item_logo);
            brandText = (TextView) itemView.findViewById(R.id.rent_house_item_brand_name);
            labelText = (TextView) itemView.findViewById(R.id.commute_tv_label);
            monthPayText = (TextView) itemView.findViewById(R.id.commute_house_item_month_pay);
            couponLayout = (ViewGroup) itemView.findViewById(R.id.rent_house_item_coupon_ly);
            couponText1 = (AppCompatTextView) itemView.findViewById(R.id.rent_house_item_coupon_tv1);
            couponText2 = (AppCompatTextView) itemView.findViewById(R.id.rent_house_item_coupon_tv2);
        }
        private final ImageView houseImage;
        private final TextView styleText;
        private final TextView priceText;
        private final ImageView logoImage;
        private final TextView brandText;
        private final TextView labelText;
        private final TextView monthPayText;
        private ViewGroup couponLayout;
        private AppCompatTextView couponText1;
        private AppCompatTextView couponText2;
        private Activity activity;
        @Override
        protected void onConvert(Object o) {
            bind((MapCommunityListEntity.DataBean.ListBean) o);
        }

        protected void bind(final MapCommunityListEntity.DataBean.ListBean bean) {
            // A non-empty sRLAUnion replaces the composed style text. Otherwise the text is built
            // from rent type and area: rentType 1 with area "30" gives "整租 · 30", and any other
            // rentType gives "合租 · 30".
            if (!TextUtils.isEmpty(bean.getsRLAUnion())) {
                styleText.setText(bean.getsRLAUnion());
            } else {
                styleText.setText(String.format(Locale.CHINA, "%s · %s",
                        bean.getRentType() == 1 ? "整租" : "合租", bean.getArea()));
            }
            priceText.setText(bean.getPrice());
            final String picUrl = bean.getPicUrl();
            // An empty picture URL shows the default image directly, which also replaces a picture
            // left over from a recycled row.
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(houseImage, picUrl, R.drawable.default_img);
            } else {
                houseImage.setImageResource(R.drawable.default_img);
            }
            // The decoration badge is looked up on each bind rather than held in a field, and it
            // shows only when the flag equals 1.
            itemView.findViewById(R.id.decoration_lable).setVisibility(bean.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE);
            final String logoUrl = bean.getLogoUrl();

            // Both brand views are hidden first, so that after reuse at most one of the logo or
            // the brand name is visible.
            brandText.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(logoUrl)) {
                // The logo becomes visible only after its image loads, and it stays hidden if
                // loading fails. The brand name is not a fallback here, since that branch runs
                // only when logoUrl is empty.
                ImageLoader.getInstance().withActivity(activity).displayWithLoaderCallback(logoImage, logoUrl
                        , new ImageLoader.LoaderCallback() {
                            @Override
                            public void onSuccess(String targetUrl, String realUrl, Bitmap bitmap) {
                                logoImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFailed() {

                            }
                        });
            } else if (!TextUtils.isEmpty(bean.getBrandName())) {
                brandText.setVisibility(View.VISIBLE);
                brandText.setText(bean.getBrandName());
            }

            labelText.setVisibility(bean.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);

            monthPayText.setVisibility(bean.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);

            // A click listener is set only when a listener exists; each click reports the view,
            // event code 3 and this row's URL.
            if (mOnViewEventListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the click for crash tracking before passing the event on.
                        CrashTrail.getInstance().onClickEventEnter(v, MapCommuteHouseListProvider.class);
                        mOnViewEventListener.onViewEvent(v, (short) 3, bean.getUrl());
                    }
                });
            }
            List<CouponBean> couponList = bean.couponList;
            // At most the first two coupons are shown, and a null entry or empty description hides
            // its line. For example, a one-item list shows the first line and hides the second.
            if(couponList != null && couponList.size() > 0){
                couponLayout.setVisibility(View.VISIBLE);
                if(couponList.get(0) != null && ! TextUtils.isEmpty(couponList.get(0).getDesc())){
                    couponText1.setVisibility(View.VISIBLE);
                    // Cleared first because the icon and description are appended, and a reused
                    // view would otherwise keep the previous row's text.
                    couponText1.setText("");
                    IconFontUtil.appendIconTextArgb( activity,
                            itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14,
                            couponText1, new int[]{R.string.string_ic_favour});
                    // Two spaces separate the icon glyph from the description.
                    couponText1.append("  " + couponList.get(0).getDesc());
                }
                else {
                    couponText1.setVisibility(View.GONE);
                }
                // The size check keeps get(1) in range when only one coupon exists.
                if(couponList.size() >= 2 && couponList.get(1) != null && ! TextUtils.isEmpty(couponList.get(1).getDesc())){
                    couponText2.setVisibility(View.VISIBLE);
                    couponText2.setText("");
                    IconFontUtil.appendIconTextArgb( activity,
                            itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14,
                            couponText2, new int[]{R.string.string_ic_favour});
                    couponText2.append("  " + couponList.get(1).getDesc());
                }
                else {
                    couponText2.setVisibility(View.GONE);
                }

            }
            else {
                // A null or empty coupon list hides the whole coupon block.
                couponLayout.setVisibility(View.GONE);
            }
        }
    }
}
