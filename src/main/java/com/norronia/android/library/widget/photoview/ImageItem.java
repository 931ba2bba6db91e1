package com.norronia.android.library.widget.photoview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册中的一张图片（或一段视频）：分类 iCat 和地址 sUrl
 */
public class ImageItem implements Parcelable {

    private int iCat;
    private String sUrl;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        iCat = in.readInt();
        sUrl = in.readString();
    }

    public int getiCat() {
        return iCat;
    }

    public void setiCat(int iCat) {
        this.iCat = iCat;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCat);
        dest.writeString(sUrl);
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
