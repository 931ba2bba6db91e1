/*
 * Holds the filters for a rental-house list query and turns them into a string map of request
 * parameters. The chainable add/set methods fill list and nullable fields. build() writes every
 * set filter into one sorted map, and the static category map, returned by getBuildMap(), writes
 * only the parameters of one named filter group. The map constructor reads those same keys back
 * into fields, and copy() relies on that round trip. clear(category) resets the groups named in
 * the build map, plus a "layout" group that has no build entry.
 */
package com.fenralia.haofang.api.listbuilder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RentHouseListParamBuilder extends BaseListParamBuilder {

    /**
     * Multi-select filters. Each list keeps insertion order and may hold duplicates, and it is
     * sent only when non-empty. Sections go out as blockId, stations as station, brands as
     * brandId, layouts as roomNum and toilets as toiletNum.
     */
    private List<Integer> mSections = new ArrayList<>();
    private List<Integer> mStations = new ArrayList<>();
    private List<Integer> mBrands = new ArrayList<>();
    private List<Integer> mLayouts = new ArrayList<>();
    /**
     * Only build() sends toilets; no category builder in sBuildMap reads this list, and
     * clear("more") leaves it as it is.
     */
    private List<Integer> mLayoutToilets = new ArrayList<>();
    /**
     * No parameter map in this class reads or writes decorations, level states or source channels;
     * copy() carries them over directly.
     */
    private List<Integer> mDecorations = new ArrayList<>();
    private List<Integer> mLevelStates = new ArrayList<>();
    private List<Integer> mSourceChannels = new ArrayList<>();

    private List<Integer> mSituation = new ArrayList<>();//房屋现状
    private List<Integer> mOther = new ArrayList<>();
    /**
     * Sent as situation, other and checkInTime, both by build() and by the "more" category.
     */
    private List<Integer> mCheckInTime = new ArrayList<>();

    /**
     * A null value in any of these boxed fields means the filter is unset, and both build() and
     * the category builders skip it. A set value, zero included, is written with String.valueOf.
     */
    private Integer mCommunity;
    private Integer mRegion;
    private Integer mSubwayLine;
    private Integer mMinPrice;
    private Integer mMaxPrice;
    private Integer mMinArea;
    private Integer mMaxArea;
    private Integer mOrderType;
    /**
     * Coordinates are kept as strings and sent only when non-empty. The radius is sent whenever it
     * is non-null, even if the coordinates are missing.
     */
    private String mLat;
    private String mLng;
    private Integer mRadius;
    private String mKeyword;

    private Integer mRentalType;
    /**
     * Only the map constructor sets these: destinationLat/destinationLng fill the target fields,
     * and trafficType/trafficTime fill the ints. build() never writes the target coordinates. The
     * traffic ints default to 0 and go out only when positive.
     */
    private String targetLat;
    private String targetLng;
    private int trafficType;
    private int trafficTime;


    /**
     * Static, so every instance shares one table that maps a category name to its partial
     * parameter writer. Each writer casts its argument to RentHouseListParamBuilder, so passing
     * another builder type throws ClassCastException.
     */
    private static final Map<String, BuildByCategory> sBuildMap;

    static {
        sBuildMap = new HashMap<>();
        sBuildMap.put("subway", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                // only the first selected station is sent
                if (builder.mStations.size() > 0) {
                    params.put("station", "" + builder.mStations.get(0));
                }
                if (builder.mSubwayLine != null) {
                    params.put("line", String.valueOf(builder.mSubwayLine));
                }
            }
        });
        // Unlike the "subway" entry, this joins every selected station. It also sends regionId
        // whenever it is non-null, with none of the empty-value case that build() applies when
        // blocks are selected.
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.mSections.size() > 0) {
                    params.put("blockId", joinIDList(builder.mSections));
                }
                if (builder.mStations.size() > 0) {
                    params.put("station", joinIDList(builder.mStations));
                }
                if (builder.mRegion != null) {
                    params.put("regionId", String.valueOf(builder.mRegion));
                }
                if (builder.mSubwayLine != null) {
                    params.put("line", String.valueOf(builder.mSubwayLine));
                }
                if(!TextUtils.isEmpty(builder.mLat)){
                    params.put("lat",String.valueOf(builder.mLat));
                }
                if(!TextUtils.isEmpty(builder.mLng)){
                    params.put("lng",String.valueOf(builder.mLng));
                }
                if(builder.mRadius != null){
                    params.put("radius",String.valueOf(builder.mRadius));
                }
            }
        });
        // Sends the sort order alone. clear() never resets it, because "sorter" is not in its list
        // of categories.
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.mOrderType != null) {
                    params.put("orderType", String.valueOf(builder.mOrderType));
                }
            }
        });
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.mMinPrice != null) {
                    params.put("priceMin", String.valueOf(builder.mMinPrice));
                }
                if (builder.mMaxPrice != null) {
                    params.put("priceMax", String.valueOf(builder.mMaxPrice));
                }
            }
        });
        // Areas are sent only when positive, so 0 and -100 are both skipped here. build() skips
        // only -100, so mMinArea=0 shows up as spaceMin=0 there but not here.
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.mMinArea != null && builder.mMinArea > 0) {
                    params.put("spaceMin", String.valueOf(builder.mMinArea));
                }
                if (builder.mMaxArea != null && builder.mMaxArea > 0) {
                    params.put("spaceMax", String.valueOf(builder.mMaxArea));
                }
                if (builder.mBrands.size() > 0) {
                    params.put("brandId", joinIDList(builder.mBrands));
                }
                if (builder.mLayouts.size() > 0) {
                    params.put("roomNum", joinIDList(builder.mLayouts));
                }
                if (builder.mSituation.size() > 0) {
                    params.put("situation", joinIDList(builder.mSituation));
                }
                if (builder.mCheckInTime.size() > 0) {
                    params.put("checkInTime", joinIDList(builder.mCheckInTime));
                }
                if (builder.mOther.size() > 0) {
                    params.put("other", joinIDList(builder.mOther));
                }
            }
        });
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (!TextUtils.isEmpty(builder.mKeyword)) {
                    params.put("searchKey", String.valueOf(builder.mKeyword));
                }
            }
        });
        sBuildMap.put("rent", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.mRentalType != null) {
                    params.put("rentalType", String.valueOf(builder.mRentalType));
                }
            }
        });
        // Reads the community through its getter, which returns the same field that build() writes
        // as projectId.
        sBuildMap.put("community", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                RentHouseListParamBuilder builder = (RentHouseListParamBuilder) listParamBuilder;
                if (builder.getCommunity() != null) {
                    params.put("projectId", String.valueOf(builder.getCommunity()));
                }
            }
        });
    }

    /**
     * Sets the inherited mBuilderType to 2. The map constructor reaches this through this(), so
     * every instance carries it.
     */
    public RentHouseListParamBuilder() {
        mBuilderType = 2;
    }

    /**
     * Appends without checking for duplicates, so adding 5 twice gives blockId built from [5, 5].
     */
    public RentHouseListParamBuilder addSection(int sectionId) {
        mSections.add(sectionId);
        return this;
    }

    public RentHouseListParamBuilder addStation(int stationId) {
        mStations.add(stationId);
        return this;
    }

    public RentHouseListParamBuilder addBrand(int brandId) {
        mBrands.add(brandId);
        return this;
    }

    public RentHouseListParamBuilder addLayout(int layoutId) {
        mLayouts.add(layoutId);
        return this;
    }

    public RentHouseListParamBuilder addLayoutToilet(int toiletId) {
        mLayoutToilets.add(toiletId);
        return this;
    }

    public RentHouseListParamBuilder addDecoration(int decorationId) {
        mDecorations.add(decorationId);
        return this;
    }

    public RentHouseListParamBuilder addLevelState(int levelState) {
        mLevelStates.add(levelState);
        return this;
    }

    public RentHouseListParamBuilder addSourceChannel(int sourceChannel) {
        mSourceChannels.add(sourceChannel);
        return this;
    }

    /**
     * Passing null unsets the community, region or subway line, because these setters take the
     * boxed type.
     */
    public RentHouseListParamBuilder setCommunity(Integer mCommunity) {
        this.mCommunity = mCommunity;
        return this;
    }

    public RentHouseListParamBuilder setRegion(Integer mRegion) {
        this.mRegion = mRegion;
        return this;
    }

    public RentHouseListParamBuilder setSubwayLine(Integer mSubwayLine) {
        this.mSubwayLine = mSubwayLine;
        return this;
    }

    /**
     * These price and area setters take a primitive int, so they cannot unset a bound.
     * clear("price") or clear("more") sets the fields back to null.
     */
    public RentHouseListParamBuilder setMinPrice(int minPrice) {
        mMinPrice = minPrice;
        return this;
    }

    public RentHouseListParamBuilder setMaxPrice(int maxPrice) {
        mMaxPrice = maxPrice;
        return this;
    }

    public RentHouseListParamBuilder setMinArea(int minArea) {
        mMinArea = minArea;
        return this;
    }

    public RentHouseListParamBuilder setMaxArea(int maxArea) {
        mMaxArea = maxArea;
        return this;
    }

    public RentHouseListParamBuilder setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
        return this;
    }

    public RentHouseListParamBuilder setOrderType(Integer mOrderType) {
        this.mOrderType = mOrderType;
        return this;
    }

    /**
     * The rental type is sent as rentalType by build() and by the "rent" category.
     */
    public RentHouseListParamBuilder setRentType(Integer  mRentalType) {
        this.mRentalType = mRentalType;
        return this;
    }

    /**
     * Sets all three nearby fields together. The radius is boxed here, and clear("region") resets
     * all three to null.
     */
    public RentHouseListParamBuilder setNearBy(String lat,String lng,int radius){
        this.mLat = lat;
        this.mLng = lng;
        this.mRadius = radius;
        return this;
    }

    /**
     * Unlike the layout toilets, these three lists are part of the "more" category and are cleared
     * with it.
     */
    public RentHouseListParamBuilder addSituation(int situationId) {
        this.mSituation.add(situationId);
        return this;
    }

    public RentHouseListParamBuilder addOther(int otherId) {
        this.mOther.add(otherId);
        return this;
    }

    public RentHouseListParamBuilder addCheckInTime(int checkInTime) {
        this.mCheckInTime.add(checkInTime);
        return this;
    }

    /**
     * Each list getter returns the field itself, not a copy. Changes made through the returned
     * list affect later build() output.
     */
    public List<Integer> getSections() {
        return mSections;
    }

    public List<Integer> getSubwayStations() {
        return mStations;
    }

    public List<Integer> getBrands() {
        return mBrands;
    }

    public List<Integer> getLayouts() {
        return mLayouts;
    }

    public List<Integer> getLayoutToilets() {
        return mLayoutToilets;
    }

    public List<Integer> getDecorations() {
        return mDecorations;
    }

    public List<Integer> getLevelStates() {
        return mLevelStates;
    }

    public List<Integer> getSourceChannels() {
        return mSourceChannels;
    }

    public Integer getCommunity() {
        return mCommunity;
    }

    public Integer getRegion() {
        return mRegion;
    }

    public Integer getSubwayLine() {
        return mSubwayLine;
    }

    public Integer getMinPrice() {
        return mMinPrice;
    }

    public Integer getMaxPrice() {
        return mMaxPrice;
    }

    public Integer getMinArea() {
        return mMinArea;
    }

    public Integer getMaxArea() {
        return mMaxArea;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public Integer getOrderType() {
        return mOrderType;
    }

    /**
     * Returns the value written by setRentType or parsed from rentalType, and null when neither
     * ran.
     */
    public Integer getRentType() {
        return mRentalType;
    }

    public String getLatitude() {
        return mLat;
    }

    public String getLongitude() {
        return mLng;
    }

    public Integer getRadius() {
        return mRadius;
    }

    public List<Integer> getSituation() {
        return mSituation;
    }

    public List<Integer> getOther() {
        return mOther;
    }

    public List<Integer> getCheckInTime() {
        return mCheckInTime;
    }

    /**
     * Rebuilds a builder from a parameter map such as the one build() returns. Keys it does not
     * list are ignored. Every numeric key goes through Integer.parseInt, so an empty or
     * non-numeric value throws NumberFormatException; only regionId is guarded against the empty
     * string. For example, {"priceMin":"1000","regionId":""} gives mMinPrice=1000 and leaves
     * mRegion null.
     */
    public RentHouseListParamBuilder(Map<String, String> params) {
        this();
        if (params.containsKey("blockId")) {
            // splitIDString turns the joined form produced by joinIDList back into integers, and
            // the result is appended to the empty list.
            mSections.addAll(splitIDString(params.get("blockId")));
        }
        if (params.containsKey("station")) {
            mStations.addAll(splitIDString(params.get("station")));
        }
        if (params.containsKey("brandId")) {
            mBrands.addAll(splitIDString(params.get("brandId")));
        }
        if (params.containsKey("roomNum")) {
            mLayouts.addAll(splitIDString(params.get("roomNum")));
        }
        if (params.containsKey("toiletNum")) {
            mLayoutToilets.addAll(splitIDString(params.get("toiletNum")));
        }
        if (params.containsKey("rentalType")) {
            mRentalType = Integer.parseInt(params.get("rentalType"));
        }
        if (params.containsKey("situation")) {
            mSituation.addAll(splitIDString(params.get("situation")));
        }
        if (params.containsKey("projectId")) {
            mCommunity = Integer.parseInt(params.get("projectId"));
        }
        // build() may write an empty regionId when blocks are selected
        if (params.containsKey("regionId") && !TextUtils.isEmpty(params.get("regionId"))) {
            mRegion = Integer.parseInt(params.get("regionId"));
        }
        if (params.containsKey("line")) {
            mSubwayLine = Integer.parseInt(params.get("line"));
        }
        if (params.containsKey("priceMin")) {
            mMinPrice = Integer.parseInt(params.get("priceMin"));
        }
        if (params.containsKey("priceMax")) {
            mMaxPrice = Integer.parseInt(params.get("priceMax"));
        }
        if (params.containsKey("orderType")) {
            mOrderType = Integer.parseInt(params.get("orderType"));
        }
        if (params.containsKey("radius")) {
            mRadius = Integer.parseInt(params.get("radius"));
        }
        // String values are stored as given, with no check for emptiness, so searchKey="" leaves
        // mKeyword as an empty string.
        if (params.containsKey("searchKey")) {
            mKeyword = params.get("searchKey");
        }
        if (params.containsKey("lat")) {
            mLat = params.get("lat");
        }
        if (params.containsKey("lng")) {
            mLng = params.get("lng");
        }
        // These four keys are read here but are not written by any category builder. Of them,
        // build() writes back only the positive traffic values.
        if (params.containsKey("trafficType")) {
            trafficType = Integer.parseInt(params.get("trafficType"));
        }
        if (params.containsKey("trafficTime")) {
            trafficTime = Integer.parseInt(params.get("trafficTime"));
        }
        if (params.containsKey("destinationLat")) {
            targetLat = params.get("destinationLat");
        }
        if (params.containsKey("destinationLng")) {
            targetLng = params.get("destinationLng");
        }
        if (params.containsKey("spaceMin")) {
            mMinArea = Integer.parseInt(params.get("spaceMin"));
        }
        if (params.containsKey("spaceMax")) {
            mMaxArea = Integer.parseInt(params.get("spaceMax"));
        }
        if (params.containsKey("checkInTime")) {
            mCheckInTime.addAll(splitIDString(params.get("checkInTime")));
        }
        if (params.containsKey("other")) {
            mOther.addAll(splitIDString(params.get("other")));
        }

    }

    /**
     * Gives the base class the shared static category table, so every instance returns the same
     * map.
     */
    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // A TreeMap makes the keys come out in alphabetical order, so two builders with the same
        // filters yield maps that iterate identically.
        Map<String, String> params = new TreeMap<>();
        if (mSections.size() > 0) {
            params.put("blockId", joinIDList(mSections));
        }
        if (mStations.size() > 0) {
            params.put("station", joinIDList(mStations));
        }
        if (mBrands.size() > 0) {
            params.put("brandId", joinIDList(mBrands));
        }
        if (mLayouts.size() > 0) {
            params.put("roomNum", joinIDList(mLayouts));
        }
        if (mLayoutToilets.size() > 0) {
            params.put("toiletNum", joinIDList(mLayoutToilets));
        }
        if (mRentalType != null) {
            params.put("rentalType", String.valueOf(mRentalType));
        }
        if (mSituation.size() > 0) {
            params.put("situation", joinIDList(mSituation));
        }
        if (mCommunity != null) {
            params.put("projectId", String.valueOf(mCommunity));
        }
        // A region of zero or less with blocks selected sends an empty regionId alongside blockId.
        // For example, mRegion=0 with sections [7] gives regionId="" and blockId="7", while
        // mRegion=0 with no sections gives regionId="0".
        if (mRegion != null) {
            if(mRegion <= 0 && mSections.size() > 0){
                params.put("regionId", "");
            }else{
                params.put("regionId", String.valueOf(mRegion));
            }
        }
        if (mSubwayLine != null) {
            params.put("line", String.valueOf(mSubwayLine));
        }
        if (mMinPrice != null) {
            params.put("priceMin", String.valueOf(mMinPrice));
        }
        if (mMaxPrice != null) {
            params.put("priceMax", String.valueOf(mMaxPrice));
        }
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("searchKey", String.valueOf(mKeyword));
        }
        if (mOrderType != null) {
            params.put("orderType", String.valueOf(mOrderType));
        }
        if(!TextUtils.isEmpty(mLat)){
            params.put("lat",String.valueOf(mLat));
        }
        if(!TextUtils.isEmpty(mLng)){
            params.put("lng",String.valueOf(mLng));
        }
        if(mRadius != null){
            params.put("radius",String.valueOf(mRadius));
        }
        // The traffic ints have no null state, so 0 stands for unset and only positive values are
        // sent.
        if (trafficType > 0) {
            params.put("trafficType", String.valueOf(trafficType));
        }
        if (trafficTime > 0) {
            params.put("trafficTime", String.valueOf(trafficTime));
        }
        // Only -100 marks an area bound as unset here. Any other value, including 0, is written,
        // for example spaceMin=0.
        if (mMinArea != null && mMinArea != -100) {
            params.put("spaceMin", String.valueOf(mMinArea));
        }
        if (mMaxArea != null && mMaxArea != -100) {
            params.put("spaceMax", String.valueOf(mMaxArea));
        }
        if (mCheckInTime.size() > 0) {
            params.put("checkInTime", joinIDList(mCheckInTime));
        }
        if (mOther.size() > 0) {
            params.put("other", joinIDList(mOther));
        }
        return params;
    }

    /**
     * Resets the seven categories that have build entries except "sorter". The order type, layout
     * toilets, decorations, level states, source channels, traffic values and target coordinates
     * survive clear().
     */
    @Override
    public void clear() {
        clear("subway");
        clear("region");
        clear("price");
        clear("more");
        clear("keyword");
        clear("rent");
        clear("community");
    }

    @Override
    public void clear(String category) {
        // A null or empty category does nothing. An unknown name also does nothing, since the
        // switch has no default.
        if (TextUtils.isEmpty(category))
            return;
        switch (category) {
            case "subway":
                mSubwayLine = null;
                mStations.clear();
                break;
            // Region and subway filters are cleared together with the nearby coordinates, so
            // choosing a new location mode starts from no location at all.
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
            // There is no "layout" entry in sBuildMap. This case clears only the layout list,
            // which "more" also clears.
            case "layout":
                mLayouts.clear();
                break;
            case "more":
                mMinArea = null;
                mMaxArea = null;
                mBrands.clear();
                mLayouts.clear();
                mSituation.clear();
                mCheckInTime.clear();
                mOther.clear();
                break;
            case "keyword":
                mKeyword = null;
                break;
            case "rent":
                mRentalType = null;
                break;
            case "community":
                mCommunity = null;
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

    /**
     * Writes the field directly without returning the builder. The value is then subject to
     * build()'s regionId rule for values of zero or less.
     */
    @Override
    public void setCommonRegionId(Integer regionId) {
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    /**
     * Replaces every selected section with the single given block, so a multi-block selection
     * collapses to one.
     */
    @Override
    public void setCommonBlockId(Integer blockId) {
        mSections.clear();
        mSections.add(blockId);
    }

    /**
     * Returns only the first selected block. With sections [4, 9] the result is 4, and with none
     * it is null.
     */
    @Override
    public Integer getCommonBlockId() {
        if (mSections.size() == 0) {
            return null;
        }
        return mSections.get(0);
    }

    /**
     * The nearby object must be non-null. Its double coordinates are stored as strings, so 31.2
     * becomes "31.2".
     */
    @Override
    public void setCommonNearby(Nearby nearby) {
        setNearBy(String.valueOf(nearby.lat),String.valueOf(nearby.lng),nearby.radius);
    }

    /**
     * Returns a value only when both coordinates are non-empty and a radius is set. A coordinate
     * that Double.parseDouble rejects, such as "abc", has its stack trace printed, and the method
     * returns null.
     */
    @Override
    public Nearby getCommonNearby() {
        if(!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng) && mRadius != null){
            try{
                Nearby nearby = new Nearby();
                nearby.lat = Double.parseDouble(mLat);
                nearby.lng = Double.parseDouble(mLng);
                nearby.radius = mRadius;
                return nearby;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setCommonSubwayLine(Integer subwayLineId) {
        mSubwayLine = subwayLineId;
    }

    @Override
    public Integer getCommonSubwayLine() {
        return mSubwayLine;
    }

    /**
     * Replaces all selected stations with the given one. build() would then send just that id as
     * station.
     */
    @Override
    public void setCommonSubwayStation(Integer subwayStation) {
        mStations.clear();
        mStations.add(subwayStation);
    }

    /**
     * Returns the first station, the same one the "subway" category sends, or null when none is
     * selected.
     */
    @Override
    public Integer getCommonSubwayStation() {
        if(mStations.size() == 0){
            return null;
        }
        return mStations.get(0);
    }

    /**
     * 复制一个相同逻辑类型的builder
     */
    @Override
    public ListParamBuilder copy() {
        // The copy holds what build() emits, plus the decorations, level states, source channels
        // and target coordinates, which are copied directly. An area of -100, traffic values of 0
        // and an empty keyword are dropped.
        RentHouseListParamBuilder copy = new RentHouseListParamBuilder(build());
        // The round trip through build() leaves these three lists empty in the copy, so addAll
        // gives the copy the same elements in the same order.
        copy.mDecorations.addAll(mDecorations);
        copy.mLevelStates.addAll(mLevelStates);
        copy.mSourceChannels.addAll(mSourceChannels);
        // The copy shares the target coordinate strings, which are immutable, because build() does
        // not emit them and the round trip would drop them.
        copy.targetLat = targetLat;
        copy.targetLng = targetLng;
        return copy;
    }

    /**
     * These return null or 0 unless the map constructor found the destination or traffic keys.
     */
    public String getTargetLat() {
        return targetLat;
    }

    public String getTargetLng() {
        return targetLng;
    }

    public int getTrafficType() {
        return trafficType;
    }

    public int getTrafficTime() {
        return trafficTime;
    }
}
