/*
 * Describes one selectable piece of equipment for a rental listing: a numeric code, a name, an
 * image URL and a status string. fastjson fills it from JSON, and it moves between components as a
 * Parcelable. The four fields go through the parcel in the same order both ways, the int first and
 * then three strings.
 */
package com.fenralia.haofang.ananzu.publishhouse.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RentingEquipmentItem implements Parcelable {
    /**
     * Bound to code_id, whereas RentingPayTypeItem reads its code from the key code.
     */
    @JSONField(name = "code_id")
    private int iCodeID;
    @JSONField(name = "name")
    private String sName;
    @JSONField(name = "img_url")
    private String sImgUrl;
    private String iStatus;

    public RentingEquipmentItem() {
    }

    public int getiCodeID() {
        return iCodeID;
    }

    public String getsName() {
        return sName;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setiCodeID(int iCodeID) {
        this.iCodeID = iCodeID;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getiStatus() {
        return iStatus;
    }

    public void setiStatus(String iStatus) {
        this.iStatus = iStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCodeID);
        dest.writeString(this.sName);
        dest.writeString(this.sImgUrl);
        dest.writeString(this.iStatus);
    }

    /**
     * Reads the int and then the three strings, mirroring writeToParcel. Null strings come back as
     * null.
     */
    protected RentingEquipmentItem(Parcel in) {
        this.iCodeID = in.readInt();
        this.sName = in.readString();
        this.sImgUrl = in.readString();
        this.iStatus = in.readString();
    }

    public static final Parcelable.Creator<RentingEquipmentItem> CREATOR = new Parcelable.Creator<RentingEquipmentItem>() {
        @Override
        public RentingEquipmentItem createFromParcel(Parcel source) {
            return new RentingEquipmentItem(source);
        }

        @Override
        public RentingEquipmentItem[] newArray(int size) {
            return new RentingEquipmentItem[size];
        }
    };
}
