/*
 * Models one rental house listing: id and flag ints, display strings for title, region, community,
 * room, price, distance and rent type, tag lists, and listing-state and publisher fields.
 * Accessors read and write the fields directly. writeToParcel flattens 34 values in one fixed
 * order, and the Parcel constructor reads them back in that order, nesting HouseZfTag and
 * EsfSpecialtyTag lists through their CREATORs. That sequence, not the order of field
 * declarations, is the format, so both sides must change together.
 */
package com.fenralia.haofang.api.entity.house.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.house.HouseZfTag;

import java.util.ArrayList;
import java.util.List;

public class HouseZfBean implements Parcelable {
    /**
     * Every field is written to and read from the parcel, and none is derived from another, so
     * values that look related, such as sPrice and iPrice, match only if whoever sets them keeps
     * them so.
     */
    private int iCert;
    private int iHouseId;
    private String sImage;
    private String sVideoDefaultImg;
    private String sTitle;
    private String sRegion;
    private String sRegionPlate;
    private String sLoupanName;
    private String sCommName;
    private String sHouseType;
    private String sSpace;
    private String sRoom;
    private String sPrice;
    private String sPriceUnit;
    private String sNewPriceUnit;
    private String sDistance;
    private String sDistanceUnit;
    private String sRentType;
    /**
     * Parceled as a typed list through HouseZfTag.CREATOR; a null list is still null after the
     * round trip, and an empty one is still empty.
     */
    private List<HouseZfTag> aTag;
    private String sRzTime;
    private String sFloorLevel;
    private int iPrice;
    private int iLevelState;
    private String sLevelState;
    /**
     * Declared as ArrayList to match what createStringArrayList returns in the Parcel constructor.
     */
    private ArrayList<String> situations;
    private int iUpDown;
    private int isRevocated; //房源是否被收回了
    private int iDownReason; //房源下架的原因
    private String sSourceType;
    private String sLevelTag;
    /**
     * Parceled last, as a typed list rebuilt with EsfSpecialtyTag.CREATOR.
     */
    private List<EsfSpecialtyTag> specialtyTags;

    /**
     * Accessor names are get or set plus the unchanged field name, so sSourceType gives
     * getsSourceType and iHouseId gives getiHouseId.
     */
    public String getsSourceType() {
        return sSourceType;
    }

    public void setsSourceType(String sSourceType) {
        this.sSourceType = sSourceType;
    }

    public String getsNewPriceUnit() {
        return sNewPriceUnit;
    }

    public void setsNewPriceUnit(String sNewPriceUnit) {
        this.sNewPriceUnit = sNewPriceUnit;
    }

    public String getsLevelTag() {
        return sLevelTag;
    }

    public void setsLevelTag(String sLevelTag) {
        this.sLevelTag = sLevelTag;
    }

    public List<EsfSpecialtyTag> getSpecialtyTags() {
        return specialtyTags;
    }

    public void setSpecialtyTags(List<EsfSpecialtyTag> specialtyTags) {
        this.specialtyTags = specialtyTags;
    }

    public String getsPublisherType() {
        return sPublisherType;
    }

    public void setsPublisherType(String sPublisherType) {
        this.sPublisherType = sPublisherType;
    }

    /**
     * Declared after getsPublisherType; field position matters neither to Java nor to the parcel,
     * whose order comes from writeToParcel.
     */
    private String sPublisherType; //发布者身份文本
    private String sNewPublisherType; //发布者身份
    private int iPublisherType; //发布者身份

    public void setsNewPublisherType(String sNewPublisherType) {
        this.sNewPublisherType = sNewPublisherType;
    }

    public String getsNewPublisherType() {
        return sNewPublisherType;
    }

    public int getiLevelState() {
        return iLevelState;
    }

    public void setiLevelState(int iLevelState) {
        this.iLevelState = iLevelState;
    }

    public String getsLevelState() {
        return sLevelState;
    }

    public void setsLevelState(String sLevelState) {
        this.sLevelState = sLevelState;
    }

    public ArrayList<String> getSituations() {
        return situations;
    }

    public void setSituations(ArrayList<String> situations) {
        this.situations = situations;
    }

    public int getiUpDown() {
        return iUpDown;
    }

    public void setiUpDown(int iUpDown) {
        this.iUpDown = iUpDown;
    }

    public int getIsRevocated() {
        return isRevocated;
    }

    public void setIsRevocated(int isRevocated) {
        this.isRevocated = isRevocated;
    }

    public int getiDownReason() {
        return iDownReason;
    }

    public void setiDownReason(int iDownReason) {
        this.iDownReason = iDownReason;
    }

    public String getsFloorLevel() {
        return sFloorLevel;
    }

    public void setsFloorLevel(String sFloorLevel) {
        this.sFloorLevel = sFloorLevel;
    }

