/*
 * Holds one agent's profile as plain getters and setters, and lets it cross Android component
 * boundaries as a Parcelable. Two groups of fields coexist: the prefixed ones (sImg, iUserID and
 * the rest) and the plain or underscored ones (user_id, name and the rest), each with its own
 * accessors. Only the prefixed group goes through writeToParcel and the Parcel constructor, which
 * must read in exactly the order written. A copy rebuilt from a parcel therefore has the plain
 * group at 0 or null.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * 经纪人
 */
public class AgentEntity extends BaseEntity implements Parcelable{
    private String sImg;
    private int iUserID;
    private String sName;
    private int iApproveStatus;
    private String sMobile;
    private String sTakeConut;
    private String sAgreeCount;
    private String sSafeTips;

    public AgentEntity() {
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsTakeConut() {
        return sTakeConut;
    }

    public String getsAgreeCount() {
        return sAgreeCount;
    }

    public void setsTakeConut(String sTakeConut) {
        this.sTakeConut = sTakeConut;
    }

    public void setsAgreeCount(String sAgreeCount) {
        this.sAgreeCount = sAgreeCount;
    }

    public String getsSafeTips() {
        return sSafeTips;
    }

    public void setsSafeTips(String sSafeTips) {
        this.sSafeTips = sSafeTips;
    }

    /**
     * This second group has storage separate from sImg, iUserID and the others. Setting one never
     * changes its counterpart, and none of these five fields is written to a parcel.
     */
    private int user_id;
    private String name;
    private int approve_status;
    private String mobile;
    private String img;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sImg);
        dest.writeInt(this.iUserID);
        dest.writeString(this.sName);
        dest.writeInt(this.iApproveStatus);
        dest.writeString(this.sMobile);
        dest.writeString(this.sTakeConut);
        dest.writeString(this.sAgreeCount);
        dest.writeString(this.sSafeTips);
    }

    /**
     * Rebuilds an instance from the stream written by writeToParcel, and is reached through
     * CREATOR.createFromParcel.
     */
    protected AgentEntity(Parcel in) {
        this.sImg = in.readString();
        this.iUserID = in.readInt();
        this.sName = in.readString();
        this.iApproveStatus = in.readInt();
        this.sMobile = in.readString();
        this.sTakeConut = in.readString();
        this.sAgreeCount = in.readString();
        this.sSafeTips = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel AgentEntity objects and arrays.
     * newArray only allocates, so every slot starts null.
     */
    public static final Creator<AgentEntity> CREATOR = new Creator<AgentEntity>() {
        public AgentEntity createFromParcel(Parcel source) {
            return new AgentEntity(source);
        }

        public AgentEntity[] newArray(int size) {
            return new AgentEntity[size];
        }
    };
}
