/*
 * Collects second-hand house list filters through chained setters and adders, then turns them into
 * string parameter maps in two ways. The shared static sBuildMap holds one writer per filter
 * category (region, sorter, price, layout, more, keyword, community), and each writes only its own
 * keys with snake_case names such as sub_regions, total_min_price and kw. build() instead writes
 * every set field at once, with mostly camelCase names such as subRegions, minPrice and query. The
 * Map constructor reads exactly the keys that build() writes, so copy() round-trips through
 * build(). A null scalar or an empty list means the filter is unset and its key is left out.
 */
package com.fenralia.haofang.api.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 二手房列表过滤数据的提交参数的设置构建
 */
public class SecondHandHouseListParamBuilder extends BaseListParamBuilder {
    /**
     * Static, so every instance shares these writers and reads its fields through the builder
     * argument; each writer casts that argument to this class, so passing any other
     * ListParamBuilder type throws ClassCastException.
     */
    private static final Map<String, BuildByCategory> sBuildMap = new HashMap<String, BuildByCategory>();
    /**
     * Boxed Integer so that null can mean unset; every scalar writer below checks for null before
     * putting a key.
     */
    private Integer mRegion;
    private Integer mCommunity;
    /**
     * Multi-select filters only grow through the add methods and shrink only through clear or
     * setCommonBlockId; duplicates are kept, so adding 4 twice sends 4 twice.
     */
    private List<Integer> mSections = new ArrayList<Integer>();
    private List<Integer> mStations = new ArrayList<Integer>();
    private List<Integer> mLayouts = new ArrayList<Integer>();
    private List<Integer> mLayoutToilets = new ArrayList<Integer>();
    private List<Integer> mFeatures = new ArrayList<Integer>();
    private List<Integer> mOrientations = new ArrayList<Integer>();
    private List<Integer> mHouseTypes = new ArrayList<Integer>();
    private Integer mSubwayLine;
    private Integer mMinPrice;
    private Integer mMaxPrice;
    private Integer mMinArea;
    private Integer mMaxArea;
    private Integer mHouseAge;
    private Integer mFloor;
    private Integer mOrderType;
    private String mKeyword;
    private String mLat;
    private String mLng;
    private Integer mRadius;


