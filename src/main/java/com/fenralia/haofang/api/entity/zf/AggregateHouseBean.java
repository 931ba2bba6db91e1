package com.fenralia.haofang.api.entity.zf;

import java.util.ArrayList;
import java.util.List;

public class AggregateHouseBean {
    private ArrayList<AggregateHouseBean.AgentBean> agent;

    public ArrayList<AggregateHouseBean.AgentBean> getAgent() {
        return agent;
    }

    public void setAgent(ArrayList<AggregateHouseBean.AgentBean> agent) {
        this.agent = agent;
    }

    public static class AgentBean {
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
}
