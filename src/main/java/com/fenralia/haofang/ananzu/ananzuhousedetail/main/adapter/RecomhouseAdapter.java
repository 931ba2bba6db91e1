/*
 * Shows recommended rental listings in a RecyclerView and forwards a tapped listing to a
 * ZuFangDeailPresenter. addRecomDetails appends beans and refreshes the list. onCreateViewHolder
 * inflates a row and records the parent's Context, which onBindViewHolder passes to
 * RecomZuFangHolder.bind to fill in the image, name, price and layout text. A tap calls
 * presenter.loadRecommend with the bean at the bound position, and does nothing beyond tracing and
 * logging when the presenter is null.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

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
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RecomDetailBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.presenter.ZuFangDeailPresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecomhouseAdapter extends RecyclerView.Adapter {

    /**
     * Grows with each addRecomDetails call; nothing in this class removes entries.
     */
    ArrayList<RecomDetailBean> recomDetails = new ArrayList<>();
    @Nullable
    ZuFangDeailPresenter presenter;
    /**
     * Set only in onCreateViewHolder, so it stays null until the first row has been created.
     */
    private Context context;

    public RecomhouseAdapter(@Nullable ZuFangDeailPresenter presenter) {
        this.presenter = presenter;
    }

    public void addRecomDetails(ArrayList<RecomDetailBean> recomDetails) {
        // Appends rather than replaces, so passing the same list twice shows each listing twice; a
        // null argument makes addAll throw.
        this.recomDetails.addAll(recomDetails);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here so that bind receives the RecyclerView's Context; the constructor takes
        // none.
        this.context = parent.getContext();
        return createItemView(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder createItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zufang_detail_recom, parent, false);
        return new RecomZuFangHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecomZuFangHolder viewHolder = (RecomZuFangHolder) holder;
        viewHolder.bind(recomDetails.get(position), this.context);
        // A new listener is set on every bind and replaces the one from the row's previous item.
        // It captures position, so it reports the index the row had when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NBSEventTraceEngine.onClickEventEnter(v, this);
                Log.e("点击：", position + "");
                // The presenter is optional; without it a tap is only traced and logged.
                if (presenter != null) {

                    presenter.loadRecommend(recomDetails.get(position));

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recomDetails.size();
    }

    public static class RecomZuFangHolder extends RecyclerView.ViewHolder {


        ImageView image;
        TextView price, type, decoration, priceUnit;

        public RecomZuFangHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.zf_iv_img);
            price = (TextView) itemView.findViewById(R.id.zf_tv_monthprice);
            type = (TextView) itemView.findViewById(R.id.zf_tv_type);
            decoration = (TextView) itemView.findViewById(R.id.zf_tv_decoration);
            priceUnit = (TextView) itemView.findViewById(R.id.zf_tv_monthprice_unit);
        }

        public void bind(RecomDetailBean recomDetailBean, Context context) {
            // A null or empty URL skips loading and shows the default image.
            if (!TextUtils.isEmpty(recomDetailBean.getVideo_default_img())) {
                Picasso.get()
                        .load(recomDetailBean.getVideo_default_img())
                        .placeholder(R.drawable.default_img)
                        .into(image);
            } else {
                image.setImageResource(R.drawable.default_img);
            }
            type.setText(recomDetailBean.getLoupan_name());
            price.setText(recomDetailBean.getPrice_value());
            // Joins the unit and the rental type with two spaces; for example, "/month" and
            // "whole" give "/month  whole".
            priceUnit.setText(recomDetailBean.getPrice_unit() + "  " + recomDetailBean.getRental_type());
            // For example, house type "2B1B" and space "80" give "2B1B   80㎡"; a null field prints
            // as "null".
            decoration.setText(recomDetailBean.getHouse_type() + "   " + recomDetailBean.getSpace() + "㎡");
        }
    }

}
