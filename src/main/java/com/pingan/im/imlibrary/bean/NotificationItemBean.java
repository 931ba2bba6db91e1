/*
 * Describes one notification: publish time, id, read status, detail URL, title, type and image
 * URL, with getters, setters and a Parcelable form. Several fields have two accessor pairs with
 * different casing: setIID and setiID write the same field, and getsImage and getsImageUrl both
 * read sImageUrl. Callers using either spelling reach the same value. writeToParcel writes the
 * three ints and then the four strings, and the Parcel constructor reads them back in that same
 * order.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息对象的中的item实体
 */
public class NotificationItemBean implements Parcelable {
    /**服务端发布时间*/
    private int iPublishTime;
    /**消息ID*/
    private int iID;
    /**消息是否已读500已读600未读<br>500:read 600:unRead*/
    private int iReadStatus;
    /**消息详情页面url*/
    private String sUrl;
    /**消息标题*/
    private String sTitle;
    /**消息类型*/
    private String sType;
    /**消息对应的图片地址*/
    private String sImageUrl;

    /**
     * Includes every field, so printing a NotificationListBean, whose toString prints its list,
     * shows each item's full content.
     */
    @Override
    public String toString() {
        return "NotificationItemBean{" +
                "iPublishTime=" + iPublishTime +
                ", iID=" + iID +
                ", iReadStatus=" + iReadStatus +
                ", sUrl='" + sUrl + '\'' +
                ", sTitle='" + sTitle + '\'' +
                ", sType='" + sType + '\'' +
                ", sImageUrl='" + sImageUrl + '\'' +
                '}';
    }

    /**
     * These upper-case setters, such as setIPublishTime, write the same fields as the lower-case
     * ones further down, such as setiPublishTime. Changing one pair without the other would make
     * the result depend on which spelling a caller uses.
     */
    public void setIPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public void setIID(int iID) {
        this.iID = iID;
    }

    public void setIReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public int getIPublishTime() {
        return iPublishTime;
    }

    public int getIID() {
        return iID;
    }

    public int getIReadStatus() {
        return iReadStatus;
    }

    public String getSUrl() {
        return sUrl;
    }

    public String getSTitle() {
        return sTitle;
    }


    public NotificationItemBean() {
    }

    public int getiPublishTime() {
        return iPublishTime;
    }

    public void setiPublishTime(int iPublishTime) {
        this.iPublishTime = iPublishTime;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public int getiReadStatus() {
        return iReadStatus;
    }

    public void setiReadStatus(int iReadStatus) {
        this.iReadStatus = iReadStatus;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    /**
     * getsImage and setsImage read and write sImageUrl, the same field behind getsImageUrl and
     * setsImageUrl.
     */
    public String getsImage() {
        return sImageUrl;
    }

    public void setsImage(String sImage) {
        this.sImageUrl = sImage;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsImageUrl() {
        return sImageUrl;
    }

    public void setsImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints go first (publish time, id, read status), then the strings (URL, title, type,
        // image URL); the Parcel constructor must read them in this order.
        dest.writeInt(this.iPublishTime);
        dest.writeInt(this.iID);
        dest.writeInt(this.iReadStatus);
        dest.writeString(this.sUrl);
        dest.writeString(this.sTitle);
        dest.writeString(this.sType);
        dest.writeString(this.sImageUrl);
    }

    /**
     * Mirrors writeToParcel field by field; a string read where an int was written would misalign
     * every later field.
     */
    protected NotificationItemBean(Parcel in) {
        this.iPublishTime = in.readInt();
        this.iID = in.readInt();
        this.iReadStatus = in.readInt();
        this.sUrl = in.readString();
        this.sTitle = in.readString();
        this.sType = in.readString();
        this.sImageUrl = in.readString();
    }

    public static final Parcelable.Creator<NotificationItemBean> CREATOR = new Parcelable.Creator<NotificationItemBean>() {
        @Override
        public NotificationItemBean createFromParcel(Parcel source) {
            return new NotificationItemBean(source);
        }

        @Override
        public NotificationItemBean[] newArray(int size) {
            return new NotificationItemBean[size];
        }
    };
}
