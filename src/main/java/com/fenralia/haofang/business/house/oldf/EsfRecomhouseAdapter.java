/*
 * Adapter that shows an ever-growing list of recommended house items in a RecyclerView. addHouses
 * appends a batch and refreshes. onCreateViewHolder inflates a row and keeps the parent's Context.
 * onBindViewHolder fills the row through RecomEsfHolder.bind and, on tap, opens
 * SecondHandHouseDetailActivity with that item's house id. The Context field is set only when a
 * holder is created, so binding and clicks use the last one captured.
 */
package com.fenralia.haofang.business.house.oldf;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfRecomBean;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EsfRecomhouseAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; items are only appended here, never removed or cleared, so each addHouses call
     * adds to what is already shown.
     */
    ArrayList<EsfRecomBean> houses = new ArrayList<>();
    private Context context;
    /**
     * Appends the whole batch, then does a full refresh rather than a ranged insert notification.
     */
    public void addHouses(ArrayList<EsfRecomBean> houses) {
        this.houses.addAll(houses);
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because bind and the click listener need a Context and receive none of
        // their own.
        context  = parent.getContext();
        return inflateHolder(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_esf_detail_recommend, parent, false);
        RecomEsfHolder holder = new RecomEsfHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RecomEsfHolder recomEsfHolder = (RecomEsfHolder) holder;
        recomEsfHolder.bind(houses.get(position),context);
        // A new listener is set on every bind and captures the position of this bind, which it
        // reads from houses when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                SecondHandHouseDetailActivity.start(context, houses.get(position).getHouse_id(), null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    /**
     * Looks up each row view once, so binding a recycled row only sets values.
     */
    public static class RecomEsfHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView communityNameText;
        TextView houseTypeText;
        TextView houseAreaText;
        TextView authTagText;
        TextView priceText;
        TextView priceUnitText;

        public RecomEsfHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.esf_iv_img);
            communityNameText = (TextView) itemView.findViewById(R.id.esf_tv_xiaoqu_name);
            houseTypeText = (TextView) itemView.findViewById(R.id.esf_tv_xiaoqu_house_type);
            houseAreaText = (TextView) itemView.findViewById(R.id.esf_tv_xiaoqu_house_area);
            authTagText = (TextView) itemView.findViewById(R.id.item_house_list_pa_auth_tv);
            priceText = (TextView) itemView.findViewById(R.id.esf_tv_monthprice);
            priceUnitText = (TextView) itemView.findViewById(R.id.esf_tv_monthprice_unit);
        }

        public void bind(EsfRecomBean houseDetail, Context context) {
            // With no image URL, any pending Picasso load for this recycled ImageView is cancelled
            // so an earlier row's image cannot arrive late, and the default image is shown.
            if (!TextUtils.isEmpty(houseDetail.getImage_url())) {
                Picasso.get().load(houseDetail.getImage_url()).placeholder(R.drawable.default_img).into(imageView);
            } else {
                Picasso.get().cancelRequest(imageView);
                imageView.setImageResource(R.drawable.default_img);
            }
            communityNameText.setText(houseDetail.getCommunity_name());
            // Visibility is set in both branches because holders are reused, so a row hidden
            // earlier must be shown again.
            if (TextUtils.isEmpty(houseDetail.getRoom_type())) {
                houseTypeText.setVisibility(View.GONE);
            } else {
                houseTypeText.setVisibility(View.VISIBLE);
                houseTypeText.setText(houseDetail.getRoom_type());
            }
            houseAreaText.setText(houseDetail.getArea());
            priceText.setText(houseDetail.getTotal_price());
            priceUnitText.setText(houseDetail.getTotal_price_unit());
            // The icon is set on every bind, but only trial_identifier == 1 makes it visible; any
            // other value hides it.
            IconfontUtil.setIcon(context, authTagText, "#ff4400", 30, new Icon[]{HaofangIcon.ICON_SHIKAN});

            if (houseDetail.trial_identifier == 1) {
                authTagText.setVisibility(View.VISIBLE);
            } else {
                authTagText.setVisibility(View.GONE);
            }
        }
    }
}
