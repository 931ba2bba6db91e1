/*
 * Backs a RecyclerView of hot-recommended items. Each row inflates an item layout against the
 * parent, and each bind loads the item's image and sets its title and border image. A tap on the
 * image reaches the registered listener only for items with a non-negative brand_id. Counting and
 * binding read the list directly, so it must be non-null.
 */
package com.fenralia.haofang.newbusiness.brandhall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.brandhall.BrandHallDetailData;

import java.util.List;

public class HotRecomendAdapter extends RecyclerView.Adapter{
    /**
     * Must not be null: getItemCount and bindHotItem use it without a check.
     */
    private List<BrandHallDetailData.HotRecommondItem> hotItems;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotRecomendAdapter.ViewHolder viewHolder = (HotRecomendAdapter.ViewHolder) holder;
        bindHotItem(viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotRecomendAdapter.ViewHolder viewHolder = inflateItemView(parent,viewType);
        return viewHolder;
    }

    /**
     * Optional; a null listener makes image taps do nothing beyond the tracing calls.
     */
    OnPraiseButtonClickListener praiseListener;

    public interface OnPraiseButtonClickListener {
        void onPraiseButtonClick(BrandHallDetailData.HotRecommondItem hotRecommondItem);
    }

    public void setOnPraiseButtonClickListener(OnPraiseButtonClickListener listener) {
        praiseListener = listener;
    }

    public HotRecomendAdapter(Context context, List<BrandHallDetailData.HotRecommondItem> hotItems ) {
        this.context = context;
        this.hotItems = hotItems;
    }

    public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the item root's layout params
        // without adding the view; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_recomend,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return  holder;
    }

    public void bindHotItem(ViewHolder holder,final int position) {
        // Kept final so the click handler passes this exact item, not whatever sits at the
        // position later.
        final BrandHallDetailData.HotRecommondItem item = hotItems.get(position);
        // A null URL skips loading, so a recycled row keeps its previous image.
        if (item.brand_image_url != null) {
            ((App) context.getApplicationContext()).getImageLoader()
                    .loadImage(holder.recomendImage,
                            hotItems.get(position).brand_image_url, R.drawable.lib_default_img_big, 150, 120);
        }
        if (item.brand_name != null) {
            holder.titleText.setText(item.brand_name);
        }
        // Non-negative ids get a tap handler. For a negative id such as -1 the listener is
        // cleared, so a recycled row does not keep an earlier item's handler.
        if (item.brand_id >= 0) {
            holder.recomendImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (praiseListener != null) {
                        praiseListener.onPraiseButtonClick(item);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            holder.recomendImage.setOnClickListener(null);
        }
        holder.outsideBg.setImageResource(R.drawable.brand_hall_item_image_bg);
    }

    @Override
    public int getItemCount() {
        return hotItems.size();
    }

     /**
      * Static, so it holds no reference to the adapter; its fields are filled once from the item
      * layout.
      */
     public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView recomendImage;
        private TextView priseText;
        private TextView titleText;
        private RoundedImageView outsideBg;

        public  ViewHolder(View view) {
            super(view);
            recomendImage = (RoundedImageView) view.findViewById(R.id.hot_recomend_img);
            priseText = (TextView) view.findViewById(R.id.hot_prise);
            titleText = (TextView) view.findViewById(R.id.hot_tittle);
            outsideBg = (RoundedImageView) view.findViewById(R.id.out_side_bg);
        }
    }
}
