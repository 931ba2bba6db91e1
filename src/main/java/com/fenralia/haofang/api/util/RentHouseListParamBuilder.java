/*
 * Holds the filter state for a rental-listing search and converts it to a map of request parameter
 * names to string values, and back again. Setters and add methods collect single values and id
 * lists in fields. build() writes every non-empty field into one sorted map, and the map
 * constructor parses such a map back into fields, which copy() depends on. sBuildMap splits the
 * same output into named categories, each writing only its own keys, and clear(String) resets a
 * category's fields by the same names. The common* overrides map shared filter concepts (keyword,
 * community, region, block, nearby) onto these fields.
 */
package com.fenralia.haofang.api.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 租房房源搜索列表参数
 * 
 */
public class RentHouseListParamBuilder extends BaseListParamBuilder {

	/**
	 * Maps a category name to the writer for that category's keys. It is filled once in the static
	 * block and shared by every instance, so each writer casts the builder it receives to this
	 * class and reads that builder's fields.
	 */
	private static final Map<String, BuildByCategory> sBuildMap;
	
    static {
        sBuildMap = new HashMap<>();
        // Writes the location filters. The section and station lists are written only when
        // non-empty, region, line and radius only when set, and lat/lng only when neither null nor
        // empty. Example: setNearBy("31.2", "121.5", 3000) alone yields lat=31.2, lng=121.5 and
        // radius=3000.
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                // This cast throws ClassCastException if the map is used with a builder of another
                // type.
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (b.mSections.size() > 0) {
                    map.put("blockId", joinIDList(b.mSections));
                }
                if (b.mStations.size() > 0) {
                    map.put("station", joinIDList(b.mStations));
                }
                if (b.mRegion != null) {
                    map.put("regionId", String.valueOf(b.mRegion));
                }
                if (b.mSubwayLine != null) {
                    map.put("line", String.valueOf(b.mSubwayLine));
                }
                if (!TextUtils.isEmpty(b.mLat)) {
                    map.put("lat", String.valueOf(b.mLat));
                }
                if (!TextUtils.isEmpty(b.mLng)) {
                    map.put("lng", String.valueOf(b.mLng));
                }
                if (b.mRadius != null) {
                    map.put("radius", String.valueOf(b.mRadius));
                }
            }
        });
        // Writes only orderType. clear(String) has no branch named "sorter", so the order type
        // survives both clear() and clear(String).
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (b.mOrderType != null) {
                    map.put("orderType", String.valueOf(b.mOrderType));
                }
            }
        });
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (b.mMinPrice != null) {
                    map.put("priceMin", String.valueOf(b.mMinPrice));
                }
                if (b.mMaxPrice != null) {
                    map.put("priceMax", String.valueOf(b.mMaxPrice));
                }
            }
        });

        // Covers area bounds, layouts and situations. Toilet counts are not written here or by any
        // other category writer, only by build().
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (b.mMinArea != null) {
                    map.put("spaceMin", String.valueOf(b.mMinArea));
                }
                if (b.mMaxArea != null) {
                    map.put("spaceMax", String.valueOf(b.mMaxArea));
                }
                if (b.mLayouts.size() > 0) {
                    map.put("roomNum", joinIDList(b.mLayouts));
                }
                if (b.mSituation.size() > 0) {
                    map.put("situation", joinIDList(b.mSituation));
                }
            }
        });
        
        // searchKey is written only for non-empty text, so setKeyword("") leaves the same output
        // as clearing the keyword.
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (!TextUtils.isEmpty(b.mKeyword)) {
                    map.put("searchKey", String.valueOf(b.mKeyword));
                }
            }
        });
        sBuildMap.put("rent", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;

                if (b.mRentalType != null) {
                    map.put("rentalType", String.valueOf(b.mRentalType));
                }
            }
        });
        sBuildMap.put("community", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> map) {
                RentHouseListParamBuilder b = (RentHouseListParamBuilder) builder;
                
                // Reads through the getter, which returns mCommunity unchanged.
                if (b.getCommunity() != null) {
                    map.put("xqId", String.valueOf(b.getCommunity()));
                }
            }
        });
    }

	/**
	 * Id lists start empty and are never null. The add methods append without checking for
	 * duplicates, so adding 3 twice leaves 3 twice in the list.
	 */
	private List<Integer> mSections = new ArrayList<>();
	private List<Integer> mStations = new ArrayList<>();
	private List<Integer> mLayouts = new ArrayList<>();
	/**
	 * Toilet counts, decorations, level states and source channels have no category writer. Of
	 * these, only toilet counts reach build(); the other three reach a copy only through copy().
	 */
	private List<Integer> mLayoutToilets = new ArrayList<>();
	private List<Integer> mDecorations = new ArrayList<>();
	private List<Integer> mLevelStates = new ArrayList<>();
	private List<Integer> mSourceChannels = new ArrayList<>();
	private List<Integer> mSituation = new ArrayList<>();
	
	/**
	 * Nullable single filters: null means the key is left out of every output map, while any set
	 * value, including 0, is written.
	 */
	private Integer mRentalType;
	private Integer mCommunity;
	private Integer mRegion;
	private Integer mSubwayLine;
	private Integer mMinPrice;
	private Integer mMaxPrice;
	private Integer mOrderType;
	private Integer mRadius;
	private String mKeyword;
	private String mLat;
	private String mLng;
	/**
	 * Destination coordinates are read from destinationLat/destinationLng by the map constructor
	 * but never written by build(), so copy() carries them across directly.
	 */
	private String targetLat;
	private String targetLng;
	private Integer mMinArea;
	private Integer mMaxArea;
	/**
	 * Traffic values default to 0, and build() writes them only when above 0, so a 0 or negative
	 * parsed value is dropped on output. Only the map constructor sets them.
	 */
	private int trafficType;
	private int trafficTime;

    public RentHouseListParamBuilder() {}
	
    /**
     * The add and set methods return this so calls can chain; for example,
     * addSection(3).addSection(7) leaves sections [3, 7].
     */
    public RentHouseListParamBuilder addSection(int sectionId) {
        mSections.add(sectionId);
        return this;
    }

    public RentHouseListParamBuilder addStation(int stationId) {
        mStations.add(stationId);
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

    public RentHouseListParamBuilder addSourceChannel(int channelId) {
        mSourceChannels.add(channelId);
        return this;
    }

    /**
     * Unlike the other setters, this one takes an Integer, so passing null removes the community
     * filter.
     */
    public RentHouseListParamBuilder setCommunity(Integer communityId) {
        mCommunity = communityId;
        return this;
    }

    public RentHouseListParamBuilder setRegion(int regionId) {
        mRegion = regionId;
        return this;
    }

    public RentHouseListParamBuilder setSubwayLine(int lineId) {
        mSubwayLine = lineId;
        return this;
    }

    /**
     * Minimum and maximum bounds are stored independently with no ordering check.
     * setMinPrice(5000) followed by setMaxPrice(2000) writes both values as given.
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

    public RentHouseListParamBuilder setKeyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public RentHouseListParamBuilder setOrderType(int orderType) {
        mOrderType = orderType;
        return this;
    }

    public RentHouseListParamBuilder setRentType(int rentType) {
        mRentalType = rentType;
        return this;
    }

    /**
     * Sets all three nearby values together. Lat/lng are kept as the supplied strings and are
     * checked only for null or empty, not for being numbers, until getCommonNearby parses them.
     */
    public RentHouseListParamBuilder setNearBy(String lat, String lng, int radius) {
        mLat = lat;
        mLng = lng;
        mRadius = radius;
        return this;
    }
    
    public RentHouseListParamBuilder addSituation(int situationId) {
        mSituation.add(situationId);
        return this;
    }

    /**
     * List getters return the live list, so a caller that adds to or clears it changes this
     * builder's state and its next build().
     */
    public List<Integer> getSections() {
        return mSections;
    }

    public List<Integer> getSubwayStations() {
        return mStations;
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
    
	/**
	 * 根据params还原查询条件
	 * 
	 * @param params
	 */
	public RentHouseListParamBuilder(Map<String, String> params) {
        // Restores filters from a map shaped like build()'s output; any missing key leaves its
        // field at the default. Numbers go through Integer.parseInt, so a non-numeric, empty or
        // null value throws NumberFormatException and no builder is created. A null params map
        // throws NullPointerException at the first containsKey.
        this();

		// These id-list keys are the ones build() writes with joinIDList. Each value is split with
		// splitIDString and appended to the lists, which start empty.
		if (params.containsKey("blockId"))
			mSections.addAll(splitIDString(params.get("blockId")));
		if (params.containsKey("station"))
			mStations.addAll(splitIDString(params.get("station")));
		if (params.containsKey("roomNum"))
			mLayouts.addAll(splitIDString(params.get("roomNum")));
		if (params.containsKey("toiletNum"))
		    mLayoutToilets.addAll(splitIDString(params.get("toiletNum")));

        if (params.containsKey("rentalType"))
            mRentalType = Integer.parseInt(params.get("rentalType"));
		if (params.containsKey("situation"))
            mSituation.addAll(splitIDString(params.get("situation")));
		if (params.containsKey("xqId"))
            mCommunity = Integer.parseInt(params.get("xqId"));
		if (params.containsKey("regionId"))
			mRegion = Integer.parseInt(params.get("regionId"));
		if (params.containsKey("line"))
			mSubwayLine = Integer.parseInt(params.get("line"));
		if (params.containsKey("priceMin"))
			mMinPrice = Integer.parseInt(params.get("priceMin"));
		if (params.containsKey("priceMax"))
			mMaxPrice = Integer.parseInt(params.get("priceMax"));
		if (params.containsKey("orderType"))
			mOrderType = Integer.parseInt(params.get("orderType"));
		if (params.containsKey("radius"))
			mRadius = Integer.parseInt(params.get("radius"));

		// Strings are stored as given, including empty ones, which build() later drops through
		// TextUtils.isEmpty.
		if (params.containsKey("searchKey"))
            mKeyword = params.get("searchKey");
		if (params.containsKey("lat"))
            mLat = params.get("lat");
		if (params.containsKey("lng"))
            mLng = params.get("lng");
		
		// Traffic values and destination coordinates have no setters, so this constructor is the
		// only way to set them.
		if (params.containsKey("trafficType"))
            trafficType = Integer.parseInt(params.get("trafficType"));
		if (params.containsKey("trafficTime"))
            trafficTime = Integer.parseInt(params.get("trafficTime"));
		if (params.containsKey("destinationLat"))
            targetLat = params.get("destinationLat");
		if (params.containsKey("destinationLng"))
            targetLng = params.get("destinationLng");

        if (params.containsKey("spaceMin"))
            mMinArea = Integer.parseInt(params.get("spaceMin"));
        if (params.containsKey("spaceMax"))
            mMaxArea = Integer.parseInt(params.get("spaceMax"));
	}

    /**
     * Hands the shared category map to the base class; every instance returns the same map object.
     */
    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }
	
    /**
     * 拼装查询参数
     * 
     * @return Map
     */
    @Override
    public Map<String, String> build() {
        // A TreeMap keeps keys in ascending string order, so the same filters always give the same
        // key order, e.g. blockId before lat before xqId. Besides the keys from the category
        // writers, this also writes toiletNum and the traffic values. Decorations, level states,
        // source channels and destination coordinates are never written.
        Map<String, String> params = new TreeMap<>();
        if (mSections.size() > 0) {
            params.put("blockId", joinIDList(mSections));
        }
        if (mStations.size() > 0) {
            params.put("station", joinIDList(mStations));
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
            params.put("xqId", String.valueOf(mCommunity));
        }
        if (mRegion != null) {
            params.put("regionId", String.valueOf(mRegion));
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
        if (!TextUtils.isEmpty(mLat)) {
            params.put("lat", String.valueOf(mLat));
        }
        if (!TextUtils.isEmpty(mLng)) {
            params.put("lng", String.valueOf(mLng));
        }
        if (mRadius != null) {
            params.put("radius", String.valueOf(mRadius));
        }
        // The > 0 test treats the default 0 as unset, since these fields are primitives and cannot
        // be null.
        if (trafficType > 0) {
            params.put("trafficType", String.valueOf(trafficType));
        }
        if (trafficTime > 0) {
            params.put("trafficTime", String.valueOf(trafficTime));
        }
        if (mMinArea != null) {
            params.put("spaceMin", String.valueOf(mMinArea));
        }
        if (mMaxArea != null) {
            params.put("spaceMax", String.valueOf(mMaxArea));
        }
        return params;
    }

    @Override
    public void clear() {
        clear("region");
        clear("price");
        clear("more");
        clear("keyword");
        clear("rent");
        clear("community");
    }

    @Override
    public void clear(String actionId) {
        // actionId must not be null, because equals is called on it. An unknown id, including
        // "sorter", changes nothing. Each branch resets exactly the fields that the same-named
        // category writer reads, so after clear(id) that writer adds no keys.
        if (actionId.equals("region")) {
            mRegion = null;
            mSections.clear();
            mSubwayLine = null;
            mStations.clear();
            mLat = null;
            mLng = null;
            mRadius = null;
        } else if (actionId.equals("price")) {
            mMinPrice = null;
            mMaxPrice = null;
        } else if (actionId.equals("more")) {
            mMinArea = null;
            mMaxArea = null;
            mLayouts.clear();
            mSituation.clear();
        } else if (actionId.equals("keyword")) {
            mKeyword = null;
        }  else if (actionId.equals("rent")) {
            mRentalType = null;
        } else if (actionId.equals("community")) {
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
        // Takes an Integer, so null removes the region filter in the same way setCommunity(null)
        // removes the community.
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    @Override
    public void setCommonBlockId(Integer blockId) {
        // Replaces any existing sections with this single id. A null blockId is stored as a list
        // element rather than emptying the list.
        mSections.clear();
        mSections.add(blockId);
    }

    @Override
    public Integer getCommonBlockId() {
        // Returns only the first section, or null when none is set; with sections [3, 7] it
        // returns 3.
        return mSections.size() == 0 ? null : mSections.get(0);
    }

    @Override
    public void setCommonNearby(Nearby nearby) {
        // Coordinates are stored as decimal strings through String.valueOf, so 31.2 becomes
        // "31.2". A null nearby throws NullPointerException.
        setNearBy(String.valueOf(nearby.lat), String.valueOf(nearby.lng), nearby.radius);
    }

    @Override
    public Nearby getCommonNearby() {
        // Returns null unless all three nearby values are present, so a partial location produces
        // no Nearby.
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng) || mRadius == null) {
            return null;
        } else {
            // Lat/lng are raw strings from setNearBy or the map constructor, so a non-numeric
            // value makes parseDouble throw. The exception is caught, its trace printed, and null
            // returned.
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
        // copy() round-trips through build() and the map constructor, plus the decorations, level
        // states, source channels and destination coordinates, which are copied directly. Traffic
        // values survive only when they are positive.
        RentHouseListParamBuilder copy = new RentHouseListParamBuilder(build());
        // The copy's lists are its own ArrayLists, so later adds or clears on either builder do
        // not reach the other.
        copy.mDecorations.addAll(mDecorations);
        copy.mLevelStates.addAll(mLevelStates);
        copy.mSourceChannels.addAll(mSourceChannels);
        copy.targetLat = targetLat;
        copy.targetLng = targetLng;
        return copy;
    }

    /**
     * Stays null unless the map constructor or copy() sets it.
     */
    public String getTargetLat() {
        return targetLat;
    }

    public String getTargetLng() {
        return targetLng;
    }

    /**
     * Stays 0 unless the map constructor parsed a trafficType value; copy() keeps it only when it
     * is positive.
     */
    public int getTrafficType() {
        return trafficType;
    }

    public int getTrafficTime() {
        return trafficTime;
    }
}
