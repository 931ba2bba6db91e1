/*
 * Holds one rental-house listing and moves it through a Parcel. The default constructor gives
 * BaseItemBean 152. The Parcel constructor reads the base part and then the fields in the order
 * writeToParcel writes them. CREATOR lets Android invoke that constructor. The parcel layout is
 * its own sequence, starting with source and category before id, so it cannot be inferred from the
 * field declarations.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class RentHouseSmallImageItemBean extends BaseItemBean implements Parcelable {

    public RentHouseSmallImageItemBean() {
        super(152);
    }

    /**
     * The sequence is source (int), category, id (int), url, picUrls, eight strings from
     * goodMonthPay to area, rentType (int), price, cornerFlag (int); any change must be made
     * identically in writeToParcel.
     */
    protected RentHouseSmallImageItemBean(Parcel in) {
        super(in);
        source = in.readInt();
        category = in.readString();
        id = in.readInt();
        url = in.readString();
        // createStringArrayList returns null when a null list was written, replacing the empty
        // list set by the field initializer.
        picUrls = in.createStringArrayList();
        goodMonthPay = in.readString();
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
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.source);
        dest.writeString(this.category);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeStringList(this.picUrls);
        dest.writeString(this.goodMonthPay);
        dest.writeString(this.logoUrl);
        dest.writeString(this.brandName);
        dest.writeString(this.houseCount);
        dest.writeString(this.agentCount);
        dest.writeString(this.title);
        dest.writeString(this.layout);
        dest.writeString(this.subway);
        dest.writeString(this.location);
        dest.writeString(this.area);
        dest.writeInt(this.rentType);
        dest.writeString(this.price);
        dest.writeInt(this.cornerFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RentHouseSmallImageItemBean> CREATOR = new Creator<RentHouseSmallImageItemBean>() {
        @Override
        public RentHouseSmallImageItemBean createFromParcel(Parcel source) {
            return new RentHouseSmallImageItemBean(source);
        }

        @Override
        public RentHouseSmallImageItemBean[] newArray(int size) {
            return new RentHouseSmallImageItemBean[size];
        }
    };

    public int source; //数据源0自营 1非自营
    public String category;
    public int id;
    public String url;
    /**
     * Only objects made with the default constructor are sure to hold a non-null list here.
     */
    public List<String> picUrls = new ArrayList<>();
    public String picUrl;
    public String goodMonthPay;
    public String logoUrl;
    public String brandName;
    public String houseCount;
    public String agentCount;
    public String title;
    public String layout;
    public String subway;
    public String location;
    public String area;
    public int rentType; //租赁类型：0整租 1合租
    public String price;
    public int cornerFlag; //角标类型
}
