package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AggregateHouseBean implements Parcelable {
    private ArrayList<AggregateHouseBean.AgentBean> agent;

    public ArrayList<AggregateHouseBean.AgentBean> getAgent() {
        return agent;
    }

    public void setAgent(ArrayList<AggregateHouseBean.AgentBean> agent) {
        this.agent = agent;
    }

    public static class AgentBean implements Parcelable {
        private String call;
        private String company;
        private String des;
        private String headUrl;
        private String name;
        private String price;
        private String publishTime;

        public String getCall() {
            return call;
        }

        public void setCall(String call) {
            this.call = call;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public AgentBean() {
        }

        protected AgentBean(Parcel in) {
            this.call = in.readString();
            this.company = in.readString();
            this.des = in.readString();
            this.headUrl = in.readString();
            this.name = in.readString();
            this.price = in.readString();
            this.publishTime = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.call);
            dest.writeString(this.company);
            dest.writeString(this.des);
            dest.writeString(this.headUrl);
            dest.writeString(this.name);
            dest.writeString(this.price);
            dest.writeString(this.publishTime);
        }

        public static final Creator<AgentBean> CREATOR = new Creator<AgentBean>() {
            @Override
            public AgentBean createFromParcel(Parcel source) {
                return new AgentBean(source);
            }

            @Override
            public AgentBean[] newArray(int size) {
                return new AgentBean[size];
            }
        };
    }

    public static class HouseItemBean {
        private String area;
        private String decoration;
        private String direction;
        private String floor;
        private List<String> picUrls;
        private String price;
        private String time;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public List<String> getPicUrls() {
            return picUrls;
        }

        public void setPicUrls(List<String> picUrls) {
            this.picUrls = picUrls;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public AggregateHouseBean() {
    }

    protected AggregateHouseBean(Parcel in) {
        this.agent = in.createTypedArrayList(AggregateHouseBean.AgentBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.agent);
    }

    public static final Creator<AggregateHouseBean> CREATOR = new Creator<AggregateHouseBean>() {
        @Override
        public AggregateHouseBean createFromParcel(Parcel source) {
            return new AggregateHouseBean(source);
        }

        @Override
        public AggregateHouseBean[] newArray(int size) {
            return new AggregateHouseBean[size];
        }
    };
}
