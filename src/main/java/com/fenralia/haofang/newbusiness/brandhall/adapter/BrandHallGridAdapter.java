/*
 * Backs a RecyclerView grid of brand entries. Each created row inflates one item layout. Each bind
 * loads the entry's image through the application's image loader, sets a name that may be
 * shortened, and sets a fixed border image. A tap on the image then hands that entry to the
 * registered listener. The constructor stores the list by reference, and every later read goes
 * through that same reference.
 */
package com.fenralia.haofang.newbusiness.brandhall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.brandhall.BrandHallBean;
import com.fenralia.haofang.widget.TextViewBorderUnder;

import java.util.List;

public class BrandHallGridAdapter extends RecyclerView.Adapter {
    /**
     * Null is allowed: getItemCount then reports 0 and bindBrandItem skips every row.
     */
    private List<BrandHallBean> brandList;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindBrandItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = inflateItemView(parent, viewType);
        return viewHolder;
    }

    /**
     * Optional; while it is null, image taps do nothing beyond the tracing calls.
     */
    OnPraiseButtonClickListener praiseListener;

    public interface OnPraiseButtonClickListener {
        void onPraiseButtonClick(BrandHallBean bean);
    }

    public void setOnPraiseButtonClickListener(OnPraiseButtonClickListener listener) {
        praiseListener = listener;
    }

    public BrandHallGridAdapter(Context context, List<BrandHallBean> brandList) {
        this.context = context;
        this.brandList = brandList;
    }

    public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the item root are not turned into
        // RecyclerView layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_branch_hall, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindBrandItem(ViewHolder holder, final int position) {
        // Positions past the end leave the holder as it was, so a recycled row keeps its earlier
        // image and name.
        if (brandList != null && brandList.size() > position) {
            ((App) context.getApplicationContext()).getImageLoader().loadImage(holder.brandImage, brandList.get(position).getBrand_image_url(), R.drawable.lib_default_img_big, 156, 117);
            if (brandList.get(position) != null && brandList.get(position).getBrand_name() != null) {
                String brandname = brandList.get(position).getBrand_name();
                // Names longer than 7 characters are cut to their first 6: an 8-character name
                // shows 6 characters, while a 7-character name shows all 7.
                if (brandname.length() > 7) {
                    holder.brandName.setText(brandname.substring(0, 6));
                } else {
                    holder.brandName.setText(brandList.get(position).getBrand_name());
                }
            }
            holder.outsideBg.setImageResource(R.drawable.brand_hall_item_image_bg);
            // A new listener is set on each bind. It keeps the bound position and reads the list
            // at tap time, so it passes whatever entry sits at that index when the tap happens.
            holder.brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (praiseListener != null) {
                        praiseListener.onPraiseButtonClick(brandList.get(position));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brandList == null ? 0 : brandList.size();
    }

    /**
     * Looks up its three views once, when the holder is created, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            brandImage = (RoundedImageView) itemView.findViewById(R.id.item_background_img);
            outsideBg = (RoundedImageView) itemView.findViewById(R.id.out_side_bg);
            brandName = (TextViewBorderUnder) itemView.findViewById(R.id.content);
        }

        RoundedImageView brandImage;
        RoundedImageView outsideBg;//外围图片镶边
        TextViewBorderUnder brandName;
    }
}
