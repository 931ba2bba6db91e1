/*
 * Fills one wiki article list item with image, title and browse count, and sends the article's url
 * when the item is clicked or attached. bind stores the bean and position in fields for the
 * listener and for onAttachWindow. recycle only removes the click listener.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.WikiItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class WikiViewHolder extends GeneralViewHolder {

    TextView tvTitle;
    TextView tvBrowseTimes;
    ImageView ivImage;
    WikiItemBean bean;
    int position;

    public WikiViewHolder(View itemView) {
        super(itemView);
        tvTitle = find(R.id.tv_title_nb, TextView.class);
        tvBrowseTimes = find(R.id.tv_browse_times_nb, TextView.class);
        ivImage = find(R.id.iv_image_nb, ImageView.class);
    }

    @Override
    public void bind(final BaseItemBean item, int position, int subPosition) {
        bean = ((WikiItemBean) item);
        this.position = position;
        setImage(ivImage, bean.picUrl);

        setText(tvTitle, bean.title);
        setText(tvBrowseTimes, bean.browseTimes);

        // The listener is set or cleared on every bind, so a recycled row never opens a previous
        // article.
        if (valid(bean.url)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WikiViewHolder.class);
                    // Clicks go through sendCBUrlMsg with autoAdID as the id and the numeric type
                    // turned into a string, for example 2 becomes "2".
                    sendCBUrlMsg(bean.url, bean.autoAdID, bean.type + "", bean.orderID, WikiViewHolder.this.position, "", 1);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

    @Override
    public void recycle() {
        itemView.setOnClickListener(null);
    }

    @Override
    public void onAttachWindow() {
        super.onAttachWindow();
        if (null != bean) {
            // Attach reporting uses sendUrlMsg rather than sendCBUrlMsg, passing autoAdID as the
            // id and the marker argument 2.
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", 2);
        }
    }
}
