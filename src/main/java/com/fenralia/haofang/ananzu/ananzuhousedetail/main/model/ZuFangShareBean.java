package com.fenralia.haofang.ananzu.ananzuhousedetail.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租房详情的分享信息
 */
public class ZuFangShareBean implements Parcelable {
    private String title;
    private String link;
    private String share_img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public ZuFangShareBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.share_img);
    }

    protected ZuFangShareBean(Parcel in) {
        this.title = in.readString();
        this.link = in.readString();
        this.share_img = in.readString();
    }

    public static final Parcelable.Creator<ZuFangShareBean> CREATOR = new Parcelable.Creator<ZuFangShareBean>() {
        @Override
        public ZuFangShareBean createFromParcel(Parcel source) {
            return new ZuFangShareBean(source);
        }

        @Override
        public ZuFangShareBean[] newArray(int size) {
            return new ZuFangShareBean[size];
        }
    };
}
