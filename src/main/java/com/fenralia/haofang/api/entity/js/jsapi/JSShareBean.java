package com.fenralia.haofang.api.entity.js.jsapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.R;

/**
 * @className：分享
 */
public class JSShareBean extends JSBaseBean {
    private String desc;
    private String imgUrl;
    private String shareUrl;
    private String title;

    public JSShareBean() {
        iconString = R.string.string_ic_share;
        type = JSBaseBean.JS_BEAN_TYPE_SHARE;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected JSShareBean(Parcel in) {
        super(in);
        iconString = in.readInt();
        desc = in.readString();
        imgUrl = in.readString();
        shareUrl = in.readString();
        title = in.readString();
    }

    public static final Parcelable.Creator<JSShareBean> CREATOR = new Parcelable.Creator<JSShareBean>() {
        @Override
        public JSShareBean createFromParcel(Parcel in) {
            return new JSShareBean(in);
        }

        @Override
        public JSShareBean[] newArray(int size) {
            return new JSShareBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // 与构造方法的读取顺序一致：父类的type、iconString、desc、imgUrl、shareUrl、title
        parcel.writeString(type);
        parcel.writeInt(iconString);
        parcel.writeString(desc);
        parcel.writeString(imgUrl);
        parcel.writeString(shareUrl);
        parcel.writeString(title);
    }
}
