/*
 * Holds one new-home listing for list and detail screens, together with three nested Parcelable
 * value types for detail rows, feature tags and mortgage figures, and carries it between Android
 * components through a Parcel. Most members are plain accessors, and the logic sits in a few
 * places. fillDetailMsg merges a second bean's fields into this one. The two sale-status getters
 * fall back on each other, and setYouhuinew fills both privilege fields. writeToParcel and the
 * protected Parcel constructor must handle the same values in the same order, and CREATOR links
 * that constructor to the framework, including for the nested suggest list.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfSpecialtyTag;
import com.fenralia.haofang.api.entity.kanfangtuan.KFTInfoBean;
import com.fenralia.haofang.api.entity.xf.dynamic.DynamicBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The bean is mutable and does no validation: every setter stores what it is given, including
 * null, and getters return the stored reference, so a caller that changes a returned list or
 * nested bean changes this instance.
 */
public class LouPanBean implements Parcelable {

    /**
     * fillDetailMsg overwrites this from the source bean, so after a merge this instance carries
     * the source's id.
     */
    private int iLoupanID;
    private int iHouseFund;//公积金
    /**
     * Parceled as a single byte and restored as true for any nonzero byte.
     */
    private boolean isCalled;
    /**
     * Read by isCooperation, which treats only the value 1 as true.
     */
    private int iCooTypeID;//1合作，0非合作
    private String sNewTotalPrices;
    private String sNewTotalUnit;//单位
    private int iNeedVicon;
    private int iTotalPrice;//总价
    /**
     * Kept alongside the text status in sSaleStatus; nothing in this class keeps the two
     * consistent.
     */
    private int iSaleStatusID;//售卖状态码
    private int iOpenTime;
    private int iEndTime;
    private int iHfloan;
    private String sHfloan;//按揭
    private int iHFLoanType;//按揭是否显示
    private String sName;
    private String sImg;
    private String sRegion;
    private String sFeature; // 一句话概述
    private String sSaleStatus;
    private String sTel;
    private String sDesc; // 楼盘描述
    private String sLink;
    private String sPrice; //均价
    private String sListPriceUnit; //列表页均价单位
    /**
     * Stored as a String and parceled with writeString, unlike the int price fields.
     */
    private String iPrice; //列表页均价
    private String sDetailPriceUnit; //详情页均价单位
    private String sTotalPrices; //总价
    private String sHouseFundDes; //公积金描述
    private String sAddress;
    private String sMetro;
    private int iSubmitTime; //发布时间
    /**
     * Parceled as a nested Parcelable and restored with LouPanRecommendImgEntity's class loader;
     * fillDetailMsg does not copy it.
     */
    private LouPanRecommendImgEntity aImgs;
    /**
     * Not written by writeToParcel, so a bean rebuilt from a Parcel always has layouts null.
     */
    private ListBaseBean<LayoutBean> layouts; // 户型列表
    /**
     * Holds further LouPanBean instances, so parceling a listing also parcels each suggested
     * listing and their own suggest lists in turn.
     */
    private ArrayList<LouPanBean> suggest; // 类似房源列表
    private LouPanDetailItem detail; // 楼盘详细信息
    private PrivilegeBean youhui;
    private KFTInfoBean infoHouseTuan;//看房团
    private DynamicBrief dynamicState; //动态
    /**
     * Second sale-status text. Each sale-status getter returns its own field when it is non-empty
     * and otherwise the other field. For example, with sSaleStatus "" and sSaleSatus "x", both
     * getters return "x"; if both hold different non-empty text, each getter returns its own.
     */
    private String sSaleSatus;
    private List<PrivilegeBean> hf_youhui;//按揭优惠
    private CommentBean comment;
    private GeoBean geo;
    /**
     * Written to and read from the Parcel in two slots; the later read is the value that remains.
     */
    private String aListMainDoor;
    private int board_id;
    private int region_id;
    /**
     * Not parceled, so it is null on a bean rebuilt from a Parcel; fillDetailMsg does not copy it
     * either.
     */
    private String xf_area; //建面
    private String panorama_url;
    /**
     * Public field that also has a getter and setter; both paths use the same int.
     */
    public int has_panorama;
    private String xf_main_property;

    private int min_price;
    private int max_price;

    /**
     * The only field shown by toString; parceled after max_price.
     */
    private int is_revocated;

    public int has_video;

    private LouPanPingFangKeBean apartment_reviewer;

    public String getXf_area() {
        return xf_area;
    }

    public String getXf_main_property() {
        return xf_main_property;
    }

    public void setXf_main_property(String xf_main_property) {
        this.xf_main_property = xf_main_property;
    }

    public void setXf_area(String xf_area) {
        this.xf_area = xf_area;
    }

    /**
     * Static accessor returning the same CREATOR instance the framework uses for unparceling.
     */
    public static Creator<LouPanBean> getCREATOR() {
        return CREATOR;
    }

    public int getIs_revocated() {
        return is_revocated;
    }

