/*
 * Wraps a new-house album payload so it can cross Android Parcels. The entity parcels only its
 * Data field. Data holds a photo total, a list of AlbumNewHouseBean category groups and a list of
 * AlbumBean videos, and its writeToParcel and Parcel constructor must stay in matching order.
 */
package com.fenralia.haofang.api.entity.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumNewHouseEntity extends AlbumEntity implements Parcelable {

    public Data data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records Data's class name before its fields, which is why the
        // constructor reads it back with Data's class loader; a null data is written as a null
        // marker and comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected AlbumNewHouseEntity(Parcel in) {
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlbumNewHouseEntity> CREATOR = new Parcelable.Creator<AlbumNewHouseEntity>() {
        @Override
        public AlbumNewHouseEntity createFromParcel(Parcel source) {
            return new AlbumNewHouseEntity(source);
        }

        @Override
        public AlbumNewHouseEntity[] newArray(int size) {
            return new AlbumNewHouseEntity[size];
        }
    };


    public static class Data implements Parcelable {
        public int iTotalNum;                     // 照片总数
        public ArrayList<AlbumNewHouseBean> list;
        public ArrayList<AlbumBean> video;
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.iTotalNum);
            dest.writeTypedList(this.list);
            dest.writeTypedList(this.video);
        }

        public Data() {
        }

        /**
         * Reads the count, then the category groups, then the videos, mirroring writeToParcel.
         */
        protected Data(Parcel in) {
            this.iTotalNum = in.readInt();
            this.list = in.createTypedArrayList(AlbumNewHouseBean.CREATOR);
            this.video = in.createTypedArrayList(AlbumBean.CREATOR);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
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
