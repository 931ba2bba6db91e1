/*
 * Carries one wiki entry and writes it into a Parcel after the BaseItemBean part, which the
 * default constructor creates with 205. writeToParcel and the Parcel constructor share the order
 * title, browseTimes, url, picUrl, autoAdID. CREATOR connects that constructor to Android's
 * unparceling.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class WikiItemBean extends BaseItemBean implements Parcelable {

    public WikiItemBean() {
        super(205);
    }

    public String title;
    public String browseTimes;
    public String url;
    public String picUrl;
    public int autoAdID;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.browseTimes);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeInt(this.autoAdID);
    }

    /**
     * Must read the base part and then the four strings and autoAdID in exactly writeToParcel's
     * order.
     */
    protected WikiItemBean(Parcel in) {
        super(in);
        title = in.readString();
        browseTimes = in.readString();
        url = in.readString();
        picUrl = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<WikiItemBean> CREATOR
            = new Creator<WikiItemBean>() {

        @Override
        public WikiItemBean createFromParcel(Parcel in) {
            return new WikiItemBean(in);
        }

        @Override
        public WikiItemBean[] newArray(int size) {
            return new WikiItemBean[size];
        }
    };
}