    public void setIs_revocated(int is_revocated) {
        this.is_revocated = is_revocated;
    }


    /**
     * Parceled with writeTypedList and rebuilt with EsfSpecialtyTag.CREATOR, so a null list is
     * restored as null, not as an empty list.
     */
    private ArrayList<EsfSpecialtyTag> specialty_tags;//二手房特色tag

    public PrivilegeBean getYouhuinew() {
        return youhuinew;
    }

    /**
     * Stores the value in both youhuinew and youhui, so afterwards getYouhui and getYouhuinew
     * return the same object. The two fields still occupy separate parcel slots, and fillDetailMsg
     * replaces only youhui, so they can later hold different objects.
     */
    public void setYouhuinew(PrivilegeBean youhuinew) {
        this.youhuinew = youhuinew;
        this.youhui = youhuinew;
    }

    public ArrayList<EsfSpecialtyTag> getSpecialty_tags() {
        return specialty_tags;
    }

    public void setSpecialty_tags(ArrayList<EsfSpecialtyTag> specialty_tags) {
        this.specialty_tags = specialty_tags;
    }

    /**
     * Parceled directly after youhui in its own slot.
     */
    private PrivilegeBean youhuinew;

    // youhui is only assigned through setYouhuinew
    public void setYouhui(PrivilegeBean youhui) {
    }

    /**
     * A String, separate from the BaseItem of the same name in LouPanDetailItem; nothing here
     * keeps the two in step.
     */
    private String aMainDoor; //主力户型;

    /**
     * Parceled as a nested MortgageInfoEntity; fillDetailMsg does not copy it.
     */
    private MortgageInfoEntity sMortgageInfo;//按揭信息

    private List<FeatureEntity> aFeatureTags;

    private int iSeeHouseStatus;//是否支持看房团

    /**
     * Starts at -1 rather than 0, so a bean made with the no-argument constructor reports -1 until
     * a value is set, merged in or read from a Parcel.
     */
    private int ihfbType = -1; //用户房金币类型

    /**
     * Leaves every field at its Java default except ihfbType, which its initializer sets to -1.
     */
    public LouPanBean() { }

    /**
     * Parceled as a typed list rebuilt with PrivilegeBean.CREATOR; it is independent of youhui and
     * youhuinew.
     */
    public List<PrivilegeBean> getHf_youhui() {
        return hf_youhui;
    }

    public void setHf_youhui(List<PrivilegeBean> hf_youhui) {
        this.hf_youhui = hf_youhui;
    }

    public int getHas_video() {
        return has_video;
    }

    public void setHas_video(int has_video) {
        this.has_video = has_video;
    }

    /**
     * min_price and max_price are plain ints with no check that min does not exceed max; both are
     * parceled and copied by fillDetailMsg.
     */
    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public int getBoard_id() {
        return board_id;
    }

    public void setBoard_id(int board_id) {
        this.board_id = board_id;
    }

    public String getsNewTotalPrices() {
        return sNewTotalPrices;
    }

    public void setsNewTotalPrices(String sNewTotalPrices) {
        this.sNewTotalPrices = sNewTotalPrices;
    }

    public String getsNewTotalUnit() {
        return sNewTotalUnit;
    }

    public void setsNewTotalUnit(String sNewTotalUnit) {
        this.sNewTotalUnit = sNewTotalUnit;
    }

    public String getaListMainDoor() {
        return aListMainDoor;
    }

    public void setaListMainDoor(String aListMainDoor) {
        this.aListMainDoor = aListMainDoor;
    }

    public MortgageInfoEntity getsMortgageInfo() {
        return sMortgageInfo;
    }

    public void setsMortgageInfo(MortgageInfoEntity sMortgageInfo) {
        this.sMortgageInfo = sMortgageInfo;
    }

    public int getiSeeHouseStatus() {
        return iSeeHouseStatus;
    }

    public void setiSeeHouseStatus(int iSeeHouseStatus) {
        this.iSeeHouseStatus = iSeeHouseStatus;
    }

    public List<FeatureEntity> getaFeatureTags() {
        return aFeatureTags;
    }

    public void setaFeatureTags(List<FeatureEntity> aFeatureTags) {
        this.aFeatureTags = aFeatureTags;
    }

    public String getaMainDoor() {
        return aMainDoor;
    }

    public void setaMainDoor(String aMainDoor) {
        this.aMainDoor = aMainDoor;
    }

