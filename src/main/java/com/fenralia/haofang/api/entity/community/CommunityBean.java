/*
 * Carries a community's price, location, listing counts, nested related data and price trend,
 * parsed from JSON and passed between Android components as a Parcelable. fastjson binds the
 * snake_case JSON keys named in @JSONField onto the prefixed private fields, while the nested
 * PriceTrend holds one trend point with a label and two integer prices. writeToParcel and the
 * Parcel constructor are a matched pair that move the parcelled fields in one fixed order, which
 * differs from the declaration order, and the CREATOR rebuilds an instance through that
 * constructor. The nested beans and both lists travel through their own Parcelable
 * implementations.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfTradeSortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Parcelable so a whole instance can be put into an Intent or Bundle and rebuilt on the
 * other side.
 */
public class CommunityBean implements Parcelable {
    @JSONField(name = "xq_id")
    private int iCommunityID;
    @JSONField(name = "xq_name")
    private String sCommunityName;
    /**
     * Held as a String despite the i prefix, so the value is kept as the JSON sends it, with
     * sPriceUnit carrying its unit separately.
     */
    @JSONField(name = "price")
    // 销售均价
    private String iPrice;
    @JSONField(name = "address")
    private String sAddress;
    @JSONField(name = "price_unit")
    private String sPriceUnit;
    /**
     * Like iPrice, kept as a String despite the i prefix.
     */
    @JSONField(name = "increase_last_month")
    private String iIncreaseByLastMonth;
    private String hf_increase_last_month;
    private String link_relative_ratio_isup;
    @JSONField(name = "area")
    private String sArea;
    @JSONField(name = "board")
    private String sBoard;
    @JSONField(name = "description")
    private String sDescription;
    @JSONField(name = "house_price_url")
    private String sHousePriceUrl;
    @JSONField(name = "deal_analyse_url")
    private String sDealAnalyseUrl;
    @JSONField(name = "last_month_deal_amount")
    private int iLastMonthDealAmount;
    private int iCommunityPrice;
    @JSONField(name = "board_price")
    private int iBoardPrice;
    @JSONField(name = "board_price_unit")
    private String sBoardPriceUnit;
    private String iCommunityPriceLastMonthThan;
    @JSONField(name = "board_price_last_month_than")
    private String iBoardPriceLastMonthThan;

    @JSONField(name = "esf_amount")
    private int iEsfAmount;
    @JSONField(name = "zf_amount")
    private int iZFAmount;

    private String link;

    private ListBaseBean<String> imgs;//图片

    private GeoBean geo;

    /**
     * These nested beans are parcelled with writeParcelable, so each may be null and comes back as
     * null.
     */
    private EstateData new_estate;
    private EstateTraffice traffice;
    /**
     * Public and initialised to an empty list, because the Parcel constructor appends into this
     * instance rather than replacing it.
     */
    public List<PriceTrend> price_trend_line = new ArrayList<>();

    private SaleZfBean house_resource;

    private SameSectionBean recommend;


    //近期成交数据
    private CommunityHistoryEntity.CommunitySalesBean community_sales;

    //排序好的二手房信息
    @JSONField(name = "sale_order")
    private ArrayList<EsfTradeSortBean> sale_order;

    /**
     * Int kept next to sale_order in the parcel layout, read and written right after that list.
     */
    private int saleorder_hasmore;

    /**
     * One price trend point, with a label in name and two integer prices, community_price and
     * board_price, parcelled in that order.
     */
    public static class PriceTrend implements Parcelable {

        public String name;
        public int community_price;
        public int board_price;

        public PriceTrend() {
        }

        /**
         * Reads name, then community_price, then board_price, matching writeToParcel below,
         * because the two ints would silently swap if either side were reordered.
         */
        protected PriceTrend(Parcel in) {
            name = in.readString();
            community_price = in.readInt();
            board_price = in.readInt();
        }

