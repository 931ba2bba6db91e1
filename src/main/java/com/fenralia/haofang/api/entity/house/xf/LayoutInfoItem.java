package com.fenralia.haofang.api.entity.house.xf;

public class LayoutInfoItem {
    private String area;
    private int hasPanorama;
    private String houseType;
    private int id;
    private String imgUrl;
    private int isMainDoor;
    private int salesState;
    private String totalPrice;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getHasPanorama() {
        return hasPanorama;
    }

    public void setHasPanorama(int hasPanorama) {
        this.hasPanorama = hasPanorama;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsMainDoor() {
        return isMainDoor;
    }

    public void setIsMainDoor(int isMainDoor) {
        this.isMainDoor = isMainDoor;
    }

    public int getSalesState() {
        return salesState;
    }

    public void setSalesState(int salesState) {
        this.salesState = salesState;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
