/*
 * Data holder for one community's detail page, carried between components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, and that order differs
 * from declaration order: baseInfo is written before the two counts. Nested objects go through
 * their own Parcelable code, with CREATOR or class loaders choosing the type on read.
 */
package com.fenralia.haofang.newbusiness.community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;
import com.fenralia.haofang.api.entity.community.CommunityDetailNearByBean;
import com.fenralia.haofang.api.entity.community.CommunityListItemEntity;
import com.fenralia.haofang.api.entity.zf.ShareBean;

import java.util.ArrayList;

@PaNotProgeard
public class CommunityDetailEntity implements Parcelable {
    /**
     * Leaves references null and counts zero until the setters fill them.
     */
    public CommunityDetailEntity() {
    }

    private int id;     //小区ID

    private String title;       //小区标题

    private String communityName;       //小区名称

    private ArrayList<String> picUrls;      //小区图片地址列表

    private String price;       //小区价格

    private String description;     //小区描述

    private int onSaleHouseCount;       //在售房源数量

    private int onRentHouseCount;       //在租房源数量

    private CommunityDetailInfoBean baseInfo;       //小区基本信息

    private CommunityDetailNearByBean nearBy;       //小区周围信息

    private ArrayList<CommunityListItemEntity> recommendCommunityList;      //推荐小区列表

    private ShareBean share;        //分享所需信息

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    /**
     * Stores the caller's list itself with no copy, and the getter returns that same list, so
     * changes by either side show in this entity.
     */
    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CommunityDetailInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(CommunityDetailInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public int getOnSaleHouseCount() {
        return onSaleHouseCount;
    }

    public void setOnSaleHouseCount(int onSaleHouseCount) {
        this.onSaleHouseCount = onSaleHouseCount;
    }

    public int getOnRentHouseCount() {
        return onRentHouseCount;
    }

    public void setOnRentHouseCount(int onRentHouseCount) {
        this.onRentHouseCount = onRentHouseCount;
    }

    public CommunityDetailNearByBean getNearBy() {
        return nearBy;
    }

    public void setNearBy(CommunityDetailNearByBean nearBy) {
        this.nearBy = nearBy;
    }

    public ArrayList<CommunityListItemEntity> getRecommendCommunityList() {
        return recommendCommunityList;
    }

    public void setRecommendCommunityList(ArrayList<CommunityListItemEntity> recommendCommunityList) {
        this.recommendCommunityList = recommendCommunityList;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * Android finds this field by name to rebuild entities from a Parcel; createFromParcel defers
     * to the protected constructor.
     */
    public static final Creator<CommunityDetailEntity> CREATOR = new Creator<CommunityDetailEntity>() {
        @Override
        public CommunityDetailEntity createFromParcel(Parcel in) {
            CommunityDetailEntity entity = new CommunityDetailEntity(in);
            return entity;
        }

        @Override
        public CommunityDetailEntity[] newArray(int size) {
            return new CommunityDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.communityName);
        // A null list is written as a null marker and comes back null from createStringArrayList.
        dest.writeStringList(this.picUrls);
        dest.writeString(this.price);
        dest.writeString(this.description);
        // writeParcelable records the class name, so a null nested object round-trips as null.
        dest.writeParcelable(this.baseInfo, flags);
        dest.writeInt(this.onSaleHouseCount);
        dest.writeInt(this.onRentHouseCount);
        dest.writeParcelable(this.nearBy, flags);
        // A typed list writes no class names, so the reader must pass
        // CommunityListItemEntity.CREATOR, as the constructor does.
        dest.writeTypedList(this.recommendCommunityList);
        dest.writeParcelable(this.share, flags);
    }

    /**
     * Reads in exactly the write order; adding a field to only one side shifts every later read
     * and corrupts the rest of the entity.
     */
    protected CommunityDetailEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.communityName = in.readString();
        this.picUrls = in.createStringArrayList();
        this.price = in.readString();
        this.description = in.readString();
        // The class loader lets the stored class name resolve to the nested bean type.
        this.baseInfo = in.readParcelable(CommunityDetailInfoBean.class.getClassLoader());
        this.onSaleHouseCount = in.readInt();
        this.onRentHouseCount = in.readInt();
        this.nearBy = in.readParcelable(CommunityDetailNearByBean.class.getClassLoader());
        this.recommendCommunityList = in.createTypedArrayList(CommunityListItemEntity.CREATOR);
        this.share = in.readParcelable(ShareBean.class.getClassLoader());
    }
}
