/*
 * Holds one rental-building entry and parcels it for Android. The default constructor passes 210
 * to BaseItemBean. The Parcel constructor reads the base part and then these fields, and
 * writeToParcel writes them in the same order. CREATOR makes the Parcel constructor reachable by
 * Android.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class RentBuildingBigImageItemBean extends BaseItemBean implements Parcelable {

    public RentBuildingBigImageItemBean() {
        super(210);
    }

    /**
     * Order is id, seven strings from url to layoutCount, then tags; it must stay in step with
     * writeToParcel.
     */
    protected RentBuildingBigImageItemBean(Parcel in) {
        super(in);
        id = in.readInt();
        url = in.readString();
        picUrl = in.readString();
        title = in.readString();
        subway = in.readString();
        location = in.readString();
        price = in.readString();
        layoutCount = in.readString();
        // A null list written by writeStringList comes back as null, so tags can be null after
        // unparceling.
        tags = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeString(this.title);
        dest.writeString(this.subway);
        dest.writeString(this.location);
        dest.writeString(this.price);
        dest.writeString(this.layoutCount);
        dest.writeStringList(this.tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR to rebuild instances and arrays.
     */
    public static final Creator<RentBuildingBigImageItemBean> CREATOR = new Creator<RentBuildingBigImageItemBean>() {
        @Override
        public RentBuildingBigImageItemBean createFromParcel(Parcel source) {
            return new RentBuildingBigImageItemBean(source);
        }

        @Override
        public RentBuildingBigImageItemBean[] newArray(int size) {
            return new RentBuildingBigImageItemBean[size];
        }
    };

    public int id;
    public String url;
    public String picUrl;
    public String title;
    public String subway;
    public String location;
    public String price;
    public String layoutCount;
    /**
     * Non-null only for default-constructed objects; the Parcel constructor reassigns it.
     */
    public List<String> tags = new ArrayList<>();

}
