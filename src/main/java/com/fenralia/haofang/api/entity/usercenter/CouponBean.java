package com.fenralia.haofang.api.entity.usercenter;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    private String code;
    public String couponId;
    public String desc;
    public String endTime;
    public String linkTitle;
    public String name;
    private String rules;
    public int takeStatus;
    public int state;
    public String frontValue;
    public String startTime;
    public String value;

    public CouponBean() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(int takeStatus) {
        this.takeStatus = takeStatus;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    protected CouponBean(Parcel in) {
        this.code = in.readString();
        this.couponId = in.readString();
        this.desc = in.readString();
        this.endTime = in.readString();
        this.linkTitle = in.readString();
        this.name = in.readString();
        this.rules = in.readString();
        this.takeStatus = in.readInt();
        this.state = in.readInt();
        this.frontValue = in.readString();
        this.startTime = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.couponId);
        dest.writeString(this.desc);
        dest.writeString(this.endTime);
        dest.writeString(this.linkTitle);
        dest.writeString(this.name);
        dest.writeString(this.rules);
        dest.writeInt(this.takeStatus);
        dest.writeInt(this.state);
        dest.writeString(this.frontValue);
        dest.writeString(this.startTime);
        dest.writeString(this.value);
    }

    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
