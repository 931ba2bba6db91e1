/*
 * A housing estate record with ids, type, name, distance, location, district, area, address and
 * region, moved between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same thirteen fields in the same order, and CREATOR only delegates to
 * that constructor. In hash-based collections, identity rests on id and sName alone, through
 * equals and hashCode.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;

public class HousingEstateBean implements Parcelable {
    private int id;
    private String iID;
    private int iType;

    public String getiID() {
        return iID;
    }

    public void setiID(String iID) {
        this.iID = iID;
    }

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    /**
     * The distance is held as a String, not a number, and takes no part in equality.
     */
    private String sDistance;
    private String sName;
    private GeoBean geo;
    private String sDistrictName;
    private int iDistrictID;
    private String sAreaName;
    private int iAreaID;
    private String sAddress;
    private String sRegion;

    private int iLoupanID;

    /**
     * Two estates are equal when id and sName match. All other fields are ignored, including iID
     * and iLoupanID. A null sName equals only another null sName.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. It lets a subclass instance equal a base instance that has
        // the same id and name.
        if (!(o instanceof HousingEstateBean)) {
            return false;
        }
        HousingEstateBean obj = (HousingEstateBean) o;
        return (this.id == obj.getId() && (this.sName == null ? obj.getsName() == null : this.sName.equals(obj.getsName())));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal beans hash alike. For example, id 5 with a
        // null name hashes to 31 * 5 + 0 = 155.
        return 31 * id + (sName == null ? 0 : sName.hashCode());
    }

    public HousingEstateBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsDistance() {
        return sDistance;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public String getsDistrictName() {
        return sDistrictName;
    }

    public void setsDistrictName(String sDistrictName) {
        this.sDistrictName = sDistrictName;
    }

    public int getiDistrictID() {
        return iDistrictID;
    }

    public void setiDistrictID(int iDistrictID) {
        this.iDistrictID = iDistrictID;
    }

    public String getsAreaName() {
        return sAreaName;
    }

    public void setsAreaName(String sAreaName) {
        this.sAreaName = sAreaName;
    }

    public int getiAreaID() {
        return iAreaID;
    }

    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel format. The Parcel constructor must read id, sName,
        // sDistance, geo, sAddress and the rest in exactly this sequence, or values land in the
        // wrong fields.
        dest.writeInt(id);
        dest.writeString(sName);
        dest.writeString(sDistance);
        // geo is written with flags 0, and writeParcelable records its class name so it can be
        // read back through GeoBean's class loader. A null geo is written as null and reads back
        // as null.
        dest.writeParcelable(geo,0);
        dest.writeString(sAddress);
        dest.writeString(sRegion);
        dest.writeString(sDistrictName);
        dest.writeInt(iDistrictID);
        dest.writeString(sAreaName);
        dest.writeInt(iAreaID);
        dest.writeInt(iLoupanID);
        dest.writeString(iID);
        dest.writeInt(iType);

    }

    public static final Creator<HousingEstateBean> CREATOR = new Creator<HousingEstateBean>() {
        @Override
        public HousingEstateBean createFromParcel(Parcel source) {
            return new HousingEstateBean(source);
        }

        @Override
        public HousingEstateBean[] newArray(int size) {
            return new HousingEstateBean[size];
        }
    };
    /**
     * Reads mirror writeToParcel one for one, ending with iLoupanID, iID and iType.
     */
    protected HousingEstateBean(Parcel in) {
        id = in.readInt();
        sName = in.readString();
        sDistance = in.readString();
        geo = in.readParcelable(GeoBean.class.getClassLoader());
        sAddress = in.readString();
        sRegion = in.readString();
        sDistrictName = in.readString();
        iDistrictID = in.readInt();
        sAreaName = in.readString();
        iAreaID = in.readInt();
        iLoupanID = in.readInt();
        iID = in.readString();
        iType = in.readInt();
    }
}
