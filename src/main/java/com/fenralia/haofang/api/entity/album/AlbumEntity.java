package com.fenralia.haofang.api.entity.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AlbumEntity {

    public static class Data implements Parcelable {
        public ArrayList<AlbumBean> list;
        public List<AlbumBean> video;

        public Data() {
        }

        protected Data(Parcel in) {
            this.list = in.createTypedArrayList(AlbumBean.CREATOR);
            this.video = in.createTypedArrayList(AlbumBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.list);
            dest.writeTypedList(this.video);
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
