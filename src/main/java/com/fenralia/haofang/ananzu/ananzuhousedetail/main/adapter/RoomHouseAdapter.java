/*
 * Lists the rooms of a rental house in a RecyclerView, each with its size, price, description and
 * a rent button. addRooms appends RoomBean entries and refreshes the list. onCreateViewHolder
 * replaces the constructor's Context with the parent's Context, which onBindViewHolder hands to
 * RoomHouseHolder.bind. bind compares the room's sType with the not-yet-rented string resource. A
 * match gives an enabled button that calls rent() on the hosting ZuFangHouseDetailActivity;
 * anything else gives a disabled already-rented label.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RoomBean;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;

import java.util.ArrayList;

public class RoomHouseAdapter extends RecyclerView.Adapter {

    ArrayList<RoomBean> rooms = new ArrayList<>();
    /**
     * Starts as the constructor argument and is overwritten with the parent's Context each time a
     * holder is created.
     */
    private Context context;

    public RoomHouseAdapter(Context context) {
        this.context = context;
    }

    public void addRooms(ArrayList<RoomBean> rooms) {
        // Appends to the existing rooms; a null list makes addAll throw NullPointerException.
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return createItemView(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder createItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_resource_room_layout, parent, false);
        return new RoomHouseHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RoomHouseHolder viewHolder = (RoomHouseHolder) holder;
        viewHolder.bind(rooms.get(position), this.context);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public static class RoomHouseHolder extends RecyclerView.ViewHolder {

        TextView size, price, info;
        Button   rentButton;

        public RoomHouseHolder(View itemView) {
            super(itemView);
            size = (TextView) itemView.findViewById(R.id.tv_room_size);
            price = (TextView) itemView.findViewById(R.id.tv_room_price);
            info = (TextView) itemView.findViewById(R.id.tv_room_info);
            rentButton = (Button) itemView.findViewById(R.id.bt_room_rent);
        }

        public void bind(RoomBean roomBean, final Context context) {
            // A null bean leaves the row untouched, so a recycled row keeps the previous room's
            // content.
            if (roomBean != null) {
                // Only an exact match with the not-rented string enables renting. A null sType or
                // any other text, including the same text with surrounding spaces, falls to the
                // rented branch.
                if (roomBean.getsType() != null && roomBean.getsType().equals(context.getString(R.string
                        .ananzu_house_has_not_rent))) {
                    rentButton.setText(context.getString(R.string.ananzu_house_iwant_rent));
                    rentButton.setBackgroundResource(R.drawable.bg_cashierdesk_btn2);
                    rentButton.setTextColor(context.getResources().getColor(R.color.color_sign_can_bg));
                    rentButton.setEnabled(true);
                    // The Context must be a ZuFangHouseDetailActivity; otherwise the click throws
                    // ClassCastException.
                    rentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            ((ZuFangHouseDetailActivity) context).rent();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    rentButton.setText(context.getString(R.string.ananzu_house_has_rent));
                    rentButton.setBackgroundResource(R.drawable.transparent);
                    rentButton.setTextColor(context.getResources().getColor(R.color.loupan_tittle));
                    // The disabled state blocks clicks, so no rent call is made from a rented row.
                    rentButton.setEnabled(false);
                }

                // Each text field is set only when its value is non-null, so a null value keeps
                // whatever the row showed before.
                if (roomBean.getSpace() != null) {
                    size.setText(roomBean.getSpace() + "㎡");
                }
                if (roomBean.getPrice() != null) {
                    // Price and unit are joined with no separator; for example, "2500" and
                    // "/month" give "2500/month", and a null unit prints "null".
                    price.setText(roomBean.getPrice() + roomBean.getPrice_unit());
                }
                if (roomBean.getDesc() != null) {
                    info.setText(roomBean.getDesc());
                }
            }
        }
    }

}
