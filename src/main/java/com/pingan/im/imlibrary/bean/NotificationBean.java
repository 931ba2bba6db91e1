/*
 * Groups two NotificationItemBean entries, one for contact messages and one for system messages,
 * and parcels them as nested Parcelables. writeToParcel writes contactMsg then systemMsg, and the
 * Parcel constructor reads them in the same order, using NotificationItemBean's class loader to
 * resolve the class.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息对象
 */
public class NotificationBean implements Parcelable {
    /**匹配客户消息*/
    private NotificationItemBean contactMsg;
    /**系统消息*/
    private NotificationItemBean systemMsg;

    public NotificationItemBean getContactMsg() {
        return contactMsg;
    }

    public void setContactMsg(NotificationItemBean contactMsg) {
        this.contactMsg = contactMsg;
    }

    public NotificationItemBean getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(NotificationItemBean systemMsg) {
        this.systemMsg = systemMsg;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, so a null item is written as
        // a null marker and read back as null, while a present item is rebuilt through
        // NotificationItemBean.CREATOR.
        dest.writeParcelable(this.contactMsg, 0);
        dest.writeParcelable(this.systemMsg, 0);
    }

    public NotificationBean() {
    }

    protected NotificationBean(Parcel in) {
        // The NotificationItemBean class loader is passed so the nested class can be found when
        // the parcel is read in another context.
        this.contactMsg = in.readParcelable(NotificationItemBean.class.getClassLoader());
        this.systemMsg = in.readParcelable(NotificationItemBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationBean> CREATOR = new Parcelable.Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel source) {
            return new NotificationBean(source);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };
}
