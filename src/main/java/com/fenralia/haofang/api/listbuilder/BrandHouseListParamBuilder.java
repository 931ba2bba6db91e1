/*
 * Collects brand-house list query parameters through fluent setters, each storing its int as a
 * decimal string under a fixed key in a TreeMap. Section and station IDs accumulate in lists and
 * are joined into comma strings only when build() runs. build() overrides the base version, so it
 * never reaches the category entries in sBuildMap, all of which do nothing; build(String) still
 * runs them and returns an empty map.
 */
package com.fenralia.haofang.api.listbuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BrandHouseListParamBuilder extends BaseListParamBuilder {
    /**
     * Shared by all instances; every registered category, including "filter", has an empty body
     * and adds no parameters.
     */
    private static final Map<String, BuildByCategory> sBuildMap = new HashMap<>();

    static {
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("filter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("layout", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {

            }
        });
    }

    /**
     * The TreeMap keeps keys sorted, so the built map iterates alphabetically by parameter name.
     */
    private Map<String, String> mParams = new TreeMap<>();
    private List<Integer> mSectionList = new ArrayList<>();
    private List<Integer> mStationList = new ArrayList<>();

    public BrandHouseListParamBuilder() {
        super();
    }

    /**
     * Copies the given entries; copy() uses this to seed a new builder.
     */
    public BrandHouseListParamBuilder(Map<String, String> params) {
        super();
        mParams.putAll(params);
    }

    /**
     * Duplicates are kept: adding 5 twice yields plate_id "5,5" on build.
     */
    public BrandHouseListParamBuilder addSection(int sectionId) {
        mSectionList.add(sectionId);
        return this;
    }

    public BrandHouseListParamBuilder addStation(int stationId) {
        mStationList.add(stationId);
        return this;
    }

    public BrandHouseListParamBuilder setRegion(int regionId) {
        mParams.put("region_id", String.valueOf(regionId));
        return this;
    }

    public BrandHouseListParamBuilder setSubwayLine(int lineId) {
        mParams.put("metro_line", String.valueOf(lineId));
        return this;
    }

    /**
     * String.valueOf on a null lat or lng stores the text "null"; radius is written as a decimal
     * string.
     */
    public BrandHouseListParamBuilder setNearBy(String lat, String lng, int radius) {
        mParams.put("lat", String.valueOf(lat));
        mParams.put("lng", String.valueOf(lng));
        mParams.put("radius", String.valueOf(radius));
        return this;
    }

    /**
     * Each price and area bound is stored as given, independently of the other bound.
     */
    public BrandHouseListParamBuilder setMinPrice(int price) {
        mParams.put("price_min", String.valueOf(price));
        return this;
    }

    public BrandHouseListParamBuilder setMaxPrice(int price) {
        mParams.put("price_max", String.valueOf(price));
        return this;
    }

    public BrandHouseListParamBuilder setMinArea(int area) {
        mParams.put("area_min", String.valueOf(area));
        return this;
    }

    public BrandHouseListParamBuilder setMaxArea(int area) {
        mParams.put("area_max", String.valueOf(area));
        return this;
    }

    public BrandHouseListParamBuilder setBuildType(int type) {
        mParams.put("mansion_form", String.valueOf(type));
        return this;
    }

    public BrandHouseListParamBuilder setOrderType(int sortType) {
        mParams.put("sort_type", String.valueOf(sortType));
        return this;
    }

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    /**
     * Returns the live mParams map, not a copy, so caller changes alter this builder. Each call
     * rejoins the whole section and station lists, overwriting plate_id and metro_station; an
     * empty list leaves any earlier value in place.
     */
    @Override
    public Map<String, String> build() {
        if (mSectionList.size() > 0) {
            mParams.put("plate_id", joinIDList(mSectionList));
        }
        if (mStationList.size() > 0) {
            mParams.put("metro_station", joinIDList(mStationList));
        }
        return mParams;
    }

    /**
     * The copy receives the built map, including plate_id and metro_station, but its section and
     * station lists start empty, so a later addSection on the copy replaces rather than extends
     * the joined plate_id.
     */
    @Override
    public ListParamBuilder copy() {
        return new BrandHouseListParamBuilder(build());
    }

    @Override
    public void clear(String category) {

    }

    @Override
    public void clear() {

    }

    /**
     * Like the base defaults, these return null or store nothing, so values set through setRegion
     * and the other fluent setters are not visible through the common accessors.
     */
    @Override
    public Integer getCommonRegionId() {
        return null;
    }

    @Override
    public Integer getCommonBlockId() {
        return null;
    }

    @Override
    public String getCommonKeyword() {
        return null;
    }

    @Override
    public Nearby getCommonNearby() {
        return null;
    }

    @Override
    public Integer getCommonCommunityId() {
        return null;
    }

    @Override
    public void setCommonRegionId(Integer regionId) {

    }

    @Override
    public void setCommonBlockId(Integer blockId) {

    }

    @Override
    public void setCommonKeyword(String keyword) {

    }

    @Override
    public void setCommonNearby(Nearby nearby) {

    }

    @Override
    public void setCommonCommunityId(Integer communityId) {

    }
}
