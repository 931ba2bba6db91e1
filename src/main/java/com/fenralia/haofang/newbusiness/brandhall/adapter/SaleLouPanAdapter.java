/*
 * Feeds a list view with property entries but shows only a growing prefix of the data: the first 3
 * entries at page 0, then 6 more for each later page, capped at the list size. Each row shows an
 * image, name, region, an area and room-type line, one line of feature tags, a price or a
 * not-decided label, and an optional sale status. Each text field is set or cleared on every
 * getView, because rows are recycled through convertView.
 */
package com.fenralia.haofang.newbusiness.brandhall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.widget.FlowLayout;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.brandhall.FeatureTagItem;
import com.fenralia.haofang.api.entity.brandhall.LouPanItem;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.List;

public class SaleLouPanAdapter extends BaseAdapter {

    private Activity activity;
    private List<LouPanItem> louPanItems;
    private LayoutInflater inflater;
    /**
     * Number of extra pages shown. setPage only stores it, so the visible count changes the next
     * time the list asks for getCount, for example after notifyDataSetChanged.
     */
    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    public SaleLouPanAdapter(Activity activity, List<LouPanItem> louPanItems, int page) {
        this.activity = activity;
        this.louPanItems = louPanItems;
        this.page = page;
        inflater = LayoutInflater.from(activity);
    }


    /**
     * Replaces the list reference and redraws; the page value is kept.
     */
    public void setLouPanItems(List<LouPanItem> louPanItems) {
        this.louPanItems = louPanItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows; otherwise the count is capped by the page.
        return louPanItems == null ? 0 : getVisibleCount();
    }

    /**
     * 返回显示条目数：初始最多3个，之后每页多显示6个
     */
    private int getVisibleCount() {
        // Overwritten in both branches: page 0 gives min(size, 3) and page p gives min(size, 3 +
        // 6p). With 20 items, page 2 shows 15 and page 3 shows all 20, since 21 exceeds the size;
        // with 2 items, page 0 shows 2.
        int count = 3;
        if (page == 0) {
            count = louPanItems.size() < 3 ? louPanItems.size() : 3;
        } else {
            count = louPanItems.size() <= (3 + page * 6) ? louPanItems.size() : (3 + page * 6);
        }
        return count;
    }


    @Override
    public Object getItem(int position) {
        return louPanItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; otherwise the old row is filled again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sale_loupan_list, parent, false);
        }
        // Out-of-range positions and null entries return the row unchanged.
        if (louPanItems != null && louPanItems.size() > position) {
            LouPanItem louPanItem = louPanItems.get(position);
            if (louPanItem != null) {
                TextView text = ViewHolder.get(convertView, R.id.house_layout_title_tv);
                TextView locationTv = ViewHolder.get(convertView, R.id.house_layout_location_tv);
                TextView areaTv = ViewHolder.get(convertView, R.id.tv_area_layout);
                FlowLayout tagLayout = ViewHolder.get(convertView, R.id.house_layout_favor_msg_tv);
                //楼盘 图片
                RoundedImageView imageUrl = ViewHolder.get(convertView, R.id.house_layout_img);
                // Any exception from the cast or the load falls back to the default image set as
                // the view background.
                try {
                    ((BaseActivity) activity).app.getImageLoader().loadImage(imageUrl, louPanItem.loupan_url, R.drawable.default_img);
                } catch (Exception e) {
                    imageUrl.setBackgroundResource(R.drawable.default_img);
                }

                // Name and region are set when non-empty and cleared otherwise, so a recycled row
                // never keeps its earlier text.
                if (!TextUtils.isEmpty(louPanItem.loupan_name)) {
                    text.setText(louPanItem.loupan_name);
                } else {
                    text.setText("");
                }
                if (!TextUtils.isEmpty(louPanItem.loupan_region)) {
                    locationTv.setText(louPanItem.loupan_region);
                } else {
                    locationTv.setText("");
                }

                // Joins area and room type with '|'. Both present gives 'area|room', room type
                // alone gives a leading '|', and neither gives an empty line.
                String area = "";
                if (!TextUtils.isEmpty(louPanItem.area_range)) {
                    area += louPanItem.area_range;
                }
                if (!TextUtils.isEmpty(louPanItem.room_type)) {
                    area += "|" + louPanItem.room_type;
                }
                areaTv.setText(area);

                // The tag row is limited to one line and emptied first, so tags from a recycled
                // row do not pile up.
                tagLayout.setVisibility(View.VISIBLE);
                tagLayout.setMaxLines(1);
                tagLayout.setLastFull(false);
                tagLayout.removeAllViews();
                List<FeatureTagItem> featureTags = louPanItem.feature_tags;

                if (featureTags != null) {
                    for (int i = 0; i < featureTags.size(); i++) {
                        // A tag with an empty key_name shows a string resource instead; every tag
                        // gets the same two colour values.
                        tagLayout.addView(LouPanUtils.createFeatureTagWithTextColor(activity,
                                TextUtils.isEmpty(featureTags.get(i).key_name) ? activity.getString(R.string.nbs_price_cheap) : featureTags.get(i).key_name,
                                "#99ff4400", "#ff4400", parent, inflater));
                    }
                }

                TextView price = ViewHolder.get(convertView, R.id.house_layout_price_tv);
                TextView priceUnit = ViewHolder.get(convertView, R.id.house_layout_price_unit_tv);
                // Only an empty value or the exact string '0' counts as undecided, so '0.0' would
                // be shown as a price. The undecided case hides the unit and uses smaller text.
                if (TextUtils.isEmpty(louPanItem.average_price) || louPanItem.average_price.contentEquals("0")) {
                    price.setTextSize(15.0f);
                    price.setText(R.string.nbs_price_notdecide);
                    priceUnit.setVisibility(View.GONE);
                } else {
                    price.setTextSize(17.0f);
                    price.setText(louPanItem.average_price + "");
                    priceUnit.setVisibility(View.VISIBLE);
                    priceUnit.setText(louPanItem.price_unit);
                }
                TextView saleStatus = ViewHolder.get(convertView, R.id.house_status_tv);
                // The status view is hidden when there is no status, so a recycled row never shows
                // an old one.
                if (!TextUtils.isEmpty(louPanItem.sale_status)) {
                    saleStatus.setText(louPanItem.sale_status);
                    saleStatus.setVisibility(View.VISIBLE);
                } else {
                    saleStatus.setVisibility(View.GONE);
                }
            }

        }
        return convertView;
    }
}
