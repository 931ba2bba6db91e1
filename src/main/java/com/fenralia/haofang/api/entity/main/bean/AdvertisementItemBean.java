/*
 * Holds one advertisement list item and copies it across a Parcel. The base fields go first
 * through the superclass, then the ad fields in a fixed order that the Parcel constructor reads
 * back unchanged, with CREATOR as the entry point for unparcelling.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 广告描述
 */
@PaNotProgeard
public class AdvertisementItemBean extends BaseItemBean implements Parcelable {
    /**
     * 样式
     */
    public int style;
    public String title;
    public String content;
    public String picUrl;
    public String picUrl1;
    public String picUrl2;
    public String picUrl3;
    public String url;

    //自动广告ID
    public int autoAdID;

    /**
     * Sets type 201. On the no-data path in BaseItemBean.fromGeneralListItem this is overwritten
     * with the raw type, so a 211 item keeps 211.
     */
    public AdvertisementItemBean() {
        super(TYPE_ADVERTISEMENT);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.style);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.picUrl);
        dest.writeString(this.picUrl1);
        dest.writeString(this.picUrl2);
        dest.writeString(this.picUrl3);
        dest.writeString(this.url);
        dest.writeInt(this.autoAdID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them. Swapping two string reads
     * would silently put picUrl1 into picUrl, for example, and shifting an int read moves every
     * later value into the wrong field.
     */
    protected AdvertisementItemBean(Parcel in) {
        super(in);
        this.style = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.picUrl = in.readString();
        this.picUrl1 = in.readString();
        this.picUrl2 = in.readString();
        this.picUrl3 = in.readString();
        this.url = in.readString();
        this.autoAdID = in.readInt();
    }

    public static final Creator<AdvertisementItemBean> CREATOR = new Creator<AdvertisementItemBean>() {
        @Override
        public AdvertisementItemBean createFromParcel(Parcel source) {
            return new AdvertisementItemBean(source);
        }

        @Override
        public AdvertisementItemBean[] newArray(int size) {
            return new AdvertisementItemBean[size];
        }
    };
}
