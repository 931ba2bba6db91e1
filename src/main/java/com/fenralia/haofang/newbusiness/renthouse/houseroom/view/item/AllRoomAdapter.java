/*
 * Shows a list of rooms in a RecyclerView, one row per room, all built from the same single-room
 * layout. Callers feed data through addRooms, which appends, and clearRooms, which empties; both
 * redraw the whole list. onCreateViewHolder and onBindViewHolder hand off to createRoomViewHolder
 * and bindRoomViewHolder. The inner holder looks up its four child views once, so binding a row
 * does no view lookups.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.view.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;

import java.util.ArrayList;

/**
 * 所有房间列表适配器
 */

public class AllRoomAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater = null;

    /**
     * The adapter owns this list. addRooms copies element references into it, so later changes to
     * the caller's list are not shown until they are added again.
     */
    private ArrayList<RoomInfoBean.SingleRoomBean> rooms = new ArrayList<>();

    private Context context;

    public AllRoomAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addRooms(ArrayList<RoomInfoBean.SingleRoomBean> rooms){
        // A null or empty argument is ignored and does not trigger a redraw.
        if (rooms != null && rooms.size() > 0) {
            this.rooms.addAll(rooms);
            notifyDataSetChanged();
        }
    }

    public void clearRooms(){
        this.rooms.clear();
        notifyDataSetChanged();
    }

    public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(inflater.inflate(R.layout.layout_rent_house_single_room, parent, false));
    }

    public void bindRoomViewHolder(RoomViewHolder holder, int position) {
        RoomInfoBean.SingleRoomBean bean = rooms.get(position);
        // A null or empty price is shown as an empty string.
        holder.priceText.setText(!TextUtils.isEmpty(bean.getPrice()) ? bean.getPrice() : "");
        // String.format prints a null room number or area as the text "null". For "A" and "B" the
        // row reads "A B".
        holder.infoText.setText(String.format("%s %s", bean.getRoomNumber(), bean.getArea()));
        if (!TextUtils.isEmpty(bean.getDescription())) {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(bean.getDescription());
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }

        // Holders are reused, so the line is made visible again first. Without this reset, a row
        // that was once last would keep its line hidden. With 3 rooms, only position 2 hides it.
        holder.lineView.setVisibility(View.VISIBLE);
        if (position == rooms.size() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    class RoomViewHolder extends RecyclerView.ViewHolder{

        TextView priceText;
        TextView infoText;
        TextView descriptionText;
        View lineView;

        public RoomViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.rent_house_single_room_price);
            infoText = view.findViewById(R.id.rent_house_single_room_info);
            descriptionText = view.findViewById(R.id.rent_house_single_room_description);
            lineView = view.findViewById(R.id.rent_house_single_room_line);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same holder type. This is why the cast in
        // onBindViewHolder holds.
        return createRoomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomViewHolder((RoomViewHolder)holder, position);
    }
}
