/*
 * Binds a community item to a cover image, name, location, description and price text, and sets a
 * click listener that sends the item's URL message. Price and unit are joined into one string, and
 * either part is skipped when empty. recycle clears the images and the listener, so the next bind
 * starts fresh.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.newbusiness.oldhouse.list.widget.PuzzleView;

import java.util.ArrayList;

@PaNotProgeard
public class CommunityViewHolder extends GeneralViewHolder {
    PuzzleView mImage = find(R.id.xqHouseCover, PuzzleView.class);
    TextView mName = find(R.id.xqName, TextView.class);
    TextView mLocation = find(R.id.xqLocation, TextView.class);
    TextView mDesc = find(R.id.xqDec, TextView.class);
    TextView mPrice = find(R.id.xqPrice, TextView.class);

    int position;

    public CommunityViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Read by the click listener when the click happens, not captured at bind time.
     */
    public CommunityItemBean mData;

    @Override
    public void bind(BaseItemBean bean, int position, int tag) {
        // A null bean returns early and leaves whatever the holder showed before.
        if (bean == null)
            return;
        this.mData = (CommunityItemBean) bean;
        this.position = position;
        // Without a picUrl, setImages is not called, so the cover stays as recycle's clearImages
        // left it.
        if (!TextUtils.isEmpty(mData.getPicUrl())) {
            ArrayList<String> images = new ArrayList<>();
            images.add(mData.getPicUrl());
            mImage.setImages(images);
        }
        setText(mName, mData.getName());
        setText(mLocation, mData.getLocation());
        setText(mDesc, mData.getDesc());
        // Price "320" with an empty unit gives "320"; both empty gives "", so the price text is
        // cleared.
        StringBuilder builder = new StringBuilder("");
        if (!TextUtils.isEmpty(mData.getPrice()))
            builder.append(mData.getPrice());
        if (!TextUtils.isEmpty(mData.getUnit()))
            builder.append(mData.getUnit());
        setText(mPrice, builder.toString());

        if (valid(mData.getUrl())) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CommunityViewHolder.class);
                    // Reports the item's recFlag along with the url, id, position and orderID.
                    sendUrlMsg(mData.getUrl(), mData.getId(),
                            CommunityViewHolder.this.position, mData.orderID, "", 1, mData.recFlag);
                }
            });

        } else {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void recycle() {
        mImage.clearImages();
        itemView.setOnClickListener(null);
    }
}
