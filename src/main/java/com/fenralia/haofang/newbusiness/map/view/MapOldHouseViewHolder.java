/*
 * View holder for one old-house list row. bind fills the image, title, layout and area line, price
 * and unit price from an OldHouseSmallImageItemBean. When the item has a url, bind makes the row
 * clickable: a click notifies the optional listener and then navigates to that url with ARouter.
 * recycle removes the click handler so a reused row does not keep pointing at an earlier item.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.OldHouseSmallImageItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;
import com.fenralia.haofang.nps.NpsManager;

@PaNotProgeard
public class MapOldHouseViewHolder extends GeneralViewHolder {
    public MapOldHouseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Field initializers run after super(itemView) returns, so find is called once per holder
     * after the item view is set.
     */
    private final ImageView ivImage = find(R.id.map_old_list_item_image, ImageView.class);
    private final TextView tvTitle = find(R.id.map_old_list_item_title, TextView.class);
    private final TextView tvLayout = find(R.id.map_old_list_item_layout, TextView.class);
    private final TextView tvPrice = find(R.id.map_old_list_item_price, TextView.class);
    private final TextView tvUnitPrice = find(R.id.map_old_list_item_count_unit_price, TextView.class);

    /**
     * Set by the list adapter when the holder is created; it may stay null.
     */
    protected MapOldHouseViewHolder.OnViewClickListener mOnViewClickListener = null;

    @Override
    public void bind(final BaseItemBean item, int pos, int mode) {
        if (item == null) {
            return;
        }
        // Any other BaseItemBean subtype throws a ClassCastException here.
        final OldHouseSmallImageItemBean oItem = (OldHouseSmallImageItemBean) item;
        // Without valid picUrls the ImageView is cleared so a reused holder shows no earlier image.
        if (valid(oItem.picUrls)) {
            setImage(ivImage, oItem.picUrls.get(0));
        } else {
            cancelRequestImage(ivImage);
            ivImage.setImageDrawable(null);
        }

        // Null or empty text is shown as an empty string, so a reused row does not keep the old
        // title.
        tvTitle.setText(!TextUtils.isEmpty(oItem.title) ? oItem.title : "");
        // A null layout or area is printed as an empty string.
        tvLayout.setText(String.format("%s · %s", oItem.layout != null ? oItem.layout : "",
                oItem.area != null ? oItem.area : ""));
        tvPrice.setText(!TextUtils.isEmpty(oItem.price) ? oItem.price : "");
        tvUnitPrice.setText(!TextUtils.isEmpty(oItem.unitPrice) ? oItem.unitPrice : "");

        // Without a valid url no handler is set here; any earlier handler is left for recycle to
        // remove.
        if (valid(oItem.url)) {

            // Sets NPS type 4 on each bind whose item has a url, not when the row is clicked.
            NpsManager.getInstance().setNpsType(4);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MapOldHouseViewHolder.class);
                    if (mOnViewClickListener != null) {
                        // The listener is told before navigation starts.
                        mOnViewClickListener.onViewClick(v);
                    }

                    ARouter.getInstance()
                            .build(Uri.parse(oItem.url))
                            .navigation();

                }
            });
        }
    }

    @Override
    public void recycle() {
        // Clears the handler that bind set, so a recycled row has no click target until it is
        // bound again.
        itemView.setOnClickListener(null);
    }

    public void setOnViewClickListener(MapOldHouseViewHolder.OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
