/*
 * Holds one pushed house message, with its id and category, its text, image and link strings, a
 * publish time and a read status, all exposed through getters and setters. writeToParcel and the
 * protected Parcel constructor form a pair: one flattens the eight fields in a fixed order and the
 * other reads them back in that same order.
 */
package com.fenralia.haofang.api.entity.housemsg;

import android.os.Parcel;
import android.os.Parcelable;

public class HousePushMsgBean implements Parcelable {
    private int iID;
    private int iCategory;
    private String sTitle;
    private String sImage;
    private String sUrl;
    private String sContent;
    private int iPublishTime;
    private int iReadStatus;

    public HousePushMsgBean(){

    }
    public int getiReadStatus() {
        return iReadStatus;
    }

    public void setiReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public int getiCategory() {
        return iCategory;
    }

    public void setiCategory(int iCategory) {
        this.iCategory = iCategory;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public int getiPublishTime() {
        return iPublishTime;
    }

    public void setiPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iID);
        dest.writeInt(this.iCategory);
        // writeString accepts null and readString returns it as null, so a string that was never
        // set survives the round trip.
        dest.writeString(this.sTitle);
        dest.writeString(this.sImage);
        dest.writeString(this.sUrl);
        dest.writeString(this.sContent);
        dest.writeInt(this.iPublishTime);
        dest.writeInt(this.iReadStatus);
    }

    /**
     * This constructor is protected rather than private, so a subclass can reuse this read
     * sequence; the only caller shown is CREATOR.
     */
    protected HousePushMsgBean(Parcel in) {
        this.iID = in.readInt();
        this.iCategory = in.readInt();
        this.sTitle = in.readString();
        this.sImage = in.readString();
        this.sUrl = in.readString();
        this.sContent = in.readString();
        this.iPublishTime = in.readInt();
        this.iReadStatus = in.readInt();
    }

    public static final Creator<HousePushMsgBean> CREATOR = new Creator<HousePushMsgBean>() {
        @Override
        public HousePushMsgBean createFromParcel(Parcel source) {
            return new HousePushMsgBean(source);
        }

        @Override
        public HousePushMsgBean[] newArray(int size) {
            return new HousePushMsgBean[size];
        }
    };
}
