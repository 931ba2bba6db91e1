/*
 * Mutable, serializable set of rental-listing search criteria with plain getters and setters.
 * Object-typed fields use null to mean "not set". createParam turns the state into a key-sorted
 * map of request parameters. Paging, token and city are always present; each other key appears
 * only when its field is set, the keyword only when non-empty, and coordinates only as a pair
 * together with a fixed radius.
 */
package com.fenralia.haofang.ananzu.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class RentHouseQuery implements Serializable{
    //权限token
    private String mToken;
    //城市ID
    private Integer mCityID;
    //分页信息
    private int mPage = 0;
    /**
     * Paging starts at page 0 with 10 per page; both are always sent and not range-checked.
     */
    private int mPerPage = 10;

    /*--------------------------区域-------------------------*/
    //区域ID
    private Integer mAreaID;
    //板块ID
    private Integer mBlockID;
    //小区ID
    private Integer mCommunityID;
    //房源ID
    private Integer mHouseID;
    //地铁ID
    private Integer mSubwayID;
    //地铁站ID
    private Integer mStationID;
    //纬度
    private String mLatitude;
    //经度
    private String mLongitude;


    /*--------------------------自定义筛选条件-------------------------*/
    //有几室
    private Integer mLayoutID;
    //装修
    private Integer mDecorationID;
    //等级状态
    private Integer mLevelID;
    //关键字
    private String mKeyword;

    /*--------------------------排序-------------------------*/
    //排序类型
    private Integer mSortType;

    /*---------------------------其他--------------------------*/
    //数据来源渠道ID
    private Integer mChannelID;
    //租金价格
    private Integer mPriceID;
    //租住类型
    private Integer mRentingTypeID;

    public RentHouseQuery(){

    }

    public Integer getAreaID() {
        return mAreaID;
    }

    public void setAreaID(Integer areaID) {
        this.mAreaID = areaID;
    }

    public Integer getBlockID() {
        return mBlockID;
    }

    public void setBlockID(Integer blockID) {
        this.mBlockID = blockID;
    }

    public Integer getChannelID() {
        return mChannelID;
    }

    public void setChannelID(Integer channelID) {
        this.mChannelID = channelID;
    }

    public Integer getCityID() {
        return mCityID;
    }

    public void setCityID(Integer cityID) {
        this.mCityID = cityID;
    }

    public Integer getCommunityID() {
        return mCommunityID;
    }

    public void setCommunityID(Integer communityID) {
        this.mCommunityID = communityID;
    }

    public Integer getDecorationID() {
        return mDecorationID;
    }

    public void setDecorationID(Integer decorationID) {
        this.mDecorationID = decorationID;
    }

    public Integer getHouseID() {
        return mHouseID;
    }

    public void setHouseID(Integer houseID) {
        this.mHouseID = houseID;
    }

    public String getKeyword() {
        return mKeyword;
    }

    /**
     * An empty keyword counts as unset, the same as null, when parameters are built.
     */
    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public String getLatitude() {
        return mLatitude;
    }

    /**
     * Latitude takes effect only when longitude is also set; either one alone sends neither.
     */
    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public Integer getLayoutID() {
        return mLayoutID;
    }

    public void setLayoutID(Integer layoutID) {
        this.mLayoutID = layoutID;
    }

    public Integer getLevelID() {
        return mLevelID;
    }

    public void setLevelID(Integer levelID) {
        this.mLevelID = levelID;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * Any int is accepted, including negatives, and sent as-is.
     */
    public void setPage(int page) {
        this.mPage = page;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public void setPerPage(int perPage) {
        this.mPerPage = perPage;
    }

    public Integer getPriceID() {
        return mPriceID;
    }

    public void setPriceID(Integer priceID) {
        this.mPriceID = priceID;
    }

    public Integer getRentingTypeID() {
        return mRentingTypeID;
    }

    public void setRentingTypeID(Integer rentingTypeID) {
        this.mRentingTypeID = rentingTypeID;
    }

    public Integer getSortType() {
        return mSortType;
    }

    public void setSortType(Integer sortType) {
        this.mSortType = sortType;
    }

    public Integer getStationID() {
        return mStationID;
    }

    public void setStationID(Integer stationID) {
        this.mStationID = stationID;
    }

    public Integer getSubwayID() {
        return mSubwayID;
    }

    public void setSubwayID(Integer subwayID) {
        this.mSubwayID = subwayID;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * TreeMap orders keys alphabetically, giving a stable parameter order (city_id before page,
     * for example), and it allows null values, so an unset token is stored as null. An unset city
     * is sent as the text "null", because String.valueOf on a null Integer object gives that
     * string.
     */
    private Map<String, String> createParam(){
        Map<String, String> params = new TreeMap<>();
        //分页信息
        params.put("page", String.valueOf(mPage));
        params.put("per_page", String.valueOf(mPerPage));

        //token
        params.put("token", mToken);
        //城市ID
        params.put("city_id", String.valueOf(mCityID));

        //区域ID
        if (mAreaID != null){
            // Field names differ from request keys: area becomes district_id, block becomes
            // region_id and community becomes xq_id.
            params.put("district_id", String.valueOf(mAreaID));
        }
        //板块ID
        if (mBlockID != null){
            params.put("region_id", String.valueOf(mBlockID));
        }
        //小区ID
        if (mCommunityID != null){
            params.put("xq_id", String.valueOf(mCommunityID));
        }
        //房源ID
        if (mHouseID != null){
            params.put("house_id", String.valueOf(mHouseID));
        }
        //地铁ID
        if (mSubwayID != null){
            // Subway and station ids go out under the keys line and station.
            params.put("line", String.valueOf(mSubwayID));
        }
        //地铁站ID
        if (mStationID != null){
            params.put("station", String.valueOf(mStationID));
        }

        //纬度 经度
        if (mLatitude != null && mLongitude != null){
            // Coordinates are passed through as the strings given, with no parsing or range check.
            params.put("lat", String.valueOf(mLatitude));
            params.put("lng", String.valueOf(mLongitude));
            //搜索半径
            params.put("radius", String.valueOf(1500));
        }

        //有几室
        if (mLayoutID != null){
            params.put("room_num", String.valueOf(mLayoutID));
        }
        //装修
        if (mDecorationID != null){
            params.put("decoration", String.valueOf(mDecorationID));
        }

        //租金价格
        if (mPriceID != null){
            params.put("priceid", String.valueOf(mPriceID));
        }

        //租住类型
        if (mRentingTypeID != null){
            params.put("rental_type", String.valueOf(mRentingTypeID));
        }

        //模糊查询内容
        if (!TextUtils.isEmpty(mKeyword)){
            // The keyword goes out under xq_name, so it filters on that parameter and not a
            // general text field.
            params.put("xq_name", String.valueOf(mKeyword));
        }

        //数据来源渠道ID
        if (mChannelID != null){
            params.put("source_channel", String.valueOf(mChannelID));
        }

        // The level id is sent as level_state whenever it is non-null.
        if (mLevelID != null){
            params.put("level_state", String.valueOf(mLevelID));
        }

        //排序
        if (mSortType != null){
            params.put("order_type", String.valueOf(mSortType));
        }

        // A new map is built on each call, so callers may change it without affecting this query.
        return ((params));
    }

}
