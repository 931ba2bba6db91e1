/*
 * Holds one rental listing for display and passes it between Android components as a Parcelable.
 * Its state is two ints, ten strings and an optional tag list. writeToParcel lays them out in
 * declaration order, and the Parcel constructor reads them back in that same order. A flag byte
 * comes before the tag list, so a null list stays null after a round trip instead of turning into
 * an empty one.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 租房实体
 */
public class HouseZfBean implements Parcelable {
    private int iCert;
    private int iHouseId;
    private String sImage;
    private String sTitle;
    private String sRegion;
    private String sCommName;
    private String sRoom;
    private String sPrice;
    private String sPriceUnit;
    private String sDistance;
    private String sDistanceUnit;
    private String sRentType;
    /**
     * Null is allowed. setaTag stores the given list reference directly, so the caller's list and
     * this bean share it.
     */
    private List<HouseZfTag> aTag;

    public HouseZfBean() {
    }

    public int getiCert() {
        return iCert;
    }

    public void setiCert(int iCert) {
        this.iCert = iCert;
    }

    public int getiHouseId() {
        return iHouseId;
    }

    public void setiHouseId(int iHouseId) {
        this.iHouseId = iHouseId;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsCommName() {
        return sCommName;
    }

    public void setsCommName(String sCommName) {
        this.sCommName = sCommName;
    }

    public String getsRoom() {
        return sRoom;
    }

    public void setsRoom(String sRoom) {
        this.sRoom = sRoom;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getsDistance() {
        return sDistance;
    }

    public void setsDistance(String sDistance) {
        this.sDistance = sDistance;
    }

    public String getsDistanceUnit() {
        return sDistanceUnit;
    }

    public void setsDistanceUnit(String sDistanceUnit) {
        this.sDistanceUnit = sDistanceUnit;
    }

    public String getsRentType() {
        return sRentType;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public List<HouseZfTag> getaTag() {
        return aTag;
    }

    public void setaTag(List<HouseZfTag> aTag) {
        this.aTag = aTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iCert);
        dest.writeInt(this.iHouseId);
        dest.writeString(this.sImage);
        dest.writeString(this.sTitle);
        dest.writeString(this.sRegion);
        dest.writeString(this.sCommName);
        dest.writeString(this.sRoom);
        dest.writeString(this.sPrice);
        dest.writeString(this.sPriceUnit);
        dest.writeString(this.sDistance);
        dest.writeString(this.sDistanceUnit);
        dest.writeString(this.sRentType);

        // For example, aTag = null writes only 0x00. A list of two tags writes 0x01 followed by
        // the list, whose length and items readList consumes on the other side.
        if (aTag == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(aTag);
        }
    }

    protected HouseZfBean(Parcel in) {
        this.iCert = in.readInt();
        this.iHouseId = in.readInt();
        this.sImage = in.readString();
        this.sTitle = in.readString();
        this.sRegion = in.readString();
        this.sCommName = in.readString();
        this.sRoom = in.readString();
        this.sPrice = in.readString();
        this.sPriceUnit = in.readString();
        this.sDistance = in.readString();
        this.sDistanceUnit = in.readString();
        this.sRentType = in.readString();

        // Any byte other than 0x01 leaves aTag null, matching the 0x00 written for a null list. A
        // new ArrayList is created because readList fills an existing list.
        if (in.readByte() == 0x01) {
            aTag = new ArrayList<HouseZfTag>();
            in.readList(aTag, HouseZfTag.class.getClassLoader());
        } else {
            aTag = null;
        }
    }

    /**
     * Android looks this up to recreate HouseZfBean instances from a parcel. newArray allocates an
     * array of null slots.
     */
    public static final Parcelable.Creator<HouseZfBean> CREATOR = new Parcelable.Creator<HouseZfBean>() {
        public HouseZfBean createFromParcel(Parcel source) {
            return new HouseZfBean(source);
        }

        public HouseZfBean[] newArray(int size) {
            return new HouseZfBean[size];
        }
    };
}
