/*
 * Holds the details of one house listing on top of BaseHouseDetailBean: scalar strings and ints,
 * tag and attribute lists, an image list, location, transport, agent and suggested listings, all
 * behind getters and setters. For parceling, writeToParcel writes the scalars, geo, transport
 * strings when transport exists, the image block when it has entries, and then two
 * presence-flagged lists. The CREATOR field reads scalars, a count-prefixed image block and two
 * presence-flagged lists into a fresh bean. toString renders the fields as one line for logging.
 */
package com.fenralia.haofang.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.pub.BaseHouseDetailBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;

import java.util.ArrayList;

public class HouseZfDetailBean extends BaseHouseDetailBean implements Parcelable {
    private int iHousingID;

    private String sTitle;

    private String sPrice;

    private String sPriceUnit;
    private String sPayType;
    private String sRentType;
    private String sHouseType;

    private String sImage;
    private ArrayList<HouseItem> aAttribute;

    private String sLink;

    private String sAddress;

    private String sArea;

    private String sBoard;

    private String sDescription;

    private String sEstate;

    private ArrayList<HouseItem> aEstate;

    private ArrayList<TagObject> aTag;

    private String sConfig;

    /**
     * ListBaseBean keeps a total count apart from the list itself, through setiTotalNum and
     * getiTotalNum, so the count can differ from the list size.
     */
    private ListBaseBean<String> aImgs;

    private GeoBean geo;
    private TrafficBean transport;

    private AgentEntity agent;

    private ArrayList<HouseZfBean> suggest;

    private int iCert;

    private int iCommunityID;
    public int getiCommunityID() {
        return iCommunityID;
    }

    public void setiCommunityID(int iCommunityID) {
        this.iCommunityID = iCommunityID;
    }
    public int getiCert() {
        return iCert;
    }

    public void setiCert(int iCert) {
        this.iCert = iCert;
    }
    public int getiHousingID() {
        return iHousingID;
    }

    public void setiHousingID(int iHousingID) {
        this.iHousingID = iHousingID;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }


    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public ArrayList<HouseItem> getaAttribute() {
        return aAttribute;
    }

    public void setaAttribute(ArrayList<HouseItem> aAttribute) {
        this.aAttribute = aAttribute;
    }

