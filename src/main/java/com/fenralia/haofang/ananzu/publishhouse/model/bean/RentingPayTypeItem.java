/*
 * One payment-type choice for a rental listing: a code, a display name, and a nested list of
 * RentingPayTypeListValueItem entries parsed from the JSON key list. It is parcelled as an int, a
 * string and then a typed list. The Parcel constructor reads them back in that order, rebuilding
 * the nested items with their CREATOR.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class RentingPayTypeItem implements Parcelable{
    @JSONField(name = "code")
    private int iCodeID;
    @JSONField(name = "name")
    private String sName;

    /**
     * Nested under the JSON key list. A missing list stays null, and null survives the parcel
     * round trip because writeTypedList marks it with -1.
     */
    @JSONField(name = "list")
    private ArrayList<RentingPayTypeListValueItem> payTimelist;

    public RentingPayTypeItem() {
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public ArrayList<RentingPayTypeListValueItem> getPayTimelist() {
        return payTimelist;
    }

    public void setPayTimelist(ArrayList<RentingPayTypeListValueItem> payTimelist) {
        this.payTimelist = payTimelist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCodeID);
        dest.writeString(this.sName);
        dest.writeTypedList(this.payTimelist);
    }

    /**
     * Order must match writeToParcel exactly. Each nested entry is rebuilt through
     * RentingPayTypeListValueItem.CREATOR.
     */
    protected RentingPayTypeItem(Parcel in) {
        this.iCodeID = in.readInt();
        this.sName = in.readString();
        this.payTimelist = in.createTypedArrayList(RentingPayTypeListValueItem.CREATOR);
    }

    public static final Parcelable.Creator<RentingPayTypeItem> CREATOR = new Parcelable.Creator<RentingPayTypeItem>() {
        @Override
        public RentingPayTypeItem createFromParcel(Parcel source) {
            return new RentingPayTypeItem(source);
        }

        @Override
        public RentingPayTypeItem[] newArray(int size) {
            return new RentingPayTypeItem[size];
        }
    };
}
