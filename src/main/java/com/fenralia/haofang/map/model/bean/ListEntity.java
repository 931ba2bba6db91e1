package com.fenralia.haofang.map.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 地图上的一个区域、板块或小区：编号、名称、房源数量和坐标
 */
public class ListEntity implements Parcelable {
    private int id;
    private String name;
    private int count;
    private String lat;    // 纬度
    private String lng;    // 经度

    public ListEntity() {
    }

    protected ListEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
        lat = in.readString();
        lng = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
        @Override
        public ListEntity createFromParcel(Parcel in) {
            return new ListEntity(in);
        }

        @Override
        public ListEntity[] newArray(int size) {
            return new ListEntity[size];
        }
    };
}