    /**
     * Copies a fixed subset of fields from item into this bean and does nothing when item is null.
     * Objects and lists are shared by reference, so later changes to item's suggest list or detail
     * show up here too. Fields not named below, such as sImg, sPrice, sTel, sSaleStatus, aImgs,
     * sMetro and youhuinew, keep their current values.
     */
    public void fillDetailMsg(LouPanBean item) {
        if (item == null) {
            return;
        }
        // Each listed field is assigned without a check, so a null or zero in item replaces a
        // value this bean already had; for example, if item.getMin_price() returns 0, min_price
        // becomes 0.
        iLoupanID = item.getiLoupanID();
        sName = item.getsName();
        sRegion = item.getsRegion();
        geo = item.getGeo();
        iSubmitTime = item.getiSubmitTime();

        sDesc = item.getsDesc();
        sFeature = item.getsFeature();
        iCooTypeID = item.getiCooTypeID();
        sAddress = item.getsAddress();
        suggest = item.getSuggest();
        layouts = item.getLayouts();
        detail = item.getDetail();
        sDesc = item.getsDesc();
        sLink = item.getsLink();
        // Set directly rather than through setYouhuinew, so youhuinew keeps whatever it held
        // before.
        youhui = item.getYouhui();
        // iHouseFund and iTotalPrice are read from item's private fields, which Java permits
        // within the same class; the result equals what their getters return.
        iHouseFund = item.iHouseFund;
        iPrice = item.getiPrice();
        iTotalPrice = item.iTotalPrice;
        iNeedVicon = item.getiNeedVicon();
        infoHouseTuan = item.getInfoHouseTuan();
        dynamicState = item.getDynamicState();
        // Copied as is, so if item never set it, this bean takes item's -1 default.
        ihfbType = item.getIhfbType();
        iHfloan = item.getiHfloan();
        sHfloan = item.getsHfloan();
        iHFLoanType = item.getiHFLoanType();
        aFeatureTags = item.getaFeatureTags();
        specialty_tags = item.getSpecialty_tags();
        aMainDoor = item.getaMainDoor();
        sNewTotalPrices = item.getsNewTotalPrices();
        sNewTotalUnit = item.getsNewTotalUnit();
        comment = item.getComment();
        min_price = item.getMin_price();
        max_price = item.getMax_price();
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public int getiHFLoanType() {
        return iHFLoanType;
    }

    public void setiHFLoanType(int iHFLoanType) {
        this.iHFLoanType = iHFLoanType;
    }

    /**
     * True only when iCooTypeID equals 1; for example, 0 or 2 both give false.
     */
    public boolean isCooperation() {
        return 1 == iCooTypeID;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsListPriceUnit() {
        return sListPriceUnit;
    }

    public void setsListPriceUnit(String sListPriceUnit) {
        this.sListPriceUnit = sListPriceUnit;
    }

    public String getsDetailPriceUnit() {
        return sDetailPriceUnit;
    }

    public void setsDetailPriceUnit(String sDetailPriceUnit) {
        this.sDetailPriceUnit = sDetailPriceUnit;
    }

    public String getsTotalPrices() {
        return sTotalPrices;
    }

    public void setsTotalPrices(String sTotalPrices) {
        this.sTotalPrices = sTotalPrices;
    }

    public int getiHouseFund() {
        return iHouseFund;
    }

    public void setiHouseFund(int iHouseFund) {
        this.iHouseFund = iHouseFund;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public String getsFeature() {
        return sFeature;
    }

    public void setsFeature(String sFeature) {
        this.sFeature = sFeature;
    }

    public int getiCooTypeID() {
        return iCooTypeID;
    }

    public void setiCooTypeID(int iCooTypeID) {
        this.iCooTypeID = iCooTypeID;
    }

    public int getiSaleStatusID() {
        return iSaleStatusID;
    }

    public void setiSaleStatusID(int iSaleStatusID) {
        this.iSaleStatusID = iSaleStatusID;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one triggers the fallback to
     * sSaleSatus, which may itself be null or empty.
     */
    public String getsSaleStatus() {

        if(TextUtils.isEmpty(sSaleStatus))
            return sSaleSatus;
        return sSaleStatus;
    }

    public void setsSaleStatus(String sSaleStatus) {
        this.sSaleStatus = sSaleStatus;
    }

    /**
     * Mirror of getsSaleStatus with the fields swapped: returns sSaleSatus unless it is null or
     * empty, otherwise sSaleStatus.
     */
    public String getsSaleSatus() {
        if (TextUtils.isEmpty(sSaleSatus)) {
            return sSaleStatus;
        }
        return sSaleSatus;
    }

    public void setsSaleSatus(String sSaleSatus) {
        this.sSaleSatus = sSaleSatus;
    }

    public String getsTel() {
        return sTel;
    }

    public void setsTel(String sTel) {
        this.sTel = sTel;
    }

    public LouPanRecommendImgEntity getaImgs() {
        return aImgs;
    }

    public void setaImgs(LouPanRecommendImgEntity aImgs) {
        this.aImgs = aImgs;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public int getIhfbType() {
        return ihfbType;
    }

    public void setIhfbType(int ihfbType) {
        this.ihfbType = ihfbType;
    }

    public int getiOpenTime() {
        return iOpenTime;
    }

    public void setiOpenTime(int iOpenTime) {
        this.iOpenTime = iOpenTime;
    }

    public int getiEndTime() {
        return iEndTime;
    }

    public void setiEndTime(int iEndTime) {
        this.iEndTime = iEndTime;
    }

    /**
     * youhui is assigned by setYouhuinew, fillDetailMsg and the Parcel constructor.
     */
    public PrivilegeBean getYouhui() {
        return youhui;
    }

    public int getiSubmitTime() {
        return iSubmitTime;
    }

    public void setiSubmitTime(int iSubmitTime) {
        this.iSubmitTime = iSubmitTime;
    }

    public String getsDesc() {
        return sDesc;
    }

    public void setsDesc(String sDesc) {
        this.sDesc = sDesc;
    }

    public String getsMetro() {
        return sMetro;
    }

    public void setsMetro(String sMetro) {
        this.sMetro = sMetro;
    }

    public String getsLink() {
        return sLink;
    }

    public void setsLink(String sLink) {
        this.sLink = sLink;
    }

    public ListBaseBean<LayoutBean> getLayouts() {
        return layouts;
    }

    public void setLayouts(ListBaseBean<LayoutBean> layouts) {
        this.layouts = layouts;
    }

    public ArrayList<LouPanBean> getSuggest() {
        return suggest;
    }

    public void setSuggest(ArrayList<LouPanBean> suggest) {
        this.suggest = suggest;
    }

    public LouPanDetailItem getDetail() {
        return detail;
    }

    public void setDetail(LouPanDetailItem detail) {
        this.detail = detail;
    }

    public boolean isCalled() {
        return isCalled;
    }

    public void setCalled(boolean called) {
        isCalled = called;
    }

    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public String getsHouseFundDes() {
        return sHouseFundDes;
    }

    public void setsHouseFundDes(String sHouseFundDes) {
        this.sHouseFundDes = sHouseFundDes;
    }

    public int getiTotalPrice() {
        return iTotalPrice;
    }

    public void setiTotalPrice(int iTotalPrice) {
        this.iTotalPrice = iTotalPrice;
    }

    public int getiNeedVicon() {
        return iNeedVicon;
    }

    public void setiNeedVicon(int iNeedVicon) {
        this.iNeedVicon = iNeedVicon;
    }

    public String getsHfloan() {
        return sHfloan;
    }

    public void setsHfloan(String sHfloan) {
        this.sHfloan = sHfloan;
    }

    public KFTInfoBean getInfoHouseTuan() {
        return infoHouseTuan;
    }

    public void setInfoHouseTuan(KFTInfoBean infoHouseTuan) {
        this.infoHouseTuan = infoHouseTuan;
    }

    public DynamicBrief getDynamicState() {
        return dynamicState;
    }

    public void setDynamicState(DynamicBrief dynamicState) {
        this.dynamicState = dynamicState;
    }

    public int getiHfloan() {
        return iHfloan;
    }

    public void setiHfloan(int iHfloan) {
        this.iHfloan = iHfloan;
    }

    public String getPanorama_url() {
        return panorama_url;
    }

    public void setPanorama_url(String panorama_url) {
        this.panorama_url = panorama_url;
    }

    public int getHas_panorama() {
        return has_panorama;
    }

    public void setHas_panorama(int has_panorama) {
        this.has_panorama = has_panorama;
    }

    public LouPanPingFangKeBean getApartment_reviewer() {
        return apartment_reviewer;
    }

    public void setApartment_reviewer(LouPanPingFangKeBean apartment_reviewer) {
        this.apartment_reviewer = apartment_reviewer;
    }

    /**
     * Prints only is_revocated, so two different listings with the same value produce identical
     * text.
     */
    @Override
    public String toString() {
        return "LouPanBean{is_revocated=" + is_revocated + "}";
    }

    /**
     * Returns 0, declaring that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the protected Parcel constructor reads back one for
     * one. A Parcel carries no field names, so adding, removing or reordering an entry here
     * without the same change there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iLoupanID);
        dest.writeString(this.sName);
        dest.writeString(this.sImg);
        dest.writeString(this.sRegion);
        dest.writeString(this.sPrice);
        dest.writeString(this.iPrice);
        dest.writeString(this.sListPriceUnit);
        dest.writeString(this.sDetailPriceUnit);
        dest.writeString(this.sTotalPrices);
        // writeParcelable stores the class name before the object, so a null geo comes back as
        // null; the reader passes each type's class loader to resolve that name.
        dest.writeParcelable(this.geo, 0);
        dest.writeString(this.sFeature);
        dest.writeInt(this.iCooTypeID);
        dest.writeInt(this.iSaleStatusID);
        dest.writeString(this.sSaleStatus);
        dest.writeString(this.sTel);
        dest.writeInt(this.iHouseFund);
        dest.writeParcelable(this.aImgs, 0);
        dest.writeString(this.sAddress);
        dest.writeInt(this.iOpenTime);
        dest.writeInt(this.iEndTime);
        dest.writeParcelable(this.youhui, 0);
        dest.writeParcelable(this.youhuinew, 0);
        // Typed lists store a length, or a marker for null, followed by each element without its
        // class name, so the reader must supply the matching CREATOR.
        dest.writeTypedList(this.specialty_tags);
        dest.writeInt(this.iSubmitTime);
        dest.writeString(this.sDesc);
        dest.writeString(this.sMetro);
        dest.writeString(this.sLink);
        // Each element is a LouPanBean, so this call recurses into writeToParcel for every
        // suggested listing.
        dest.writeTypedList(this.suggest);
        dest.writeParcelable(this.comment, 0);
        dest.writeParcelable(this.detail, 0);
        // Encoded as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isCalled ? (byte) 1 : (byte) 0);
        dest.writeString(this.sHouseFundDes);
        dest.writeInt(this.iNeedVicon);
        dest.writeInt(this.iTotalPrice);
        dest.writeParcelable(this.infoHouseTuan, 0);
        dest.writeParcelable(this.dynamicState, 0);
        // Written even while it holds the -1 default, so the reader restores -1 instead of 0.
        dest.writeInt(this.ihfbType);
        dest.writeInt(this.iHfloan);
        dest.writeString(this.sHfloan);
        dest.writeInt(this.iHFLoanType);
        dest.writeTypedList(this.aFeatureTags);
        dest.writeParcelable(this.apartment_reviewer, 0);
        dest.writeString(this.sNewTotalPrices);
        dest.writeString(this.sNewTotalUnit);
        dest.writeString(this.aListMainDoor);
        dest.writeInt(this.region_id);
        dest.writeInt(this.board_id);
        dest.writeTypedList(this.hf_youhui);
        dest.writeParcelable(this.sMortgageInfo, 0);
        dest.writeString(this.aMainDoor);
        dest.writeInt(this.iSeeHouseStatus);
        dest.writeInt(this.has_video);
        dest.writeInt(this.has_panorama);
        dest.writeString(this.panorama_url);
        // From here, comment, sNewTotalPrices, sNewTotalUnit and aListMainDoor appear a second
        // time. The constructor reads them again in the same slots, and those later reads replace
        // the earlier values, so both copies must stay in step on both sides.
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.sNewTotalPrices);
        dest.writeString(this.sNewTotalUnit);
        dest.writeString(this.aListMainDoor);
        dest.writeInt(this.min_price);
        dest.writeInt(this.max_price);
        dest.writeInt(this.is_revocated);
        dest.writeString(this.sSaleSatus);
        // Last entry; a new field belongs after this write and after the matching final read in
        // the constructor.
        dest.writeString(this.xf_main_property);
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel, reading each value in exactly the
     * order it was written; CREATOR calls it.
     */
    protected LouPanBean(Parcel in) {
        this.iLoupanID = in.readInt();
        this.sName = in.readString();
        this.sImg = in.readString();
        this.sRegion = in.readString();
        this.sPrice = in.readString();
        this.iPrice = in.readString();
        this.sListPriceUnit = in.readString();
        this.sDetailPriceUnit = in.readString();
        this.sTotalPrices = in.readString();
        this.geo = in.readParcelable(GeoBean.class.getClassLoader());
        this.sFeature = in.readString();
        this.iCooTypeID = in.readInt();
        this.iSaleStatusID = in.readInt();
        this.sSaleStatus = in.readString();
        this.sTel = in.readString();
        this.iHouseFund = in.readInt();
        this.aImgs = in.readParcelable(LouPanRecommendImgEntity.class.getClassLoader());
        this.sAddress = in.readString();
        this.iOpenTime = in.readInt();
        this.iEndTime = in.readInt();
        this.youhui = in.readParcelable(PrivilegeBean.class.getClassLoader());
        this.youhuinew = in.readParcelable(PrivilegeBean.class.getClassLoader());
        // createTypedArrayList returns null when the writer stored a null list, so specialty_tags,
        // suggest, aFeatureTags and hf_youhui can all be null after unparceling.
        this.specialty_tags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
        this.iSubmitTime = in.readInt();
        this.sDesc = in.readString();
        this.sMetro = in.readString();
        this.sLink = in.readString();
        // Uses this class's own CREATOR, so each suggested listing is rebuilt by this same
        // constructor.
        this.suggest = in.createTypedArrayList(LouPanBean.CREATOR);
        this.comment = in.readParcelable(CommentBean.class.getClassLoader());
        this.detail = in.readParcelable(LouPanDetailItem.class.getClassLoader());
        // Any nonzero byte becomes true; writeToParcel writes only 0 or 1.
        this.isCalled = in.readByte() != 0;
        this.sHouseFundDes = in.readString();
        this.iNeedVicon = in.readInt();
        this.iTotalPrice = in.readInt();
        this.infoHouseTuan = in.readParcelable(KFTInfoBean.class.getClassLoader());
        this.dynamicState = in.readParcelable(DynamicBrief.class.getClassLoader());
        // Replaces the -1 from the field initializer with the parceled value.
        this.ihfbType = in.readInt();
        this.iHfloan = in.readInt();
        this.sHfloan = in.readString();
        this.iHFLoanType = in.readInt();
        this.aFeatureTags = in.createTypedArrayList(FeatureEntity.CREATOR);
        this.apartment_reviewer = in.readParcelable(LouPanPingFangKeBean.class.getClassLoader());
        this.sNewTotalPrices = in.readString();
        this.sNewTotalUnit = in.readString();
        this.aListMainDoor = in.readString();
        this.region_id = in.readInt();
        this.board_id = in.readInt();
        this.hf_youhui = in.createTypedArrayList(PrivilegeBean.CREATOR);
        this.sMortgageInfo = in.readParcelable(MortgageInfoEntity.class.getClassLoader());
        this.aMainDoor = in.readString();
        this.iSeeHouseStatus = in.readInt();
        this.has_video = in.readInt();
        this.has_panorama = in.readInt();
        this.panorama_url = in.readString();
        // Second read of comment and the three strings below it; these replace the values read a
        // few lines earlier, matching the repeated writes.
        this.comment = in.readParcelable(CommentBean.class.getClassLoader());
        this.sNewTotalPrices = in.readString();
        this.sNewTotalUnit = in.readString();
        this.aListMainDoor = in.readString();
        this.min_price = in.readInt();
        this.max_price = in.readInt();
        this.is_revocated = in.readInt();
        this.sSaleSatus = in.readString();
        this.xf_main_property = in.readString();
    }

    /**
     * Framework entry point for unparceling: createFromParcel hands the Parcel to the protected
     * constructor, and newArray creates a sized array of LouPanBean.
     */
    public static final Creator<LouPanBean> CREATOR = new Creator<LouPanBean>() {
        @Override
        public LouPanBean createFromParcel(Parcel source) {
            return new LouPanBean(source);
        }

        @Override
        public LouPanBean[] newArray(int size) {
            return new LouPanBean[size];
        }
    };
    /**
     * Groups a listing's labeled detail rows, each a BaseItem, and parcels them in declaration
     * order. It travels inside LouPanBean's parcel through writeParcelable, so its internal
     * sequence is separate from the outer one.
     */
    public static class LouPanDetailItem implements Parcelable {

        private BaseItem sOpenTime; // 开盘时间
        private BaseItem sSubmitTime; // 信息更新时间
        private BaseItem sPropType; // 物业类型
        private BaseItem sBuildCat; // 建筑类型
        private BaseItem sDecoration; // 装修情况
        private BaseItem sLoopName; // 环线位置
        private BaseItem sDev; // 开发商
        private BaseItem sInvestor; // 投资商
        private BaseItem sSaleAddress; // 售楼处地址
        private BaseItem sPropCompany; // 物业公司
        private BaseItem sEstateFee; // 物业费
        private BaseItem sPreSalePermit; // 预售/在售许可证
        private BaseItem sSpace; // 建面
        private BaseItem sStructureArea;
        private BaseItem sHouseCnt; // 总户数
        private BaseItem sPark; // 停车位
        private BaseItem sPlot; // 容积率
        private BaseItem sGreen; // 绿化率
        private BaseItem sPropertyRights;//产权年限
        private BaseItem aAgent;
        /**
         * Holds a BaseItem, unlike the outer bean's String of the same name; the two values are
         * not linked.
         */
        private BaseItem aMainDoor;//一手房 主要户型
        public BaseItem getsPropertyRights() {
            return sPropertyRights;
        }

        public void setsPropertyRights(BaseItem sPropertyRights) {
            this.sPropertyRights = sPropertyRights;
        }

        public BaseItem getaAgent() {
            return aAgent;
        }

        public void setaAgent(BaseItem aAgent) {
            this.aAgent = aAgent;
        }

        public BaseItem getaMainDoor() {
            return aMainDoor;
        }

        public void setaMainDoor(BaseItem aMainDoor) {
            this.aMainDoor = aMainDoor;
        }

        public LouPanDetailItem() {
        }

        public BaseItem getsOpenTime() {
            return sOpenTime;
        }

        public void setsOpenTime(BaseItem sOpenTime) {
            this.sOpenTime = sOpenTime;
        }

        public BaseItem getsSubmitTime() {
            return sSubmitTime;
        }

        public void setsSubmitTime(BaseItem sSubmitTime) {
            this.sSubmitTime = sSubmitTime;
        }

        public BaseItem getsPropType() {
            return sPropType;
        }

        public void setsPropType(BaseItem sPropType) {
            this.sPropType = sPropType;
        }

        public BaseItem getsBuildCat() {
            return sBuildCat;
        }

        public void setsBuildCat(BaseItem sBuildCat) {
            this.sBuildCat = sBuildCat;
        }

        public BaseItem getsDecoration() {
            return sDecoration;
        }

        public void setsDecoration(BaseItem sDecoration) {
            this.sDecoration = sDecoration;
        }

        public BaseItem getsLoopName() {
            return sLoopName;
        }

        public void setsLoopName(BaseItem sLoopName) {
            this.sLoopName = sLoopName;
        }

        public BaseItem getsDev() {
            return sDev;
        }

        public void setsDev(BaseItem sDev) {
            this.sDev = sDev;
        }

        public BaseItem getsInvestor() {
            return sInvestor;
        }

        public void setsInvestor(BaseItem sInvestor) {
            this.sInvestor = sInvestor;
        }

        public BaseItem getsSaleAddress() {
            return sSaleAddress;
        }

        public void setsSaleAddress(BaseItem sSaleAddress) {
            this.sSaleAddress = sSaleAddress;
        }

        public BaseItem getsPropCompany() {
            return sPropCompany;
        }

        public void setsPropCompany(BaseItem sPropCompany) {
            this.sPropCompany = sPropCompany;
        }

        public BaseItem getsEstateFee() {
            return sEstateFee;
        }

        public void setsEstateFee(BaseItem sEstateFee) {
            this.sEstateFee = sEstateFee;
        }

        public BaseItem getsPreSalePermit() {
            return sPreSalePermit;
        }

        public void setsPreSalePermit(BaseItem sPreSalePermit) {
            this.sPreSalePermit = sPreSalePermit;
        }

        public BaseItem getsSpace() {
            return sSpace;
        }

        public void setsSpace(BaseItem sSpace) {
            this.sSpace = sSpace;
        }

        public BaseItem getsStructureArea() {
            return sStructureArea;
        }

        public void setsStructureArea(BaseItem sStructureArea) {
            this.sStructureArea = sStructureArea;
        }

        public BaseItem getsHouseCnt() {
            return sHouseCnt;
        }

        public void setsHouseCnt(BaseItem sHouseCnt) {
            this.sHouseCnt = sHouseCnt;
        }

        public BaseItem getsPark() {
            return sPark;
        }

        public void setsPark(BaseItem sPark) {
            this.sPark = sPark;
        }

        public BaseItem getsPlot() {
            return sPlot;
        }

        public void setsPlot(BaseItem sPlot) {
            this.sPlot = sPlot;
        }

        public BaseItem getsGreen() {
            return sGreen;
        }

        public void setsGreen(BaseItem sGreen) {
            this.sGreen = sGreen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 21 BaseItem rows with the caller's flags; the constructor reads them back in
         * the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.sOpenTime, flags);
            dest.writeParcelable(this.sSubmitTime, flags);
            dest.writeParcelable(this.sPropType, flags);
            dest.writeParcelable(this.sBuildCat, flags);
            dest.writeParcelable(this.sDecoration, flags);
            dest.writeParcelable(this.sLoopName, flags);
            dest.writeParcelable(this.sDev, flags);
            dest.writeParcelable(this.sInvestor, flags);
            dest.writeParcelable(this.sSaleAddress, flags);
            dest.writeParcelable(this.sPropCompany, flags);
            dest.writeParcelable(this.sEstateFee, flags);
            dest.writeParcelable(this.sPreSalePermit, flags);
            dest.writeParcelable(this.sSpace, flags);
            dest.writeParcelable(this.sStructureArea, flags);
            dest.writeParcelable(this.sHouseCnt, flags);
            dest.writeParcelable(this.sPark, flags);
            dest.writeParcelable(this.sPlot, flags);
            dest.writeParcelable(this.sGreen, flags);
            dest.writeParcelable(this.sPropertyRights, flags);
            dest.writeParcelable(this.aAgent, flags);
            dest.writeParcelable(this.aMainDoor, flags);
        }

        /**
         * Each read must line up with the write in the same position, and each uses BaseItem's
         * class loader; a row written as null comes back as null.
         */
        protected LouPanDetailItem(Parcel in) {
            this.sOpenTime = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSubmitTime = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropType = in.readParcelable(BaseItem.class.getClassLoader());
            this.sBuildCat = in.readParcelable(BaseItem.class.getClassLoader());
            this.sDecoration = in.readParcelable(BaseItem.class.getClassLoader());
            this.sLoopName = in.readParcelable(BaseItem.class.getClassLoader());
            this.sDev = in.readParcelable(BaseItem.class.getClassLoader());
            this.sInvestor = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSaleAddress = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropCompany = in.readParcelable(BaseItem.class.getClassLoader());
            this.sEstateFee = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPreSalePermit = in.readParcelable(BaseItem.class.getClassLoader());
            this.sSpace = in.readParcelable(BaseItem.class.getClassLoader());
            this.sStructureArea = in.readParcelable(BaseItem.class.getClassLoader());
            this.sHouseCnt = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPark = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPlot = in.readParcelable(BaseItem.class.getClassLoader());
            this.sGreen = in.readParcelable(BaseItem.class.getClassLoader());
            this.sPropertyRights = in.readParcelable(BaseItem.class.getClassLoader());
            this.aAgent = in.readParcelable(BaseItem.class.getClassLoader());
            this.aMainDoor = in.readParcelable(BaseItem.class.getClassLoader());
        }

        /**
         * Used when LouPanBean's constructor restores detail through readParcelable.
         */
        public static final Creator<LouPanDetailItem> CREATOR = new Creator<LouPanDetailItem>() {
            @Override
            public LouPanDetailItem createFromParcel(Parcel source) {
                return new LouPanDetailItem(source);
            }

            @Override
            public LouPanDetailItem[] newArray(int size) {
                return new LouPanDetailItem[size];
            }
        };
    }

    /**
     * 特征对象
     */
    public static class FeatureEntity implements Parcelable {
        /**
         * Both strings are stored as given, with no format check; bgcolor is parceled before
         * title.
         */
        private String bgcolor;
        private String title;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes bgcolor and then title; the Parcel constructor reads them in that order, and
         * LouPanBean rebuilds its aFeatureTags list with FeatureEntity.CREATOR.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bgcolor);
            dest.writeString(this.title);
        }

        public FeatureEntity() {
        }

        protected FeatureEntity(Parcel in) {
            this.bgcolor = in.readString();
            this.title = in.readString();
        }

        public static final Creator<FeatureEntity> CREATOR = new Creator<FeatureEntity>() {
            @Override
            public FeatureEntity createFromParcel(Parcel source) {
                return new FeatureEntity(source);
            }

            @Override
            public FeatureEntity[] newArray(int size) {
                return new FeatureEntity[size];
            }
        };
    }
    /**
     * Mortgage figures for one listing, all held as Strings and returned exactly as stored;
     * LouPanBean parcels it as a nested Parcelable in its sMortgageInfo slot.
     */
    public static class MortgageInfoEntity implements Parcelable {

        private String iArea;
        private String iDownpayment;//首付
        private String iMonthMoney;//月供
        private String iPaymentYears;//年限
        private String iReferencePrice;//参考单价
        private String sDoorModel;//户型
        /**
         * iShoufuRatio and sShoufuRatio are separate fields with no link between them in this
         * class; each has its own getter, setter and parcel slot.
         */
        private String iShoufuRatio;//首付比例
        private String sShoufuRatio;//首付比例
        public String getiArea() {
            return iArea;
        }

        public void setiArea(String iArea) {
            this.iArea = iArea;
        }

        public String getiDownpayment() {
            return iDownpayment;
        }

        public void setiDownpayment(String iDownpayment) {
            this.iDownpayment = iDownpayment;
        }

        public String getiMonthMoney() {
            return iMonthMoney;
        }

        public void setiMonthMoney(String iMonthMoney) {
            this.iMonthMoney = iMonthMoney;
        }

        public String getiPaymentYears() {
            return iPaymentYears;
        }

        public void setiPaymentYears(String iPaymentYears) {
            this.iPaymentYears = iPaymentYears;
        }

        public String getiReferencePrice() {
            return iReferencePrice;
        }

        public void setiReferencePrice(String iReferencePrice) {
            this.iReferencePrice = iReferencePrice;
        }

        public String getsDoorModel() {
            return sDoorModel;
        }

        public void setsDoorModel(String sDoorModel) {
            this.sDoorModel = sDoorModel;
        }

        public String getiShoufuRatio() {
            return iShoufuRatio;
        }

        public void setiShoufuRatio(String iShoufuRatio) {
            this.iShoufuRatio = iShoufuRatio;
        }

        public String getsShoufuRatio() {
            return sShoufuRatio;
        }

        public void setsShoufuRatio(String sShoufuRatio) {
            this.sShoufuRatio = sShoufuRatio;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eight strings are written in declaration order and read back in the same order, so a new
         * field must go at the end of both the writer and the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.iArea);
            dest.writeString(this.iDownpayment);
            dest.writeString(this.iMonthMoney);
            dest.writeString(this.iPaymentYears);
            dest.writeString(this.iReferencePrice);
            dest.writeString(this.sDoorModel);
            dest.writeString(this.iShoufuRatio);
            dest.writeString(this.sShoufuRatio);
        }

        public MortgageInfoEntity() {
        }

        /**
         * Reads the eight strings in the order writeToParcel wrote them; a null string written
         * there comes back as null.
         */
        protected MortgageInfoEntity(Parcel in) {
            this.iArea = in.readString();
            this.iDownpayment = in.readString();
            this.iMonthMoney = in.readString();
            this.iPaymentYears = in.readString();
            this.iReferencePrice = in.readString();
            this.sDoorModel = in.readString();
            this.iShoufuRatio = in.readString();
            this.sShoufuRatio = in.readString();
        }

        /**
         * LouPanBean's readParcelable finds this CREATOR through MortgageInfoEntity's class loader
         * when restoring sMortgageInfo.
         */
        public static final Creator<MortgageInfoEntity> CREATOR = new Creator<MortgageInfoEntity>() {
            @Override
            public MortgageInfoEntity createFromParcel(Parcel source) {
                return new MortgageInfoEntity(source);
            }

            @Override
            public MortgageInfoEntity[] newArray(int size) {
                return new MortgageInfoEntity[size];
            }
        };
    }
}
