/*
 * Binds advertisement items in one of three layouts, chosen by the bean's style. Style 1 shows a
 * single image. Styles 2 and 3 show a title and three images, and style 3 also shows content text.
 * bind stores the bean and position, which the click listener and onAttachWindow later read to
 * send their URL messages. recycle cancels the image loads and drops the click listener.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.AdvertisementItemBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class AdvertisementViewHolder extends GeneralViewHolder {

    View layoutStyle0 = find(R.id.layout_style0, View.class);
    View layoutStyle1 = find(R.id.layout_style1, View.class);

    ImageView ivImage = find(R.id.iv_image_nb, ImageView.class);

    TextView tvTitle = find(R.id.tv_title_nb, TextView.class);
    ImageView ivImage1 = find(R.id.iv_image1_nb, ImageView.class);
    ImageView ivImage2 = find(R.id.iv_image2_nb, ImageView.class);
    ImageView ivImage3 = find(R.id.iv_image3_nb, ImageView.class);
    TextView tvContent = find(R.id.tv_content_nb, TextView.class);

    /**
     * Kept after recycle, so onAttachWindow still reports this bean until the holder is bound
     * again.
     */
    AdvertisementItemBean bean;
    int position;

    public AdvertisementViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(BaseItemBean bean, int position, int tag) {
        // The cast throws if the bean is not an AdvertisementItemBean.
        this.bean = (AdvertisementItemBean) bean;
        this.position = position;

        // Any style other than 1, 2 or 3 leaves the visibility and content from the previous
        // binding of this recycled holder.
        if (this.bean.style == 1) {
            layoutStyle0.setVisibility(View.VISIBLE);
            layoutStyle1.setVisibility(View.GONE);
            setImage(ivImage, this.bean.picUrl);
        } else if (this.bean.style == 2 ) {
            layoutStyle0.setVisibility(View.GONE);
            layoutStyle1.setVisibility(View.VISIBLE);
            // Style 2 shares the style-3 layout but hides the content text.
            tvContent.setVisibility(View.GONE);

            setText(tvTitle, this.bean.title);
            setImage(ivImage1, this.bean.picUrl1);
            setImage(ivImage2, this.bean.picUrl2);
            setImage(ivImage3, this.bean.picUrl3);
        } else if (this.bean.style == 3 ) {
            layoutStyle0.setVisibility(View.GONE);
            layoutStyle1.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            setText(tvTitle, this.bean.title);
            setImage(ivImage1, this.bean.picUrl1);
            setImage(ivImage2, this.bean.picUrl2);
            setImage(ivImage3, this.bean.picUrl3);
            setText(tvContent, this.bean.content);
        }

        // Without a valid url, the listener is cleared so a reused holder doesn't open the
        // previous item's link.
        if (valid(this.bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AdvertisementViewHolder.class);
                    // Reads the holder's fields when the click happens, so it reports whatever
                    // bean is bound at that moment; type is converted to a String by
                    // concatenation.
                    sendCBUrlMsg(AdvertisementViewHolder.this.bean.url, AdvertisementViewHolder.this.bean.autoAdID, ""+ AdvertisementViewHolder.this.bean.type, AdvertisementViewHolder.this.bean.orderID, AdvertisementViewHolder.this.position, "", 1);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void recycle() {
        cancelRequestImage(ivImage);
        cancelRequestImage(ivImage1);
        cancelRequestImage(ivImage2);
        cancelRequestImage(ivImage3);
        itemView.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            // The attach-time report uses sendUrlMsg with a final argument of 2; the click uses
            // sendCBUrlMsg with 1.
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", 2);
        }
    }

}
