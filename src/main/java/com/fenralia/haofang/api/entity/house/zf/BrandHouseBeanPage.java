/*
 * Holds one brand rental listing as plain fields with getters and setters, and moves it between
 * Android components through the Parcelable contract. writeToParcel flattens all 18 fields in one
 * fixed order, nesting a BrandHouseBeanPageLocation and a typed list of CouponBean. The Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point Android uses to
 * rebuild instances. The two sides share only the Parcel's read position, so a field added to one
 * side and not the other shifts every value read after it.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class BrandHouseBeanPage implements Parcelable {

    private int mansionId;
    private String coverImgUrl;
    private String name;
    private BrandHouseBeanPageLocation location;
    private String price;
    private int source;
    private int rentType;
    private String layout;
    private String area;
    private int layoutNumber;
    private String logoUrl;
    private int goodMonthPay;
    private List<String> tags;
    private String brandName;
    private int isFreeCommission;
    private int isUnifiedDecorationStyle;
    /**
     * Public, yet also reachable through getsRLAUnion and setsRLAUnion; both paths touch the same
     * field, which is parceled just before couponList.
     */
    public String sRLAUnion;
    /**
     * Starts as an empty list, so a bean built with the no-arg constructor returns a non-null list
     * from getCouponList; setCouponList or the Parcel constructor replace this reference and can
     * leave it null.
     */
    public List<CouponBean> couponList = new ArrayList<>();

    /**
     * Leaves ints at 0 and references at null, except couponList, which keeps its empty initial
     * list.
     */
    public BrandHouseBeanPage() {
    }

    public int getMansionId() {
        return mansionId;
    }

    public void setMansionId(int mansionId) {
        this.mansionId = mansionId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public BrandHouseBeanPageLocation getLocation() {
        return location;
    }

    public void setLocation(BrandHouseBeanPageLocation location) {
        this.location = location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getLayoutNumber() {
        return layoutNumber;
    }

    public void setLayoutNumber(int layoutNumber) {
        this.layoutNumber = layoutNumber;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getIsFreeCommission() {
        return isFreeCommission;
    }

    public void setIsFreeCommission(int isFreeCommission) {
        this.isFreeCommission = isFreeCommission;
    }

    public int getGoodMonthPay() {
        return goodMonthPay;
    }

    public void setGoodMonthPay(int goodMonthPay) {
        this.goodMonthPay = goodMonthPay;
    }

    public int getIsUnifiedDecorationStyle() {
        return isUnifiedDecorationStyle;
    }

    public void setIsUnifiedDecorationStyle(int isUnifiedDecorationStyle) {
        this.isUnifiedDecorationStyle = isUnifiedDecorationStyle;
    }

    public String getsRLAUnion() {
        return sRLAUnion;
    }

    public void setsRLAUnion(String sRLAUnion) {
        this.sRLAUnion = sRLAUnion;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        // Keeps the caller's list itself, so later edits through that reference show up here and
        // in the next parcel write.
        this.couponList = couponList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format, and it differs from declaration order: goodMonthPay is
        // declared before tags but written after isFreeCommission. source and rentType are both
        // ints, so swapping them on one side only would raise no error but would put each value in
        // the other field.
        dest.writeInt(this.mansionId);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.name);
        // writeParcelable records the object's class name before its fields, or a null marker,
        // which is why the reader passes a class loader.
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.price);
        dest.writeInt(this.source);
        dest.writeInt(this.rentType);
        dest.writeString(this.layout);
        dest.writeString(this.area);
        dest.writeInt(this.layoutNumber);
        dest.writeString(this.logoUrl);
        dest.writeStringList(this.tags);
        dest.writeString(this.brandName);
        dest.writeInt(this.isFreeCommission);
        dest.writeInt(this.goodMonthPay);
        dest.writeInt(this.isUnifiedDecorationStyle);
        dest.writeString(this.sRLAUnion);
        // writeTypedList writes a count and each element's fields without class names, so the
        // reader must supply CouponBean.CREATOR.
        dest.writeTypedList(couponList);
    }

    protected BrandHouseBeanPage(Parcel in) {
        this.mansionId = in.readInt();
        this.coverImgUrl = in.readString();
        this.name = in.readString();
        this.location = in.readParcelable(BrandHouseBeanPageLocation.class.getClassLoader());
        this.price = in.readString();
        this.source = in.readInt();
        this.rentType = in.readInt();
        this.layout = in.readString();
        this.area = in.readString();
        this.layoutNumber = in.readInt();
        this.logoUrl = in.readString();
        // Yields null if a null list was written, otherwise a new ArrayList.
        this.tags = in.createStringArrayList();
        this.brandName = in.readString();
        this.isFreeCommission = in.readInt();
        this.goodMonthPay = in.readInt();
        this.isUnifiedDecorationStyle = in.readInt();
        this.sRLAUnion = in.readString();
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, for instance
     * through readParcelable, so renaming it breaks reconstruction.
     */
    public static final Parcelable.Creator<BrandHouseBeanPage> CREATOR = new Parcelable.Creator<BrandHouseBeanPage>() {
        public BrandHouseBeanPage createFromParcel(Parcel source) {
            return new BrandHouseBeanPage(source);
        }

        public BrandHouseBeanPage[] newArray(int size) {
            return new BrandHouseBeanPage[size];
        }
    };
}
