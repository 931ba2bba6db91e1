package com.fenralia.haofang.api.entity.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumBean implements Parcelable {
    private ArrayList<String> list;
    private int iCat;
    private String sName;

    public AlbumBean() {
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    public int getiCat() {
        return iCat;
    }

    public void setiCat(int iCat) {
        this.iCat = iCat;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    protected AlbumBean(Parcel in) {
        this.list = in.createStringArrayList();
        this.iCat = in.readInt();
        this.sName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.list);
        dest.writeInt(this.iCat);
        dest.writeString(this.sName);
    }

    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
