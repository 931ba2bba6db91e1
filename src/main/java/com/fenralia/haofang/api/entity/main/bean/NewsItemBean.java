/*
 * Carries one news entry through an Android Parcel after the superclass part: title, time, source,
 * link, picture and an autoAdID number. The no-argument constructor passes 204 to BaseItemBean.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class NewsItemBean extends BaseItemBean implements Parcelable{
    /**标题
     */
    public String title;
    /**时间
     */
    public String time;
    /**源
     */
    public String source;
    /**跳转url
     */
    public String url;
    /**图片url
     */
    public String picUrl;

    /**
     * Parcelled last, after picUrl, in both directions.
     */
    public int autoAdID;

    public NewsItemBean(){
        super(204);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(source);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeInt(autoAdID);
    }

    protected NewsItemBean(Parcel in) {
        // Reads the superclass part, then the five strings and the int in the order writeToParcel
        // writes them.
        super(in);
        title = in.readString();
        time = in.readString();
        source = in.readString();
        url = in.readString();
        picUrl = in.readString();
        autoAdID = in.readInt();
    }

    public static final Creator<NewsItemBean> CREATOR = new Creator<NewsItemBean>() {
        @Override
        public NewsItemBean createFromParcel(Parcel in) {
            return new NewsItemBean(in);
        }

        @Override
        public NewsItemBean[] newArray(int size) {
            return new NewsItemBean[size];
        }
    };
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }


}
