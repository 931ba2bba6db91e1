/*
 * Big-image card for an overseas whole-building listing, mapped from type 101. Its fifteen own
 * fields follow the base fields in the parcel. writeToParcel and the Parcel constructor list them
 * in the same order, with ints in positions 1, 6 and 15 (id, newHouseFlag, cornerFlag) and strings
 * everywhere else.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 海外楼盘(整栋)大图块
 */
@PaNotProgeard
public class ForeignHouseBigImageItemBean extends BaseItemBean implements Parcelable {
    /**
     * 楼盘ID
     */
    public int id;

    /**
     * 点击跳转url
     */
    public String url;

    /**
     * 封面图片
     */
    public String picUrl;

    /**
     * 商圈标签
     */
    public String label;

    /**
     * 楼盘名称
     */
    public String title;

    /**
     * 新房角标
     */
    public int newHouseFlag;

    /**
     * 国家
     */
    public String state;

    /**
     * 城市
     */
    public String city;

    /**
     * 区域
     */
    public String region;

    /**
     * 楼盘类型
     */
    public String estateType;

    /**
     * 用途
     */
    public String propertyType;

    /**
     * 价格
     */
    public String price;
    public String localPrice;
    /**
     * 面积
     */
    public String area;
    /**
     * 角标
     */
    public int cornerFlag;

    /**
     * Stamps 101, so a built item matches its key in BaseItemBean's map.
     */
    public ForeignHouseBigImageItemBean() {
        super(TYPE_FOREIGN_HOUSE_BIG);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to the field list below must be made at the same position in the Parcel
        // constructor. Parcel values carry no names and are read strictly by position.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeString(this.label);
        dest.writeString(this.title);
        dest.writeInt(this.newHouseFlag);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.estateType);
        dest.writeString(this.propertyType);
        dest.writeString(this.price);
        dest.writeString(this.localPrice);
        dest.writeString(this.area);
        dest.writeInt(this.cornerFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in write order after the base fields. Moving any read, such as cornerFlag ahead of
     * area, shifts every later value into the wrong field.
     */
    protected ForeignHouseBigImageItemBean(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.url = in.readString();
        this.picUrl = in.readString();
        this.label = in.readString();
        this.title = in.readString();
        this.newHouseFlag = in.readInt();
        this.state = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.estateType = in.readString();
        this.propertyType = in.readString();
        this.price = in.readString();
        this.localPrice = in.readString();
        this.area = in.readString();
        this.cornerFlag = in.readInt();
    }

    public static final Creator<ForeignHouseBigImageItemBean> CREATOR = new Creator<ForeignHouseBigImageItemBean>() {
        @Override
        public ForeignHouseBigImageItemBean createFromParcel(Parcel source) {
            return new ForeignHouseBigImageItemBean(source);
        }

        @Override
        public ForeignHouseBigImageItemBean[] newArray(int size) {
            return new ForeignHouseBigImageItemBean[size];
        }
    };
}
