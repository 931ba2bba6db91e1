/*
 * Pairs a user id with a member nickname and passes the pair between Android components as a
 * Parcelable. writeToParcel writes the int id and then the string, and the Parcel constructor
 * reads them in that order, so both must change together when a field is added.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 成员昵称
 */
public class IMNickNameBean implements Parcelable {
    /**用户ID*/
    private int iUserID;
    /**成员昵称*/
    private String sNickName;

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsNickName() {
        return sNickName;
    }

    public void setsNickName(String sNickName) {
        this.sNickName = sNickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iUserID);
        dest.writeString(this.sNickName);
    }

    public IMNickNameBean() {
    }

    /**
     * Reads the id before the nickname, matching writeToParcel; a null nickname comes back as
     * null.
     */
    protected IMNickNameBean(Parcel in) {
        this.iUserID = in.readInt();
        this.sNickName = in.readString();
    }

    public static final Creator<IMNickNameBean> CREATOR = new Creator<IMNickNameBean>() {
        @Override
        public IMNickNameBean createFromParcel(Parcel source) {
            return new IMNickNameBean(source);
        }

        @Override
        public IMNickNameBean[] newArray(int size) {
            return new IMNickNameBean[size];
        }
    };
}
