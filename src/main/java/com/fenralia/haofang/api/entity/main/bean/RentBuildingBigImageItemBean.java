/*
 * Holds one rental-building entry shown as a large image and moves it through an Android Parcel.
 * It has a link, picture, title, tags, subway, location, price, a layoutCount string and a list of
 * CouponBean coupons. The no-argument constructor passes 210 to BaseItemBean. Both parcel methods
 * put the plain strings first and the two lists last, after the superclass part.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class RentBuildingBigImageItemBean extends BaseItemBean implements Parcelable{
    /**楼栋id
     */
    public int id;
    /**链接url
     */
    public String url;
    /**图片url
     */
    public String picUrl;
    /**标题
     */
    public String title;
    /**标签
     */
    public List<String> tags = new ArrayList<>();
    /**地铁
     */
    public String subway;
    /**位置
     */
    public String location;
    /**价格
     */
    public String price;
    /**蓝卡等
     */
    public List<CouponBean> couponList = new ArrayList<>();

    /**
     * Declared last but parcelled right after price, before the two lists.
     */
    public String layoutCount;

    public RentBuildingBigImageItemBean(){
        // Leaves every field at its default except tags and couponList, which start as empty
        // lists.
        super(210);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeString(title);
        dest.writeString(subway);
        dest.writeString(location);
        dest.writeString(price);
        dest.writeString(layoutCount);
        // Both lists go at the end; null lists are written as markers and come back as null rather
        // than empty.
        dest.writeStringList(tags);
        dest.writeTypedList(couponList);
    }

    protected RentBuildingBigImageItemBean(Parcel in) {
        // Reads must follow writeToParcel exactly: id, the six strings, then tags and couponList.
        super(in);
        id = in.readInt();
        url = in.readString();
        picUrl = in.readString();
        title = in.readString();
        subway = in.readString();
        location = in.readString();
        price = in.readString();
        layoutCount = in.readString();
        tags = in.createStringArrayList();
        // Each coupon is rebuilt with CouponBean.CREATOR.
        couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    public static final Creator<RentBuildingBigImageItemBean> CREATOR = new Creator<RentBuildingBigImageItemBean>() {
        @Override
        public RentBuildingBigImageItemBean createFromParcel(Parcel in) {
            return new RentBuildingBigImageItemBean(in);
        }

        @Override
        public RentBuildingBigImageItemBean[] newArray(int size) {
            return new RentBuildingBigImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
