/*
 * RecyclerView adapter that draws each EsfPublishEntity as a card and passes its taps to an
 * OnItemListener. It renders the list given to its constructor, keeping that reference, so changes
 * the caller makes to that list are what it shows; a null list counts as zero items. Each bind
 * fills the image, status badge, texts and visibility, and sets new click listeners that capture
 * that row's entity and position. Taps are dropped while no listener is set.
 */
package com.fenralia.haofang.business.house.manage.view.esf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;

import java.util.ArrayList;

public class EsfPublishedAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<EsfPublishEntity> entities;
    private ImageLoader imageLoader;
    private OnItemListener itemListener;

    public void setOnItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The application context must be the App class, because the image loader is fetched from it.
     */
    public EsfPublishedAdapter(Context context,
                    ArrayList<EsfPublishEntity> entities) {
        this.context = context;
        this.entities = entities;
        this.imageLoader = ((App) this.context.getApplicationContext()).getImageLoader();
    }

    public ViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(
                        R.layout.item_esf_housemanager_published, parent, false);
        return new ViewHodler(itemView);
    }

    public void bindItemViewHolder(final ViewHodler vh, final int position) {
        final EsfPublishEntity entity = this.entities.get(position);
        // Only the first row shows the top divider.
        if(position == 0){
            vh.dividerView.setVisibility(View.VISIBLE);
        }else{
            vh.dividerView.setVisibility(View.GONE);
        }
        // An empty icon url shows the default image without going through the image loader.
        if (!TextUtils.isEmpty(entity.getIcon_image())) {
            imageLoader.loadImage(vh.smallImage, entity.getIcon_image(), R.drawable.default_img);
        } else {
            vh.smallImage.setImageDrawable(context.getResources().getDrawable(R.drawable.default_img));
        }
        if (entity.getHouse_status() != null) {
            // Status ids 1 and 2 get the orange badge with white text; every other id gets the
            // grey badge.
            switch (entity.getHouse_status().getStatus_id()){
                case 1:
                case 2:
                    vh.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_esf_orange_round_solid));
                    vh.statusText.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    vh.statusText.setBackground(context.getResources().getDrawable(R.drawable.shape_esf_gray_round_solid));
                    vh.statusText.setTextColor(context.getResources().getColor(R.color.hfstd_color_text));
                    break;
            }
            vh.statusText.setText(entity.getHouse_status().getStatus_name());
            vh.descText.setText(entity.getHouse_status().getStatus_description());

            // The status block is visible only for status id 3, the same id for which the fragment
            // allows stopping the entrust.
            switch (entity.getHouse_status().getStatus_id()){
                case 3:
                    vh.statusLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    vh.statusLayout.setVisibility(View.GONE);
                    break;
            }
        }
        vh.titleText.setText(entity.getTitle());
        vh.layoutText.setText(entity.getHouse_layout());
        // Area and unit are joined with no separator.
        vh.areaText.setText(entity.getArea() + entity.getArea_unit());
        // Appending an empty string makes the argument a String, so setText takes its text form
        // and not a resource-id form.
        vh.priceText.setText(entity.getTotal_price()+"");
        vh.unitText.setText(entity.getTotal_price_unit());

        vh.floorText.setText(entity.getFloor() + "层");
        vh.orientationText.setText("朝" + entity.getDirection());
        vh.houseTypeText.setText(entity.getHouse_type());
        vh.dateText.setText(entity.getEntrust_time());


        // New listeners are made on every bind so a recycled holder calls back with its current
        // entity.
        vh.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(itemListener != null){
                    itemListener.onItemClick(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        vh.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(itemListener != null){
                    // Passes the position this row had when it was bound.
                    itemListener.onStopEntrustClick(position, entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        vh.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(itemListener != null){
                    // Passes the entity's own service number, which may be null.
                    itemListener.onPhoneClick(entity.getService_phone_number());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        vh.descLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A row without house_status produces no status callback.
                if(itemListener != null && entity.getHouse_status() != null){
                    itemListener.onStatusClick(entity.getHouse_status().getStatus_url());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // A tap anywhere else on the card is reported as an edit.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(itemListener != null){
                    itemListener.onEditClick(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((ViewHodler) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.entities != null ? this.entities.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the card's child views, looked up once when the holder is created.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        public RoundedImageView smallImage;
        public TextView statusText;
        public TextView titleText;
        public TextView layoutText;
        public TextView areaText;
        public TextView priceText;
        public TextView unitText;
        public TextView floorText;
        public TextView orientationText;
        public TextView houseTypeText;
        public TextView dateText;
        public TextView descText;
        public TextView checkButton;
        public TextView stopButton;
        public TextView changeButton;
        private View descLayout;
        private View statusLayout;
        private View dividerView;

        public ViewHodler(View contentView) {
            super(contentView);
            this.smallImage = (RoundedImageView) contentView.findViewById(R.id.iv_small);
            this.statusText = (TextView) contentView.findViewById(R.id.tv_status);
            this.titleText = (TextView) contentView.findViewById(R.id.tv_title);
            this.layoutText = (TextView) contentView.findViewById(R.id.tv_house_layout);
            this.areaText = (TextView) contentView.findViewById(R.id.tv_house_area);
            this.priceText = (TextView) contentView.findViewById(R.id.tv_price);
            this.unitText = (TextView) contentView.findViewById(R.id.tv_unit);
            this.floorText = (TextView) contentView.findViewById(R.id.tv_floor);
            this.orientationText = (TextView) contentView.findViewById(R.id.tv_orientation);
            this.houseTypeText = (TextView) contentView.findViewById(R.id.tv_house_type);
            this.dateText = (TextView) contentView.findViewById(R.id.tv_date);
            this.descText = (TextView) contentView.findViewById(R.id.tv_des);
            this.checkButton = (TextView) contentView.findViewById(R.id.tv_check);
            this.stopButton = (TextView) contentView.findViewById(R.id.tv_stop);
            this.changeButton = (TextView) contentView.findViewById(R.id.tv_change);
            this.descLayout = contentView.findViewById(R.id.ll_des);
            this.statusLayout = contentView.findViewById(R.id.rr_status);
            this.dividerView = contentView.findViewById(R.id.view_divider_top);

        }
    }

    /**
     * Callbacks for the card's taps: house id check, stop entrust, status page, phone, and edit.
     */
    public interface OnItemListener {
        void onItemClick(EsfPublishEntity item);
        void onStopEntrustClick(int position, EsfPublishEntity item);
        void onStatusClick(String status_url);
        void onPhoneClick(String phone);
        void onEditClick(EsfPublishEntity item);
    }
}
