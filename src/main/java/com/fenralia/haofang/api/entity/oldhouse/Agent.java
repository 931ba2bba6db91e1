package com.fenralia.haofang.api.entity.oldhouse;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Agent implements Parcelable {
    private String avatar;
    private int count;
    private List<Agent.Info> houseInfos;
    private String mainArea;
    private String name;
    private String phone;
    private String selfDesc;
    private String source;
    private String transferringCalls;
    private String wechatPic;
    private String workingYears;

    public Agent() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Agent.Info> getHouseInfos() {
        return houseInfos;
    }

    public void setHouseInfos(List<Agent.Info> houseInfos) {
        this.houseInfos = houseInfos;
    }

    public String getMainArea() {
        return mainArea;
    }

    public void setMainArea(String mainArea) {
        this.mainArea = mainArea;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTransferringCalls() {
        return transferringCalls;
    }

    public void setTransferringCalls(String transferringCalls) {
        this.transferringCalls = transferringCalls;
    }

    public String getWechatPic() {
        return wechatPic;
    }

    public void setWechatPic(String wechatPic) {
        this.wechatPic = wechatPic;
    }

    public String getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    protected Agent(Parcel in) {
        this.avatar = in.readString();
        this.count = in.readInt();
        this.houseInfos = new ArrayList<Agent.Info>();
        in.readList(this.houseInfos, Agent.Info.class.getClassLoader());
        this.mainArea = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.selfDesc = in.readString();
        this.source = in.readString();
        this.transferringCalls = in.readString();
        this.wechatPic = in.readString();
        this.workingYears = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.count);
        dest.writeList(this.houseInfos);
        dest.writeString(this.mainArea);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.selfDesc);
        dest.writeString(this.source);
        dest.writeString(this.transferringCalls);
        dest.writeString(this.wechatPic);
        dest.writeString(this.workingYears);
    }

    public static final Creator<Agent> CREATOR = new Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel source) {
            return new Agent(source);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };

    public static class Info implements Serializable {
        private String info;
        private String price;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
