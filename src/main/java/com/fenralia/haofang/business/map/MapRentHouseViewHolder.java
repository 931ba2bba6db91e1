/*
 * Binds one rent-house row on the map screen, showing a cover image, a brand logo or brand name,
 * layout, rent type with area, and price, and opens the item's URL on tap. The constructor looks
 * up each child view once. bind fills them from a RentHouseSmallImageItemBean, and recycle removes
 * the click listener when the row is reused.
 */
package com.fenralia.haofang.business.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.newbusiness.main.bean.RentHouseSmallImageItemBean;
import com.fenralia.haofang.newbusiness.main.view.GeneralViewHolder;

@PaNotProgeard
public class MapRentHouseViewHolder extends GeneralViewHolder {

    private final ImageView ivImage;
    private final TextView tvLayout;
    private final TextView tvInfo;
    private final TextView tvPrice;
    private final ImageView ivLogo;
    private final View layoutTraffic;
    private final TextView tvLogo;

    public MapRentHouseViewHolder(View itemView) {
        super(itemView);
        ivImage = find(R.id.commute_item_iv, ImageView.class);
        tvLayout = find(R.id.commute_item_title, TextView.class);
        tvInfo = find(R.id.commute_item_style, TextView.class);
        tvPrice = find(R.id.commute_item_price, TextView.class);
        ivLogo = find(R.id.commute_item_logo, ImageView.class);
        layoutTraffic = find(R.id.commute_item_bottom_rl, View.class);
        tvLogo = find(R.id.rent_house_item_brand_name, TextView.class);
    }

    @Override
    public void bind(BaseItemBean itemBean, int position, int viewType) {
        // The cast requires the adapter to bind only RentHouseSmallImageItemBean to this holder;
        // any other bean throws ClassCastException.
        final RentHouseSmallImageItemBean item = (RentHouseSmallImageItemBean) itemBean;
        // The traffic section is hidden for every item this holder binds.
        layoutTraffic.setVisibility(View.GONE);
        if (valid(item.picUrls)) {
            setImage(ivImage, item.picUrls.get(0));
        } else {
            // A load still running for the row's earlier item would otherwise land afterwards.
            cancelRequestImage(ivImage);
            ivImage.setImageDrawable(null);
        }
        setImage(ivLogo, item.logoUrl, true);
        // The brand text is hidden first because a reused row may still show the previous item's
        // brand name.
        tvLogo.setVisibility(View.GONE);
        // Show the brand name as text when no logo image is displayed
        if (ivLogo.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(item.brandName)) {
            tvLogo.setVisibility(View.VISIBLE);
            tvLogo.setText(item.brandName);
        }
        setText(tvLayout, item.layout);
        // getRentTypeText turns the numeric rent type into display text, which the format then
        // joins to the area with a middle dot.
        setFormatText(tvInfo, "%s · %s", getRentTypeText(item.rentType), item.area);
        setText(tvPrice, item.price);
        // Without a valid URL no listener is set here, so the row depends on recycle having
        // cleared the previous item's listener.
        if (valid(item.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The NBS enter and exit calls bracket the jump so the click is traced as one
                    // event.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    UrlJumpProxy.getInstance(itemView.getContext()).handleUrl(item.url,
                            itemView.getContext(), null);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }
}
