/*
 * Binds a large-image foreign-house item into a reused list row. bind stores the item and its
 * position in fields, sizes the image to the screen, fills the text views, and sets or clears
 * click listeners. The delete and row listeners read the stored item when clicked. onAttachWindow
 * reuses the stored item and position to send the same url message as a row click, but with 2
 * instead of 1. recycle cancels the image request and drops listeners.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ForeignHouseBigImageItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

@PaNotProgeard
public class ForeignHouseBitImageViewHolder extends GeneralViewHolder {

    ImageView ivImage;
    TextView tvLabel;
    TextView tvTitle;
    View layoutTitleFlag;
    TextView tvTitleFlag;
    TextView tvPrice;
    TextView tvInfo;
    TextView icCorner;
    View btnCorner;
    TextView tvRecommendReason;

    /**
     * This stays null until the first bind, which is why onAttachWindow checks it.
     */
    ForeignHouseBigImageItemBean bean;
    int position;

    public ForeignHouseBitImageViewHolder(View itemView) {
        super(itemView);
        ivImage = find(R.id.iv_image_big_nb, ImageView.class);
        tvLabel = find(R.id.tv_label_nb, TextView.class);
        tvTitle = find(R.id.tv_title_nb, TextView.class);
        layoutTitleFlag = find(R.id.layout_title_flag_nb, View.class);
        tvTitleFlag = find(R.id.tv_title_flag_nb, TextView.class);
        tvPrice = find(R.id.tv_price_nb, TextView.class);
        tvInfo = find(R.id.tv_house_info_nb, TextView.class);
        btnCorner = find(R.id.btn_corner_nb, View.class);
        icCorner = find(R.id.icon_corner_nb, TextView.class);
        tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);
    }

    @Override
    public void bind(BaseItemBean bean, final int position, int onShowState) {
        this.bean = (ForeignHouseBigImageItemBean) bean;
        this.position = position;

        // The previous row's picture is cleared so a reused view shows nothing while the new image
        // loads.
        ivImage.setImageDrawable(null);
        WindowManager wm = (WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        // The image spans the screen width minus 32dp at a 16:9 ratio. On a 1080 px screen at 3x
        // density, 32dp is 96 px, so the width is 984 and the height is round(8856 / 16f) =
        // round(553.5) = 554. width * 9 is multiplied as an int before the float division.
        int width = size.x - DensityUtil.dip2px(itemView.getContext(), 32f);
        layoutParams.width = width;
        layoutParams.height = Math.round(width * 9 / 16f);
        ivImage.setLayoutParams(layoutParams);
        setImage(ivImage, this.bean.picUrl);
        setText(tvLabel, this.bean.label, true);
        setText(tvTitle, this.bean.title);
        // Flag 1 shows the new-house text and 2 the direct-selling text. Any other value hides the
        // flag and empties its text, so a reused row keeps nothing from its previous item.
        if (this.bean.newHouseFlag == 1) {
            layoutTitleFlag.setVisibility(View.VISIBLE);
            setText(tvTitleFlag, itemView.getResources().getString(R.string.new_house));
        } else if (this.bean.newHouseFlag == 2) {
            layoutTitleFlag.setVisibility(View.VISIBLE);
            setText(tvTitleFlag, itemView.getResources().getString(R.string.direct_selling));
        } else {
            layoutTitleFlag.setVisibility(View.GONE);
            setText(tvTitleFlag, itemView.getResources().getString(R.string.empty));
        }
        setText(tvPrice, this.bean.price);
        // For example, state "California", city "Irvine", region "Orange", type "Villa" and area
        // "200" give "California—Irvine-Orange · Villa · 200".
        setFormatText(tvInfo, "%s—%s-%s · %s · %s", this.bean.state, this.bean.city, this.bean.region, this.bean.estateType, this.bean.area);

        // Only cornerFlag 1 shows the delete icon, on a transparent background. The else branch
        // removes the listener so a reused row cannot fire the previous item's delete.
        if (this.bean.cornerFlag == 1) {
            icCorner.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icCorner, R.string.string_ic_delete);
            icCorner.setBackgroundColor(0);

            btnCorner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ForeignHouseBitImageViewHolder.class);
                    // The bean field is read at click time, so this uses the item from the latest
                    // bind.
                    sendHouseDeleteMsg(ForeignHouseBitImageViewHolder.this.bean, ForeignHouseBitImageViewHolder.this.bean.type, ForeignHouseBitImageViewHolder.this.bean.id);
                }
            });
        } else {
            icCorner.setVisibility(View.GONE);
            btnCorner.setOnClickListener(null);
        }

        // The row is clickable only when valid accepts the url, and position is captured from this
        // bind call.
        if (valid(this.bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ForeignHouseBitImageViewHolder.class);
                    sendUrlMsg(ForeignHouseBitImageViewHolder.this.bean.url,ForeignHouseBitImageViewHolder.this.bean.id, position, ForeignHouseBitImageViewHolder.this.bean.orderID, "", 1, ForeignHouseBitImageViewHolder.this.bean.recFlag);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // Unlike the other views, tvRecommendReason is null-checked, so bind still works when it
        // was not found. An empty or null reason hides it.
        if (tvRecommendReason != null){
            if (TextUtils.isEmpty(this.bean.recommendReason)){
                tvRecommendReason.setVisibility(View.GONE);
            }else{
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(this.bean.recommendReason);
            }
        }

    }

    @Override
    public void recycle() {
        cancelRequestImage(ivImage);
        itemView.setOnClickListener(null);
        icCorner.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        // onAttachWindow can run before any bind, while bean is still null.
        if (bean != null){
            sendUrlMsg(bean.url, bean.id,position, bean.orderID, "",2);
        }
    }
}
