/*
 * RecyclerView adapter for the buildings on a house-viewing group's trip in
 * HouseGroupDetailActivity. Each row shows a 1-based index, name, region, price, image and a
 * follow icon. Tapping the icon calls the activity's toggleFollow; tapping the row opens the
 * building detail route. It works directly on the list given to its constructor.
 */
package com.fenralia.haofang.business.kanfangtuan;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.widget.IconFontView;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripItemHolder> {

    private HouseGroupDetailActivity houseGroupActivity;
    /**
     * The constructor replaces this with the caller's list, so setItems clears and refills that
     * same list object.
     */
    private List<KftSimpleLoupanBean> items = new ArrayList<>();

    public TripAdapter(HouseGroupDetailActivity houseGroupActivity, List<KftSimpleLoupanBean> items) {
        this.houseGroupActivity = houseGroupActivity;
        this.items = items;
    }

    /**
     * Nothing here notifies the RecyclerView; callers must signal the change themselves.
     */
    public void setItems(List<KftSimpleLoupanBean> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
    }

    public List<KftSimpleLoupanBean> getItems () {
        return this.items;
    }

    @Override
    public TripItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new TripItemHolder(LayoutInflater.from(houseGroupActivity).inflate(R.layout.layout_kft_trip_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TripItemHolder holder, final int position) {
        final KftSimpleLoupanBean item = items.get(position);

        // The index column shows only with two or more items, and the last row's connector is
        // INVISIBLE so it keeps its space. With 3 items, rows 0 and 1 show the line and row 2
        // hides it.
        if(getItemCount() > 1){
            holder.indexLayout.setVisibility(View.VISIBLE);
            if (position == getItemCount() -1) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }else{
            holder.indexLayout.setVisibility(View.GONE);
        }
        holder.nameView.setText(item.getsName());
        holder.regionView.setText(item.getsRegion());

        // The number and unit are joined with no separator.
        holder.priceView.setText(item.getPrice_numbers() + item.getPrice_unit());
        // position is 0-based, so the first row shows "1".
        holder.numView.setText((position + 1) + "");
        // Only 1 counts as followed; any other value shows the unfollowed icon and color.
        if (item.getIsFocused() == 1) { // 已关注
            holder.focusView.setTextColor(
                    houseGroupActivity.getResources().getColor(R.color.hfstd_color_text_highlight));
            holder.focusView.setText(R.string.string_icon_followed);
        } else {
            holder.focusView.setTextColor(
                    houseGroupActivity.getResources().getColor(R.color.hfstd_color_text_major));
            holder.focusView.setText(R.string.string_icon_follow);
        }

        ImageLoader.getInstance().withActivity(houseGroupActivity)
                .displayWithPlaceholder(holder.imageView, item.getsImg(), R.drawable.default_img);

        holder.focusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                CrashTrail.getInstance().onClickEventEnter(v, TripAdapter.class);
                // Passes the position captured at bind time and the wanted state: true (follow)
                // whenever the item is not currently 1.
                houseGroupActivity.toggleFollow(item.getiLoupanID(), position, item.getIsFocused() != 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                CrashTrail.getInstance().onClickEventEnter(v, TripAdapter.class);
                // Opens the building detail with its id under "_id", navigating from the host
                // activity.
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id",item.getiLoupanID()).navigation(houseGroupActivity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TripItemHolder extends RecyclerView.ViewHolder {
        TextView nameView, regionView, priceView, numView;
        IconFontView focusView;
        View lineView;
        LinearLayout indexLayout;
        RoundedImageView imageView;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public TripItemHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_loupan);
            regionView = (TextView) itemView.findViewById(R.id.tv_region);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            imageView = (RoundedImageView) itemView.findViewById(R.id.img_banner);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            lineView = itemView.findViewById(R.id.v_kft_item_line);
            focusView = (IconFontView) itemView.findViewById(R.id.tv_kft_focus);
            indexLayout = (LinearLayout) itemView.findViewById(R.id.ll_kft_item_index);

        }
    }
}
