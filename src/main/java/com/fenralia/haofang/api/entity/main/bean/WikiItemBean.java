/*
 * Represents one encyclopedia entry in a list, with title, view count text, link, picture and the
 * ad id, and is Parcelable on top of BaseItemBean. writeToParcel writes the base part and then the
 * five fields, and the protected constructor reads them back in the same order.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class WikiItemBean extends BaseItemBean implements Parcelable { // 百科
    /**
     * autoAdID     百科广告id，重要：百科点击埋点需要用此id
     */
    public String title;
    public String browseTimes;
    public String url;
    public String picUrl;

    public int autoAdID;


    public WikiItemBean() {
        // Passes 205 to BaseItemBean, where RentHouseSmallImageItemBean passes 152, so each item
        // class supplies its own value.
        super(205);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(browseTimes);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeInt(autoAdID);
    }

    protected WikiItemBean(Parcel in) {
        super(in);
        title = in.readString();
        browseTimes = in.readString();
        url = in.readString();
        picUrl = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<WikiItemBean> CREATOR = new Creator<WikiItemBean>() {
        @Override
        public WikiItemBean createFromParcel(Parcel in) {
            return new WikiItemBean(in);
        }

        @Override
        public WikiItemBean[] newArray(int size) {
            return new WikiItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
