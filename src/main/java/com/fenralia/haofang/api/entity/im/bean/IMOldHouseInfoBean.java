package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMOldHouseInfoBean implements Parcelable {
    private String area;
    private String houseID;
    private String houseType;
    private String imgUrl;
    private int resourceType;
    private String title;
    private String totalPrice;
    private String totalPriceUnit;
    private String currentFloor;
    private String roomNo;
    private String totalFloor;

    public IMOldHouseInfoBean() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(String totalFloor) {
        this.totalFloor = totalFloor;
    }

    protected IMOldHouseInfoBean(Parcel in) {
        this.area = in.readString();
        this.houseID = in.readString();
        this.houseType = in.readString();
        this.imgUrl = in.readString();
        this.resourceType = in.readInt();
        this.title = in.readString();
        this.totalPrice = in.readString();
        this.totalPriceUnit = in.readString();
        this.currentFloor = in.readString();
        this.roomNo = in.readString();
        this.totalFloor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.houseID);
        dest.writeString(this.houseType);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.resourceType);
        dest.writeString(this.title);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalPriceUnit);
        dest.writeString(this.currentFloor);
        dest.writeString(this.roomNo);
        dest.writeString(this.totalFloor);
    }

    public static final Creator<IMOldHouseInfoBean> CREATOR = new Creator<IMOldHouseInfoBean>() {
        @Override
        public IMOldHouseInfoBean createFromParcel(Parcel source) {
            return new IMOldHouseInfoBean(source);
        }

        @Override
        public IMOldHouseInfoBean[] newArray(int size) {
            return new IMOldHouseInfoBean[size];
        }
    };
}
