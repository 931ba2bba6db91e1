package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间信息（租房详情的房间列表、整租公寓户型组的房间）
 */
public class RoomBean implements Parcelable {
    private String roomid;
    private String space;
    private String price;
    private String price_unit;
    private String desc;
    // 出租状态，与"未出租"/"已出租"文案比较
    private String sType;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public RoomBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomid);
        dest.writeString(this.space);
        dest.writeString(this.price);
        dest.writeString(this.price_unit);
        dest.writeString(this.desc);
        dest.writeString(this.sType);
    }

    protected RoomBean(Parcel in) {
        this.roomid = in.readString();
        this.space = in.readString();
        this.price = in.readString();
        this.price_unit = in.readString();
        this.desc = in.readString();
        this.sType = in.readString();
    }

    public static final Parcelable.Creator<RoomBean> CREATOR = new Parcelable.Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel source) {
            return new RoomBean(source);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };
}
