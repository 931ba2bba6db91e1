/*
 * Binds a list of EsfPublishEntity drafts to RecyclerView rows inflated from
 * item_esfhousemanager_draft. Each row's text is built from the entity fields, with a placeholder
 * word wherever a value is missing. Delete, edit and whole-row taps are all forwarded to one
 * OnItemListener. The list is kept by reference, so the caller that owns it changes what the
 * adapter shows by editing that list.
 */
package com.fenralia.haofang.business.house.manage.draft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norronia.android.library.helper.imageloader.ImageLoader;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.Esf.EsfPublishEntity;

import java.util.ArrayList;

public class EsfDraftPublishedAdapter extends RecyclerView.Adapter {
    /**
     * The same list object the caller passed in; it is never copied, so the owner's clear and add
     * calls change what the adapter reports.
     */
    private ArrayList<EsfPublishEntity> items;

    private Context context;

    private ImageLoader imageLoader;

    /**
     * Optional; while it is null, taps are ignored. The click handlers read it when a tap happens,
     * so a listener set after binding still receives clicks.
     */
    OnItemListener listener;

    class ViewHodler extends RecyclerView.ViewHolder {
        private RelativeLayout rootLayout;
        private RoundedImageView image;
        private TextView title;//标题
        private TextView price;
        private TextView priceUnit;//单位
        private TextView roomInfo;//户型 面积
        private TextView houseInfo;//楼层 朝向
        private TextView houseData;//日期
        private TextView deleteButton;//删除
        private TextView editButton;//编辑

        public ViewHodler(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.item_house_list_rv);
            image = (RoundedImageView) itemView.findViewById(R.id.item_house_list_iv);
            title = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
            price = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
            priceUnit = (TextView) itemView.findViewById(R.id.item_house_list_price_tv_unit);
            roomInfo = (TextView) itemView.findViewById(R.id.item_house_list_room_info);
            houseInfo = (TextView) itemView.findViewById(R.id.item_house_list_house_info);
            houseData = (TextView) itemView.findViewById(R.id.item_house_list_house_data);

            deleteButton = (TextView) itemView.findViewById(R.id.esf_draft_item_delete);
            editButton = (TextView) itemView.findViewById(R.id.esf_draft_item_edit);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public EsfDraftPublishedAdapter(Context context, ArrayList<EsfPublishEntity> items) {
        this.context = context;
        this.items = items;
        // The application context must be an App, because the image loader is taken from it; any
        // other Application type makes this cast fail.
        imageLoader = ((App) context.getApplicationContext()).getImageLoader();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.listener = onItemListener;
    }

    public ViewHodler createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_esfhousemanager_draft, parent, false);
        return new ViewHodler(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHodler) holder, position);
    }

    /**
     * Fills one holder; a position beyond the list, or a null entry, returns without touching the
     * holder.
     */
    public void bindViewHolder(final ViewHodler holder, int position) {
        if (items == null || items.size() <= position) {
            return;
        }

        final EsfPublishEntity entity = items.get(position);
        if (entity == null) {
            return;
        }

        imageLoader.loadImage(holder.image, entity.getIcon_image(), R.drawable.default_img);

        // The title joins xq_name, floor and room number with no separator: name "A", floor 3 and
        // room "201" give "A3楼201室". A floor of 0 or less is left out, and when all three parts
        // are missing the title becomes "未标题".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getXq_name())) {
            sb.append(entity.getXq_name().trim());
        }
        if (entity.getFloor() > 0) {
            sb.append(entity.getFloor() + "楼");
        }
        if (!TextUtils.isEmpty(entity.getRoom_numer())) {
            sb.append(entity.getRoom_numer().trim() + "室");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            holder.title.setText(sb.toString());
        } else {
            holder.title.setText("未标题");
        }

        // The second line is layout followed by area, with a label word for each missing part:
        // layout "3室2厅" with no area unit reads "3室2厅 面积". The area is shown only when both a
        // positive value and a unit are present.
        sb = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getHouse_layout())) {
            sb.append(entity.getHouse_layout().trim());
        } else {
            sb.append(" 户型");
        }
        if (entity.getArea() > 0
                && !TextUtils.isEmpty(entity.getArea_unit())) {
            sb.append(" " + entity.getArea() + entity.getArea_unit().trim());
        } else {
            sb.append(" 面积");
        }
        holder.roomInfo.setText(sb.toString());

        // A total of 0 or less shows "--" instead of the number.
        if (entity.getTotal_price() > 0) {
            holder.price.setText(entity.getTotal_price() + "");
        } else {
            holder.price.setText("--");
        }

        if (!TextUtils.isEmpty(entity.getTotal_price_unit())) {
            holder.priceUnit.setText(entity.getTotal_price_unit().trim());
        } else {
            holder.priceUnit.setText("");
        }

        // Floor, direction and house type are each replaced by their label when missing: floor 0,
        // no direction and type "住宅" give "楼层 朝向 住宅".
        sb = new StringBuilder();
        if (entity.getFloor() > 0) {
            sb.append(entity.getFloor() + "层");
        } else {
            sb.append("楼层");
        }
        if (!TextUtils.isEmpty(entity.getDirection())) {
            sb.append(" " + entity.getDirection().trim());
        } else {
            sb.append(" 朝向");
        }
        if (!TextUtils.isEmpty(entity.getHouse_type())) {
            sb.append(" " + entity.getHouse_type().trim());
        } else {
            sb.append(" 住宅类型");
        }
        holder.houseInfo.setText(sb.toString());

        // 草稿时间
        if (!TextUtils.isEmpty(entity.getDraft_time())) {
            String time = entity.getDraft_time().trim();
            holder.houseData.setText(time);
        } else {
            holder.houseData.setText("");
        }

        // Listeners are set again on every bind and capture this position's entity, so a recycled
        // holder always reports the item it currently shows. The trace engine's enter and exit
        // calls bracket each click handler.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onDelete(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onEdit(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onItemClick(entity);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items != null ? items.size() : 0;
    }


    /**
     * Each callback receives the bound entity object itself, not its position.
     */
    public interface OnItemListener {
        void onEdit(EsfPublishEntity esfPublishEntity);
        void onDelete(EsfPublishEntity esfPublishEntity);
        void onItemClick(EsfPublishEntity esfPublishEntity);
    }
}
