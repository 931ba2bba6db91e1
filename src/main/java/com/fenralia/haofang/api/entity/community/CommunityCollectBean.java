/*
 * Parcelable record of one saved community: id, name, image URL, two region texts, a price with
 * its unit, and an integer sale figure. The Parcel constructor and writeToParcel move the eight
 * fields in the same fixed order. CREATOR lets Android rebuild an instance from a Parcel or build
 * typed arrays. The getters and setters only read and write the fields.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityCollectBean implements Parcelable {
    private int iCommunityID;
    private String sName;
    private String sImgUrl;
    private String sRegionRelation;
    private int iPrice;
    private String sPriceUnit;
    private int iSaleing;
    private String sRegion;

    /**
     * Leaves every String null and every int at zero until the setters run.
     */
    public CommunityCollectBean() {
    }

    public int getiCommunityID() {
        return iCommunityID;
    }

    public void setiCommunityID(int iCommunityID) {
        this.iCommunityID = iCommunityID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsImgUrl() {
        return sImgUrl;
    }

    public void setsImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public String getsRegionRelation() {
        return sRegionRelation;
    }

    public void setsRegionRelation(String sRegionRelation) {
        this.sRegionRelation = sRegionRelation;
    }

    public int getiPrice() {
        return iPrice;
    }

    public void setiPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public int getiSaleing() {
        return iSaleing;
    }

    public void setiSaleing(int iSaleing) {
        this.iSaleing = iSaleing;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    /**
     * Returns zero because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads int, three strings, int, string, int, string, matching writeToParcel exactly. A Parcel
     * carries no field names, so adding, removing or reordering a field on only one side shifts
     * every later value and can read ints as strings.
     */
    protected CommunityCollectBean(Parcel in) {
        iCommunityID = in.readInt();
        sName = in.readString();
        sImgUrl = in.readString();
        sRegionRelation = in.readString();
        iPrice = in.readInt();
        sPriceUnit = in.readString();
        iSaleing = in.readInt();
        sRegion = in.readString();
    }

    /**
     * Ignores flags and writes every field unconditionally; a null String is written as null and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCommunityID);
        dest.writeString(sName);
        dest.writeString(sImgUrl);
        dest.writeString(sRegionRelation);
        dest.writeInt(iPrice);
        dest.writeString(sPriceUnit);
        dest.writeInt(iSaleing);
        dest.writeString(sRegion);
    }

    public static final Creator<CommunityCollectBean> CREATOR = new Creator<CommunityCollectBean>() {
        @Override
        public CommunityCollectBean createFromParcel(Parcel in) {
            return new CommunityCollectBean(in);
        }

        @Override
        public CommunityCollectBean[] newArray(int size) {
            return new CommunityCollectBean[size];
        }
    };
}