    public int getiPublisherType() {
        return iPublisherType;
    }

    public void setiPublisherType(int iPublisherType) {
        this.iPublisherType = iPublisherType;
    }

    /**
     * Leaves ints at 0 and every String and list at null, so callers of getaTag, getSituations or
     * getSpecialtyTags must expect null on a bean nobody has filled.
     */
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

    /**
     * Keeps the caller's list rather than a copy, so edits through that list change this bean and
     * its next parcel write.
     */
    public void setaTag(List<HouseZfTag> aTag) {
        this.aTag = aTag;
    }

    public int getiPrice() {
        return iPrice;
    }

    public void setiPrice(int iPrice) {
        this.iPrice = iPrice;
    }

    public String getsVideoDefaultImg() {
        return sVideoDefaultImg;
    }

    public void setsVideoDefaultImg(String sVideoDefaultImg) {
        this.sVideoDefaultImg = sVideoDefaultImg;
    }

    public String getsLoupanName() {
        return sLoupanName;
    }

    public void setsLoupanName(String sLoupanName) {
        this.sLoupanName = sLoupanName;
    }

    public String getsRegionPlate() {
        return sRegionPlate;
    }

    public void setsRegionPlate(String sRegionPlate) {
        this.sRegionPlate = sRegionPlate;
    }

    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }

    public String getsSpace() {
        return sSpace;
    }

    public void setsSpace(String sSpace) {
        this.sSpace = sSpace;
    }

    public String getsRzTime() {
        return sRzTime;
    }

    public void setsRzTime(String sRzTime) {
        this.sRzTime = sRzTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. int and String reads advance the Parcel differently,
        // so one missing or swapped line misaligns everything after it. For example, dropping the
        // iPrice write would make readInt consume the start of sVideoDefaultImg and shift every
        // later field.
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
        // writeTypedList writes a count and each element's fields without class names, so the
        // reader supplies HouseZfTag.CREATOR.
        dest.writeTypedList(this.aTag);
        dest.writeInt(this.iPrice);
        dest.writeString(this.sVideoDefaultImg);
        dest.writeString(this.sLoupanName);
        dest.writeString(this.sRegionPlate);
        dest.writeString(this.sHouseType);
        dest.writeString(this.sSpace);
        dest.writeString(this.sRzTime);
        dest.writeInt(this.iLevelState);
        dest.writeString(this.sLevelState);
        // writeStringList keeps a null list apart from an empty one, and createStringArrayList
        // restores that difference.
        dest.writeStringList(this.situations);
        dest.writeInt(this.iUpDown);
        dest.writeInt(this.isRevocated);
        dest.writeInt(this.iDownReason);
        dest.writeString(this.sFloorLevel);
        // Here the int publisher type comes before the two publisher strings, although the fields
        // are declared strings first; the reader follows this write order.
        dest.writeInt(this.iPublisherType);
        dest.writeString(this.sPublisherType);
        dest.writeString(this.sNewPublisherType);
        dest.writeString(this.sNewPriceUnit);
        dest.writeString(this.sSourceType);
        dest.writeString(this.sLevelTag);
        dest.writeTypedList(this.specialtyTags);
    }

    /**
     * Reached through CREATOR. It must read in exactly the order writeToParcel writes, so a field
     * added on the write side needs a matching read at the same position.
     */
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
        // createTypedArrayList returns null when null was written, and otherwise a new ArrayList
        // filled through HouseZfTag.CREATOR.
        this.aTag = in.createTypedArrayList(HouseZfTag.CREATOR);
        this.iPrice = in.readInt();
        this.sVideoDefaultImg = in.readString();
        this.sLoupanName = in.readString();
        this.sRegionPlate = in.readString();
        this.sHouseType = in.readString();
        this.sSpace = in.readString();
        this.sRzTime = in.readString();
        this.iLevelState = in.readInt();
        this.sLevelState = in.readString();
        this.situations = in.createStringArrayList();
        this.iUpDown = in.readInt();
        this.isRevocated = in.readInt();
        this.iDownReason = in.readInt();
        this.sFloorLevel = in.readString();
        this.iPublisherType = in.readInt();
        this.sPublisherType = in.readString();
        this.sNewPublisherType = in.readString();
        this.sNewPriceUnit = in.readString();
        this.sSourceType = in.readString();
        this.sLevelTag = in.readString();
        // Uses EsfSpecialtyTag.CREATOR to match the writeTypedList call that ends writeToParcel.
        this.specialtyTags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding a HouseZfBean
     * from a Parcel, such as one carried in Intent extras or a Bundle.
     */
    public static final Creator<HouseZfBean> CREATOR = new Creator<HouseZfBean>() {
        public HouseZfBean createFromParcel(Parcel source) {
            return new HouseZfBean(source);
        }

        public HouseZfBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new HouseZfBean[size];
        }
    };
}
