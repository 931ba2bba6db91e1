/*
 * Holds a chat room's house id, room id, name, password, secret, member count and header URL, with
 * getters and setters, and passes them between Android components as a Parcelable. The parcel
 * layout follows writeToParcel's order, not the field declaration order: room id, name, header
 * URL, house id, password, secret, member count. The Parcel constructor reads in that same
 * sequence. Parcel stores no field names, so an added field has to go in at the same position on
 * both sides.
 */
package com.pingan.im.imlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 聊天室详细信息
 */
public class IMChatRoomDetailBean implements Parcelable {
    /**房屋ID*/
    private int iHouseID;
    /**聊天室ID*/
    private int iRoomID;
    /**聊天室名称*/
    private String sRoomName;
    /**密码-暂未使用*/
    private String sPassword;
    /**密钥*/
    private String secret;
    /**聊天室成员数*/
    private int iMemberCount;
    /**房屋头像*/
    private String sRoomHeaderUrl;

    public int getiHouseID() {
        return iHouseID;
    }

    public void setiHouseID(int iHouseID) {
        this.iHouseID = iHouseID;
    }

    public int getiRoomID() {
        return iRoomID;
    }

    public void setiRoomID(int iRoomID) {
        this.iRoomID = iRoomID;
    }

    public String getsRoomName() {
        return sRoomName;
    }

    public void setsRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }

    public String getsRoomHeaderUrl() {
        return sRoomHeaderUrl;
    }

    public void setsRoomHeaderUrl(String sRoomHeaderUrl) {
        this.sRoomHeaderUrl = sRoomHeaderUrl;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getiMemberCount() {
        return iMemberCount;
    }

    public void setiMemberCount(int iMemberCount) {
        this.iMemberCount = iMemberCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Room id comes first even though house id is declared first; the constructor mirrors this
        // order, so keep the two lists aligned.
        dest.writeInt(this.iRoomID);
        dest.writeString(this.sRoomName);
        dest.writeString(this.sRoomHeaderUrl);
        dest.writeInt(this.iHouseID);
        dest.writeString(this.sPassword);
        dest.writeString(this.secret);
        dest.writeInt(this.iMemberCount);
    }

    public IMChatRoomDetailBean() {
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel wrote them; reading a string where
     * an int was written would shift every later field.
     */
    protected IMChatRoomDetailBean(Parcel in) {
        this.iRoomID =  in.readInt();
        this.sRoomName = in.readString();
        this.sRoomHeaderUrl = in.readString();
        this.iHouseID = in.readInt();
        this.sPassword = in.readString();
        this.secret = in.readString();
        this.iMemberCount = in.readInt();
    }

    public static final Parcelable.Creator<IMChatRoomDetailBean> CREATOR = new Parcelable.Creator<IMChatRoomDetailBean>() {
        @Override
        public IMChatRoomDetailBean createFromParcel(Parcel source) {
            return new IMChatRoomDetailBean(source);
        }

        @Override
        public IMChatRoomDetailBean[] newArray(int size) {
            return new IMChatRoomDetailBean[size];
        }
    };
}
