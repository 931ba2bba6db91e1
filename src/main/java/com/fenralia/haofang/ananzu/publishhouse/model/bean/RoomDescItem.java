/*
 * Groups three option lists that describe a room: direction, room type and bathroom makeup. Each
 * is a list of GeneralItem bound to its own JSON key. RentHouseDictEntity keeps one instance under
 * room_description and parcels it whole with writeParcelable. The three lists go through the
 * parcel in declaration order and are read back in that same order.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class RoomDescItem implements Parcelable {
    /**
     * 朝向
     */
    @JSONField(name = "direction")
    private ArrayList<GeneralItem> direction;
    /**
     * 户型
     */
    @JSONField(name = "roomtype")
    private ArrayList<GeneralItem> roomtype;
    /**
     * 卫浴组成
     */
    @JSONField(name = "bathroom")
    private ArrayList<GeneralItem> bathroom;

    public ArrayList<GeneralItem> getDirection() {
        return direction;
    }

    public void setDirection(ArrayList<GeneralItem> direction) {
        this.direction = direction;
    }

    public ArrayList<GeneralItem> getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(ArrayList<GeneralItem> roomtype) {
        this.roomtype = roomtype;
    }

    public ArrayList<GeneralItem> getBathroom() {
        return bathroom;
    }

    public void setBathroom(ArrayList<GeneralItem> bathroom) {
        this.bathroom = bathroom;
    }

    /**
     * Stores the given lists as they are, without copying, so later changes to the caller's lists
     * show up here.
     */
    public RoomDescItem(ArrayList<GeneralItem> direction, ArrayList<GeneralItem> roomtype, ArrayList<GeneralItem> bathroom) {
        this.direction = direction;
        this.roomtype = roomtype;
        this.bathroom = bathroom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.direction);
        dest.writeTypedList(this.roomtype);
        dest.writeTypedList(this.bathroom);
    }

    /**
     * Leaves all three lists null until setters fill them.
     */
    public RoomDescItem() {
    }

    /**
     * Reads direction, roomtype and bathroom in write order. All three share GeneralItem.CREATOR,
     * so swapping two reads would raise no error and would silently exchange their contents.
     */
    protected RoomDescItem(Parcel in) {
        this.direction = in.createTypedArrayList(GeneralItem.CREATOR);
        this.roomtype = in.createTypedArrayList(GeneralItem.CREATOR);
        this.bathroom = in.createTypedArrayList(GeneralItem.CREATOR);
    }

    public static final Parcelable.Creator<RoomDescItem> CREATOR = new Parcelable.Creator<RoomDescItem>() {
        @Override
        public RoomDescItem createFromParcel(Parcel source) {
            return new RoomDescItem(source);
        }

        @Override
        public RoomDescItem[] newArray(int size) {
            return new RoomDescItem[size];
        }
    };
}
