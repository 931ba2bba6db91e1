/*
 * Binds a large-image new-house listing card: a 16:9 cover photo, a video or VR badge, title,
 * price, a location/type/area line and tag chips. It also shows an optional delete corner and
 * recommendation reason. Clicks go out through the GeneralViewHolder message helpers: the corner
 * sends a delete message and the card sends a URL message. Attaching to the window sends the same
 * URL message with flag 2. The listeners read the bean field when they fire, so they always act on
 * the most recently bound bean.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.DensityUtil;
import com.norronia.android.library.util.ScreenUtils;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NewHouseBigImageItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

@PaNotProgeard
public class NewHouseBigImageViewHolder extends GeneralViewHolder {

    ImageView ivImage;
    TextView tvTitle;
    TextView tvTitleFlag;
    ImageView ivVideoPano;
    TextView tvLabel;
    TextView tvPrice;
    TextView tvInfo;
    View btnCorner;
    TextView icCorner;
    View layoutTitleFlag;
    ViewGroup layoutTags, vgTags;
    NewHouseBigImageItemBean bean;
    int position;
    TextView tvRecommendReason;

    public NewHouseBigImageViewHolder(View itemView) {
        super(itemView);
        ivImage = find(R.id.iv_image_big_nb, ImageView.class);
        ivVideoPano = find(R.id.iv_video_panorama_nb, ImageView.class);
        tvLabel = find(R.id.tv_label_nb, TextView.class);
        tvTitle = find(R.id.tv_title_nb, TextView.class);
        layoutTitleFlag = find(R.id.layout_title_flag_nb, View.class);
        tvTitleFlag =find(R.id.tv_title_flag_nb, TextView.class);
        tvPrice = find(R.id.tv_price_nb, TextView.class);
        tvInfo = find(R.id.tv_house_info_nb, TextView.class);
        layoutTags = find(R.id.layout_tags_nb, ViewGroup.class);
        btnCorner = find(R.id.btn_corner_nb, View.class);
        icCorner = find(R.id.icon_corner_nb, TextView.class);
        vgTags = find(R.id.layout4, ViewGroup.class);
        tvRecommendReason = find(R.id.tv_recommend_reason, TextView.class);
    }

    /**
     * Each part is appended only if valid() accepts it. Example: region "A", section "B",
     * estateType "C" and an unaccepted area give "A-B · C". If region is skipped but section is
     * kept, the result starts with "-".
     */
    private String buildInfoString(NewHouseBigImageItemBean newHouseBean) {
        StringBuilder sb = new StringBuilder();
        if (valid(newHouseBean.region)) {
            sb.append(newHouseBean.region);
        }
        if (valid(newHouseBean.section)) {
            sb.append("-" + newHouseBean.section);
        }
        if (valid(newHouseBean.estateType)) {
            sb.append(" · " + newHouseBean.estateType);
        }
        if (valid(newHouseBean.area)) {
            sb.append(" · " + newHouseBean.area);
        }

        return sb.toString();
    }

    @Override
    public void bind(BaseItemBean bean, int position, int innerPosition) {
        this.bean = (NewHouseBigImageItemBean) bean;
        this.position = position;

        // Recomputed on every bind: screen width minus 32dp, height rounded to 9/16 of that width.
        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 32);
        lp.height = Math.round(lp.width * 9f / 16);
        ivImage.setLayoutParams(lp);

        setImage(ivImage, this.bean.picUrl);
        setText(tvLabel, this.bean.label, true);
        // Video wins over panorama when both flags are 1; any other values hide the badge.
        if (this.bean.hasVideo == 1) {
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.tags_list_video);
            ivVideoPano.setImageDrawable(drawable);
            ivVideoPano.setVisibility(View.VISIBLE);
        } else if (this.bean.hasPano == 1) {
            Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.tags_list_vr);
            ivVideoPano.setImageDrawable(drawable);
            ivVideoPano.setVisibility(View.VISIBLE);
        } else {
            ivVideoPano.setVisibility(View.GONE);
        }

        setText(tvTitle, this.bean.title);
        setText(tvTitleFlag,  itemView.getResources().getString(R.string.new_house));
        setText(tvPrice, this.bean.unitPrice);
        setText(tvInfo, buildInfoString(this.bean));

        if (valid(this.bean.tags)) {
            // Old chips are cleared only in this branch; in the else branch they stay inside
            // layoutTags, but their parent vgTags is hidden.
            layoutTags.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            for (String tag : this.bean.tags) {
                // Skips tags of zero or one character as well as ones valid() rejects. If every
                // tag is skipped, vgTags is still shown, with no chips.
                if ((!valid(tag)) || tag == null || tag.length() <= 1) {
                    continue;
                }
                TextView viewTag = (TextView) inflater.inflate(R.layout.item_tag_nb, layoutTags, false);
                viewTag.setText(tag);
                layoutTags.addView(viewTag);
            }

            vgTags.setVisibility(View.VISIBLE);
        } else {
            vgTags.setVisibility(View.GONE);
        }

        // Only the value 1 shows the delete icon; any other value hides it and removes the
        // corner's listener so a reused holder cannot delete the old item.
        if (this.bean.cornerFlag == 1) {
            icCorner.setVisibility(View.VISIBLE);
            IconFontUtil.setIconText(itemView.getContext(), icCorner, new int[]{R.string.string_ic_delete});
            icCorner.setBackgroundColor(0);
            btnCorner.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Sends the whole bean together with its type and id.
                    sendHouseDeleteMsg(NewHouseBigImageViewHolder.this.bean,NewHouseBigImageViewHolder.this.bean.type,NewHouseBigImageViewHolder.this.bean.id);
                }
            });
        } else {
            icCorner.setVisibility(View.GONE);
            btnCorner.setOnClickListener(null);
        }


        if (valid(this.bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, while the URL, id, order id and
                    // recFlag come from the bean field when clicked. Flag 1 marks a click.
                    sendUrlMsg(NewHouseBigImageViewHolder.this.bean.url, NewHouseBigImageViewHolder.this.bean.id, position, NewHouseBigImageViewHolder.this.bean.orderID, "", 1,NewHouseBigImageViewHolder.this.bean.recFlag);
                }
            });
        } else {
            // Without a URL the card is not clickable.
            itemView.setOnClickListener(null);
        }

        if (tvRecommendReason != null) {
            // TextUtils.isEmpty treats null and "" alike, so both hide the reason.
            if (TextUtils.isEmpty(this.bean.recommendReason)) {
                tvRecommendReason.setVisibility(View.GONE);
            } else {
                tvRecommendReason.setVisibility(View.VISIBLE);
                tvRecommendReason.setText(this.bean.recommendReason);
            }
        }
    }

    @Override
    public void recycle() {
        // Cancels any pending cover load and drops the card click listener before reuse.
        cancelRequestImage(ivImage);
        itemView.setOnClickListener(null);
        icCorner.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            // Sent with flag 2 each time the card attaches, and only after a bind.
            sendUrlMsg(bean.url, bean.id, position, bean.orderID, "", 2);
        }
    }
}
