/*
 * Shows a brand's listings as two kinds of card, chosen per item by its source: source 1 gets the
 * composite CollectVH layout and source 2 the individual ScatterVH layout. setItems replaces the
 * backing list and appendItems adds a page. Each bind attaches a click handler that reports the
 * position to the listener. The layoutMode given at construction is separate from the per-item
 * type and only decides whether CollectVH cards show their tag row. Both holders fill the cover,
 * name, price, address, commission and monthly-pay badges, and up to two coupon lines.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.adpter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class BrandDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //集合布局展示类型
    public static int TYPE_COLLECT = 1;
    /**
     * Both type constants are returned by getItemViewType and also compared against layoutMode, so
     * callers pass one of them as the mode.
     */
    public static int TYPE_SCATTER = 2;
    public OnClickLisener listener;
    private BaseActivity activity;
    private int layoutMode;
    private LayoutInflater inflater;
    /**
     * Created once in the constructor and never reassigned; getItems returns this same list, so
     * changes made through it reach the adapter without a refresh.
     */
    private ArrayList<BrandHouseBeanPage> items;
    /**
     * Set as a side effect of getItemViewType; the bind paths read items through getItem instead.
     */
    private BrandHouseBeanPage currentItem;

    public BrandDetailListAdapter(BaseActivity activity, int layoutMode) {
        this.activity = activity;
        this.layoutMode = layoutMode;
        // One inflater from the activity serves both card layouts and the tag views built in
        // CollectVH.
        inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
    }

    public void setOnClickListener(OnClickLisener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the content: a null or empty list leaves the adapter empty and still refreshes it.
     */
    public void setItems(List<BrandHouseBeanPage> dataList) {
        items.clear();
        if (dataList == null || dataList.size() == 0) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Adds a page after the existing items; a null or empty page changes nothing and triggers no
     * refresh.
     */
    public void appendItems(List<BrandHouseBeanPage> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    public ArrayList<BrandHouseBeanPage> getItems() {
        return items;
    }

    public void clearItems(List<BrandHouseBeanPage> cleanItems) {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        currentItem = getItem(position);
        // The view type follows each item's source, not the adapter's layoutMode, so one list can
        // mix both card kinds.
        int source = currentItem.getSource();
        // 区分集合和散租
        if (source == 1) {
            return TYPE_COLLECT;
        } else if (source == 2) {
            return TYPE_SCATTER;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COLLECT) {
            return new CollectVH(inflater.inflate(R.layout.brand_list_detail_item_composite, parent, false));
        } else if (viewType == TYPE_SCATTER) {
            return new ScatterVH(inflater.inflate(R.layout.brand_list_detail_item_individual, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type when it was created, decides which bind runs.
        if (holder instanceof CollectVH) {
            ((CollectVH) holder).bind(getItem(position));
        } else if (holder instanceof ScatterVH)
            ((ScatterVH) holder).bind(getItem(position));
        // A new listener is set on every bind, replacing the one from the holder's previous item;
        // it passes the position that this bind received.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, BrandDetailListAdapter.class);
                listener.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Reads the live backing list; a position outside 0 to size - 1 throws
     * IndexOutOfBoundsException.
     */
    public BrandHouseBeanPage getItem(int position) {
        return items.get(position);
    }

    class CollectVH extends RecyclerView.ViewHolder {
        RoundedImageView coverView;
        TextView nameView;
        TextView moneyView;
        TextView addressIconView;
        TextView addressView;
        TextView layoutNumView;
        FlowLayout tagsLayout;
        TextView labelView;
        TextView monthPayView;
        ViewGroup couponLayout;
        AppCompatTextView couponView1;
        AppCompatTextView couponView2;

        public CollectVH(View itemView) {
            super(itemView);
            coverView = (RoundedImageView) itemView.findViewById(R.id.zf_brand_house_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_name);
            moneyView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_money);
            addressIconView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address_iconfont);
            addressView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address);
            layoutNumView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_layoutnum);
            tagsLayout = (FlowLayout) itemView.findViewById(R.id.zf_brand_house_item_tags);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            monthPayView = (TextView) itemView.findViewById(R.id.rent_house_item_month_pay);
            couponLayout = (ViewGroup) itemView.findViewById(R.id.zf_brand_house_item_coupon_ly);
            couponView1 = (AppCompatTextView) itemView.findViewById(R.id.zf_brand_house_item_coupon_tv1);
            couponView2 = (AppCompatTextView) itemView.findViewById(R.id.zf_brand_house_item_coupon_tv2);
        }

        void bind(BrandHouseBeanPage brandHouseBeanPage) {
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(coverView, brandHouseBeanPage.getCoverImgUrl(),
                    R.drawable.default_img);
            IconFontUtil.setIconTextColorSize(activity, "#999999", 14, addressIconView,
                    new int[]{R.string.string_icon_location});
            nameView.setText(brandHouseBeanPage.getName());
            moneyView.setText(brandHouseBeanPage.getPrice());
            addressView.setText(brandHouseBeanPage.getLocation().getDescription());
            //户型数量，为0时隐藏
            if (brandHouseBeanPage.getLayoutNumber() != 0) {
                layoutNumView.setVisibility(View.VISIBLE);
                // For example, a layout number of 3 shows "3" followed by the ananzu_house_type
                // string; 0 hides the view.
                layoutNumView.setText(brandHouseBeanPage.getLayoutNumber() + activity.getResources().getString(R.string.ananzu_house_type));
            } else {
                layoutNumView.setVisibility(View.GONE);
            }
            //是否有免佣标签
            labelView.setVisibility(brandHouseBeanPage.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);
            //是否有好月付标签
            monthPayView.setVisibility(brandHouseBeanPage.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);
            //集合，分散 tags展示区别
            if (layoutMode == TYPE_COLLECT) {
                //填充不满一行时，最后一个选项不撑满整行：False
                //tags最大行数
                tagsLayout.setMaxLines(1);
                // Views are removed first because the holder is reused and would otherwise keep
                // the previous item's tags. Null entries in the tag list are skipped.
                tagsLayout.setLastFull(false);
                tagsLayout.removeAllViews();
                List<String> tags = brandHouseBeanPage.getTags();
                if (tags != null && tags.size() > 0) {
                    tagsLayout.setVisibility(View.VISIBLE);
                    for (String tag : tags) {
                        if (tag != null) {
                            TextView tv = LouPanUtils.createSmallTagWithTextColor(activity, tag, "#000000", "#333333", null, inflater);
                            tagsLayout.addView(tv);
                        }
                    }
                } else {
                    // INVISIBLE keeps the row's height, so cards with and without tags line up.
                    // Outside collect mode the row is always hidden the same way.
                    tagsLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                tagsLayout.setVisibility(View.INVISIBLE);
            }

            List<CouponBean> couponBeans = brandHouseBeanPage.getCouponList();
            // Up to two coupon lines are shown. The first shows when its entry is non-null with a
            // non-empty desc; the second also needs at least two entries. For example, [A, null]
            // shows only the first line, and an empty or null list hides the whole coupon area.
            if (couponBeans == null || couponBeans.size() <= 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                if (couponBeans.get(0) == null || TextUtils.isEmpty(couponBeans.get(0).getDesc())) {
                    couponView1.setVisibility(View.GONE);
                } else {
                    couponView1.setVisibility(View.VISIBLE);
                    // The text is reset before the favour icon, two spaces and the description are
                    // appended, because append would otherwise add to the text left by the
                    // previous bind.
                    couponView1.setText("");
                    IconFontUtil.appendIconTextArgb(activity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponView1,
                            new int[]{R.string.string_ic_favour});
                    couponView1.append("  " + couponBeans.get(0).getDesc());
                }

                if (couponBeans.size() < 2 || couponBeans.get(1) == null || TextUtils.isEmpty(couponBeans.get(1).getDesc())) {
                    couponView2.setVisibility(View.GONE);
                } else {
                    couponView2.setVisibility(View.VISIBLE);
                    couponView2.setText("");
                    IconFontUtil.appendIconTextArgb(activity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponView2,
                            new int[]{R.string.string_ic_favour});
                    couponView2.append("  " + couponBeans.get(1).getDesc());
                }
            }
        }
    }

    class ScatterVH extends RecyclerView.ViewHolder {
        RoundedImageView coverView;
        TextView nameView;
        TextView rentStyleView;
        TextView moneyView;
        TextView addressIconView;
        TextView addressView;
        ImageView logoView;
        TextView logoTextView;
        TextView labelView;
        TextView monthPayView;
        ViewGroup couponLayout;
        AppCompatTextView couponView1;
        AppCompatTextView couponView2;

        public ScatterVH(View itemView) {
            super(itemView);
            coverView = (RoundedImageView) itemView.findViewById(R.id.zf_brand_house_item_icon);
            nameView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_name);
            rentStyleView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_rent_style);
            moneyView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_money);
            addressIconView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address_iconfont);
            addressView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_address);
            logoView = (ImageView) itemView.findViewById(R.id.zf_brand_house_item_logoUrl);
            logoTextView = (TextView) itemView.findViewById(R.id.zf_brand_house_item_logotex);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            monthPayView = (TextView) itemView.findViewById(R.id.rent_house_item_month_pay);
            couponLayout = (ViewGroup) itemView.findViewById(R.id.zf_brand_house_item_coupon_ly);
            couponView1 = (AppCompatTextView) itemView.findViewById(R.id.zf_brand_house_item_coupon_tv1);
            couponView2 = (AppCompatTextView) itemView.findViewById(R.id.zf_brand_house_item_coupon_tv2);
        }

        void bind(BrandHouseBeanPage brandHouseBeanPage) {
            // A null item returns before any view is touched, so the card keeps what it showed
            // last.
            if (brandHouseBeanPage == null) {
                return;
            }
            // After the cover image, the decoration label is looked up on each bind instead of
            // being held as a field; it shows only when the unified-decoration flag is 1.
            ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(coverView, brandHouseBeanPage.getCoverImgUrl(),
                    R.drawable.default_img);
            //是否是集中统一装修风格
            itemView.findViewById(R.id.decoration_lable).setVisibility(brandHouseBeanPage.getIsUnifiedDecorationStyle() == 1 ? View.VISIBLE : View.GONE);

            nameView.setText(brandHouseBeanPage.getName());
            moneyView.setText(brandHouseBeanPage.getPrice());
            // A non-empty sRLAUnion is used as given. Otherwise the line is built from rent type,
            // layout and area joined by dots; for example, rentType 1 with layout L and an empty
            // area gives the whole-rent string followed by ".L".
            if (!TextUtils.isEmpty(brandHouseBeanPage.getsRLAUnion())) {
                rentStyleView.setText(brandHouseBeanPage.getsRLAUnion());
            } else {
                StringBuilder sb = new StringBuilder("");
                // Any rent type other than 1 uses the shared-rent string.
                if (brandHouseBeanPage.getRentType() == 1) {
                    sb.append(itemView.getResources().getString(R.string.ananzu_rent_whole_price));
                } else {
                    sb.append(itemView.getResources().getString(R.string.ananzu_rent_together_price));
                }
                if (!TextUtils.isEmpty(brandHouseBeanPage.getLayout())) {
                    sb.append(".").append(brandHouseBeanPage.getLayout());
                }
                if (!TextUtils.isEmpty(brandHouseBeanPage.getArea())) {
                    sb.append(".").append(brandHouseBeanPage.getArea());
                }
                rentStyleView.setText(sb.toString());

            }
            IconFontUtil.setIconTextColorSize(activity, "#999999", 14, addressIconView,
                    new int[]{R.string.string_icon_location});
            //地址
            if (brandHouseBeanPage.getLocation() != null && !TextUtils.isEmpty(brandHouseBeanPage.getLocation().getDescription())) {
                addressView.setText(brandHouseBeanPage.getLocation().getDescription());
            } else {
                // Empty text when there is no location or description, so a reused card shows no
                // address from its previous item.
                addressView.setText("");
            }
            //是否有免佣标签
            labelView.setVisibility(brandHouseBeanPage.getIsFreeCommission() == 1 ? View.VISIBLE : View.GONE);
            //是否有好月付标签
            monthPayView.setVisibility(brandHouseBeanPage.getGoodMonthPay() == 1 ? View.VISIBLE : View.GONE);

            //单间显示品牌logo or 品牌名称
            if (!TextUtils.isEmpty(brandHouseBeanPage.getLogoUrl())) {
                // The logo image takes priority over the brand-name text; with neither, both views
                // are hidden.
                logoView.setVisibility(View.VISIBLE);
                logoTextView.setVisibility(View.GONE);
                ImageLoader.getInstance().withActivity(activity).display(logoView, brandHouseBeanPage.getLogoUrl());
            } else if (!TextUtils.isEmpty(brandHouseBeanPage.getBrandName())) {
                logoTextView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.GONE);
                logoTextView.setText(brandHouseBeanPage.getBrandName());
            } else {
                logoTextView.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
            }
            // Same two-line coupon rules as in CollectVH.
            List<CouponBean> coupons = brandHouseBeanPage.getCouponList();
            if (coupons == null || coupons.size() <= 0) {
                couponLayout.setVisibility(View.GONE);
            } else {
                couponLayout.setVisibility(View.VISIBLE);
                if (coupons.get(0) == null || TextUtils.isEmpty(coupons.get(0).getDesc())) {
                    couponView1.setVisibility(View.GONE);
                } else {
                    couponView1.setVisibility(View.VISIBLE);
                    couponView1.setText("");
                    IconFontUtil.appendIconTextArgb(activity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponView1,
                            new int[]{R.string.string_ic_favour});
                    couponView1.append("  " + coupons.get(0).getDesc());
                }

                if (coupons.size() < 2 || coupons.get(1) == null || TextUtils.isEmpty(coupons.get(1).getDesc())) {
                    couponView2.setVisibility(View.GONE);
                } else {
                    couponView2.setVisibility(View.VISIBLE);
                    couponView2.setText("");
                    IconFontUtil.appendIconTextArgb(activity, itemView.getResources().getColor(R.color.hfstd_color_text_highlight), 14, couponView2,
                            new int[]{R.string.string_ic_favour});
                    couponView2.append("  " + coupons.get(1).getDesc());
                }
            }
        }
    }

    /**
     * Receives the position of a tapped card as captured when it was bound.
     */
    public interface OnClickLisener {
        void onItemClick(int position);
    }
}
