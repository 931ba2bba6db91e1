/*
 * Carries one layout record between JSON parsing, UI code and Android Parcels, together with two
 * nested Parcelable types: FeatureEntity for tag entries and LayoutDetailBean for a group of
 * BaseItem detail values. Fields are filled through setters, and the JSONField annotation on
 * sSaleStatus gives fastjson the JSON key for that field. writeToParcel flattens the fields in one
 * fixed sequence, and the Parcel constructor reads them back in exactly that sequence. CREATOR is
 * the entry point Android uses to rebuild an instance. aImgs and share are never written to the
 * Parcel, so a rebuilt copy holds null for both.
 */
package com.fenralia.haofang.api.entity.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.zf.ShareBean;

import java.util.ArrayList;

@SuppressWarnings({"SameReturnValue", "unused"})
public class LayoutBean implements Parcelable
{

    // Int fields start at 0 and String fields at null until a setter or the JSON parser fills
    // them; writeString and readString carry a null through the Parcel unchanged.
    private int iLayoutID;
    private String sName;
    private String sShowName;
    private String sShowFullName;
    private int iTypeID;
    private String sTypeName;
    private String sBao;
    private String big_img;
    private int total;
    private int current;
    private int next_id;
    private int prev_id;

    public String getBig_img() {
        return big_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    // Returns the stored list itself rather than a copy, so changes the caller makes show up in
    // this bean and in the next writeToParcel.
    public ArrayList<FeatureEntity> getFeature_tags() {
        return feature_tags;
    }

    public void setFeature_tags(ArrayList<FeatureEntity> feature_tags) {
        this.feature_tags = feature_tags;
    }



    // Pairs a bgcolor string with a title. writeToParcel writes bgcolor then title, and the Parcel
    // constructor reads them in that order; since both are strings, swapping one side would not
    // fail but would exchange the two values on the receiving end.
    public static class FeatureEntity implements Parcelable {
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bgcolor);
            dest.writeString(this.title);

        }
        /**
         * createTypedArrayList in the outer Parcel constructor calls this once per feature_tags
         * element to rebuild it.
         */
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
        public FeatureEntity(){}
        /**
         * Expects the Parcel to be positioned at data written by writeToParcel above; it is
         * reached through CREATOR rather than called directly.
         */
        protected FeatureEntity(Parcel in) {
            this.bgcolor = in.readString();
            this.title = in.readString();
        }
    }
    // Written with writeTypedList and read with createTypedArrayList, so a null list comes back as
    // null and an empty list as an empty list; it sits between panorama_url and next_id in the
    // Parcel sequence.
    private ArrayList<FeatureEntity> feature_tags;
    private String downpayment_rate;

    public String getDownpayment_rate() {
        return downpayment_rate;
    }

    public void setDownpayment_rate(String downpayment_rate) {
        this.downpayment_rate = downpayment_rate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNext_id() {
        return next_id;
    }

    public void setNext_id(int next_id) {
        this.next_id = next_id;
    }

    public int getPrev_id() {
        return prev_id;
    }

    public void setPrev_id(int prev_id) {
        this.prev_id = prev_id;
    }

    // Returns the same CREATOR instance as the public static field, offered as a getter.
    public static Creator<LayoutBean> getCREATOR() {
        return CREATOR;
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

    // Public as well as exposed through getHas_panorama and setHas_panorama; it is parcelled as an
    // int right after sMonthPayment.
    public int has_panorama;
    private String panorama_url;
    private String sBaoYouhui;
    private String sImg;
    private int iRoomCnt;
    private ListBaseBean<String> aImgs;
    private String sSaleHouseCnt;
    private int iIsMainDoor;
    
    // Parcelled with writeParcelable, so PrivilegeBean has to implement Parcelable; a null value
    // is written as a null marker and reads back as null.
    private PrivilegeBean youhui;
    private String sTotalPrice;

    public int getiIsMainDoor()
    {
        return iIsMainDoor;
    }

    public void setiIsMainDoor( int iIsMainDoor )
    {
        this.iIsMainDoor = iIsMainDoor;
    }

    // True only when iCooTypeID is exactly 1: 1 gives true, while 0, 2 or -1 give false. A bean
    // whose iCooTypeID was never set holds 0 and so reports false.
    public boolean isCooperation()
    {
        return 1 == iCooTypeID;
    }

    public int getiLayoutID()
    {
        return iLayoutID;
    }

    public void setiLayoutID( int iLayoutID )
    {
        this.iLayoutID = iLayoutID;
    }

    public String getsName()
    {
        return sName;
    }

    public void setsName( String sName )
    {
        this.sName = sName;
    }

    public String getsShowName()
    {
        return sShowName;
    }

    public void setsShowName( String sShowName )
    {
        this.sShowName = sShowName;
    }

    public String getsShowFullName()
    {
        return sShowFullName;
    }

    public void setsShowFullName( String sShowFullName )
    {
        this.sShowFullName = sShowFullName;
    }

    public int getiTypeID()
    {
        return iTypeID;
    }

    public void setiTypeID( int iTypeID )
    {
        this.iTypeID = iTypeID;
    }

    public String getsTypeName()
    {
        return sTypeName;
    }

    public void setsTypeName( String sTypeName )
    {
        this.sTypeName = sTypeName;
    }

    public String getsBao()
    {
        return sBao;
    }

    public void setsBao( String sBao )
    {
        this.sBao = sBao;
    }

    public ListBaseBean<String> getaImgs()
    {
        return aImgs;
    }

    public void setaImgs( ListBaseBean<String> aImgs )
    {
        this.aImgs = aImgs;
    }

    public String getsStructureArea()
    {
        return sStructureArea;
    }

    public void setsStructureArea( String sStructureArea )
    {
        this.sStructureArea = sStructureArea;
    }

    public int getiSaleStatusID()
    {
        return iSaleStatusID;
    }

    public void setiSaleStatusID( int iSaleStatusID )
    {
        this.iSaleStatusID = iSaleStatusID;
    }

    public String getsSaleStatus()
    {
        return sSaleStatus;
    }

    public void setsSaleStatus( String sSaleStatus )
    {
        this.sSaleStatus = sSaleStatus;
    }

    public String getsTotalPrice()
    {
        return sTotalPrice;
    }

    public void setsTotalPrice( String sTotalPrice )
    {
        this.sTotalPrice = sTotalPrice;
    }

    // Returns the nested detail exactly as stored, which is null when nothing set it or when a
    // null was parcelled.
    public LayoutDetailBean getDetail()
    {
        return detail;
    }

    public void setDetail( LayoutDetailBean detail )
    {
        this.detail = detail;
    }

    public int getiRoomCnt()
    {
        return iRoomCnt;
    }

    public void setiRoomCnt( int iRoomCnt )
    {
        this.iRoomCnt = iRoomCnt;
    }

    public String getsImg()
    {
        return sImg;
    }

    public void setsImg( String sImg )
    {
        this.sImg = sImg;
    }

    public String getsSaleHouseCnt()
    {
        return sSaleHouseCnt;
    }

    public void setsSaleHouseCnt( String sSaleHouseCnt )
    {
        this.sSaleHouseCnt = sSaleHouseCnt;
    }

    public int getiCooTypeID()
    {
        return iCooTypeID;
    }

    public void setiCooTypeID( int iCooTypeID )
    {
        this.iCooTypeID = iCooTypeID;
    }

    public PrivilegeBean getYouhui()
    {
        return youhui;
    }

    public void setYouhui( PrivilegeBean youhui )
    {
        this.youhui = youhui;
    }

    public String getsHotLine()
    {
        return sHotLine;
    }

    public void setsHotLine( String sHotLine )
    {
        this.sHotLine = sHotLine;
    }

    public int getiTotalPrice()
    {
        return iTotalPrice;
    }

    public void setiTotalPrice( int iTotalPrice )
    {
        this.iTotalPrice = iTotalPrice;
    }

    public String getsBaoYouhui()
    {
        return sBaoYouhui;
    }

    public void setsBaoYouhui( String sBaoYouhui )
    {
        this.sBaoYouhui = sBaoYouhui;
    }

    public String getsHousingType()
    {
        return sHousingType;
    }

    public void setsHousingType( String sHousingType )
    {
        this.sHousingType = sHousingType;
    }

    public String getsAveragePrice()
    {
        return sAveragePrice;
    }

    public void setsAveragePrice( String sAveragePrice )
    {
        this.sAveragePrice = sAveragePrice;
    }

    public String getsDirection()
    {
        return sDirection;
    }

    public void setsDirection( String sDirection )
    {
        this.sDirection = sDirection;
    }

    public String getsFloorHeight()
    {
        return sFloorHeight;
    }

    public void setsFloorHeight( String sFloorHeight )
    {
        this.sFloorHeight = sFloorHeight;
    }

    public String getsHouseHolds()
    {
        return sHouseHolds;
    }

    public void setsHouseHolds( String sHouseHolds )
    {
        this.sHouseHolds = sHouseHolds;
    }

    public String getsDiscountInfo()
    {
        return sDiscountInfo;
    }

    public void setsDiscountInfo( String sDiscountInfo )
    {
        this.sDiscountInfo = sDiscountInfo;
    }

    public String getsHousingTypeDes()
    {
        return sHousingTypeDes;
    }

    public void setsHousingTypeDes( String sHousingTypeDes )
    {
        this.sHousingTypeDes = sHousingTypeDes;
    }

    public String getsDownPayment()
    {
        return sDownPayment;
    }

    public void setsDownPayment( String sDownPayment )
    {
        this.sDownPayment = sDownPayment;
    }

    public String getsMonthPayment()
    {
        return sMonthPayment;
    }

    public void setsMonthPayment( String sMonthPayment )
    {
        this.sMonthPayment = sMonthPayment;
    }

    private String sStructureArea;
    private int iSaleStatusID;
    // The JSON key is spelled sSaleSatus while the field is named sSaleStatus; this annotation is
    // what ties that key to the field, so the two spellings must stay paired if either one
    // changes.
    @JSONField(name = "sSaleSatus")
    private String sSaleStatus;
    private LayoutDetailBean detail;
    private int iCooTypeID;
    private String sHotLine;
    // Held alongside the String sTotalPrice and the int total_price; the three are set
    // independently, and nothing in this class keeps them in agreement.
    private int iTotalPrice;
    private String sHousingType;
    private String sAveragePrice;
    private String sDirection;
    private String sFloorHeight;
    private String sHouseHolds;
    private String sDiscountInfo;
    private String sHousingTypeDes;
    private String sDownPayment;
    private String sMonthPayment;
    private int total_price;
    private String total_price_unit;
    private ShareBean share;//分享信息

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
    public String getsAveragePriceUnit() {
        return sAveragePriceUnit;
    }

    public void setsAveragePriceUnit(String sAveragePriceUnit) {
        this.sAveragePriceUnit = sAveragePriceUnit;
    }
    // Written last by writeToParcel and read last by the Parcel constructor, so a new field
    // appended to both ends goes after this one.
    private String sAveragePriceUnit;


    // Leaves every field at its default of 0 or null, for building an instance through the
    // setters.
    public LayoutBean(){}
    // Reads fields in the same sequence writeToParcel writes them. Adding, removing or reordering
    // a field on one side without the other shifts every later read onto data meant for another
    // field, for example a readInt landing on string data, which yields wrong values or a failed
    // unparcel.
    protected LayoutBean( Parcel in )
    {
        iLayoutID = in.readInt();
        sName = in.readString();
        sShowName = in.readString();
        sShowFullName = in.readString();
        iRoomCnt = in.readInt();
        iTypeID = in.readInt();
        sTypeName = in.readString();
        sBao = in.readString();
        sImg = in.readString();
        sStructureArea = in.readString();
        iSaleStatusID = in.readInt();
        sSaleStatus = in.readString();
        sTotalPrice = in.readString();
        sSaleHouseCnt = in.readString();
        // Reading a nested Parcelable needs a class loader that can find its class.
        // LayoutDetailBean's own loader is passed, and the value written by writeParcelable, null
        // included, comes back at this same position.
        detail = in.readParcelable(LayoutDetailBean.class.getClassLoader());
        iCooTypeID = in.readInt();
        youhui = in.readParcelable(PrivilegeBean.class.getClassLoader());
        sHotLine = in.readString();
        iTotalPrice = in.readInt();
        sBaoYouhui = in.readString();
        sHousingType = in.readString();
        sAveragePrice = in.readString();
        sDirection = in.readString();
        sFloorHeight = in.readString();
        sHouseHolds = in.readString();
        sDiscountInfo = in.readString();
        sHousingTypeDes = in.readString();
        sDownPayment = in.readString();
        sMonthPayment = in.readString();
        has_panorama = in.readInt();
        panorama_url = in.readString();
        // Relies on FeatureEntity.CREATOR for each element; the length that writeTypedList writes
        // first tells it how many elements to read, with -1 meaning null.
        feature_tags = in.createTypedArrayList(FeatureEntity.CREATOR);
        next_id = in.readInt();
        prev_id = in.readInt();
        big_img = in.readString();
        total = in.readInt();
        current = in.readInt();
        iIsMainDoor = in.readInt();
        total_price = in.readInt();
        total_price_unit = in.readString();
        downpayment_rate = in.readString();
        sAveragePriceUnit = in.readString();
    }

    // Android calls createFromParcel when unbundling, for example from Intent extras, and it
    // delegates to the protected constructor; newArray only allocates an array of the requested
    // size with every slot null.
    public static final Creator<LayoutBean> CREATOR = new Creator<LayoutBean>()
    {
        @Override
        public LayoutBean createFromParcel( Parcel in )
        {
            return new LayoutBean(in);
        }

        @Override
        public LayoutBean[] newArray( int size )
        {
            return new LayoutBean[size];
        }
    };

    // Reports no special contents, that is no file descriptor bit, for this object.
    @Override
    public int describeContents()
    {
        return 0;
    }

    // Ints and strings go out in the order the Parcel constructor expects. The nested detail and
    // youhui are written with flags 0 instead of the incoming flags, while feature_tags goes out
    // as a typed list whose elements use FeatureEntity.writeToParcel.
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt(iLayoutID);
        dest.writeString(sName);
        dest.writeString(sShowName);
        dest.writeString(sShowFullName);
        dest.writeInt(iRoomCnt);
        dest.writeInt(iTypeID);
        dest.writeString(sTypeName);
        dest.writeString(sBao);
        dest.writeString(sImg);
        dest.writeString(sStructureArea);
        dest.writeInt(iSaleStatusID);
        dest.writeString(sSaleStatus);
        dest.writeString(sTotalPrice);
        dest.writeString(sSaleHouseCnt);
        // The nested bean's class name is written ahead of its data, which is how readParcelable
        // on the other side knows which CREATOR to use.
        dest.writeParcelable(detail, 0);
        dest.writeInt(iCooTypeID);
        dest.writeParcelable(youhui, 0);
        dest.writeString(sHotLine);
        dest.writeInt(iTotalPrice);
        dest.writeString(sBaoYouhui);
        dest.writeString(sHousingType);
        dest.writeString(sAveragePrice);
        dest.writeString(sDirection);
        dest.writeString(sFloorHeight);
        dest.writeString(sHouseHolds);
        dest.writeString(sDiscountInfo);
        dest.writeString(sHousingTypeDes);
        dest.writeString(sDownPayment);
        dest.writeString(sMonthPayment);
        dest.writeInt(has_panorama);
        dest.writeString(panorama_url);
        // Each element is written by FeatureEntity.writeToParcel after a leading element count.
        dest.writeTypedList(feature_tags);
        dest.writeInt(next_id);
        dest.writeInt(prev_id);
        dest.writeString(big_img);
        dest.writeInt(total);
        dest.writeInt(current);
        dest.writeInt(iIsMainDoor);
        dest.writeInt(total_price);
        dest.writeString(total_price_unit);
        dest.writeString(downpayment_rate);
        dest.writeString(sAveragePriceUnit);
    }

    /**
     * 楼盘户型底板详情
     */
    public static class LayoutDetailBean implements Parcelable
    {
        /**
         * Seven BaseItem values, each parcelled with writeParcelable in declaration order and read
         * back with BaseItem's class loader, so BaseItem has to implement Parcelable; any of them
         * may be null and stays null across the round trip.
         */
        private BaseItem sOpenTime;
        private BaseItem sSubmitTime;
        private BaseItem sRemainHouseCnt;
        private BaseItem sOrientation;
        private BaseItem sFloorHieght;
        private BaseItem sLift;
        private BaseItem sDesc;
        
        public BaseItem getsOpenTime()
        {
            return sOpenTime;
        }
        
        public void setsOpenTime( BaseItem sOpenTime )
        {
            this.sOpenTime = sOpenTime;
        }
        
        public BaseItem getsSubmitTime()
        {
            return sSubmitTime;
        }
        
        public void setsSubmitTime( BaseItem sSubmitTime )
        {
            this.sSubmitTime = sSubmitTime;
        }
        
        public BaseItem getsRemainHouseCnt()
        {
            return sRemainHouseCnt;
        }
        
        public void setsRemainHouseCnt( BaseItem sRemainHouseCnt )
        {
            this.sRemainHouseCnt = sRemainHouseCnt;
        }
        
        public BaseItem getsOrientation()
        {
            return sOrientation;
        }
        
        public void setsOrientation( BaseItem sOrientation )
        {
            this.sOrientation = sOrientation;
        }
        
        public BaseItem getsFloorHieght()
        {
            return sFloorHieght;
        }
        
        public void setsFloorHieght( BaseItem sFloorHieght )
        {
            this.sFloorHieght = sFloorHieght;
        }
        
        public BaseItem getsLift()
        {
            return sLift;
        }
        
        public void setsLift( BaseItem sLift )
        {
            this.sLift = sLift;
        }
        
        public BaseItem getsDesc()
        {
            return sDesc;
        }
        
        public void setsDesc( BaseItem sDesc )
        {
            this.sDesc = sDesc;
        }
        
        
        public LayoutDetailBean(){}
        /**
         * Reads the seven values in the order writeToParcel writes them. Because all share the
         * BaseItem type, moving one line here without the matching line there raises no error but
         * hands each value to the wrong field.
         */
        protected LayoutDetailBean( Parcel in )
        {
            sOpenTime = in.readParcelable( BaseItem.class.getClassLoader() );
            sSubmitTime = in.readParcelable( BaseItem.class.getClassLoader() );
            sRemainHouseCnt = in.readParcelable( BaseItem.class.getClassLoader() );
            sOrientation = in.readParcelable( BaseItem.class.getClassLoader() );
            sFloorHieght = in.readParcelable( BaseItem.class.getClassLoader() );
            sLift = in.readParcelable( BaseItem.class.getClassLoader() );
            sDesc = in.readParcelable( BaseItem.class.getClassLoader() );
        }
        
        /**
         * The outer Parcel constructor reaches this through readParcelable, which looks up the
         * CREATOR field of the class named in the Parcel.
         */
        public static final Creator<LayoutDetailBean> CREATOR = new Creator<LayoutDetailBean>()
        {
            @Override
            public LayoutDetailBean createFromParcel( Parcel in )
            {
                return new LayoutDetailBean(in);
            }
            
            @Override
            public LayoutDetailBean[] newArray( int size )
            {
                return new LayoutDetailBean[size];
            }
        };
        
        @Override
        public int describeContents()
        {
            return 0;
        }
        
        @Override
        public void writeToParcel( Parcel dest, int flags )
        {
            // Unlike the outer bean, which passes 0 for its nested objects, this passes the
            // caller's flags on to every BaseItem.
            dest.writeParcelable( sOpenTime, flags );
            dest.writeParcelable( sSubmitTime, flags );
            dest.writeParcelable( sRemainHouseCnt, flags );
            dest.writeParcelable( sOrientation, flags );
            dest.writeParcelable( sFloorHieght, flags );
            dest.writeParcelable( sLift, flags );
            dest.writeParcelable( sDesc, flags );
        }
    }
}
