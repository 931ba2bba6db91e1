/*
 * Binds ImageAuthItem entries to rows of an ID-image upload list. A row with no image URL shows
 * the "add" layout with the item's icon. A row with a URL loads the image and shows the "change"
 * layout over it. getView reuses convertView and finds child views through ViewHolder. Every
 * visibility is set in both branches, so a recycled row carries nothing over from its previous
 * item.
 */
package com.fenralia.haofang.newbusiness.usercenter.authentication.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.HBaseAdapter;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.usercenter.authentication.model.ImageAuthItem;

import java.util.ArrayList;

public class ImageAuthAdapter extends HBaseAdapter<ImageAuthItem> {

    public ImageAuthAdapter(Activity activity, ArrayList<ImageAuthItem> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageAuthItem item;
        ImageView idImg, iconRes;
        View layoutChange, layoutAdd;
        TextView typeName;
        ImageView idImgBg;
        View viewDividerTop, viewDividerBottom;//分割线

        // A new row is inflated only when there is no view to recycle. attachToRoot is false
        // because the list adds the returned row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_id_info_list, parent, false);
        }
        item = items.get(position);
        idImg = ViewHolder.get(convertView, R.id.id_img);
        iconRes = ViewHolder.get(convertView, R.id.icon_res);
        layoutChange = ViewHolder.get(convertView, R.id.layout_change);
        layoutAdd = ViewHolder.get(convertView, R.id.layout_add);
        typeName = ViewHolder.get(convertView, R.id.tv_type_name);
        idImgBg = ViewHolder.get(convertView, R.id.id_img_bg);
        viewDividerTop = ViewHolder.get(convertView, R.id.view_divider_top);
        viewDividerBottom = ViewHolder.get(convertView, R.id.view_divider_bottom);

        // Every row shows its top divider, and only the last one also shows a bottom divider. For
        // 3 items, positions 0 and 1 get the top divider only and position 2 gets both.
        if(position == getCount()-1) {
            viewDividerTop.setVisibility(View.VISIBLE);
            viewDividerBottom.setVisibility(View.VISIBLE);
        } else {
            viewDividerTop.setVisibility(View.VISIBLE);
            viewDividerBottom.setVisibility(View.GONE);
        }
        // A null or empty URL both count as "no image yet"; TextUtils.isEmpty alone would also
        // catch null.
        if(item.url == null || TextUtils.isEmpty(item.url)) {
            idImg.setVisibility(View.GONE);
            layoutChange.setVisibility(View.GONE);
            layoutAdd.setVisibility(View.VISIBLE);
            iconRes.setImageResource(item.icon_res);
            idImgBg.setVisibility(View.GONE);
            typeName.setTextColor(Color.parseColor("#a3a3a3"));
        } else {
            idImg.setVisibility(View.VISIBLE);
            layoutChange.setVisibility(View.VISIBLE);
            layoutAdd.setVisibility(View.GONE);
            idImgBg.setVisibility(View.VISIBLE);
            typeName.setTextColor(Color.parseColor("#ffffff"));

            // default_img is shown in idImg until the image at item.url loads.
            ImageLoader.getInstance()
                    .withActivity(activity)
                    .displayWithPlaceholder(idImg, item.url, R.drawable.default_img);
        }
        typeName.setText(item.type_name);
        return convertView;
    }
}
