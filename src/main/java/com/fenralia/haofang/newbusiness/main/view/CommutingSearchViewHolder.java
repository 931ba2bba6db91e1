/*
 * Binds a commuting-search entry to a single image and a click listener that sends its URL
 * message. onAttachWindow sends the same message with a different final flag. A top divider is
 * shown only on the item at position 0, and recycle cancels the image load and drops the listener.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.ImageView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.CommutingSearchItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class CommutingSearchViewHolder extends GeneralViewHolder {

    ImageView ivImage = find(R.id.iv_image_nb, ImageView.class);

    View viewTopDivider = find(R.id.view_top_divider, View.class);

    int position;
    /**
     * Kept after recycle, so onAttachWindow still reports this bean until the holder is bound
     * again.
     */
    CommutingSearchItemBean bean;

    public CommutingSearchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean bean, int position, int tag) {
        this.bean = (CommutingSearchItemBean) bean;
        this.position = position;
        setImage(ivImage, this.bean.picUrl);

        if (valid(this.bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, CommutingSearchViewHolder.class);
                    // Reads the holder's fields when the click happens, using autoAdID as the id.
                    sendUrlMsg(CommutingSearchViewHolder.this.bean.url, CommutingSearchViewHolder.this.bean.autoAdID, CommutingSearchViewHolder.this.position, CommutingSearchViewHolder.this.bean.orderID, "", 1);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }

        // Both branches set the divider explicitly, so a reused holder doesn't keep it visible
        // from an earlier position 0.
        if (position == 0) {
            viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            viewTopDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        cancelRequestImage(ivImage);
        itemView.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (bean != null) {
            // Sends nothing if the holder was never bound.
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", 2);
        }
    }

}
