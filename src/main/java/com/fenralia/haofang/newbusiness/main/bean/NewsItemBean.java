/*
 * Carries one news entry and flattens it into a Parcel after the BaseItemBean part, which the
 * default constructor builds with 204. writeToParcel and the Parcel constructor both use the order
 * base, title, time, source, url, autoAdID. CREATOR connects that constructor to Android's
 * unparceling.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NewsItemBean extends BaseItemBean implements Parcelable {

    public String title;
    public String time;
    public String source;
    public String url;
    public int autoAdID;

    public NewsItemBean() {
        super(204);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
        parcel.writeString(this.time);
        parcel.writeString(this.source);
        parcel.writeString(this.url);
        parcel.writeInt(this.autoAdID);
    }

    /**
     * The read order must match writeToParcel exactly: base fields, the four strings, then
     * autoAdID as an int.
     */
    protected NewsItemBean(Parcel in) {
        super(in);
        title = in.readString();
        time = in.readString();
        source = in.readString();
        url = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<NewsItemBean> CREATOR
            = new Creator<NewsItemBean>() {

        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            return new NewsItemBean(in);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };
}
