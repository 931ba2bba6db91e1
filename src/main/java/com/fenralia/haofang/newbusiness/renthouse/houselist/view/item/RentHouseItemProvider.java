/*
 * Supplies the standard rent-listing row: onCreateHolder inflates the row layout, and each
 * holder's onConvert casts the item to RentHouseItemBean and binds it. bindData branches on the
 * bean's source. Source 3 shows every picture, an agent-count line and an address built by
 * bindAddress. Any other source shows only the first picture, a logo or brand name through
 * bindLogo, and a subway-or-location line. Both branches then share the title, the style text
 * taken from the bean or from buildStyleText, the price and month-pay badge through bindPrice, the
 * row click listener, and up to two coupon lines.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.view.item;

import android.app.Activity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;
import com.fenralia.haofang.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class RentHouseItemProvider extends MultiTypeAdapter.ItemViewProvider {

    public RentHouseItemProvider(MultiTypeAdapter.OnViewEventListener listener) {
        this.viewEventListener = listener;
    }

    @Override
    public MultiTypeAdapter.ItemHolder onCreateHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public RentHouseItemHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_rent_house_list_item, parent, false);
        return new RentHouseItemHolder(rootView);
    }

    public class RentHouseItemHolder extends MultiTypeAdapter.ItemHolder {
        private Activity activity;

        public RentHouseItemHolder(View itemView) {
            super(itemView);
            // Assumes the row was inflated with an Activity context, because this cast fails for
            // any other context type; the activity is then used for strings, icon fonts and image
            // loading.
            activity = (Activity) itemView.getContext();
        }

        @Override
        public void onConvert(Object object) {
            bindData((RentHouseItemBean) object);
        }

        public void bindData(final RentHouseItemBean bean) {
            // A null item returns before any view is touched.
            if (bean == null) {
                return;
            }
            PuzzleView imgLayout = (PuzzleView) getView(R.id.rent_house_item_img_ll);
            RelativeLayout source = (RelativeLayout) getView(R.id.rent_house_item_source_rl);
            TextView agenNumber = (TextView) getView(R.id.rent_house_item_agent_number);
            ImageView logo = (ImageView) getView(R.id.rent_house_item_logo);
            TextView brandName = (TextView) getView(R.id.rent_house_item_brand_name);
            TextView houseTotal = (TextView) getView(R.id.rent_house_item_house_tv_count);
            ViewGroup locationLayout = (ViewGroup) getView(R.id.rent_house_item_location_ll);
            // 优惠券
            ViewGroup couponLy = (ViewGroup) getView(R.id.rent_house_item_coupon_ly);
            AppCompatTextView tv1 = (AppCompatTextView) getView(R.id.rent_house_item_coupon_tv1);
            AppCompatTextView tv2 = (AppCompatTextView) getView(R.id.rent_house_item_coupon_tv2);
            // Source 3 hides the brand block and shows the agent-count view, which is hidden again
            // below when the count is empty.
            if (bean.getSource() == 3) {
                agenNumber.setVisibility(View.VISIBLE);
                source.setVisibility(View.GONE);
                bindAddress((TextView) locationLayout.findViewById(R.id.rent_house_item_location_label),
                        (TextView) locationLayout.findViewById(R.id.rent_house_item_location),
                        bean.getAddress(),
                        bean.getBlockName(),
                        bean.getAreaName());
                // The whole picture list goes to the PuzzleView for this source, whereas the other
                // branch passes at most one URL.
                imgLayout.setImages(bean.getPicUrls());
                if (!TextUtils.isEmpty(bean.getAgentCount())) {
                    // The agent count is inserted into the zf_from_agent_number format string.
                    agenNumber.setText(String.format(itemView.getContext().getString(R.string.zf_from_agent_number), bean.getAgentCount()));
                } else {
                    agenNumber.setVisibility(View.GONE);
                }
            } else {
                agenNumber.setVisibility(View.GONE);
                bindSubwayOrLocation((TextView) locationLayout.findViewById(R.id.rent_house_item_location_label),
                        (TextView) locationLayout.findViewById(R.id.rent_house_item_location),
                        bean.getSubway(),
                        bean.getLocation());
                bindLogo(logo, bean.getLogoUrl(), brandName, bean.getBrandName(), source);
                // A fresh list holding only the first URL, or empty when there are no pictures, so
                // PuzzleView always receives a non-null list here.
                ArrayList<String> imgList = new ArrayList<>();
                if (bean.getPicUrls() != null && bean.getPicUrls().size() > 0) {
                    imgList.add(bean.getPicUrls().get(0));
                }
                imgLayout.setImages(imgList);
            }

            getView(R.id.decoration_lable).setVisibility(
                    bean.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE
            );
            // 含佣金标识
            getView(R.id.tv_label).setVisibility(bean.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);

            // title
            if (!TextUtils.isEmpty(bean.getTitle())) {
                ((TextView) getView(R.id.rent_house_item_title)).setText(bean.getTitle().trim());
            } else {
                ((TextView) getView(R.id.rent_house_item_title)).setText("");
            }
            // style
            if (!TextUtils.isEmpty(bean.getsRLAUnion())) {
                ((TextView) getView(R.id.rent_house_item_style)).setText(bean.getsRLAUnion().trim() + " ");
            } else {
                ((TextView) getView(R.id.rent_house_item_style)).setText(
                        buildStyleText(bean.getRentType(),
                                bean.getLayout(),
                                bean.getArea()));
            }
            // price
            ViewGroup group = (ViewGroup) getView(R.id.rent_house_item_price_ll);
            TextView priceView = (TextView) getView(R.id.rent_house_item_price);
            TextView priceMonthPay = (TextView) getView(R.id.rent_house_item_month_pay);
            // Price and the month-pay badge are handled together, because the price group hides
            // only when both are absent.
            bindPrice(group, priceView, priceMonthPay, bean.getPrice(),bean.getGoodMonthPay());

            // The listener is created inside bind so it captures this bean, and each bind replaces
            // the previous one; when there is no listener, none is attached here.
            if (mOnViewEventListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, RentHouseItemProvider.class);
                        // Event code 3 with the bean, the same code the commute row uses for a row
                        // click.
                        mOnViewEventListener.onViewEvent(v,
                                (short) 3,
                                bean);
                    }
                });
            }

            //优惠券
            List<CouponBean> couponBeanList = bean.getCouponList();
            // At most the first two coupons are shown, each line only when its coupon is non-null
            // and has a non-empty description.
            if (couponBeanList != null && couponBeanList.size() > 0) {
                couponLy.setVisibility(View.VISIBLE);
                if (couponBeanList.get(0) != null && !TextUtils.isEmpty(couponBeanList.get(0).getDesc())) {
                    tv1.setVisibility(View.VISIBLE);
                    // Cleared first because the icon and the description are appended, and the
                    // view is reused across binds.
                    tv1.setText("");
                    // Adds the favour icon glyph at size 14 in the highlight color; the
                    // description follows after two spaces.
                    IconFontUtil.appendIconTextArgb(activity,
                            itemView.getResources().getColor(R.color.hfstd_color_text_highlight),
                            14,
                            tv1,
                            new int[]{R.string.string_ic_favour});
                    tv1.append("  " + couponBeanList.get(0).getDesc());
                } else {
                    tv1.setVisibility(View.GONE);
                }

                // The size >= 2 check guards get(1) for single-coupon lists.
                if (couponBeanList.size() >= 2 && couponBeanList.get(1) != null && !TextUtils.isEmpty(couponBeanList.get(1).getDesc())) {
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("");
                    IconFontUtil.appendIconTextArgb(activity,
                            itemView.getResources().getColor(R.color.hfstd_color_text_highlight),
                            14,
                            tv2,
                            new int[]{R.string.string_ic_favour});
                    tv2.append("  " + couponBeanList.get(1).getDesc());
                } else {
                    tv2.setVisibility(View.GONE);
                }
            } else {
                couponLy.setVisibility(View.GONE);
            }
        }

        /**
         * 配套
         *
         * @param rentType 1：整租 2：合租
         * @param bedroom  几室
         * @param area     面积
         * @return 结果
         */
        private String buildStyleText(int rentType, String bedroom, String area) {
            // For rent type 1 or 2, the matching price label comes first and each non-empty part
            // is prefixed with " · "; e.g. type 1 with bedroom "2B" and area "80m2" gives label +
            // " · 2B · 80m2".
            StringBuilder builder = new StringBuilder();
            // 1：整租 2：合租
            if (rentType == 1) {
                // 整租 整租价
                builder.append(activity.getString(R.string.ananzu_rent_whole_price));
            } else if (rentType == 2) {
                // 合租 一起租
                builder.append(activity.getString(R.string.ananzu_rent_together_price));
            } else {
                // For any other type there is no label, and " · " is inserted only when both parts
                // exist; e.g. empty bedroom with area "80m2" gives "80m2", and two empty parts
                // give "".
                if (!TextUtils.isEmpty(bedroom)) {
                    builder.append(bedroom);
                }
                if (!TextUtils.isEmpty(area)) {
                    if (builder.length() > 0) {
                        builder.append(" · " + area);
                    } else {
                        builder.append(area);
                    }
                }
                return builder.toString();
            }

            if (!TextUtils.isEmpty(bedroom)) {
                builder.append(" · " + bedroom);
            }
            if (!TextUtils.isEmpty(area)) {
                builder.append(" · " + area);
            }
            return builder.toString();
        }

        // 获取logo
        private void bindLogo(ImageView logoView,
                              String logoUrl, TextView brandNameView, String brandName,
                              View sourceRl) {
            // The brand block starts visible and is hidden only when there is neither a logo URL
            // nor a brand name.
            sourceRl.setVisibility(View.VISIBLE);
            // A logo URL takes priority over the brand name, and the logo loads with the default
            // image as its placeholder.
            if (!TextUtils.isEmpty(logoUrl)) {
                brandNameView.setVisibility(View.GONE);
                logoView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance()
                        .withActivity(activity)
                        .displayWithPlaceholder(logoView, logoUrl, R.drawable.default_img);
            } else {
                logoView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(brandName)) {
                    brandNameView.setVisibility(View.VISIBLE);
                    brandNameView.setText(brandName);
                } else {
                    brandNameView.setVisibility(View.GONE);
                    sourceRl.setVisibility(View.GONE);
                }
            }
        }

        // 绑定地铁或位置信息
        private void bindSubwayOrLocation(TextView labelView, TextView locationView,
                                          String subway, String location) {
            // With neither value, the location text is cleared and the icon label hidden.
            if (TextUtils.isEmpty(subway) &&
                    TextUtils.isEmpty(location)) {
                locationView.setText("");
                labelView.setVisibility(View.GONE);
                return;
            }
            labelView.setVisibility(View.VISIBLE);
            // Subway takes priority over location; each case sets its own icon in gray at size 14,
            // with a left padding of -1.5dp converted to pixels.
            if (!TextUtils.isEmpty(subway)) {
                locationView.setText(subway.trim());
                IconFontUtil.setIconTextColorSize(activity,
                        "#999999",
                        14,
                        labelView,
                        new int[]{R.string.string_icon_subway});
                labelView.setPadding(DensityUtil.dip2px(activity, -1.5f), 0, 0, 0);
            } else if (!TextUtils.isEmpty(location)) {
                labelView.setPadding(DensityUtil.dip2px(activity, -1.5f), 0, 0, 0);
                locationView.setText(location.trim());
                IconFontUtil.setIconTextColorSize(activity,
                        "#999999",
                        14,
                        labelView,
                        new int[]{R.string.string_ic_location});
            }
        }

        private void bindAddress(TextView labelView, TextView locationView,
                                 String address, String blockname, String region) {
            // Only when all three parts are empty is the line cleared and the icon hidden.
            if (TextUtils.isEmpty(address) &&
                    TextUtils.isEmpty(blockname) &&
                    TextUtils.isEmpty(region)) {
                locationView.setText("");
                labelView.setVisibility(View.GONE);
                return;
            }

            labelView.setVisibility(View.VISIBLE);
            labelView.setPadding(DensityUtil.dip2px(activity, -1.5f), 0, 0, 0);
            IconFontUtil.setIconTextColorSize(activity,
                    "#999999",
                    14,
                    labelView,
                    new int[]{R.string.string_ic_location});

            // Region comes first, joined by "-" to the address or else to the block name; e.g.
            // region "A", no address and block "B" give "A-B". Without a region only the address
            // is used, so a block name on its own leaves the text empty while the icon stays
            // visible.
            String content = "";
            if (!TextUtils.isEmpty(region)) {
                if (!TextUtils.isEmpty(address)) {
                    content = region.trim() + "-" + address.trim();
                } else if (!TextUtils.isEmpty(blockname)) {
                    content = region.trim() + "-" + blockname.trim();
                } else {
                    content = region.trim();
                }
            } else {
                if (!TextUtils.isEmpty(address)) {
                    content = address.trim();
                }
            }
            locationView.setText(content);
        }

        private void bindPrice(ViewGroup group, TextView priceView, TextView monthPay, String price,int goodMonthPay) {
            // The group hides only when the price is empty and goodMonthPay is not 1; with
            // goodMonthPay 1 and no price, the group shows an empty price beside the month-pay
            // badge.
            if (TextUtils.isEmpty(price) && goodMonthPay!=1) {
                group.setVisibility(View.GONE);
            } else {
                group.setVisibility(View.VISIBLE);
                priceView.setText(!TextUtils.isEmpty(price) ? price.trim() : "");
                if (goodMonthPay==1) {
                    monthPay.setVisibility(View.VISIBLE);
                }else{
                    monthPay.setVisibility(View.GONE);
                }

            }
        }
    }
}
