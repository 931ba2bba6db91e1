package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

public class FuncationControlBean implements Parcelable {
    private int display;
    private int id;
    private String msg;
    private int off;

    public FuncationControlBean() {
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }

    protected FuncationControlBean(Parcel in) {
        this.display = in.readInt();
        this.id = in.readInt();
        this.msg = in.readString();
        this.off = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.display);
        dest.writeInt(this.id);
        dest.writeString(this.msg);
        dest.writeInt(this.off);
    }

    public static final Creator<FuncationControlBean> CREATOR = new Creator<FuncationControlBean>() {
        @Override
        public FuncationControlBean createFromParcel(Parcel source) {
            return new FuncationControlBean(source);
        }

        @Override
        public FuncationControlBean[] newArray(int size) {
            return new FuncationControlBean[size];
        }
    };
}
