/*
 * Carries one building entry, as used inside a viewing group or a recommendation list, and moves
 * it through an Android Parcel. writeToParcel and the public Parcel constructor, reached through
 * CREATOR, share one order of sixteen values that differs from the declaration order.
 * KanFangTuanBean reads and writes its aLoupan list through exactly these two methods. Feature
 * tags travel through LouPanBean.FeatureEntity's own Parcelable form and the location through
 * GeoBean's, so a change of order in those classes also changes this class's parcel.
 */
package com.fenralia.haofang.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;

import java.util.List;

public class KftSimpleLoupanBean implements Parcelable {

    /**
     * Field order here is not the parcel order: price_numbers goes fourth, right after sRegion,
     * and aMainDoor goes last. When adding a field, follow writeToParcel rather than this list.
     */
    private int  iLoupanID;
    // 楼盘名
    private String sName;
    // 所属区域
    private String sRegion;
    // 价格
    private String sPrice;
    // 图片
    private String sImg;
    // 报名人数
    private int iJoinedNum;
    /**
     * Kept apart from iJoinedNum as its own int in both Parcel methods. Neither count is derived
     * from the other here.
     */
    private int signed_num;
    // 是否关注
    private int isFocused;
    // 商圈
    private String sBusinessArea;
    /**
     * A String despite its prefix, so it travels by writeString and readString as the last value
     * in the parcel.
     */
    private String aMainDoor;
    /**
     * Travels by writeParcelable, so a null geo is written as null and read back as null.
     */
    private GeoBean geo;
    //特色标签
    private List<LouPanBean.FeatureEntity> aFeatureTags;

    /**
     * sNewTotalPrices and then sNewTotalUnit sit in the parcel right after the feature tags.
     */
    private String sNewTotalPrices;
    //单位
    private String sNewTotalUnit;


    /**
     * Although declared here, price_numbers is the fourth value in the parcel, between sRegion and
     * sPrice.
     */
    private String price_numbers;
    //单位
    private String price_unit;



    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }
    public String getsNewTotalPrices() {
        return sNewTotalPrices;
    }

    public void setsNewTotalPrices(String sNewTotalPrices) {
        this.sNewTotalPrices = sNewTotalPrices;
    }

    public String getsNewTotalUnit() {
        return sNewTotalUnit;
    }

    public void setsNewTotalUnit(String sNewTotalUnit) {
        this.sNewTotalUnit = sNewTotalUnit;
    }

    public List<LouPanBean.FeatureEntity> getaFeatureTags() {
        return aFeatureTags;
    }

    public void setaFeatureTags(List<LouPanBean.FeatureEntity> aFeatureTags) {
        this.aFeatureTags = aFeatureTags;
    }

    public KftSimpleLoupanBean() {
    }

    /**
     * Reads values in writeToParcel's order. It is public, unlike KanFangTuanBean's protected one,
     * so other code can call it directly. The Parcel it receives must be positioned at the start
     * of this bean's data.
     */
    public KftSimpleLoupanBean(Parcel in) {
        iLoupanID = in.readInt();
        sName = in.readString();
        sRegion = in.readString();
        price_numbers = in.readString();
        sPrice = in.readString();
        sImg = in.readString();
        iJoinedNum = in.readInt();
        signed_num = in.readInt();
        isFocused = in.readInt();
        sBusinessArea = in.readString();
        geo = in.readParcelable(GeoBean.class.getClassLoader());
        // createTypedArrayList returns an ArrayList, or null when -1 was written for a null list.
        // In that case aFeatureTags ends up null rather than empty.
        aFeatureTags = in.createTypedArrayList(LouPanBean.FeatureEntity.CREATOR);
        sNewTotalPrices=in.readString();
        sNewTotalUnit=in.readString();
        price_unit=in.readString();
        aMainDoor=in.readString();

    }

    /**
     * KanFangTuanBean passes this to createTypedArrayList to rebuild its aLoupan list. newArray
     * only allocates an empty array of the given size.
     */
    public static Creator<KftSimpleLoupanBean> CREATOR = new Creator<KftSimpleLoupanBean>() {
        @Override
        public KftSimpleLoupanBean createFromParcel(Parcel in) {
            return new KftSimpleLoupanBean(in);
        }

        @Override
        public KftSimpleLoupanBean[] newArray(int size) {
            return new KftSimpleLoupanBean[size];
        }
    };

    public int getIsFocused() {
        return isFocused;
    }

    public void setIsFocused(int isFocused) {
        this.isFocused = isFocused;
    }

    public String getaMainDoor() {
        return aMainDoor;
    }

    public void setaMainDoor(String aMainDoor) {
        this.aMainDoor = aMainDoor;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }


    public String getPrice_numbers() {
        return price_numbers;
    }

    public void setPrice_numbers(String price_numbers) {
        this.price_numbers = price_numbers;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public int getiJoinedNum() {
        return iJoinedNum;
    }

    public void setiJoinedNum(int iJoinedNum) {
        this.iJoinedNum = iJoinedNum;
    }

    public int getSigned_num() {
        return signed_num;
    }

    public void setSigned_num(int signed_num) {
        this.signed_num = signed_num;
    }

    public String getsBusinessArea() {
        return sBusinessArea;
    }

    public void setsBusinessArea(String sBusinessArea) {
        this.sBusinessArea = sBusinessArea;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    /**
     * 0 marks that the parcel form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor follows this order value for value. It is not the field declaration
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iLoupanID);
        dest.writeString(sName);
        dest.writeString(sRegion);
        dest.writeString(price_numbers);
        dest.writeString(sPrice);
        dest.writeString(sImg);
        dest.writeInt(iJoinedNum);
        dest.writeInt(signed_num);
        dest.writeInt(isFocused);
        dest.writeString(sBusinessArea);
        dest.writeParcelable(geo, flags);
        // Writes the element count, or -1 for a null list, then each FeatureEntity through its own
        // writeToParcel.
        dest.writeTypedList(aFeatureTags);
        dest.writeString(sNewTotalPrices);
        dest.writeString(sNewTotalUnit);
        dest.writeString(price_unit);
        dest.writeString(aMainDoor);
    }
}
