package com.fenralia.haofang.api.entity.im.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class IMHouseInfoBean {
    private String area;
    private String houseMsgType;
    private String houseType;
    private String id;
    private String imgUrl;
    private String price;
    private String priceUnit;
    private String region;
    private String title;
    private String h5Url;
    @JSONField(name = "_type")
    private String type;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseMsgType() {
        return houseMsgType;
    }

    public void setHouseMsgType(String houseMsgType) {
        this.houseMsgType = houseMsgType;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
