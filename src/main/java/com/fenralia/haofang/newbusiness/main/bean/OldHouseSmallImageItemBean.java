/*
 * Holds one second-hand house listing and passes it through a Parcel. The default constructor
 * gives BaseItemBean 151. The Parcel constructor reads the base part first and then this class's
 * fields, and writeToParcel writes them in the same order. CREATOR lets Android call the Parcel
 * constructor. The parcel order does not follow the field declarations, so new fields must be
 * added in the same place in both methods.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class OldHouseSmallImageItemBean extends BaseItemBean implements Parcelable {

    public OldHouseSmallImageItemBean() {
        super(151);
    }

    /**
     * The sequence is id, url, picUrls, then strings up to agentCount, two ints (cornerFlag,
     * houseType), then location, unitPrice, category; area sits right after price here even though
     * it is declared near the end.
     */
    protected OldHouseSmallImageItemBean(Parcel in) {
        super(in);
        id = in.readInt();
        url = in.readString();
        // If a null list was written, createStringArrayList yields null, replacing the empty list
        // from the field initializer.
        picUrls = in.createStringArrayList();
        title = in.readString();
        layout = in.readString();
        price = in.readString();
        area = in.readString();
        houseCount = in.readString();
        agentCount = in.readString();
        cornerFlag = in.readInt();
        houseType = in.readInt();
        location = in.readString();
        unitPrice = in.readString();
        category = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeStringList(this.picUrls);
        dest.writeString(this.title);
        dest.writeString(this.layout);
        dest.writeString(this.price);
        dest.writeString(this.area);
        dest.writeString(this.houseCount);
        dest.writeString(this.agentCount);
        dest.writeInt(this.cornerFlag);
        dest.writeInt(this.houseType);
        dest.writeString(this.location);
        dest.writeString(this.unitPrice);
        dest.writeString(this.category);
    }

    public static final Creator<OldHouseSmallImageItemBean> CREATOR = new Creator<OldHouseSmallImageItemBean>() {
        @Override
        public OldHouseSmallImageItemBean createFromParcel(Parcel source) {
            return new OldHouseSmallImageItemBean(source);
        }

        @Override
        public OldHouseSmallImageItemBean[] newArray(int size) {
            return new OldHouseSmallImageItemBean[size];
        }
    };

    public int id;
    public String url;
    /**
     * Stays an empty list only for default-constructed objects; the Parcel constructor replaces
     * it.
     */
    public List<String> picUrls = new ArrayList<>();
    public String title;
    public String layout;
    public String price;
    public String houseCount;
    public String agentCount;
    public int cornerFlag; //角标类型
    public int houseType;
    public String location;
    public String area;
    public String unitPrice;
    public String category;
}
