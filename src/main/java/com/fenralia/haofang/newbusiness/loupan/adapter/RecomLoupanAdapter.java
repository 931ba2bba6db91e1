/*
 * Shows recommended developments in a RecyclerView, one RecomLoupanHolder per LouPanBean. bindData
 * fills the name, the region (or "-" when it is empty), a trimmed total price and an image. A row
 * click logs the position and, when a presenter is set, asks it to load that development's
 * details.
 */
package com.fenralia.haofang.newbusiness.loupan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.newbusiness.loupan.presenter.DetailPresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecomLoupanAdapter extends RecyclerView.Adapter {

    private Context context;
    ArrayList<LouPanBean> loupans;

    @Nullable
    DetailPresenter presenter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored on each holder creation because bindData needs it to read
        // the price string resource.
        context = parent.getContext();
        return inflateHolder(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loupan_detail_suggest, parent, false);
        return new RecomLoupanHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecomLoupanHolder viewHolder = (RecomLoupanHolder) holder;
        viewHolder.bindData(loupans.get(position), context);
        // The listener is replaced on each bind, so clicks on a recycled row use its latest
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Logs the clicked position at error level under the tag "点击：".
                Log.e("点击：", position + "");
                // With no presenter set, a click only logs.
                if (presenter != null)
                    presenter.loadLoupanDetail(loupans.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return loupans.size();
    }

    public static class RecomLoupanHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView priceText;
        TextView addressText;
        TextView unitText;

        /**
         * Looks up all child views once, so bindData only assigns values.
         */
        public RecomLoupanHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            addressText = (TextView) itemView.findViewById(R.id.tv_adress);
            unitText = (TextView) itemView.findViewById(R.id.id_tv_unit);
        }

        public void bindData(LouPanBean bean, Context context) {
            String unit = "";
            if (!TextUtils.isEmpty(bean.getsListPriceUnit())) unit = bean.getsListPriceUnit();
            else if (!TextUtils.isEmpty(bean.getsDetailPriceUnit())) unit = bean.getsDetailPriceUnit();

            // An empty total price hides both the price and unit views rather than showing
            // placeholder text.
            if (TextUtils.isEmpty(bean.getsTotalPrices())) {   //价格待定 总价为空时隐藏
                priceText.setVisibility(View.GONE);
                unitText.setVisibility(View.GONE);
            } else {

                String price = bean.getsTotalPrices();
                // String.split treats the resource text as a regular expression and keeps only
                // what comes before the first match. For example, "A" + separator + "B" shows "A",
                // and a price without the separator shows in full.
                String[] prices = price.split(context.getString(R.string.nbs_price_lessthan_billion));
                priceText.setText(prices[0] + "");
                // Both views are made visible again here, because a recycled row may have hidden
                // them for an empty price.
                priceText.setVisibility(View.VISIBLE);
                unitText.setVisibility(View.VISIBLE);
            }

            nameText.setText(bean.getsName());
            addressText.setText(TextUtils.isEmpty(bean.getsRegion()) ? "-" : bean.getsRegion());
            // The image loads only when a URL is present, with default_img shown while it loads.
            if (!TextUtils.isEmpty(bean.getsImg())) {
                Picasso.get()
                        .load(bean.getsImg())
                        .placeholder(R.drawable.default_img)
                        .into(imageView);
            }
        }
    }
}
