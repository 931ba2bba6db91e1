/*
 * Binds rental listing entries to RecyclerView rows. onCreateViewHolder delegates to
 * inflateHolder, which inflates the rental row layout and caches its views in ViewHolder.
 * onBindViewHolder delegates to fillItem, which writes one entry into the cached views. Each bind
 * first resets the tag strip, the level, source, origin and rank labels, and the specialty slots,
 * then fills only what the entry provides, so recycled rows carry nothing over. Taps on the
 * container and on levelTv go to two separate callbacks on onItemClickListener, which, like items,
 * inflater, imageLoader and context, is read without null checks.
 */
package com.fenralia.haofang.map.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.map.model.bean.ZfLoupanEntity;
import com.fenralia.haofang.newbusiness.loupan.LouPanUtils;

import java.util.List;

public class ZfHouseListAdapter extends RecyclerView.Adapter<ZfHouseListAdapter.ViewHolder> {
    /**
     * Every field below is dereferenced during binding or tapping, so each must be assigned first.
     */
    private LayoutInflater inflater;
    private List<ZfLoupanEntity.ZfLoupanData.ListEntity> items;
    private ImageLoader imageLoader;
    /**
     * Cast to Activity when feature tags are built, so it must be an Activity instance or binding
     * a row with situations throws ClassCastException.
     */
    private Context context;
    OnItemClickListener onItemClickListener;

