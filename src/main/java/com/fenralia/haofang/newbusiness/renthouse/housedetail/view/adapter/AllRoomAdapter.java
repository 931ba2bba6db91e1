/*
 * Shows rooms as a single-choice RecyclerView list. Each row renders room number, area, direction
 * and a coloured price as HTML, next to a selected or unselected icon. The choice is tracked by
 * room id in selectedRoomId, which the constructor seeds and getSelectedRoomId reads back. A row
 * click first unmarks the previous choice, either by recolouring its visible holder through the
 * RecyclerView passed in or by requesting a rebind, and then marks the clicked row.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean.SingleRoomBean;
import com.fenralia.haofang.newbusiness.iconfont.IconFontUtil;

import java.util.ArrayList;

public class AllRoomAdapter extends RecyclerView.Adapter {

    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<SingleRoomBean> rooms;
    private LayoutInflater inflater;
    /**
     * Room id of the current choice; the click handler treats 0 or less as no choice.
     */
    private int selectedRoomId = 0;

    public AllRoomAdapter(Context context, RecyclerView recyclerView, ArrayList<SingleRoomBean> rooms, int selectedId) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.selectedRoomId = selectedId;
        this.rooms = rooms;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRoomViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRoomViewHolder((RoomViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return rooms != null ? rooms.size() : 0;
    }

    public RoomViewHolder createRoomViewHolder(ViewGroup parent, int viewType){
        return new RoomViewHolder(inflater.inflate(R.layout.pop_rent_house_all_room_item,
                                                    parent, false));
    }

    public void bindRoomViewHolder(final RoomViewHolder roomViewHolder, final int position){
        // buildRoomText returns markup, so Html.fromHtml turns its font tag into a coloured span.
        roomViewHolder.contentText.setText(Html.fromHtml(buildRoomText(rooms.get(position))));
        // Only the last row hides its divider; the else branch restores the divider on recycled
        // holders.
        if(position == getItemCount() - 1){
            roomViewHolder.contentLine.setVisibility(View.GONE);
        }else{
            roomViewHolder.contentLine.setVisibility(View.VISIBLE);
        }

        // The selected row gets the selected icon, other rows the unselected icon. Every row gets
        // a click listener for its own position, so a row selected at bind time can be picked
        // again and a reused holder drops the listener of its former position.
        if(selectedRoomId == rooms.get(position).getRoomId()){
            IconFontUtil.setIconTextColorSize(context, "#ff4400", 20,
                    roomViewHolder.checkLabel,
                    R.string.string_icon_selected);
        }else{
            IconFontUtil.setIconTextColorSize(context, "#999999", 20,
                    roomViewHolder.checkLabel, R.string.string_icon_unselected);
        }
            roomViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AllRoomAdapter.class);
                    // Skips unmarking when no room was chosen before.
                    if(selectedRoomId > 0){
                        int lastIndex = findSelectedIndex();
                        // findViewHolderForLayoutPosition returns null when the previous row is
                        // off screen or not yet laid out. In that case notifyItemChanged queues a
                        // rebind, which runs after selectedRoomId below has changed and so draws
                        // the unselected icon.
                        RoomViewHolder lastHolder = (RoomViewHolder) recyclerView
                                .findViewHolderForLayoutPosition(lastIndex);
                        if(lastHolder != null){
                            IconFontUtil.setIconTextColorSize(context, "#999999",
                                    20, lastHolder.checkLabel,
                                    R.string.string_icon_unselected);
                        }else{
                            notifyItemChanged(lastIndex);
                        }
                    }

                    // Clicking the row that is already chosen unmarks and then re-marks it, so it
                    // stays chosen.
                    selectedRoomId = rooms.get(position).getRoomId();
                    IconFontUtil.setIconTextColorSize(context, "#ff4400",
                                20, roomViewHolder.checkLabel,
                                R.string.string_icon_selected);
                }
            });
    }

    /**
     * Skips empty fields and puts two spaces before each field after the room number, and three
     * before the price. For example, number 101, area 15, no direction and price 2000 give 101  15
     * <font color='#ff4400'>2000</font>. A room with no fields gives an empty string.
     */
    private String buildRoomText(SingleRoomBean singleRoomBean) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(singleRoomBean.getRoomNumber())) {
            builder.append(singleRoomBean.getRoomNumber());
        }
        if (!TextUtils.isEmpty(singleRoomBean.getArea())) {
            builder.append("  " + singleRoomBean.getArea());
        }
        if (!TextUtils.isEmpty(singleRoomBean.getDirection())) {
            builder.append("  " + singleRoomBean.getDirection());
        }
        if (!TextUtils.isEmpty(singleRoomBean.getPrice())) {
            builder.append("   <font color='#ff4400'>" + singleRoomBean.getPrice() + "</font>");
        }
        return builder.toString();
    }

    /**
     * Scans the rooms in order for the one holding selectedRoomId and returns -1 when no row has
     * it; if ids repeat, the first match wins.
     */
    private int findSelectedIndex(){
        for(int i = 0; i < rooms.size(); i++){
            if(rooms.get(i).getRoomId() == selectedRoomId){
                return i;
            }
        }
        return -1;
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView checkLabel;
        TextView contentText;
        RelativeLayout rootLayout;
        View contentLine;

        public RoomViewHolder(View itemView) {
            super(itemView);
            checkLabel = (TextView) itemView.findViewById(R.id.rent_house_all_room_check_label);
            contentText = (TextView) itemView.findViewById(R.id.rent_house_all_room_item_content);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rent_house_all_room_item_root);
            contentLine = itemView.findViewById(R.id.rent_house_all_room_item_content_line);
        }
    }

    /**
     * Lets the caller read the final choice, which may differ from the id passed to the
     * constructor once rows have been clicked.
     */
    public int getSelectedRoomId() {
        return selectedRoomId;
    }

}
