/*
 * Binds second-hand listing entries to RecyclerView rows. onCreateViewHolder delegates to
 * inflateHolder, which inflates one row layout and caches its child views in ViewHolder.
 * onBindViewHolder delegates to fillItem, which writes one entry's text, image, flags, feature
 * tags and specialty tags into those views. Because holders are recycled, fillItem resets every
 * optional view before filling it, and a tap on the row container passes the bound entry to
 * onItemClickListener. The items, inflater, imageLoader, context and listener fields are read
 * without null checks, so each must be set before rows are bound or tapped.
 */
package com.fenralia.haofang.map.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfListTag;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.map.model.bean.EsfLoupanEntity;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.List;

public class EsfHouseListAdapter extends RecyclerView.Adapter<EsfHouseListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Read by position in fillItem and by size in getItemCount, so it must be non-null for the
     * adapter to report or bind any row.
     */
    private List<EsfLoupanEntity.EsfLoupanData.ListEntity> items;
    private ImageLoader imageLoader;
    /**
     * Cast to Activity when tag views are built, so it must be an Activity instance or binding a
     * row with tags throws ClassCastException.
     */
    private Context context;
    /**
     * Package-private and called without a null check in the row click handler, so it has to be
     * assigned before any row is tapped.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Receives the entry that was bound to the tapped row at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(EsfLoupanEntity.EsfLoupanData.ListEntity entity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        fillItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored, so
     * every row uses the same layout.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.map_item_house_list_esf_new, parent, false);
        return new ViewHolder(view);
    }

    public void fillItem(final ViewHolder viewHolder, final int position) {
        final EsfLoupanEntity.EsfLoupanData.ListEntity item = items.get(position);
        // String.valueOf renders a null reference as the text "null" instead of throwing, and that
        // text appears in the row.
        viewHolder.titleTv.setText(String.valueOf(item.getTitle()));
        // Price and unit are joined with no separator; for example, 12000 and "/m2" display as
        // "12000/m2".
        viewHolder.averagePriceTv.setText(item.getAverage_price()+item.getAverage_price_unit());
        // District and community names are joined with a hyphen; for example, "A" and "B" display
        // as "A-B".
        viewHolder.areaTv.setText(String.valueOf(item.getDistrict_name()+"-"+item.getComm_name()));
        // The text is set even though the ViewHolder constructor hides this view, so it stays
        // invisible.
        viewHolder.addressTv.setText(String.valueOf(item.getAddress()));
        viewHolder.roomInfoTv.setText(String.valueOf(item.getRoom_info()));
        viewHolder.spaceTv.setText(String.valueOf(item.getSpace()));
        viewHolder.totalPriceTv.setText(String.valueOf(item.getTotal_price()));
        viewHolder.priceUnitTv.setText(String.valueOf(item.getPrice_unit()));
        // default_img is passed to the loader as the fallback drawable for this row's image.
        imageLoader.loadImage(viewHolder.imageView, item.getImage(), R.drawable.default_img);
        // The badge is looked up by id on every bind because ViewHolder does not cache it; both
        // branches set visibility so a recycled row never keeps the previous entry's badge.
        if(item.trial_identifier==1){
            viewHolder.itemView.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.VISIBLE);
        }else{
            viewHolder.itemView.findViewById(R.id.item_house_list_pa_auth_tv).setVisibility(View.GONE);
        }
        // The price-down icon is shown and tinted only when the flag equals exactly 1; any other
        // value hides it.
        if(item.getHouse_price_down()==1){
            viewHolder.priceDownTv.setVisibility(View.VISIBLE);
            IconfontUtil.setIcon(context,viewHolder.priceDownTv,"#66bd2b",new Icon[]{HaofangIcon.ICON_PRICE_DOWN});
        }else{viewHolder.priceDownTv.setVisibility(View.GONE);}
        viewHolder.tagLayout.setVisibility(View.VISIBLE);
        viewHolder.tagLayout.setMaxLines(1);
        viewHolder.tagLayout.setLastFull(false);
        // Clearing first removes tags left by the entry previously bound to this recycled holder;
        // without it, tags would pile up across binds.
        viewHolder.tagLayout.removeAllViews();
        final List<EsfListTag> tag_new = item.tag_new;
        // A null or empty tag list adds nothing, and null entries inside the list are skipped;
        // each remaining tag becomes one styled TextView.
        if (tag_new != null && tag_new.size() > 0) {
            for (final EsfListTag tag : tag_new) {
                if (tag != null) {
                    TextView matchTagTv = LouPanUtils.createFeatureTagWithTextColor((Activity) context, tag.getName(),"#99ff4400","#ff4400", null, inflater);
                    viewHolder.tagLayout.addView(matchTagTv);
                }
            }
        }

        List<EsfSpecialtyTag> specialty_tags = item.getSpecialty_tags();
        // All specialty slots and the divider are cleared and hidden first, so an entry with fewer
        // tags does not show a recycled row's old ones.
        viewHolder.specialtyLabel1.setText("");
        viewHolder.specialtyDesc1.setText("");
        viewHolder.specialtyLabel2.setText("");
        viewHolder.specialtyDesc2.setText("");
        viewHolder.specialtyLayout1.setVisibility(View.GONE);
        viewHolder.specialtyLayout2.setVisibility(View.GONE);
        viewHolder.specialtyLine.setVisibility(View.GONE);
        // Only the first two specialty tags are shown. With three tags, slots 1 and 2 are filled
        // and the third is ignored. With one tag, slot 1 and the divider appear and slot 2 stays
        // hidden.
        if(specialty_tags !=null){
            int itemSize = specialty_tags.size();
            if(itemSize>0){
                if(itemSize>=1){
                    ListItemInitUtils.setTagStyle(viewHolder.specialtyLabel1, specialty_tags.get(0).getMark(), specialty_tags.get(0).getBg_color(), null);
                    viewHolder.specialtyDesc1.setText(specialty_tags.get(0).getDesc());
                    viewHolder.specialtyLayout1.setVisibility(View.VISIBLE);
                    viewHolder.specialtyLine.setVisibility(View.VISIBLE);
                }

                if(itemSize>=2){
                    ListItemInitUtils.setTagStyle(viewHolder.specialtyLabel2, specialty_tags.get(1).getMark(), specialty_tags.get(1).getBg_color(), null);
                    viewHolder.specialtyDesc2.setText(specialty_tags.get(1).getDesc());
                    viewHolder.specialtyLayout2.setVisibility(View.VISIBLE);
                    viewHolder.specialtyLine.setVisibility(View.VISIBLE);
                }
            }
        }

        // A new listener is attached on each bind and captures the final item, so a recycled row
        // reports the entry currently bound to it. The NBSEventTraceEngine enter and exit calls
        // bracket the callback for click tracing.
        viewHolder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onItemClickListener.onItemClick(item);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row, so fillItem can reuse the references on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView  titleTv;
        TextView averagePriceTv;
        TextView  areaTv;
        TextView oneTv;
        TextView addressTv;
        TextView roomInfoTv;
        TextView spaceTv;
        TextView totalPriceTv;
        TextView priceUnitTv;
        ImageView imageView;
        TextView priceDownTv;
        FlowLayout tagLayout;
        LinearLayout containerLayout;
        TextView specialtyLabel1;
        TextView specialtyDesc1;
        TextView specialtyLabel2;
        TextView specialtyDesc2;
        View specialtyLine;
        LinearLayout specialtyLayout1;
        LinearLayout specialtyLayout2;



        /**
         * oneTv and addressTv are hidden here, once per holder; fillItem never changes their
         * visibility, so they stay hidden on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            averagePriceTv = (TextView) itemView.findViewById(R.id.item_house_list_average_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
            areaTv = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
            oneTv = (TextView) itemView.findViewById(R.id.item_house_list_1_tv);
            oneTv.setVisibility(View.GONE);
            addressTv = (TextView) itemView.findViewById(R.id.item_house_list_comm_tv);
            addressTv.setVisibility(View.GONE);//隐藏小区
            roomInfoTv = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
            spaceTv = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
            totalPriceTv = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
            priceUnitTv = (TextView) itemView.findViewById(R.id.item_house_list_price_unit_tv);
            imageView = (ImageView) itemView.findViewById(R.id.item_house_list_iv);
            priceDownTv = (TextView) itemView.findViewById(R.id.tv_house_price_down);
            tagLayout = (FlowLayout) itemView.findViewById(R.id.house_layout_favor_msg_tv_oldhouse_map);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_house_item_container);
            specialtyLabel1 = (TextView) itemView.findViewById(R.id.item_house_list_label_specialty_1);
            specialtyDesc1 = (TextView) itemView.findViewById(R.id.item_house_list_label_specialty_tv1);
            specialtyLabel2 = (TextView) itemView.findViewById(R.id.item_house_list_label_specialty_2);
            specialtyDesc2 = (TextView) itemView.findViewById(R.id.item_house_list_label_specialty_tv2);
            specialtyLine = itemView.findViewById(R.id.esf_specialty_line);
            specialtyLayout1 = (LinearLayout) itemView.findViewById(R.id.item_house_list_label_specialty_lly1);
            specialtyLayout2 = (LinearLayout) itemView.findViewById(R.id.item_house_list_label_specialty_lly2);
        }
    }

}
