/*
 * Shows floor-plan layouts in a RecyclerView, one HouseTypeHolder per LayoutBean.
 * onCreateViewHolder inflates the row and looks up its child views once, and onBindViewHolder
 * fills them through bindData. The same step attaches a click listener that sends the whole list,
 * the row index and the on-screen position of the row's image to the presenter's showLayoutPopup.
 */
package com.fenralia.haofang.newbusiness.loupan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.business.xf.entity.ViewPosition;
import com.fenralia.haofang.newbusiness.loupan.presenter.DetailPresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HouseTypeAdapter extends RecyclerView.Adapter {

    public Context context;
    ArrayList<LayoutBean> layouts;

    @Nullable
    private DetailPresenter presenter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored on each holder creation and passed into bindData when
        // binding.
        context = parent.getContext();
        return inflateHolder(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loupan_layouts, parent, false);
        return new HouseTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((HouseTypeHolder) holder).bindData(layouts.get(position), context);
        final LayoutBean layout = layouts.get(position);

        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                assert presenter != null;

                // Measures where this row's image sits on screen and hands that, with the full
                // list and the index, to showLayoutPopup.
                ViewPosition viewPosition = ViewUtils.getViewPosition(((HouseTypeHolder) holder).
                        layoutImage);
                presenter.showLayoutPopup(layouts, position, viewPosition);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    /**
     * Looks up its child views once in the constructor, so each bind only sets values on cached
     * references.
     */
    public static class HouseTypeHolder extends RecyclerView.ViewHolder {

        ImageView layoutImage;
        TextView showNameText;
        TextView firstLayoutText;
        TextView layoutText;
        TextView areaText;
        TextView priceText;
        TextView priceUnitText;
        ImageView panoIcon;

        public HouseTypeHolder(View itemView) {
            super(itemView);
            layoutImage = (ImageView) itemView.findViewById(R.id.iv_layout);
            showNameText = (TextView) itemView.findViewById(R.id.tv_showName);
            firstLayoutText = (TextView) itemView.findViewById(R.id.tv_first_layout);
            layoutText = (TextView) itemView.findViewById(R.id.tv_layout);
            areaText = (TextView) itemView.findViewById(R.id.tv_area);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            priceUnitText = (TextView) itemView.findViewById(R.id.tv_price_unit);
            panoIcon = (ImageView) itemView.findViewById(R.id.id_iv_has_pano);
        }

        public void bindData(LayoutBean bean, Context context) {
            showNameText.setText(bean.getsName());
            // Shows the label only when the main-door flag is 1; INVISIBLE rather than GONE keeps
            // the label's space in the row.
            firstLayoutText.setVisibility(bean.getiIsMainDoor() == 1 ? View.VISIBLE : View.INVISIBLE);
            layoutText.setText(bean.getsShowName());
            areaText.setText(bean.getsStructureArea());

            // A nonzero price shows as text with its unit visible. For example, 120 shows "120",
            // followed by the unit text if one is given. An empty unit leaves the unit view's
            // existing text in place.
            if (bean.getTotal_price() != 0) {
                priceText.setText(bean.getTotal_price() + "");
                priceUnitText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getTotal_price_unit())) {
                    priceUnitText.setText(bean.getTotal_price_unit());
                }
            } else {
                // A zero price shows the not-decided string and hides the unit view.
                priceText.setText(R.string.nbs_priceforall_notdecide);
                priceUnitText.setVisibility(View.GONE);
            }

            // The image loads only when a URL is present, with default_img shown while it loads.
            // Without a URL the ImageView keeps whatever it already held.
            if (!TextUtils.isEmpty(bean.getsImg()))
                Picasso.get()
                        .load(bean.getsImg())
                        .placeholder(R.drawable.default_img)
                        .into(layoutImage);

            // A panorama flag of 1 shows the panorama icon; any other value hides it but keeps its
            // space.
            panoIcon.setVisibility((bean.getHas_panorama() == 1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
