/*
 * Binds a list of rental listings to RecyclerView rows showing an image, house type, space, price
 * and unit, with at most six rows. No setter for items is shown; getItemCount and onBindViewHolder
 * read the field directly. Tapping a row opens HouseDetailActivity with the listing's house id and
 * a "key.from" value of 0.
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
import com.fenralia.haofang.api.entity.community.SaleZfBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 同小区推荐
* */
public class SameSectionAdapterNew extends RecyclerView.Adapter {
    private BaseActivity activity;
    List<SaleZfBean.RentHousesBean.ListBean> items;
    /**
     * Taken from the parent view in onCreateViewHolder, then used for binding and for starting the
     * detail screen, so it is only set once a holder has been created.
     */
    private Context context;
    public class SameSectionHolder extends RecyclerView.ViewHolder{
        private RoundedImageView estateImage;
        private TextView nameText,nameNumText;
        private TextView priceText;
        private TextView priceUnitText;
        private TextView saleCountText;

        public SameSectionHolder(View itemView){
            super(itemView);
            estateImage = (RoundedImageView)itemView.findViewById(R.id.iv_estate_img);
            nameText = (TextView)itemView.findViewById(R.id.tv_estate_name);
            nameNumText = (TextView)itemView.findViewById(R.id.tv_estate_name_num);
            priceText = (TextView)itemView.findViewById(R.id.tv_estate_price);
            priceUnitText = (TextView)itemView.findViewById(R.id.tv_estate_price_unit);
            saleCountText = (TextView)itemView.findViewById(R.id.tv_estate_sale_count);

        }

        public void bindData(Context context, final SaleZfBean.RentHousesBean.ListBean listEntity){
            if(listEntity == null){
                return;
            }
            // The picture comes from the video default image field and loads without a
            // placeholder. When that field is empty, the default drawable is set so a recycled row
            // drops its old picture.
            if(!TextUtils.isEmpty(listEntity.getVideo_default_img())){
                ImageLoader.getInstance().withActivity(activity).display(estateImage, listEntity.getVideo_default_img());
            }else {
                estateImage.setImageResource(R.drawable.default_img);
            }
            // The name view shows the house type and the second view shows the space.
            nameText.setText(listEntity.getHouse_type());
            nameNumText.setText(listEntity.getSpace());
            // An empty price shows the R.string.residential_split text instead.
            priceText.setText(TextUtils.isEmpty(listEntity.getPrice_value())? context.getResources().getString(R.string.residential_split): listEntity.getPrice_value());
            priceUnitText.setText(listEntity.getPrice_unit());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SameSectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estate_suggest_newzf, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SaleZfBean.RentHousesBean.ListBean listEntity = items.get(position);
        // Set on each bind so that a tap uses this position's listing rather than the holder's
        // earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,SameSectionAdapterNew.class);
                Intent intent = new Intent(context, HouseDetailActivity.class);
                intent.putExtra("id", listEntity.getHouse_id());
                intent.putExtra("key.from", 0);
                context.startActivity(intent);
            }
        });
        ((SameSectionHolder) holder).bindData(context, listEntity);
    }

    @Override
    public int getItemCount() {
        // Null gives 0 rows and more than six items give 6, so only indexes 0 to 5 are read.
        return items == null? 0 : items.size() > 6 ? 6 : items.size();
    }

}