    static {
        //区域
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                // Reads private fields of the cast builder directly; this works because the
                // anonymous class is nested inside this class.
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                // An empty list puts no key at all, rather than an empty string.
                if (paramBuilder.mSections.size() > 0) {
                    params.put("sub_regions", BaseListParamBuilder.joinIDList(paramBuilder.mSections));
                }
                if (paramBuilder.mStations.size() > 0) {
                    params.put("subway_stations", BaseListParamBuilder.joinIDList(paramBuilder.mStations));
                }
                if (paramBuilder.mRegion != null) {
                    params.put("region", String.valueOf(paramBuilder.mRegion));
                }
                if (paramBuilder.mSubwayLine != null) {
                    params.put("subway_line_id", String.valueOf(paramBuilder.mSubwayLine));
                }
                // Latitude and longitude are checked separately, so one can be sent without the
                // other if only one was set.
                if (!TextUtils.isEmpty(paramBuilder.mLat)) {
                    params.put("lat", String.valueOf(paramBuilder.mLat));
                }
                if (!TextUtils.isEmpty(paramBuilder.mLng)) {
                    params.put("lng", String.valueOf(paramBuilder.mLng));
                }
                // Radius goes out as "r" here but as "radius" from build(), and only the "radius"
                // key is read back by the Map constructor.
                if (!(paramBuilder.mRadius == null)) {
                    params.put("r", String.valueOf(paramBuilder.mRadius));
                }
            }
        });
        // Sorter has no category comment and clear() never resets it, so an order type survives a
        // full clear.
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                if (paramBuilder.mOrderType != null) {
                    params.put("order_type", String.valueOf(paramBuilder.mOrderType));
                }
            }
        });
        //总价
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                // Min and max are written independently with no check that min is at most max; for
                // example min 300 with no max sends only total_min_price=300.
                if (paramBuilder.mMinPrice != null) {
                    params.put("total_min_price", String.valueOf(paramBuilder.mMinPrice));
                }
                if (paramBuilder.mMaxPrice != null) {
                    params.put("total_max_price", String.valueOf(paramBuilder.mMaxPrice));
                }
            }
        });
        //户型
        sBuildMap.put("layout", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                // Room counts are written under room_nums here, while build() uses roomNums.
                if (paramBuilder.mLayouts.size() > 0) {
                    params.put("room_nums", BaseListParamBuilder.joinIDList(paramBuilder.mLayouts));
                }
            }
        });
        //更多
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                if (paramBuilder.mLayoutToilets.size() > 0) {
                    params.put("toilet_nums", BaseListParamBuilder.joinIDList(paramBuilder.mLayoutToilets));
                }
                if (paramBuilder.mFeatures.size() > 0) {
                    params.put("features", BaseListParamBuilder.joinIDList(paramBuilder.mFeatures));
                }
                if (paramBuilder.mOrientations.size() > 0) {
                    params.put("orientations", BaseListParamBuilder.joinIDList(paramBuilder.mOrientations));
                }
                if (paramBuilder.mHouseTypes.size() > 0) {
                    params.put("house_types", BaseListParamBuilder.joinIDList(paramBuilder.mHouseTypes));
                }
                // Area bounds travel in the "more" category here as space_min/space_max, while
                // build() names them minSpace/maxSpace.
                if (paramBuilder.mMinArea != null) {
                    params.put("space_min", String.valueOf(paramBuilder.mMinArea));
                }
                if (paramBuilder.mMaxArea != null) {
                    params.put("space_max", String.valueOf(paramBuilder.mMaxArea));
                }

                // house_age and floor_new are the same key names that build() and the Map
                // constructor use.
                if (paramBuilder.mHouseAge != null)
                    params.put("house_age", String.valueOf(paramBuilder.mHouseAge));
                if (paramBuilder.mFloor != null)
                    params.put("floor_new", String.valueOf(paramBuilder.mFloor));

            }
        });

        //关键字

        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                // An empty keyword is treated like null, so an empty string never reaches the
                // request.
                if (!TextUtils.isEmpty(paramBuilder.mKeyword)) {
                    params.put("kw", String.valueOf(paramBuilder.mKeyword));
                }

            }
        });
        sBuildMap.put("community", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                SecondHandHouseListParamBuilder paramBuilder = (SecondHandHouseListParamBuilder) builder;
                // communityId is the one key this category shares with build().
                if (!(paramBuilder.getCommunity() == null)) {
                    params.put("communityId", String.valueOf(paramBuilder.getCommunity()));
                }

            }
        });
    }

    public SecondHandHouseListParamBuilder() {
    }

    /**
     * Takes a boxed Integer, unlike the int setters, so passing null unsets the community without
     * calling clear.
     */
    public SecondHandHouseListParamBuilder setCommunity(Integer community) {
        mCommunity = community;
        return this;
    }

    /**
     * The int parameter is autoboxed, so this can set a region but never unset it; use
     * clear("region") or setCommonRegionId(null) for that.
     */
    public SecondHandHouseListParamBuilder setRegion(int region) {
        mRegion = region;
        return this;
    }

    /**
     * Appends rather than replaces; call clear("region") first to start a new selection.
     */
    public SecondHandHouseListParamBuilder addSection(int sectionId) {
        mSections.add(sectionId);
        return this;
    }

    public SecondHandHouseListParamBuilder setSubwayLine(int subwayLineId) {
        mSubwayLine = subwayLineId;
        return this;
    }

    public SecondHandHouseListParamBuilder addSubwayStation(int stationId) {
        mStations.add(stationId);
        return this;
    }

    public SecondHandHouseListParamBuilder setMinPrice(int minPrice) {
        mMinPrice = minPrice;
        return this;
    }

    public SecondHandHouseListParamBuilder setMaxPrice(int maxPrice) {
        mMaxPrice = maxPrice;
        return this;
    }

    public SecondHandHouseListParamBuilder addLayouts(int layout) {
        mLayouts.add(layout);
        return this;
    }

    public SecondHandHouseListParamBuilder addLayoutToilet(int toilet) {
        mLayoutToilets.add(toilet);
        return this;
    }

    public SecondHandHouseListParamBuilder setMinArea(int minArea) {
        mMinArea = minArea;
        return this;
    }

    public SecondHandHouseListParamBuilder setMaxArea(int maxArea) {
        mMaxArea = maxArea;
        return this;
    }

    public SecondHandHouseListParamBuilder addFeature(int featureId) {
        mFeatures.add(featureId);
        return this;
    }

    public SecondHandHouseListParamBuilder setHouseAge(int age) {
        mHouseAge = age;
        return this;
    }

    public SecondHandHouseListParamBuilder addOrientation(int orientationId) {
        mOrientations.add(orientationId);
        return this;
    }

    public SecondHandHouseListParamBuilder setFloor(int floor) {
        mFloor = floor;
        return this;
    }

    public SecondHandHouseListParamBuilder addHouseType(int typeId) {
        mHouseTypes.add(typeId);
        return this;
    }

    public SecondHandHouseListParamBuilder setKeyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SecondHandHouseListParamBuilder setOrderType(int orderType) {
        mOrderType = orderType;
        return this;
    }

    /**
     * Sets all three nearby values together; getCommonNearby returns null unless lat, lng and
     * radius are all present.
     */
    public SecondHandHouseListParamBuilder setNearBy(String latitude, String longitude, int radius) {
        mLat = latitude;
        mLng = longitude;
        mRadius = radius;
        return this;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in later build()
     * output.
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

    public List<Integer> getLayoutToilets() {
        return mLayoutToilets;
    }

    public List<Integer> getFeatures() {
        return mFeatures;
    }

    public List<Integer> getOrientations() {
        return mOrientations;
    }

    public List<Integer> getHouseTypes() {
        return mHouseTypes;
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

    public Integer getHouseAge() {
        return mHouseAge;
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

    /**
     * Hands the shared static category writers to the base class.
     */
    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // TreeMap keeps the keys in sorted order, so two builders with the same filters give maps
        // that iterate in the same order.
        Map<String, String> params = new TreeMap<String, String>();
        // Each non-empty list is joined into one value with joinIDList, and the Map constructor
        // splits it back with splitIDString.
        if (mSections.size() > 0) {
            params.put("subRegions", joinIDList(mSections));
        }
        if (mStations.size() > 0) {
            params.put("subwayStations", joinIDList(mStations));
        }
        if (mLayouts.size() > 0) {
            params.put("roomNums", joinIDList(mLayouts));
        }
        if (mLayoutToilets.size() > 0) {
            params.put("toiletNums", joinIDList(mLayoutToilets));
        }
        if (mFeatures.size() > 0) {
            params.put("features", joinIDList(mFeatures));
        }
        if (mOrientations.size() > 0) {
            params.put("orientations", joinIDList(mOrientations));
        }
        if (mHouseTypes.size() > 0) {
            params.put("houseTypes", joinIDList(mHouseTypes));
        }
        // Unlike the lists, the scalars are sent whenever they are non-null, including zero or
        // negative values.
        if (mRegion != null) {
            params.put("region", String.valueOf(mRegion));
        }
        if (mSubwayLine != null) {
            params.put("subway_line_id", String.valueOf(mSubwayLine));
        }
        if (mCommunity != null) {
            params.put("communityId", String.valueOf(mCommunity));
        }
        if (mMinPrice != null) {
            params.put("minPrice", String.valueOf(mMinPrice));
        }
        if (mMaxPrice != null) {
            params.put("maxPrice", String.valueOf(mMaxPrice));
        }
        if (mMinArea != null) {
            params.put("minSpace", String.valueOf(mMinArea));
        }
        if (mMaxArea != null) {
            params.put("maxSpace", String.valueOf(mMaxArea));
        }
        if (mHouseAge != null)
            params.put("house_age", String.valueOf(mHouseAge));
        if (mFloor != null)
            params.put("floor_new", String.valueOf(mFloor));
        if (mOrderType != null) {
            params.put("orderType", String.valueOf(mOrderType));
        }
        // The keyword goes out as "query" here, while the keyword category writes "kw".
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("query", String.valueOf(mKeyword));
        }
        // Latitude and longitude stay as the strings the caller gave, so their text passes through
        // unchanged and is never parsed here.
        if (!TextUtils.isEmpty(mLat)) {
            params.put("lat", String.valueOf(mLat));
        }
        if (!TextUtils.isEmpty(mLng)) {
            params.put("lng", String.valueOf(mLng));
        }
        // Radius is sent even if lat and lng are empty, because it is checked on its own.
        if (!(mRadius == null)) {
            params.put("radius", String.valueOf(mRadius));
        }
        if (!(mCommunity == null)) {
            params.put("communityId", String.valueOf(mCommunity));
        }
        return params;
    }

    /**
     * 清除所有设置信息
     */
    @Override
    public void clear() {
        // Resets six categories in turn; "sorter" is not among them, so mOrderType keeps its
        // value.
        clear("region");
        clear("price");
        clear("layout");
        clear("more");
        clear("keyword");
        clear("community");
    }

    /**
     * 按类型清除所有设置信息
     *
     * @param category 要清除的类型
     */
    @Override
    public void clear(String category) {
        // A null category throws NullPointerException at equals, and an unknown name such as
        // "sorter" matches no branch and changes nothing.
        if (category.equals("region")) {
            mRegion = null;
            mSections.clear();
            mSubwayLine = null;
            mStations.clear();
            // Nearby values belong to the region category, so clearing the region also drops any
            // location search.
            mLat = null;
            mLng = null;
            mRadius = null;
        } else if (category.equals("price")) {
            mMinPrice = null;
            mMaxPrice = null;
        } else if (category.equals("layout")) {
            mLayouts.clear();
        } else if (category.equals("more")) {
            mLayoutToilets.clear();
            mFeatures.clear();
            mOrientations.clear();
            mHouseTypes.clear();
            mMinArea = null;
            mMaxArea = null;
            mHouseAge = null;
            mFloor = null;
        } else if (category.equals("keyword")) {
            mKeyword = null;
        } else if (category.equals("community")) {
            mCommunity = null;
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
        // Assigns the boxed value directly, so null is allowed here and unsets the region, which
        // setRegion(int) cannot do.
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    @Override
    public void setCommonBlockId(Integer blockId) {
        // Replaces the whole section list with one entry; for example sections [3, 7] become [5]
        // after setCommonBlockId(5).
        mSections.clear();
        mSections.add(blockId);
    }

    @Override
    public Integer getCommonBlockId() {
        // Only the first section is reported, so with sections [3, 7] this returns 3; an empty
        // list gives null.
        return mSections.size() == 0 ? null : mSections.get(0);
    }

    @Override
    public void setCommonNearby(Nearby nearby) {
        // The numeric coordinates are turned into strings with String.valueOf, for example 31.2
        // becomes "31.2"; a null nearby throws NullPointerException.
        setNearBy(String.valueOf(nearby.lat), String.valueOf(nearby.lng), nearby.radius);
    }

    @Override
    public Nearby getCommonNearby() {
        // All three parts must be present; for example lat and lng set with a null radius give
        // null.
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng) || mRadius == null) {
            return null;
        } else {
            // The coordinate strings may have been set through setNearBy or the Map constructor
            // without any check, so a value such as "abc" fails parseDouble, and the catch turns
            // that into a null result.
            try {
                Nearby nearby = new Nearby();
                nearby.lat = Double.parseDouble(mLat);
                nearby.lng = Double.parseDouble(mLng);
                nearby.radius = mRadius;
                return nearby;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public ListParamBuilder copy() {
        // Copies by building the camelCase map and parsing it back, so any state that build() does
        // not emit, such as an empty keyword string, is not carried over.
        return new SecondHandHouseListParamBuilder(build());
    }

    /**
     * Rebuilds a builder from a map in the build() key format; absent keys leave their fields
     * unset, and a key present with a value that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public SecondHandHouseListParamBuilder(Map<String, String> paramMap) {
        this();
        // Only the camelCase keys of build() fill the lists; a map from the category writers, for
        // example with sub_regions or room_nums, leaves these lists empty.
        if (paramMap.containsKey("subRegions")) {
            mSections.addAll(splitIDString(paramMap.get("subRegions")));
        }
        if (paramMap.containsKey("subwayStations")) {
            mStations.addAll(splitIDString(paramMap.get("subwayStations")));
        }
        if (paramMap.containsKey("roomNums")) {
            mLayouts.addAll(splitIDString(paramMap.get("roomNums")));
        }
        if (paramMap.containsKey("toiletNums")) {
            mLayoutToilets.addAll(splitIDString(paramMap.get("toiletNums")));
        }
        if (paramMap.containsKey("features")) {
            mFeatures.addAll(splitIDString(paramMap.get("features")));
        }
        if (paramMap.containsKey("orientations")) {
            mOrientations.addAll(splitIDString(paramMap.get("orientations")));
        }
        if (paramMap.containsKey("houseTypes")) {
            mHouseTypes.addAll(splitIDString(paramMap.get("houseTypes")));
        }
        // region, subway_line_id, communityId, house_age, floor_new, lat and lng are the keys that
        // both writing paths share, so only these are read from either format.
        if (paramMap.containsKey("region")) {
            mRegion = Integer.parseInt(paramMap.get("region"));
        }
        if (paramMap.containsKey("subway_line_id")) {
            mSubwayLine = Integer.parseInt(paramMap.get("subway_line_id"));
        }
        if (paramMap.containsKey("communityId")) {
            mCommunity = Integer.parseInt(paramMap.get("communityId"));
        }
        // Price bounds are read from minPrice and maxPrice, so the category writers'
        // total_min_price and total_max_price keys are ignored here.
        if (paramMap.containsKey("minPrice")) {
            mMinPrice = Integer.parseInt(paramMap.get("minPrice"));
        }
        if (paramMap.containsKey("maxPrice")) {
            mMaxPrice = Integer.parseInt(paramMap.get("maxPrice"));
        }
        if (paramMap.containsKey("minSpace")) {
            mMinArea = Integer.parseInt(paramMap.get("minSpace"));
        }
        if (paramMap.containsKey("maxSpace")) {
            mMaxArea = Integer.parseInt(paramMap.get("maxSpace"));
        }
        if (paramMap.containsKey("house_age"))
            mHouseAge = Integer.parseInt(paramMap.get("house_age"));
        if (paramMap.containsKey("floor_new"))
            mFloor = Integer.parseInt(paramMap.get("floor_new"));
        if (paramMap.containsKey("orderType")) {
            mOrderType = Integer.parseInt(paramMap.get("orderType"));
        }
        // The keyword is stored as given, with no empty check, so a present empty "query" value
        // sets mKeyword to an empty string.
        if (paramMap.containsKey("query")) {
            mKeyword = paramMap.get("query");
        }
        if (paramMap.containsKey("lat")) {
            mLat = paramMap.get("lat");
        }
        if (paramMap.containsKey("lng")) {
            mLng = paramMap.get("lng");
        }
        // Only the "radius" key is read back; the "r" key written by the region category is not.
        if (paramMap.containsKey("radius")) {
            mRadius = Integer.parseInt(paramMap.get("radius"));
        }
    }
}