        /**
         * Parcel uses this when CommunityBean's price_trend_line is read back, since writeList
         * stores each PriceTrend as a Parcelable.
         */
        public static final Creator<PriceTrend> CREATOR = new Creator<PriceTrend>() {
            @Override
            public PriceTrend createFromParcel(Parcel in) {
                return new PriceTrend(in);
            }

            @Override
            public PriceTrend[] newArray(int size) {
                return new PriceTrend[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(community_price);
            dest.writeInt(board_price);
        }
    }

    public int getSaleorder_hasmore() {
        return saleorder_hasmore;
    }

    public void setSaleorder_hasmore(int saleorder_hasmore) {
        this.saleorder_hasmore = saleorder_hasmore;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean.
     */
    public ArrayList<EsfTradeSortBean> getSale_order() {
        return sale_order;
    }

    public void setSale_order(ArrayList<EsfTradeSortBean> sale_order) {
        this.sale_order = sale_order;
    }

    public SaleZfBean getHouse_resource() {
        return house_resource;
    }

    public void setHouse_resource(SaleZfBean house_resource) {
        this.house_resource = house_resource;
    }

    public SameSectionBean getRecommend() {
        return recommend;
    }

    public void setRecommend(SameSectionBean recommend) {
        this.recommend = recommend;
    }

    /**
     * No-argument constructor that a JSON parser can use before filling the fields through the
     * setters.
     */
    public CommunityBean() {
    }

    public CommunityHistoryEntity.CommunitySalesBean getCommunity_sales() {
        return community_sales;
    }

    public void setCommunity_sales(CommunityHistoryEntity.CommunitySalesBean community_sales) {
        this.community_sales = community_sales;
    }

    public int getiCommunityID() {
        return iCommunityID;
    }

    public void setiCommunityID(int iCommunityID) {
        this.iCommunityID = iCommunityID;
    }

    public String getsCommunityName() {
        return sCommunityName;
    }

    public void setsCommunityName(String sCommunityName) {
        this.sCommunityName = sCommunityName;
    }

    /**
     * Returns the price text as received, so any numeric parsing is left to callers.
     */
    public String getiPrice() {
        return iPrice;
    }

    public void setiPrice(String iPrice) {
        this.iPrice = iPrice;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getiIncreaseByLastMonth() {
        return iIncreaseByLastMonth;
    }

    public void setiIncreaseByLastMonth(String iIncreaseByLastMonth) {
        this.iIncreaseByLastMonth = iIncreaseByLastMonth;
    }

    public String getHf_increase_last_month() {
        return hf_increase_last_month;
    }

    public void setHf_increase_last_month(String hf_increase_last_month) {
        this.hf_increase_last_month = hf_increase_last_month;
    }

    public String getLink_relative_ratio_isup() {
        return link_relative_ratio_isup;
    }

    public void setLink_relative_ratio_isup(String link_relative_ratio_isup) {
        this.link_relative_ratio_isup = link_relative_ratio_isup;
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

    public String getsHousePriceUrl() {
        return sHousePriceUrl;
    }

    public void setsHousePriceUrl(String sHousePriceUrl) {
        this.sHousePriceUrl = sHousePriceUrl;
    }

    public String getsDealAnalyseUrl() {
        return sDealAnalyseUrl;
    }

    public void setsDealAnalyseUrl(String sDealAnalyseUrl) {
        this.sDealAnalyseUrl = sDealAnalyseUrl;
    }

    public int getiLastMonthDealAmount() {
        return iLastMonthDealAmount;
    }

    public void setiLastMonthDealAmount(int iLastMonthDealAmount) {
        this.iLastMonthDealAmount = iLastMonthDealAmount;
    }

    public int getiCommunityPrice() {
        return iCommunityPrice;
    }

    public void setiCommunityPrice(int iCommunityPrice) {
        this.iCommunityPrice = iCommunityPrice;
    }

    public int getiBoardPrice() {
        return iBoardPrice;
    }

    public void setiBoardPrice(int iBoardPrice) {
        this.iBoardPrice = iBoardPrice;
    }

    public String getsBoardPriceUnit() {
        return sBoardPriceUnit;
    }

    public void setsBoardPriceUnit(String sBoardPriceUnit) {
        this.sBoardPriceUnit = sBoardPriceUnit;
    }

    public String getiCommunityPriceLastMonthThan() {
        return iCommunityPriceLastMonthThan;
    }

    public void setiCommunityPriceLastMonthThan(String iCommunityPriceLastMonthThan) {
        this.iCommunityPriceLastMonthThan = iCommunityPriceLastMonthThan;
    }

    public String getiBoardPriceLastMonthThan() {
        return iBoardPriceLastMonthThan;
    }

    public void setiBoardPriceLastMonthThan(String iBoardPriceLastMonthThan) {
        this.iBoardPriceLastMonthThan = iBoardPriceLastMonthThan;
    }

    public int getiZFAmount() {
        return iZFAmount;
    }

    public void setiZFAmount(int iZFAmount) {
        this.iZFAmount = iZFAmount;
    }

    public int getiEsfAmount() {
        return iEsfAmount;
    }

    public void setiEsfAmount(int iEsfAmount) {
        this.iEsfAmount = iEsfAmount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ListBaseBean<String> getImgs() {
        return imgs;
    }

    public void setImgs(ListBaseBean<String> imgs) {
        this.imgs = imgs;
    }

    public GeoBean getGeo() {
        return geo;
    }

    public void setGeo(GeoBean geo) {
        this.geo = geo;
    }

    public EstateData getNew_estate() {
        return new_estate;
    }

    public void setNew_estate(EstateData new_estate) {
        this.new_estate = new_estate;
    }

    public EstateTraffice getTraffice() {
        return traffice;
    }

    public void setTraffice(EstateTraffice traffice) {
        this.traffice = traffice;
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel writes them. Here
     * sAddress comes before iPrice, unlike the declaration order, and a mismatch on either side
     * would shift every later value.
     */
    protected CommunityBean(Parcel in) {
        iCommunityID = in.readInt();
        sCommunityName = in.readString();
        sAddress = in.readString();
        iPrice = in.readString();
        sPriceUnit = in.readString();
        iIncreaseByLastMonth = in.readString();
        hf_increase_last_month = in.readString();
        link_relative_ratio_isup = in.readString();
        sArea = in.readString();
        sBoard = in.readString();
        sDescription = in.readString();
        sHousePriceUrl = in.readString();
        sDealAnalyseUrl = in.readString();
        iLastMonthDealAmount = in.readInt();
        iCommunityPrice = in.readInt();
        iBoardPrice = in.readInt();
        sBoardPriceUnit = in.readString();
        iCommunityPriceLastMonthThan = in.readString();
        iBoardPriceLastMonthThan = in.readString();
        iEsfAmount = in.readInt();
        iZFAmount = in.readInt();
        link = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can resolve the
        // concrete class name that writeParcelable recorded, and a null written there comes back
        // as null.
        geo = in.readParcelable(GeoBean.class.getClassLoader());
        new_estate = in.readParcelable(EstateData.class.getClassLoader());
        traffice = in.readParcelable(EstateTraffice.class.getClassLoader());
        house_resource = in.readParcelable(SaleZfBean.class.getClassLoader());
        recommend = in.readParcelable(SameSectionBean.class.getClassLoader());
        community_sales = in.readParcelable(CommunityHistoryEntity.CommunitySalesBean
                .class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList: it uses EsfTradeSortBean.CREATOR
        // directly and returns null when a null list was written.
        sale_order = in.createTypedArrayList(EsfTradeSortBean.CREATOR);
        saleorder_hasmore = in.readInt();
        // Appends into the list that the field initializer created before this body ran, so the
        // result starts empty, and the CommunityBean class loader resolves each PriceTrend
        // element.
        in.readList(price_trend_line, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCommunityID);
        dest.writeString(sCommunityName);
        dest.writeString(sAddress);
        dest.writeString(iPrice);
        dest.writeString(sPriceUnit);
        dest.writeString(iIncreaseByLastMonth);
        dest.writeString(hf_increase_last_month);
        dest.writeString(link_relative_ratio_isup);
        dest.writeString(sArea);
        dest.writeString(sBoard);
        dest.writeString(sDescription);
        dest.writeString(sHousePriceUrl);
        dest.writeString(sDealAnalyseUrl);
        dest.writeInt(iLastMonthDealAmount);
        dest.writeInt(iCommunityPrice);
        dest.writeInt(iBoardPrice);
        dest.writeString(sBoardPriceUnit);
        dest.writeString(iCommunityPriceLastMonthThan);
        dest.writeString(iBoardPriceLastMonthThan);
        dest.writeInt(iEsfAmount);
        dest.writeInt(iZFAmount);
        dest.writeString(link);
        dest.writeParcelable(geo, flags);
        dest.writeParcelable(new_estate, flags);
        dest.writeParcelable(traffice, flags);
        dest.writeParcelable(house_resource, flags);
        dest.writeParcelable(recommend, flags);
        dest.writeParcelable(community_sales, flags);
        // A typed list leaves out per-element class names, which is why the reader must supply
        // EsfTradeSortBean.CREATOR.
        dest.writeTypedList(sale_order);
        dest.writeInt(saleorder_hasmore);
        // writeList stores each element through writeValue together with its type, so PriceTrend
        // items go out as Parcelables along with their class name.
        dest.writeList(price_trend_line);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Entry point Android uses to rebuild a CommunityBean, including when a parent reads it with
     * readParcelable, and it delegates to the Parcel constructor.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };
}