    /**
     * onItemClick fires on a container tap and onFavorClick on a levelTv tap; both receive the
     * entry bound at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(ZfLoupanEntity.ZfLoupanData.ListEntity entity);

        void onFavorClick(ZfLoupanEntity.ZfLoupanData.ListEntity entity);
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
     * attachToRoot is false because RecyclerView attaches the row; viewType is ignored, so every
     * row uses the same layout.
     */
    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.map_item_house_list_zf_new, parent, false);
        return new ViewHolder(view);
    }

    public void fillItem(final ViewHolder viewHolder, final int position) {
        final ZfLoupanEntity.ZfLoupanData.ListEntity item = items.get(position);
        // String.valueOf renders a null reference as the text "null" instead of throwing.
        viewHolder.titleTv.setText(String.valueOf(item.getTitle()));
        viewHolder.areaTv.setText(String.valueOf(item.getRegion_plate()));
        viewHolder.roomInfoTv.setText(String.valueOf(item.getRental_type()));
        viewHolder.houseTypeTv.setText(String.valueOf(item.getHouse_type()));
        viewHolder.priceTv.setText(String.valueOf(item.getNew_price()));
        viewHolder.priceUnitTv.setText(String.valueOf(item.getNew_price_unit()));
        viewHolder.houseNameTv.setText(String.valueOf(item.getLoupan_name()));
        // The area is concatenated before valueOf, so 89 displays as "89㎡" and a null area as
        // "null㎡".
        viewHolder.houseSizeTv.setText(String.valueOf(item.getSpace() + "㎡"));
        // The row image comes from the entry's video default image, with default_img as the
        // loader's fallback drawable.
        imageLoader.loadImage(viewHolder.imageView, item.getVideo_default_img(), R.drawable.default_img);
        viewHolder.tagLayout.setVisibility(View.VISIBLE);
        viewHolder.tagLayout.setMaxLines(1);
        viewHolder.tagLayout.setLastFull(false);
        // Removing old views first keeps tags from a recycled row's previous entry from
        // accumulating.
        viewHolder.tagLayout.removeAllViews();
        final List<String> situations = item.getSituations();
        // Each non-null situation string becomes one tag view; a null or empty list leaves the
        // strip empty, and setMaxLines(1) limits it to one line.
        if (situations != null && situations.size() > 0) {
            for (final String tag : situations) {
                if (tag != null) {
                   TextView matchTagTv = LouPanUtils.createFeatureTagWithTextColor((Activity) context, tag,"#99ff4400","#ff4400",null, inflater);
                    viewHolder.tagLayout.addView(matchTagTv);
                }
            }
        }

        // These four labels are cleared and hidden on every bind so that a recycled row shows none
        // of them unless a later step turns one on.
        viewHolder.levelTv.setText("");
        viewHolder.levelTv.setVisibility(View.GONE);
        viewHolder.fromTv.setText("");
        viewHolder.fromTv.setVisibility(View.GONE);
        viewHolder.sourceLabelTv.setText("");
        viewHolder.sourceLabelTv.setVisibility(View.GONE);
        viewHolder.rankLabelTv.setText("");
        viewHolder.rankLabelTv.setVisibility(View.GONE);

        String level_tag = item.getLevel_tag();
        // TextUtils.isEmpty treats both null and "" as empty, so the rank label appears only for a
        // real level tag.
        if (!TextUtils.isEmpty(level_tag)) {
            viewHolder.rankLabelTv.setText(level_tag);
            viewHolder.rankLabelTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rankLabelTv.setText("");
            viewHolder.rankLabelTv.setVisibility(View.GONE);
        }

        List<EsfSpecialtyTag> specialty_tags = item.getSpecialty_tags();
        // Both specialty slots and the divider are cleared and hidden before filling, so stale
        // tags from a recycled row never remain.
        viewHolder.specialtyLabel1.setText("");
        viewHolder.specialtyDesc1.setText("");
        viewHolder.specialtyLabel2.setText("");
        viewHolder.specialtyDesc2.setText("");
        viewHolder.specialtyLayout1.setVisibility(View.GONE);
        viewHolder.specialtyLayout2.setVisibility(View.GONE);
        viewHolder.specialtyLine.setVisibility(View.GONE);
        // At most the first two specialty tags are shown. With one tag, slot 1 and the divider
        // appear. With two or more, both slots appear and any further tags are ignored.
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

        // Listeners are attached on every bind and capture the final item, so each callback
        // receives the entry currently bound to the row. NBSEventTraceEngine enter and exit calls
        // bracket each callback for click tracing.
        viewHolder.levelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onItemClickListener.onFavorClick(item);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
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
     * Caches child views found by id once per inflated row so fillItem can reuse them on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView areaTv;
        TextView roomInfoTv;
        TextView houseTypeTv;
        TextView priceTv;
        TextView priceUnitTv;
        TextView houseNameTv;
        TextView houseSizeTv;
        ImageView imageView;
        FlowLayout tagLayout;
        TextView levelTv;
        TextView fromTv;
        LinearLayout containerLayout;
        TextView sourceLabelTv;
        TextView rankLabelTv;
        TextView specialtyLabel1;
        TextView specialtyDesc1;
        TextView specialtyLabel2;
        TextView specialtyDesc2;
        View specialtyLine;
        LinearLayout specialtyLayout1;
        LinearLayout specialtyLayout2;



        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
            areaTv = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
            roomInfoTv = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
            houseTypeTv = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
            priceTv = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
            // The price unit uses a differently named id from the second-hand layout, because each
            // adapter inflates its own row layout.
            priceUnitTv = (TextView) itemView.findViewById(R.id.item_house_list_price_tv_unit);
            houseNameTv = (TextView) itemView.findViewById(R.id.item_house_list_house_name);
            houseSizeTv = (TextView) itemView.findViewById(R.id.item_house_list_house_size);
            imageView = (ImageView) itemView.findViewById(R.id.item_house_list_iv);
            tagLayout = (FlowLayout) itemView.findViewById(R.id.house_layout_favor_msg_tv_zfhouse_map);
            levelTv = (TextView) itemView.findViewById(R.id.item_house_list_level);
            fromTv = (TextView) itemView.findViewById(R.id.item_house_list_from);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_house_item_container);
            sourceLabelTv = (TextView) itemView.findViewById(R.id.item_house_list_zf_source_label);
            rankLabelTv = (TextView) itemView.findViewById(R.id.item_zf_rank_tv_label);
            specialtyLabel1 = (TextView) itemView.findViewById(R.id.item_zf_list_label_specialty_1);
            specialtyDesc1 = (TextView) itemView.findViewById(R.id.item_zf_list_label_specialty_tv1);
            specialtyLabel2 = (TextView) itemView.findViewById(R.id.item_zf_list_label_specialty_2);
            specialtyDesc2 = (TextView) itemView.findViewById(R.id.item_zf_list_label_specialty_tv2);
            specialtyLine = itemView.findViewById(R.id.zf_specialty_line);
            specialtyLayout1 = (LinearLayout) itemView.findViewById(R.id.item_zf_list_label_specialty_lly1);
            specialtyLayout2 = (LinearLayout) itemView.findViewById(R.id.item_zf_list_label_specialty_lly2);
        }
    }
}
