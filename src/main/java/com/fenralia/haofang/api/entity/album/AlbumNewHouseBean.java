/*
 * Holds one named category of new-house album media with its items, and moves both across Android
 * Parcels. The outer bean carries a category number, a name and a typed list of NewHouseAlbumBean
 * items. writeToParcel writes those three in order, and the protected Parcel constructor reads
 * them back in the same order; that shared order is the only contract between the two. Each item
 * writes and reads its four strings in a fixed order through its own CREATOR, which the outer
 * constructor hands to createTypedArrayList.
 */
package com.fenralia.haofang.api.entity.album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumNewHouseBean implements Parcelable {
    public static final int IMAGE_CATEGORY_VIDEO = 0x08;

    private int iCat;
    private String sName;
    private ArrayList<NewHouseAlbumBean> list;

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

    public ArrayList<NewHouseAlbumBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewHouseAlbumBean> list) {
        this.list = list;
    }

    public AlbumNewHouseBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCat);
        dest.writeString(this.sName);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so null survives the round trip instead of becoming an empty list.
        dest.writeTypedList(this.list);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them (int, string, typed list);
     * changing one side without the other misaligns every later field.
     */
    protected AlbumNewHouseBean(Parcel in) {
        this.iCat = in.readInt();
        this.sName = in.readString();
        this.list = in.createTypedArrayList(NewHouseAlbumBean.CREATOR);
    }

    public static final Parcelable.Creator<AlbumNewHouseBean> CREATOR = new Parcelable.Creator<AlbumNewHouseBean>() {
        @Override
        public AlbumNewHouseBean createFromParcel(Parcel source) {
            return new AlbumNewHouseBean(source);
        }

        @Override
        public AlbumNewHouseBean[] newArray(int size) {
            return new AlbumNewHouseBean[size];
        }
    };

    public static class NewHouseAlbumBean implements Parcelable {
        private String picUrl;
        private String title;
        private String vodId;
        private String videoUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVodId() {
            return vodId;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        public NewHouseAlbumBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings go out as picUrl, title, vodId, videoUrl, and the Parcel
            // constructor below must read them in this same order, because a Parcel keeps no field
            // names.
            dest.writeString(this.picUrl);
            dest.writeString(this.title);
            dest.writeString(this.vodId);
            dest.writeString(this.videoUrl);
        }

        protected NewHouseAlbumBean(Parcel in) {
            this.picUrl = in.readString();
            this.title = in.readString();
            this.vodId = in.readString();
            this.videoUrl = in.readString();
        }

        public static final Parcelable.Creator<NewHouseAlbumBean> CREATOR = new Parcelable.Creator<NewHouseAlbumBean>() {
            @Override
            public NewHouseAlbumBean createFromParcel(Parcel source) {
                return new NewHouseAlbumBean(source);
            }

            @Override
            public NewHouseAlbumBean[] newArray(int size) {
                return new NewHouseAlbumBean[size];
            }
        };
    }
}
