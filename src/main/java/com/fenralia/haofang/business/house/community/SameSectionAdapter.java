/*
 * Binds a list of communities to RecyclerView rows, each showing an image, a name, an average
 * price with its unit, and the current sales count. At most the first six entries are shown.
 * setData swaps in a new list and refreshes every row. Tapping a row opens HouseDetailActivity for
 * that community, passing its id, its name and a "key.from" value of 0.
 */
package com.fenralia.haofang.business.house.community;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.SameSectionBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 同板块小区推荐列表，最多显示6项
 */
public class SameSectionAdapter extends RecyclerView.Adapter {
    /**
     * Loads the row images and serves as the Context for binding and for starting the detail
     * screen.
     */
    private BaseActivity activity;
    List<SameSectionBean.ListEntity> items;
    /**
     * Stored by setData and passed to bindData for each row.
     */
    private int displayType;
    public SameSectionAdapter(BaseActivity activity){
        this.activity = activity;
    }
    /**
     * Keeps the given list reference and calls notifyDataSetChanged so all visible rows rebind; a
     * null list gives zero rows.
     */
    public void setData(List<SameSectionBean.ListEntity> items, int displayType){
        this.items = items;
        this.displayType = displayType;
        notifyDataSetChanged();
    }
    public class SameSectionHolder extends RecyclerView.ViewHolder{
        private RoundedImageView estateImage;
        private TextView nameText;
        private TextView priceText;
        private TextView priceUnitText;
        private TextView fromTypeText;
        private TextView priceNameText;
        private TextView saleCountText;


        public SameSectionHolder(View itemView){
            super(itemView);
            estateImage = (RoundedImageView)itemView.findViewById(R.id.iv_estate_img);
            nameText = (TextView)itemView.findViewById(R.id.tv_estate_name);
            priceText = (TextView)itemView.findViewById(R.id.tv_estate_price);
            priceNameText = (TextView)itemView.findViewById(R.id.tv_estate_price_name);
            priceUnitText = (TextView)itemView.findViewById(R.id.tv_estate_price_unit);
            saleCountText = (TextView)itemView.findViewById(R.id.tv_estate_sale_count);
            fromTypeText = (TextView)itemView.findViewById(R.id.tv_estate_from_type);

        }

        public void bindData(Context context, SameSectionBean.ListEntity listEntity, int displayType){
            // For a null entry the recycled row keeps whatever it showed last.
            if(listEntity == null){
                return;
            }
            // Rows without an image URL get the default drawable directly, so a recycled row never
            // keeps a previous community's picture.
            if(!TextUtils.isEmpty(listEntity.getDefault_img())){
                ImageLoader.getInstance().withActivity(activity).displayWithPlaceholder(estateImage, listEntity.getDefault_img(), R.drawable.default_img);
            }else {
                estateImage.setImageResource(R.drawable.default_img);
            }
            nameText.setText(listEntity.getCommunity_name());
            // Three price cases. An empty value shows the placeholder text under the average-price
            // label. A value equal to the R.string.zero text shows the not-decided label and hides
            // the price and unit. Any other value is shown as is.
            if (TextUtils.isEmpty(listEntity.getPrice_value())) {
                // Visibility is set back to visible because a recycled row may have hidden these
                // views in the zero case.
                priceText.setVisibility(View.VISIBLE);
                priceUnitText.setVisibility(View.VISIBLE);
                priceText.setText(context.getResources().getString(R.string.residential_split));
                priceNameText.setText(context.getResources().getString(R.string.zf_average_price_empty));
            }else if (listEntity.getPrice_value().equals(context.getResources().getString(R.string.zero))){
                priceNameText.setText(context.getResources().getString(R.string.nbs_price_notdecide));
                priceText.setVisibility(View.GONE);
                priceUnitText.setVisibility(View.GONE);
            }else{
                priceText.setVisibility(View.VISIBLE);
                priceUnitText.setVisibility(View.VISIBLE);
                priceNameText.setText(context.getResources().getString(R.string.zf_average_price_empty));
                priceText.setText(listEntity.getPrice_value());
            }
            // The unit text is set in every case, even when the unit view is hidden.
            priceUnitText.setText(listEntity.getPrice_unit());
            String saleNum = listEntity.getCurrent_sales_num();
            // A null or empty sales count shows "--".
            saleCountText.setText(TextUtils.isEmpty(saleNum) ? "--" :saleNum);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SameSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estate_suggest, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SameSectionBean.ListEntity listEntity = items.get(position);
        // The listener is set again on every bind so that it captures this position's entry and
        // not one from the holder's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,SameSectionAdapter.class);
                Intent intent = new Intent(activity, HouseDetailActivity.class);
                intent.putExtra("id", listEntity.getCommunity_id());
                intent.putExtra("name", listEntity.getCommunity_name());
                intent.putExtra("key.from", 0);
                activity.startActivity(intent);
            }
        });
        ((SameSectionHolder) holder).bindData(activity, listEntity, displayType);
    }

    @Override
    public int getItemCount() {
        // Capped at six rows: null gives 0, ten items give 6 and four give 4, so onBindViewHolder
        // only reads indexes 0 to 5.
        return items == null? 0 : items.size() > 6 ? 6 : items.size();
    }

}
