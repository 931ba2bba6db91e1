/*
 * Shows selectable room cards for a house and reports taps to a registered listener. addRooms
 * appends non-empty lists and refreshes the view. setSelectedRoomId stores an id and rebinds every
 * row. onBindViewHolder passes each RoomBean and that id to RoomHouseInfoHolder.bind, which colors
 * the card as rented, selected or available. The adapter is itself the click listener for every
 * row: each row's tag holds its bean, and onClick hands that bean to
 * OnRecyclerViewItemClickListener.onItemClick.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.RoomBean;

import java.util.ArrayList;

@NBSInstrumented
public class RoomHouseInfoAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context                        context;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    /**
     * Compared with each room's roomid after both are trimmed; null means no card is drawn as
     * selected.
     */
    private String selectedRoomId = null;
    private boolean selectionMode = false;

    public String getSelectedRoomId() {
        return selectedRoomId;
    }

    /**
     * Notifies so that every visible card redraws with the new selection. Tapping does not change
     * the selection here; the highlight changes only through this setter.
     */
    public void setSelectedRoomId(String selectedRoomId) {
        this.selectedRoomId = selectedRoomId;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    ArrayList<RoomBean> rooms = new ArrayList<>();

    public RoomHouseInfoAdapter(Context context) {
        this.context = context;
    }

    public void addRooms(ArrayList<RoomBean> rooms) {
        // A null or empty list is ignored and triggers no refresh.
        if (rooms != null && rooms.size() > 0) {
            this.rooms.addAll(rooms);
            notifyDataSetChanged();
        }
    }

    public void clearRooms() {
        // Empties the list without notifying, so rows on screen stay until a later notifying call
        // such as a non-empty addRooms.
        this.rooms.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return createItemView(parent);
    }

    @NonNull
    private RecyclerView.ViewHolder createItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_zf_room_info_layout, parent, false);
        return new RoomHouseInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        RoomHouseInfoHolder viewHolder = (RoomHouseInfoHolder) holder;
        viewHolder.bind(rooms.get(position), this.context, selectedRoomId);
        // Tagging the row with its bean lets the single shared onClick know which room was tapped
        // without storing positions.
        holder.itemView.setTag(rooms.get(position));
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (itemClickListener != null) {
            // The tag is a RoomBean because onBindViewHolder sets it before attaching this
            // listener; with no listener registered, the tap is only traced.
            itemClickListener.onItemClick((RoomBean) v.getTag());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public static class RoomHouseInfoHolder extends RecyclerView.ViewHolder {

        TextView       size, price, info;
        LinearLayout allInfoLayout;

        public RoomHouseInfoHolder(View itemView) {
            super(itemView);
            size = (TextView) itemView.findViewById(R.id.fg_tv_room_size);
            price = (TextView) itemView.findViewById(R.id.fg_tv_room_price);
            info = (TextView) itemView.findViewById(R.id.fg_tv_room_info);
            allInfoLayout = (LinearLayout) itemView.findViewById(R.id.fg_tv_room_allinfo_layout);
        }

        public void bind(RoomBean roomBean, Context context, String selectedRoom) {

            if (roomBean != null) {
                // Concatenation turns a null space or price into the text "null"; for example,
                // space "20" gives "20㎡".
                size.setText(roomBean.getSpace() + "㎡");
                price.setText(roomBean.getPrice() + roomBean.getPrice_unit());
                info.setText(roomBean.getDesc());

                // Rented rooms take precedence and are drawn gray and unchecked even when their id
                // equals the selected one. getsType must be non-null here, or equals throws.
                if (roomBean.getsType().equals(context.getString(R.string.ananzu_house_has_rent))) {
                    allInfoLayout.setBackgroundResource(R.drawable.bg_radiobutton_unchecked);
                    size.setTextColor(0xFFA3A3A3);
                    price.setTextColor(0xFFA3A3A3);
                    info.setTextColor(0xFFA3A3A3);
                } else {
                    // Trimming makes ids such as " 12" and "12 " match; a null roomid throws once
                    // a selection is set.
                    if (selectedRoom != null &&
                            selectedRoom.trim().equals(roomBean.getRoomid().trim())) {
                        allInfoLayout.setBackgroundResource(R.drawable.bg_radiobutton_checked);
                        size.setTextColor(0xFFFF8847);
                        price.setTextColor(0xFFFF8847);
                        info.setTextColor(0xFFFF8847);
                    } else {
                        allInfoLayout.setBackgroundResource(R.drawable.bg_radiobutton_unchecked);
                        size.setTextColor(0xFF666666);
                        price.setTextColor(0xFF666666);
                        info.setTextColor(0xFF666666);
                    }
                }
            }
        }
    }

    public void setOnItemClickListener(RoomHouseInfoAdapter.OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(RoomBean mRoom);
    }
}
