/*
 * Holds one advertisement entry as Parcelable data: an image address, a link and a statistics id.
 * The Parcel constructor, which CREATOR calls, reads the three strings in the same order that
 * writeToParcel writes them.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RentHouseAdvItemBean implements Parcelable {

    private String topicImg;//图片
    private String topicUrl;//链接
    private String STATISTICSID;


    public RentHouseAdvItemBean() {

    }

    /**
     * Reads topicImg, topicUrl and STATISTICSID in the order writeToParcel writes them. A new
     * field must be added at the same position in both methods, or later strings land in the wrong
     * fields.
     */
    protected RentHouseAdvItemBean(Parcel in) {
        topicImg = in.readString();
        topicUrl = in.readString();
        STATISTICSID = in.readString();

    }

    public String getSTATISTICSID() {
        return STATISTICSID;
    }

    public void setSTATISTICSID(String STATISTICSID) {
        this.STATISTICSID = STATISTICSID;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }





    public static final Creator<RentHouseAdvItemBean> CREATOR = new Creator<RentHouseAdvItemBean>() {
        @Override
        public RentHouseAdvItemBean createFromParcel(Parcel in) {
            return new RentHouseAdvItemBean(in);
        }

        @Override
        public RentHouseAdvItemBean[] newArray(int size) {
            return new RentHouseAdvItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicImg);
        dest.writeString(topicUrl);
        dest.writeString(STATISTICSID);

    }
}
