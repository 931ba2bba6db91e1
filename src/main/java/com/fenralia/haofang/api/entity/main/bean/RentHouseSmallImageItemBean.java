/*
 * Carries the data for one rental listing card as public fields, such as title, price, pictures,
 * brand, layout, subway and location text, int flags and a coupon list. It extends BaseItemBean,
 * passing a fixed value to its constructor, and is Parcelable so a whole card can be passed
 * between components. writeToParcel lets the base class write its part first and then writes every
 * field here. The Parcel constructor reads them back with super(in) first and the same order after
 * it.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.usercenter.CouponBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class RentHouseSmallImageItemBean extends BaseItemBean implements Parcelable {

    public int source;
    public String category;
    public int id;
    public String title;
    public String url;
    public String price;
    /**
     * Starts as an empty list so a freshly built bean holds no null list; the Parcel constructor
     * replaces it with the list read from the parcel.
     */
    public List<String> picUrls = new ArrayList<>();

    /**
     * 品牌
     */
    public String brandName;
    public String logoUrl;

    /**
     * 房源数量
     */
    public String houseCount;


    public int rentType;
    public String picUrl;
    public String agentCount;

    //户型(公寓和长租公寓没有)
    public String layout;
    //地铁信息（地铁站名称和距离），如38号线体育中心1000米格式
    public String subway;
    //地段描述,如长宁 天山
    public String location;
    //面积
    public String area;
    //角标,1新上 2降价
    public int cornerFlag;
    //是否平台居间
    public int isFreeCommission;
    //	是否集团统一装修（品牌非空时0=否，	1=是）
    public int isUnifiedDecorationStyle;
    //融1房券展示（融1房券= 1时 显示）
    public String sRLAUnion;
    //是否有好月付
    public int goodMonthPay;
    public String areaName;
    public String blockName;

    public String address;

    //是否有券
    public List<CouponBean> couponList = new ArrayList<>();

    /**
     * Hands the fixed value 152 to BaseItemBean, while WikiItemBean hands 205, so the value
     * differs per item class.
     */
    public RentHouseSmallImageItemBean() {
        super(152);
    }

    /**
     * Must mirror writeToParcel exactly: the base class reads first, then each field is read with
     * the same type and at the same position it was written. The order differs from the field
     * declarations, for example url and picUrl come before picUrls and title is read after
     * agentCount, so follow writeToParcel, not the declaration order.
     */
    protected RentHouseSmallImageItemBean(Parcel in) {
        super(in);
        source = in.readInt();
        category = in.readString();
        id = in.readInt();
        url = in.readString();
        picUrl = in.readString();
        picUrls = in.createStringArrayList();
        logoUrl = in.readString();
        brandName = in.readString();
        houseCount = in.readString();
        agentCount = in.readString();
        title = in.readString();
        layout = in.readString();
        subway = in.readString();
        location = in.readString();
        area = in.readString();
        rentType = in.readInt();
        price = in.readString();
        cornerFlag = in.readInt();
        isFreeCommission = in.readInt();
        goodMonthPay = in.readInt();
        isUnifiedDecorationStyle = in.readInt();
        sRLAUnion = in.readString();
        areaName = in.readString();
        blockName = in.readString();
        address = in.readString();
        // Rebuilds the coupons with CouponBean.CREATOR, matching the writeTypedList call that
        // closes writeToParcel.
        couponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    public static final Creator<RentHouseSmallImageItemBean> CREATOR = new Creator<RentHouseSmallImageItemBean>() {
        @Override
        public RentHouseSmallImageItemBean createFromParcel(Parcel in) {
            return new RentHouseSmallImageItemBean(in);
        }

        @Override
        public RentHouseSmallImageItemBean[] newArray(int size) {
            return new RentHouseSmallImageItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base part must be written first, because the Parcel constructor calls super(in)
        // before it reads any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeInt(source);
        dest.writeString(category);
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeStringList(picUrls);
        dest.writeString(logoUrl);
        dest.writeString(brandName);
        dest.writeString(houseCount);
        dest.writeString(agentCount);
        dest.writeString(title);
        dest.writeString(layout);
        dest.writeString(subway);
        dest.writeString(location);
        dest.writeString(area);
        dest.writeInt(rentType);
        dest.writeString(price);
        dest.writeInt(cornerFlag);
        dest.writeInt(isFreeCommission);
        dest.writeInt(goodMonthPay);
        dest.writeInt(isUnifiedDecorationStyle);
        dest.writeString(sRLAUnion);
        dest.writeString(areaName);
        dest.writeString(blockName);
        dest.writeString(address);
        dest.writeTypedList(couponList);
    }
}
