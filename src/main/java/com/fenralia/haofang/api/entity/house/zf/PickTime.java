package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class PickTime implements Parcelable {
    private String date;
    private String time;
    private String value;
    private String week;
    private boolean pick_default;

    public PickTime() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isPick_default() {
        return pick_default;
    }

    public void setPick_default(boolean pick_default) {
        this.pick_default = pick_default;
    }

    protected PickTime(Parcel in) {
        this.date = in.readString();
        this.time = in.readString();
        this.value = in.readString();
        this.week = in.readString();
        this.pick_default = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.time);
        dest.writeString(this.value);
        dest.writeString(this.week);
        dest.writeByte(this.pick_default ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PickTime> CREATOR = new Creator<PickTime>() {
        @Override
        public PickTime createFromParcel(Parcel source) {
            return new PickTime(source);
        }

        @Override
        public PickTime[] newArray(int size) {
            return new PickTime[size];
        }
    };
}
