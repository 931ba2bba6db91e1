/*
 * Shows a house's single rooms in a grid, one row per room with price or rented status, a summary
 * line, a description and a check-in time. Settings made after construction change later binds:
 * setDisplayMode decides whether the summary includes the direction, setFixedCount overrides the
 * row count, and the constructor's type value of 1 hides the check-in row for every room.
 */
package com.fenralia.haofang.newbusiness.renthouse.housedetail.view.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.widget.NestedGridView;

import java.util.List;

public class RoomAdapter extends NestedGridView.NestedGridAdapter<RoomInfoBean.SingleRoomBean> {
    /**
     * 1 shows room number and area; 2 also appends the direction.
     */
    private       int displayMode = 1;
    /**
     * -1 means use the list count; any other value replaces that count outright in getCount.
     */
    private       int fixedCount  = -1;
    private       int type        = -1;

    public RoomAdapter(BaseActivity activity, List<RoomInfoBean.SingleRoomBean> singleRooms, int now_type) {
        super(activity, singleRooms);
        this.type = now_type;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setFixedCount(int number) {
        this.fixedCount = number;
    }

    @Override
    public int getCount() {
        int i = super.getCount();
        if (fixedCount != -1) { return fixedCount; } else {return i;}
    }

    @Override
    protected void bindItem(View convertView, RoomInfoBean.SingleRoomBean singleRoom, int position) {
        TextView price = (TextView) convertView.findViewById(R.id.rent_house_single_room_price);
        TextView info = (TextView) convertView.findViewById(R.id.rent_house_single_room_info);
        TextView description = (TextView) convertView.findViewById(R.id.rent_house_single_room_description);
        ViewGroup checkInLayout = (ViewGroup) convertView.findViewById(R.id.check_in_ly);
        AppCompatTextView checkInText = (AppCompatTextView) convertView.findViewById(R.id.check_in_tv);
        // A rented room (isRent == 1) shows the already_rented text and the standard text colour
        // instead of its price.
        if (singleRoom.getIsRent() == 1) {
            price.setText(price.getContext().getString(R.string.already_rented));
            price.setTextColor(price.getContext().getResources().getColor(R.color.hfstd_color_text));
        } else {
            price.setText(!TextUtils.isEmpty(singleRoom.getPrice()) ? singleRoom.getPrice() : "");
        }
        // The room's direction is passed in the floor parameter.
        info.setText(buildRoomInfo(singleRoom.getRoomNumber(), singleRoom.getArea(), singleRoom.getDirection(), displayMode));
        if (!TextUtils.isEmpty(singleRoom.getDescription())) {
            description.setVisibility(View.VISIBLE);
            description.setText(singleRoom.getDescription());
        } else {
            // INVISIBLE keeps the row height even when there is no description.
            description.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(singleRoom.getRentTime()) || type == 1) {
            checkInLayout.setVisibility(View.GONE);
        } else {
            checkInLayout.setVisibility(View.VISIBLE);
            checkInText.setText(singleRoom.getRentTime());
        }
    }


    /**
     * Pieces are space-separated: room "101", area "15" and direction "South" give "101 15 South"
     * in mode 2 and "101 15" in mode 1, while an empty room number leaves a leading space, as in "
     * 15".
     */
    private String buildRoomInfo(String roomNumber, String area, String floor, int mode) {
        StringBuilder strBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(roomNumber)) {
            strBuilder.append(roomNumber);
        }
        if (!TextUtils.isEmpty(area)) {
            strBuilder.append(" " + area);
        }
        if (mode == 2) {
            if (!TextUtils.isEmpty(floor)) {
                strBuilder.append(" " + floor);
            }
        }
        return strBuilder.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rent_house_single_room;
    }
}