    public String getsLink() {
        return sLink;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsArea() {
        return sArea;
    }

    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    public String getsBoard() {
        return sBoard;
    }

    public void setsBoard(String sBoard) {
        this.sBoard = sBoard;
    }

    public String getsDescription() {
        return sDescription;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public String getsEstate() {
        return sEstate;
    }

    public String getsRentType() {
        return sRentType;
    }

    public void setsRentType(String sRentType) {
        this.sRentType = sRentType;
    }

    public void setsEstate(String sEstate) {
        this.sEstate = sEstate;
    }

    public ArrayList<HouseItem> getaEstate() {
        return aEstate;
    }

    public void setaEstate(ArrayList<HouseItem> aEstate) {
        this.aEstate = aEstate;
    }

    public ArrayList<TagObject> getaTag() {
        return aTag;
    }

    public void setaTag(ArrayList<TagObject> aTag) {
        this.aTag = aTag;
    }

    public String getsConfig() {
        return sConfig;
    }

    public void setsConfig(String sConfig) {
        this.sConfig = sConfig;
    }

    public ListBaseBean<String> getaImgs() {
        return aImgs;
    }

    public void setaImgs(ListBaseBean<String> aImgs) {
        this.aImgs = aImgs;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public TrafficBean getTransport() {
        return transport;
    }

    public void setTransport(TrafficBean transport) {
        this.transport = transport;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public ArrayList<HouseZfBean> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<HouseZfBean> suggest) {
        this.suggest = suggest;
    }
    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }
    public String getsPayType() {
        return sPayType;
    }

    public void setsPayType(String sPayType) {
        this.sPayType = sPayType;
    }
    public String getsHouseType() {
        return sHouseType;
    }

    public void setsHouseType(String sHouseType) {
        this.sHouseType = sHouseType;
    }


    public Creator<HouseZfDetailBean> CREATOR = new Creator<HouseZfDetailBean>() {
        public HouseZfDetailBean createFromParcel(Parcel in) {
            // Starts from the no-argument constructor and sets the private fields directly, which
            // the anonymous class can do because it is nested inside HouseZfDetailBean.
            HouseZfDetailBean bean = new HouseZfDetailBean();
            bean.iHousingID = in.readInt();
            bean.sTitle = in.readString();
            bean.sAddress = in.readString();
            bean.sPrice = in.readString();
            bean.sPriceUnit = in.readString();
            bean.sArea = in.readString();
            bean.sBoard = in.readString();
            bean.sConfig = in.readString();
            bean.sDescription = in.readString();
            bean.sEstate = in.readString();
            bean.sLink = in.readString();
            bean.sHouseType = in.readString();
            bean.sPayType = in.readString();
            bean.sRentType = in.readString();
            bean.sImage = in.readString();
            bean.iCert = in.readInt();
            bean.iCommunityID = in.readInt();

            // One int decides whether an image block follows. Zero means no block, so aImgs stays
            // null. Any other value becomes the total count; a value of 12, for example, gives a
            // ListBaseBean with iTotalNum 12, filled by the string list read next.
            int flag = in.readInt();
            if (flag != 0) {
                ListBaseBean<String> objects = new ListBaseBean<>();
                objects.setiTotalNum(flag);
                ArrayList<String> objects2 = new ArrayList<>();
                // readStringList fills the fresh list with the strings stored in the parcel.
                in.readStringList(objects2);;
                objects.setList(objects2);
                bean.aImgs = objects;
            }
            // A byte of 1 means a tag list follows, read with TagObject's class loader; any other
            // byte means no tag list is read.
            byte tagsExist = in.readByte();
            if (tagsExist == 1) {
                ArrayList<TagObject> tags = new ArrayList<>();
                in.readList(tags, TagObject.class.getClassLoader());
                bean.aTag = tags;
            } else {
                aTag = null;
            }
            // The attribute list is guarded the same way: a byte of 1 means a list follows, read
            // with HouseItem's class loader.
            byte attributeExist = in.readByte();
            if (attributeExist == 1) {
                ArrayList<HouseItem> attribute = new ArrayList<>();
                in.readList(attribute, HouseItem.class.getClassLoader());
                bean.aAttribute = attribute;
            } else {
                aAttribute = null;
            }




            // Fields with no read step above, namely geo, transport, aEstate, agent and suggest,
            // stay null on the returned bean.
            return bean;
        }

        // Used by the framework when it rebuilds arrays of this type.
        public HouseZfDetailBean[] newArray(int size) {
            return new HouseZfDetailBean[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString. The price appears under the
        // label iPrice, and iCert is appended directly after the CREATOR object with no label.
        return "HouseZfDetailBean [iHousingID=" + iHousingID + ", sTitle=" + sTitle + ", iPrice=" + sPrice
                + ", sPriceUnit=" + sPriceUnit + ", spayType="+ sPayType+", srentType="+sRentType
                +", shouseType="+sHouseType+"," + " aAttribute=" +
                aAttribute + ", sLink=" + sLink
                + ", sAddress=" + sAddress + ", sArea=" + sArea + ", sBoard=" + sBoard + ", sDescription="
                + sDescription + ", sEstate=" + sEstate + ", aEstate=" + aEstate + ", aTag=" + aTag + ", sConfig="
                + sConfig + ", aImgs=" + aImgs + ", geo=" + geo + ", transport=" + transport + ", agent=" + agent
                + ", suggest=" + suggest + ", CREATOR=" + CREATOR + iCert + "]";
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May
     *              be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each call fills the next positional slot in the parcel. A reader must consume the values
        // in exactly this sequence and with the same types.
        dest.writeInt(iHousingID);
        dest.writeString(sPrice);
        dest.writeString(sAddress);
        dest.writeString(sArea);
        dest.writeString(sBoard);
        dest.writeString(sConfig);
        dest.writeString(sDescription);
        dest.writeString(sEstate);
        dest.writeString(sLink);
        dest.writeString(sPriceUnit);
        dest.writeInt(iCert);
        dest.writeInt(iCommunityID);
        dest.writeString(sTitle);
        dest.writeString(sHouseType);
        dest.writeString(sRentType);
        dest.writeString(sImage);
        dest.writeString(sPayType);
        // writeParcelable records geo's class name before its contents, and a null geo is written
        // as a null marker.
        dest.writeParcelable(geo, 0);
        // Bus and subway strings are written only when transport is non-null, so the number of
        // values in the parcel depends on it.
        if (transport != null) {
            dest.writeString(transport.getBus());
            dest.writeString(transport.getSubway());
        }

        // The image block is written only when the list has entries: first a count, then the
        // strings. The count is iTotalNum unless that is 0, so iTotalNum 0 with three images
        // writes 3, while iTotalNum 20 writes 20. aImgs is dereferenced without a check, so it
        // must be non-null by this point.
        if (aImgs.getList() != null && aImgs.getList().size() > 0) {
            dest.writeInt(aImgs.getiTotalNum() != 0 ? aImgs.getiTotalNum() : aImgs.getList().size());
            dest.writeStringList(aImgs.getList());
        }
        // A byte of 1 comes before each list written with writeList, and a lone 0 stands for null.
        // Here the attribute list is written before the tag list.
        if(getaAttribute() == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(getaAttribute());
        }
        if(getaTag() == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(aTag);
        }

    }
}
