/*
 * Commuting-search item for type 12 with a picture URL, a link URL and autoAdID. These are
 * parcelled after the base fields as two strings then an int, and the Parcel constructor reads
 * them back in that order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * ＊＊＊＊＊＊＊＊＊＊通勤搜索＊＊＊＊＊＊＊＊＊＊
 */
@PaNotProgeard
public class CommutingSearchItemBean extends BaseItemBean implements Parcelable {
    public String picUrl;
    public String url;

    //自动广告ID
    public int autoAdID;

    /**
     * Stamps 12. A type-12 raw item without data is built here, and only its type is then set.
     */
    public CommutingSearchItemBean() {
        super(TYPE_COMMUTING_SEARCH);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.picUrl);
        dest.writeString(this.url);
        dest.writeInt(this.autoAdID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields come first via super(in), so the picUrl read starts at the right position.
     */
    protected CommutingSearchItemBean(Parcel in) {
        super(in);
        this.picUrl = in.readString();
        this.url = in.readString();
        this.autoAdID = in.readInt();
    }

    public static final Creator<CommutingSearchItemBean> CREATOR = new Creator<CommutingSearchItemBean>() {
        @Override
        public CommutingSearchItemBean createFromParcel(Parcel source) {
            return new CommutingSearchItemBean(source);
        }

        @Override
        public CommutingSearchItemBean[] newArray(int size) {
            return new CommutingSearchItemBean[size];
        }
    };
}
