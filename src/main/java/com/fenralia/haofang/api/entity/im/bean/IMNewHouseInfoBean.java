/*
 * Describes one new-home listing as eleven strings: title, region, price, cover image url, listing
 * id, sales state, property type, city id and name, section and privilege. fastjson maps them to
 * underscore-prefixed JSON keys, and the bean is passed around as a Parcelable. writeToParcel and
 * the Parcel constructor walk the same eleven fields in the same order, so any added field must go
 * into both at the same position.
 */
package com.fenralia.haofang.api.entity.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 聊天消息 新房信息数据模型
 */
public class IMNewHouseInfoBean implements Parcelable{
    @JSONField(name = "_title")
    String title; //新房title名称
    @JSONField(name = "_region")
    String region; //区域名称
    /**
     * The Java name differs from the JSON key _unitPrice, so code and JSON use different names for
     * the same value.
     */
    @JSONField(name = "_unitPrice")
    String priceUnit;
    @JSONField(name = "_imgUrl")
    String imgUrl;//封面图地址
    @JSONField(name = "_houseID")
    String houseID;//楼盘id

    @JSONField(name = "_salesStateName")
    String salesStateName;//销售状态

    @JSONField(name = "_estateType")
    String estateType;//物业名称

    /**
     * Kept as text, so an id coming from JSON is neither parsed nor checked here.
     */
    @JSONField(name = "_cityID")
    String cityID;
    @JSONField(name = "_cityName")
    String cityName;
    @JSONField(name = "_section")
    String section;
    @JSONField(name = "_privilege")//特权优惠
    String privilege;

    /**
     * Reads the eleven strings in the order writeToParcel writes them. Because all are strings, a
     * shifted read gives no error but puts each value in the wrong field; for example, if the
     * first read were dropped, region would land in title.
     */
    protected IMNewHouseInfoBean(Parcel in) {
        title = in.readString();
        region = in.readString();
        priceUnit = in.readString();
        imgUrl = in.readString();
        houseID = in.readString();
        salesStateName = in.readString();
        estateType = in.readString();
        cityID = in.readString();
        cityName = in.readString();
        section = in.readString();
        privilege = in.readString();
    }

    /**
     * Leaves every field null until setters or fastjson fill them.
     */
    public IMNewHouseInfoBean(){

    }

    public static final Creator<IMNewHouseInfoBean> CREATOR = new Creator<IMNewHouseInfoBean>() {
        @Override
        public IMNewHouseInfoBean createFromParcel(Parcel in) {
            return new IMNewHouseInfoBean(in);
        }

        @Override
        public IMNewHouseInfoBean[] newArray(int size) {
            return new IMNewHouseInfoBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getSalesStateName() {
        return salesStateName;
    }

    public void setSalesStateName(String salesStateName) {
        this.salesStateName = salesStateName;
    }

    public String getEstateType() {
        return estateType;
    }

    public void setEstateType(String estateType) {
        this.estateType = estateType;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    /**
     * This order is the contract with the Parcel constructor: title first, privilege last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(region);
        dest.writeString(priceUnit);
        dest.writeString(imgUrl);
        dest.writeString(houseID);
        dest.writeString(salesStateName);
        dest.writeString(estateType);
        dest.writeString(cityID);
        dest.writeString(cityName);
        dest.writeString(section);
        dest.writeString(privilege);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
