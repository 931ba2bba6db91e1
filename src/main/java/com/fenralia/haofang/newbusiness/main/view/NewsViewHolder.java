/*
 * Fills a news list row with title, time, source and image from a NewsItemBean, and reports clicks
 * and attach events. A click goes through sendCBUrlMsg with the ad id, the type as a string and
 * final argument 1. `onAttachWindow` uses sendUrlMsg with the same ad id and final argument 2.
 * Both read the bean and position fields that `bind` sets, so nothing is reported before the first
 * bind.
 */
package com.fenralia.haofang.newbusiness.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.NewsItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NewsViewHolder extends GeneralViewHolder {

    NewsItemBean bean;
    int position;
    TextView tvTitle = find(R.id.tv_title_nb, TextView.class);
    TextView tvTime = find(R.id.tv_time_nb, TextView.class);
    TextView tvSource = find(R.id.tv_source_nb, TextView.class);
    ImageView ivNews = find(R.id.iv_home_news, ImageView.class);

    public NewsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseItemBean baseBean, int position, int mode) {
        bean = (NewsItemBean) baseBean;
        this.position = position;

        // 标题
        setText(tvTitle, bean.title);

        // 时间
        setText(tvTime, bean.time);

        // 来源
        setText(tvSource, bean.source);

        // 图片
        setImage(ivNews, bean.picUrl, true);

        // 点击事件
        if (valid(bean.url)) {
            // The listener reads the bean and position fields at click time. An invalid url clears
            // it so a reused row does not open the previous item's link.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewsViewHolder.class);
                    sendCBUrlMsg(bean.url, bean.autoAdID, "" + bean.type, bean.orderID, NewsViewHolder.this.position, "", 1);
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
        // Guards against attach before any bind, when bean is still null.
        if (bean != null) {
            sendUrlMsg(bean.url, bean.autoAdID, position, bean.orderID, "", 2);
        }
    }
}
