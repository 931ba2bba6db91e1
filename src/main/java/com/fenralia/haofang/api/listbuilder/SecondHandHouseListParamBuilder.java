/*
 * Collects filter choices for a second-hand house listing and turns them into string request
 * parameters. Setters and the common-filter overrides write into per-instance fields. build()
 * turns every set field into one sorted map. The static per-category table, handed out through
 * getBuildMap(), holds one writer per filter group such as price or region. clear(category) resets
 * one group's fields, and the map constructor reads build()'s keys back, which is how copy()
 * produces an independent builder.
 */
package com.fenralia.haofang.api.listbuilder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SecondHandHouseListParamBuilder extends BaseListParamBuilder{

    /**
     * Public key names; of these three, only KEY_KEYWORD is referenced in this class, by the
     * "keyword" category writer, while the lat and lng writers use string literals.
     */
    public static final String KEY_LAITITUDE = "lat";
    public static final String KEY_LONGITUDE = "lng";
    public static final String KEY_KEYWORD = "kw";
    /**
     * One parameter writer per filter category, shared by all instances and filled once in the
     * static block. Each writer casts the builder it receives to this class, so passing any other
     * ListParamBuilder type throws ClassCastException.
     */
    private static final Map<String, BuildByCategory> sBuildMap = new HashMap<String, BuildByCategory>();

    static{
        sBuildMap.put("subway", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                // Only the first added station is sent for this category, even if several were
                // added; the "region" writer below joins them all.
                if(realBuilder.mStations.size() > 0){
                    params.put("station", ""+realBuilder.mStations.get(0));
                }
                if(realBuilder.mSubwayLine != null){
                    params.put("line", String.valueOf(realBuilder.mSubwayLine));
                }
            }
        });
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                if (realBuilder.mSections.size() > 0) {
                    // The same joined section list goes out under two key spellings; many fields
                    // in these writers are written twice in this way, with identical values.
                    params.put("sub_regions", joinIDList(realBuilder.mSections));
                    params.put("blockId", joinIDList(realBuilder.mSections));
                }
                if(realBuilder.mStations.size() > 0){
                    params.put("station", joinIDList(realBuilder.mStations));
                }
                if(realBuilder.mRegion != null){
                    params.put("region", String.valueOf(realBuilder.mRegion));
                    params.put("regionId", String.valueOf(realBuilder.mRegion));
                }
                if (realBuilder.mSubwayLine != null){
                    params.put("line", String.valueOf(realBuilder.mSubwayLine));
                }
                // Coordinates are kept as strings; TextUtils.isEmpty skips both null and "", so a
                // blank lat or lng is not sent.
                if (!TextUtils.isEmpty(realBuilder.mLat)){
                    params.put("lat", String.valueOf(realBuilder.mLat));
                }
                if (!TextUtils.isEmpty(realBuilder.mLng)){
                    params.put("lng", String.valueOf(realBuilder.mLng));
                }
                // Radius is sent as "r" in this category but as "radius" from build().
                if (realBuilder.mRadius != null){
                    params.put("r", String.valueOf(realBuilder.mRadius));
                }
            }
        });
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                // Sort order is its own category, and clear(String) has no "sorter" case, so
                // nothing in this class resets mOrderType once set.
                if (realBuilder.mOrderType != null){
                    params.put("order_type", String.valueOf(realBuilder.mOrderType));
                }
            }
        });
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                // Each bound is sent on its own: setMinPrice(100) without a max yields
                // total_min_price=100 and minPrice=100 and no max keys.
                if (realBuilder.mMinPrice != null){
                    params.put("total_min_price", String.valueOf(realBuilder.mMinPrice));
                    params.put("minPrice", String.valueOf(realBuilder.mMinPrice));
                }
                if (realBuilder.mMaxPrice != null){
                    params.put("total_max_price", String.valueOf(realBuilder.mMaxPrice));
                    params.put("maxPrice", String.valueOf(realBuilder.mMaxPrice));
                }
            }
        });
        sBuildMap.put("layout", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                if(realBuilder.mLayouts.size() > 0){
                    // All selected layouts are joined into one value under both key spellings.
                    params.put("room_nums", joinIDList(realBuilder.mLayouts));
                    params.put("roomNums", joinIDList(realBuilder.mLayouts));
                }
            }
        });
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                if (realBuilder.mMinArea != null) {
                    params.put("space_min", String.valueOf(realBuilder.mMinArea));
                    params.put("minSpace", String.valueOf(realBuilder.mMinArea));
                }
                if (realBuilder.mMaxArea != null) {
                    params.put("space_max", String.valueOf(realBuilder.mMaxArea));
                    params.put("maxSpace", String.valueOf(realBuilder.mMaxArea));
                }
                if (realBuilder.mDecoration != null) {
                    params.put("decoration", String.valueOf(realBuilder.mDecoration));
                }
                // Features are multi-select and joined into one value; an empty list sends no
                // feature key.
                if(realBuilder.mFeatures.size() > 0){
                    params.put("feature", joinIDList(realBuilder.mFeatures));
                }

                if (realBuilder.mFloor != null) {
                    params.put("floor", String.valueOf(realBuilder.mFloor));
                }
            }
        });
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                if(!TextUtils.isEmpty(realBuilder.mKeyword)){
                    // Sent as "kw" (KEY_KEYWORD) and "keyword"; build() uses "query" in place of
                    // "kw".
                    params.put(KEY_KEYWORD, String.valueOf(realBuilder.mKeyword));
                    params.put("keyword", String.valueOf(realBuilder.mKeyword));
                }
            }
        });
        sBuildMap.put("community", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder realBuilder = (SecondHandHouseListParamBuilder) builder;
                // Read through the getter; null leaves communityId out.
                if (realBuilder.getCommunity() != null){
                    params.put("communityId", String.valueOf(realBuilder.getCommunity()));
                }
            }
        });
    }

    /**
     * Multi-select filters: empty means nothing selected, and the addX methods append without
     * removing duplicates.
     */
    private List<Integer> mSections = new ArrayList<>();
    private List<Integer> mStations = new ArrayList<>();
    private List<Integer> mLayouts = new ArrayList<>();
    private List<Integer> mFeatures = new ArrayList<>();

    // 区域
    private Integer mRegion;
    // 附近
    private String mLat;
    /**
     * Nearby search: lat and lng stay as the caller's strings and are parsed to numbers only in
     * getCommonNearby(); all three are set together by setNearBy.
     */
    private String mLng;
    private Integer mRadius;
    // 小区
    private Integer mCommunity;
    // 地铁
    private Integer mSubwayLine;
    // 价格
    private Integer mMinPrice;
    private Integer mMaxPrice;
    // 更多
    private Integer mMinArea;
    private Integer mMaxArea;
    private Integer mFloor;
    private Integer mDecoration;
    // 请求
    private Integer mOrderType;
    /**
     * Free-text search; null and "" are both treated as no keyword by build() and the "keyword"
     * writer.
     */
    private String mKeyword;

    /**
     * Sets the base class's mBuilderType to 1; the map constructor calls this() so copies carry
     * the same value.
     */
    public SecondHandHouseListParamBuilder() {
        mBuilderType = 1;
    }

    /**
     * Takes an Integer, unlike most setters here, so passing null unsets the community.
     */
    public SecondHandHouseListParamBuilder setCommunity(Integer community) {
        mCommunity = community;
        return this;
    }

    /**
     * Primitive setters box their argument, so once called the field stays non-null until the
     * matching clear() category resets it.
     */
    public SecondHandHouseListParamBuilder setRegion(int region) {
        this.mRegion = region;
        return this;
    }
    /**
     * Appends; several sections can be selected at once and are later joined into one parameter
     * value.
     */
    public SecondHandHouseListParamBuilder addSection(int section) {
        this.mSections.add(section);
        return this;
    }

    public SecondHandHouseListParamBuilder setSubwayLine(int subway) {
        this.mSubwayLine = subway;
        return this;
    }

    public SecondHandHouseListParamBuilder addSubwayStation(int station) {
        this.mStations.add(station);
        return this;
    }

    public SecondHandHouseListParamBuilder setMinPrice(int minPrice) {
        this.mMinPrice = minPrice;
        return this;
    }

    public SecondHandHouseListParamBuilder setMaxPrice(int maxPrice) {
        this.mMaxPrice = maxPrice;
        return this;
    }

    public SecondHandHouseListParamBuilder addLayouts(int layout) {
        this.mLayouts.add(layout);
        return this;
    }

    public SecondHandHouseListParamBuilder setMinArea(int minArea) {
        this.mMinArea = minArea;
        return this;
    }

    public SecondHandHouseListParamBuilder setMaxArea(int maxArea) {
        this.mMaxArea = maxArea;
        return this;
    }

    public SecondHandHouseListParamBuilder addFeature(int feature) {
        this.mFeatures.add(feature);
        return this;
    }

    public SecondHandHouseListParamBuilder setFloor(int floor) {
        this.mFloor = floor;
        return this;
    }

    public SecondHandHouseListParamBuilder setKeyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public SecondHandHouseListParamBuilder setOrderType(int orderType) {
        this.mOrderType = orderType;
        return this;
    }

    /**
     * Sets all three nearby values at once; null or empty strings are stored as given and simply
     * skipped by build().
     */
    public SecondHandHouseListParamBuilder setNearBy(String lat, String lng, int radius)   {
        this.mLat = lat;
        this.mLng = lng;
        this.mRadius = radius;
        return this;
    }

    public SecondHandHouseListParamBuilder setDecoration(int decoration) {
        this.mDecoration = decoration;
        return this;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter what build() emits.
     */
    public List<Integer> getSections() {
        return mSections;
    }

    public List<Integer> getStations() {
        return mStations;
    }

    public List<Integer> getLayouts() {
        return mLayouts;
    }

    public List<Integer> getFeatures() {
        return mFeatures;
    }

    public Integer getDecoration() {
        return mDecoration;
    }

    public Integer getRegion() {
        return mRegion;
    }

    public Integer getCommunity() {
        return mCommunity;
    }

    public Integer getFloor() {
        return mFloor;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public Integer getMaxArea() {
        return mMaxArea;
    }

    public Integer getMaxPrice() {
        return mMaxPrice;
    }

    public Integer getMinArea() {
        return mMinArea;
    }

    public Integer getMinPrice() {
        return mMinPrice;
    }

    public Integer getOrderType() {
        return mOrderType;
    }

    public Integer getRadius() {
        return mRadius;
    }

    public Integer getSubwayLine() {
        return mSubwayLine;
    }

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // TreeMap keeps keys in ascending order, so the same filters always produce the same
        // parameter order; for example blockId, region, regionId and subRegions come out in that
        // order.
        Map<String, String> params = new TreeMap<>();
        // Every entry is guarded, so unset filters are left out instead of being sent as empty
        // values.
        if(mSections.size() > 0){
            params.put("subRegions", joinIDList(mSections));
            params.put("blockId", joinIDList(mSections));
        }
        if(mStations.size() > 0){
            params.put("station", joinIDList(mStations));
        }
        if(mLayouts.size() > 0){
            params.put("roomNums", joinIDList(mLayouts));
        }
        if(mFeatures.size() > 0){
            params.put("feature", joinIDList(mFeatures));
        }
        if(mDecoration != null){
            params.put("decoration", String.valueOf(mDecoration));
        }
        if(mRegion != null){
            params.put("regionId", String.valueOf(mRegion));
            params.put("region", String.valueOf(mRegion));
        }
        if (mSubwayLine != null){
            params.put("line", String.valueOf(mSubwayLine));
        }
        if (mCommunity != null){
            params.put("communityId", String.valueOf(mCommunity));
        }
        if (mMinPrice != null){
            params.put("minPrice", String.valueOf(mMinPrice));
        }
        if (mMaxPrice != null){
            params.put("maxPrice", String.valueOf(mMaxPrice));
        }
        if (mMinArea != null){
            params.put("minSpace", String.valueOf(mMinArea));
        }
        if (mMaxArea != null){
            params.put("maxSpace", String.valueOf(mMaxArea));
        }
        if (mFloor != null){
            params.put("floor", String.valueOf(mFloor));
        }
        if (mOrderType != null){
            params.put("orderType", String.valueOf(mOrderType));
        }
        // The keyword goes out under "query" and "keyword"; the map constructor reads both, and
        // "keyword" is read last.
        if (!TextUtils.isEmpty(mKeyword)){
            params.put("query", String.valueOf(mKeyword));
            params.put("keyword", String.valueOf(mKeyword));
        }
        if (!TextUtils.isEmpty(mLat)){
            params.put("lat", String.valueOf(mLat));
        }
        if (!TextUtils.isEmpty(mLng)){
            params.put("lng", String.valueOf(mLng));
        }
        // Radius is written as "radius" here, the key the map constructor reads back.
        if (mRadius != null){
            params.put("radius", String.valueOf(mRadius));
        }
        if (mCommunity != null){
            params.put("communityId", String.valueOf(mCommunity));
        }
        return params;
    }

    @Override
    public void clear() {
        // Resets each category in turn; since clear(String) has no "sorter" case, the sort order
        // is kept.
        clear("subway");
        clear("region");
        clear("price");
        clear("layout");
        clear("more");
        clear("keyword");
        clear("community");
    }

    @Override
    public void clear(String category) {
        // A null or empty category is ignored, and any unknown name falls to the default case and
        // changes nothing.
        if(TextUtils.isEmpty(category)){
            return;
        }
        switch (category) {
            case "subway":
                mSubwayLine = null;
                mStations.clear();
                break;
            // Clearing region also resets the subway line, stations and the nearby point, the same
            // fields the "region" writer emits; clearing only "subway" leaves region and nearby
            // intact.
            case "region":
                mRegion = null;
                mSections.clear();
                mSubwayLine = null;
                mStations.clear();
                mLat = null;
                mLng = null;
                mRadius = null;
                break;
            case "price":
                mMinPrice = null;
                mMaxPrice = null;
                break;
            case "layout":
                mLayouts.clear();
                break;
            case "community":
                mCommunity = null;
                break;
            case "more":
                mFeatures.clear();
                mMinArea = null;
                mMaxArea = null;
                mFloor = null;
                mDecoration = null;
                break;
            case "keyword":
                mKeyword = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void setCommonKeyword(String keyword) {
        setKeyword(keyword);
    }

    @Override
    public String getCommonKeyword() {
        return getKeyword();
    }

    @Override
    public void setCommonCommunityId(Integer communityId) {
        setCommunity(communityId);
    }

    @Override
    public Integer getCommonCommunityId() {
        return getCommunity();
    }

    @Override
    public void setCommonRegionId(Integer regionId) {
        // Assigns directly, so null is accepted here to unset the region, unlike setRegion(int).
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    @Override
    public void setCommonBlockId(Integer commonBlockId) {
        // Replaces any earlier sections with exactly this one, so a multi-section selection
        // collapses to a single entry.
        mSections.clear();
        mSections.add(commonBlockId);
    }

    @Override
    public Integer getCommonBlockId() {
        // Returns only the first section when several were added, and null when none were.
        if(mSections.size() == 0){
            return null;
        }
        return mSections.get(0);
    }

    @Override
    public void setCommonNearby(Nearby commonNearby) {
        // Coordinates are stored in string form, e.g. 31.2 becomes "31.2"; a null argument throws
        // NullPointerException when its fields are read.
        setNearBy(String.valueOf(commonNearby.lat) , String.valueOf(commonNearby.lng), commonNearby.radius);
    }

    @Override
    public Nearby getCommonNearby() {
        // Returns null unless latitude, longitude and radius are all set.
        if(TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng) || mRadius == null){
            return null;
        }
        // A non-numeric coordinate string such as "abc" makes parseDouble throw; the exception is
        // printed and null is returned instead of propagating.
        try{
            Nearby nearby = new Nearby();
            nearby.lat = Double.parseDouble(mLat);
            nearby.lng = Double.parseDouble(mLng);
            nearby.radius = mRadius;
            return nearby;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setCommonSubwayLine(Integer lineId) {
        mSubwayLine = lineId;
    }

    @Override
    public Integer getCommonSubwayLine() {
        return mSubwayLine;
    }

    @Override
    public void setCommonSubwayStation(Integer subwayStationId) {
        // Replaces any earlier stations with this single one; getCommonSubwayStation() then
        // returns it.
        mStations.clear();
        mStations.add(subwayStationId);
    }

    @Override
    public Integer getCommonSubwayStation() {
        if(mStations.size() == 0){
            return null;
        }
        return mStations.get(0);
    }

    @Override
    public ListParamBuilder copy() {
        // Round-trips through build() and the map constructor: every field build() writes is read
        // back, and the copy gets fresh lists, so it shares no lists with this builder.
        return new SecondHandHouseListParamBuilder(build());
    }

    /**
     * Rebuilds state from a parameter map shaped like build()'s output. A present key whose value
     * is non-numeric or null makes Integer.parseInt throw NumberFormatException, so the
     * constructor fails. Keys are read in a fixed order, so "keyword" overwrites "query" when both
     * appear.
     */
    public SecondHandHouseListParamBuilder(Map<String, String> params){
        this();
        // Both spellings of the section key are accepted and appended to the same list.
        if(params.containsKey("sub_regions")){
            mSections.addAll(splitIDString(params.get("sub_regions")));
        }
        if(params.containsKey("subRegions")){
            mSections.addAll(splitIDString(params.get("subRegions")));
        }
        if(params.containsKey("station")){
            mStations.addAll(splitIDString(params.get("station")));
        }
        if(params.containsKey("roomNums")){
            mLayouts.addAll(splitIDString(params.get("roomNums")));
        }
        if(params.containsKey("feature")){
            mFeatures.addAll(splitIDString(params.get("feature")));
        }
        // "regionId", which build() writes with the same value, is not read; "region" alone
        // restores the field.
        if(params.containsKey("region")){
            mRegion = Integer.parseInt(params.get("region"));
        }
        if(params.containsKey("line")){
            mSubwayLine = Integer.parseInt(params.get("line"));
        }
        if(params.containsKey("communityId")){
            mCommunity = Integer.parseInt(params.get("communityId"));
        }
        if(params.containsKey("minPrice")){
            mMinPrice = Integer.parseInt(params.get("minPrice"));
        }
        if(params.containsKey("maxPrice")){
            mMaxPrice = Integer.parseInt(params.get("maxPrice"));
        }
        if(params.containsKey("minSpace")){
            mMinArea = Integer.parseInt(params.get("minSpace"));
        }
        if(params.containsKey("maxSpace")){
            mMaxArea = Integer.parseInt(params.get("maxSpace"));
        }
        if(params.containsKey("floor")){
            mFloor = Integer.parseInt(params.get("floor"));
        }
        if(params.containsKey("decoration")){
            mDecoration = Integer.parseInt(params.get("decoration"));
        }
        if(params.containsKey("orderType")){
            mOrderType = Integer.parseInt(params.get("orderType"));
        }
        if(params.containsKey("query")){
            mKeyword = params.get("query");
        }
        // Read after "query", so when both are present this value wins.
        if(params.containsKey("keyword")){
            mKeyword = params.get("keyword");
        }
        if(params.containsKey("lat")){
            mLat = params.get("lat");
        }
        if(params.containsKey("lng")){
            mLng = params.get("lng");
        }
        if(params.containsKey("radius")){
            mRadius = Integer.parseInt(params.get("radius"));
        }
    }

}
