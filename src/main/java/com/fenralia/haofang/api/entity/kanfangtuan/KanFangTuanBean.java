/*
 * Carries one viewing group and moves it through an Android Parcel. writeToParcel and the
 * protected Parcel constructor, reached through CREATOR, must handle all twenty-two fields in one
 * shared order. Nested building entries go through KftSimpleLoupanBean's own writeToParcel and
 * CREATOR, and the location goes through GeoBean's Parcelable form, so a change of order in those
 * classes also changes what this class reads. The list getters return the stored lists themselves,
 * so edits made through them change this bean.
 */
package com.fenralia.haofang.api.entity.kanfangtuan;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;

import java.util.ArrayList;

public class KanFangTuanBean implements Parcelable{

    /**
     * The parcel order follows this declaration order field for field. A new field is easiest to
     * keep in step if it is appended here and at the end of both Parcel methods.
     */
    private int  iId;
    // 团名
    private String sTitle;
    // 优惠
    private String sYouhui;
    // 价格
    private String sPrice;
    //拥有属性
    private String sFeature;
    //所属区域
    private String sRegion;
    //图片
    private String sImg;
    //团楼盘(可多个)
    private ArrayList<KftSimpleLoupanBean> aLoupan;
    // 报名人数
    private int iJoinedNum;
    // 组团状态
    private int iStatus;
    // 结束时间
    private String sEndTime;
    // 看房时间
    private String sGatherTime;
    // 集合地址
    private String sGatherAddress;
    // 经纬度
    private GeoBean sGatherGeo;
    // 联系人
    private String sContactName;
    // 联系电话
    private String sContactPhone;
    //分享链接
    private String sLink;
    // 特色
    private ArrayList<String> featureTags;

    //数字
    private int endtime_numbers;
    //单位
    private String endtime_unit;

    //数字
    private String price_numbers;
    //单位
    private String price_unit;


    /**
     * endtime_numbers is an int while price_numbers is a String, so one pair uses writeInt/readInt
     * and the other writeString/readString. Changing either type means changing both Parcel
     * methods.
     */
    public int getEndtime_numbers() {
        return endtime_numbers;
    }

    public void setEndtime_numbers(int endtime_numbers) {
        this.endtime_numbers = endtime_numbers;
    }

    public String getEndtime_unit() {
        return endtime_unit;
    }

    public void setEndtime_unit(String endtime_unit) {
        this.endtime_unit = endtime_unit;
    }

    public String getPrice_numbers() {
        return price_numbers;
    }

    public void setPrice_numbers(String price_numbers) {
        this.price_numbers = price_numbers;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public KanFangTuanBean() {
    }

    /**
     * Rebuilds a bean from a Parcel filled by writeToParcel. Each read consumes the next value, so
     * a read out of order takes another field's bytes and misaligns everything after it.
     */
    protected KanFangTuanBean(Parcel in) {
        iId = in.readInt();
        sTitle = in.readString();
        sYouhui = in.readString();
        sPrice = in.readString();
        sFeature = in.readString();
        sRegion = in.readString();
        sImg = in.readString();
        // Pairs with writeTypedList: the count is read first, then each element through
        // KftSimpleLoupanBean.CREATOR. A null list was written as -1 and comes back as null, while
        // an empty list comes back as an empty ArrayList.
        aLoupan = in.createTypedArrayList(KftSimpleLoupanBean.CREATOR);
        iJoinedNum = in.readInt();
        iStatus = in.readInt();
        sEndTime = in.readString();
        sGatherTime = in.readString();
        sGatherAddress = in.readString();
        // readParcelable reads the class name that writeParcelable stored, so it needs a class
        // loader that can find GeoBean. A null sGatherGeo comes back as null.
        sGatherGeo = in.readParcelable(GeoBean.class.getClassLoader());
        sContactName = in.readString();
        sContactPhone = in.readString();
        sLink = in.readString();
        // Pairs with writeStringList. A null list comes back as null, and null elements come back
        // as null entries.
        featureTags = in.createStringArrayList();
        endtime_numbers = in.readInt();
        endtime_unit = in.readString();
        price_numbers = in.readString();
        price_unit = in.readString();
    }

    /**
     * Used when Android rebuilds this bean from a Parcel. newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<KanFangTuanBean> CREATOR = new Creator<KanFangTuanBean>() {
        @Override
        public KanFangTuanBean createFromParcel(Parcel in) {
            return new KanFangTuanBean(in);
        }

        @Override
        public KanFangTuanBean[] newArray(int size) {
            return new KanFangTuanBean[size];
        }
    };

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsYouhui() {
        return sYouhui;
    }

    public void setsYouhui(String sYouhui) {
        this.sYouhui = sYouhui;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsFeature() {
        return sFeature;
    }

    public void setsFeature(String sFeature) {
        this.sFeature = sFeature;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public ArrayList<KftSimpleLoupanBean> getaLoupan() {
        return aLoupan;
    }

    public void setaLoupan(ArrayList<KftSimpleLoupanBean> aLoupan) {
        this.aLoupan = aLoupan;
    }

    public int getiJoinedNum() {
        return iJoinedNum;
    }

    public void setiJoinedNum(int iJoinedNum) {
        this.iJoinedNum = iJoinedNum;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getsEndTime() {
        return sEndTime;
    }

    public void setsEndTime(String sEndTime) {
        this.sEndTime = sEndTime;
    }

    public String getsGatherTime() {
        return sGatherTime;
    }

    public void setsGatherTime(String sGatherTime) {
        this.sGatherTime = sGatherTime;
    }

    public String getsGatherAddress() {
        return sGatherAddress;
    }

    public void setsGatherAddress(String sGatherAddress) {
        this.sGatherAddress = sGatherAddress;
    }

    public GeoBean getsGatherGeo() {
        return sGatherGeo;
    }

    public void setsGatherGeo(GeoBean sGatherGeo) {
        this.sGatherGeo = sGatherGeo;
    }

    public String getsLink() {
        return sLink;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public String getsContactName() {
        return sContactName;
    }

    public void setsContactName(String sContactName) {
        this.sContactName = sContactName;
    }

    public String getsContactPhone() {
        return sContactPhone;
    }

    public void setsContactPhone(String sContactPhone) {
        this.sContactPhone = sContactPhone;
    }

    public ArrayList<String> getFeatureTags() {
        return featureTags;
    }

    public void setFeatureTags(ArrayList<String> featureTags) {
        this.featureTags = featureTags;
    }

    /**
     * 0 marks that the parcel form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the exact order the Parcel constructor reads, one value per field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeString(sTitle);
        dest.writeString(sYouhui);
        dest.writeString(sPrice);
        dest.writeString(sFeature);
        dest.writeString(sRegion);
        dest.writeString(sImg);
        // Writes the element count, or -1 for a null list, then each KftSimpleLoupanBean through
        // its own writeToParcel.
        dest.writeTypedList(aLoupan);
        dest.writeInt(iJoinedNum);
        dest.writeInt(iStatus);
        dest.writeString(sEndTime);
        dest.writeString(sGatherTime);
        dest.writeString(sGatherAddress);
        // flags are passed on so GeoBean's writeToParcel sees the same write context, such as a
        // return-value write.
        dest.writeParcelable(sGatherGeo, flags);
        dest.writeString(sContactName);
        dest.writeString(sContactPhone);
        dest.writeString(sLink);
        dest.writeStringList(featureTags);
        dest.writeInt(endtime_numbers);
        dest.writeString(endtime_unit);
        dest.writeString(price_numbers);
        dest.writeString(price_unit);
    }
}
