/*
 * Describes one image for publishing and passes it between Android components as a Parcelable.
 * writeToParcel writes the cover status and four strings in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.fenralia.haofang.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model for Publish-Image
 */
public class PubImageBean implements Parcelable {
    /**
     * Defaults to 0, the same value as NOT_COVER.
     */
    private int iCoverStatus;
    /**
     * The empty-string defaults hold only for the no-arg constructor. A bean rebuilt from a Parcel
     * takes whatever was written, so a string set to null before writing comes back as null.
     */
    private String sImageKey = "";// 上传后返回的imagekey
    private String sImageExt = "";
    private String sThumbnailImageUrl = "";// 缩略图
    private String sOriginImageUrl = "";// 原始路径


    public static final Creator<PubImageBean> CREATOR = new Creator<PubImageBean>() {
        @Override
        public PubImageBean createFromParcel(Parcel in) {
            return new PubImageBean(in);
        }

        @Override
        public PubImageBean[] newArray(int size) {
            return new PubImageBean[size];
        }
    };

    public String getsImageKey() {
        return sImageKey;
    }

    public void setsImageKey(String sImageKey) {
        this.sImageKey = sImageKey;
    }

    public String getsImageExt() {
        return sImageExt;
    }

    public void setsImageExt(String sImageExt) {
        this.sImageExt = sImageExt;
    }

    public String getsThumbnailImageUrl() {
        return sThumbnailImageUrl;
    }

    public void setsThumbnailImageUrl(String sThumbnailImageUrl) {
        this.sThumbnailImageUrl = sThumbnailImageUrl;
    }

    public String getsOriginImageUrl() {
        return sOriginImageUrl;
    }

    public void setsOriginImageUrl(String sOriginImageUrl) {
        this.sOriginImageUrl = sOriginImageUrl;
    }

    public int getiCoverStatus() {
        return iCoverStatus;
    }

    public void setiCoverStatus(int iCoverStatus) {
        this.iCoverStatus = iCoverStatus;
    }

    public PubImageBean() {
        super();
    }

    /**
     * Read order must mirror writeToParcel exactly: the int first, then the key, extension,
     * thumbnail and origin strings. Adding or reordering a field in one method but not the other
     * shifts every later value.
     */
    protected PubImageBean(Parcel in) {
        iCoverStatus = in.readInt();
        sImageKey = in.readString();
        sImageExt = in.readString();
        sThumbnailImageUrl = in.readString();
        sOriginImageUrl = in.readString();
    }

    public static final int IS_COVER = 1;
    public static final int NOT_COVER = 0;

    /**
     * Returns 0, meaning the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCoverStatus);
        dest.writeString(sImageKey);
        dest.writeString(sImageExt);
        dest.writeString(sThumbnailImageUrl);
        dest.writeString(sOriginImageUrl);
    }
}
