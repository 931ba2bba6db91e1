/*
 * Carries a photo album as an int total plus an ArrayList of FullImageItem, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the private parcel
 * constructor must keep the same order, int then list, because Parcel reads values back by
 * position.
 */
package com.fenralia.haofang.api.entity.hw;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.widget.photoview.FullImageItem;

import java.util.ArrayList;

/**
 * 楼盘相册
 */

public class HwLouPanAlbumBean implements Parcelable {

    private int iTotalNum;
    private ArrayList<FullImageItem> list;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<FullImageItem> getList() {
        return list;
    }

    public void setList(ArrayList<FullImageItem> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iTotalNum);
        // The whole list is written as one Serializable, so every FullImageItem in it must be
        // serializable; readSerializable hands back a new list through an unchecked cast.
        dest.writeSerializable(this.list);
    }

    public HwLouPanAlbumBean() {
    }

    private HwLouPanAlbumBean(Parcel in) {
        this.iTotalNum = in.readInt();
        this.list = (ArrayList<FullImageItem>) in.readSerializable();
    }

    public static final Creator<HwLouPanAlbumBean> CREATOR = new Creator<HwLouPanAlbumBean>() {
        @Override
        public HwLouPanAlbumBean createFromParcel(Parcel source) {
            return new HwLouPanAlbumBean(source);
        }

        @Override
        public HwLouPanAlbumBean[] newArray(int size) {
            return new HwLouPanAlbumBean[size];
        }
    };
}
