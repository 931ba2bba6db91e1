/*
 * Collects query parameters for a house list request and returns them as a key-sorted map. Setters
 * write single values into a TreeMap under the request's keys, while section and station ids are
 * gathered in lists that build() joins, using the inherited joinIDList, into plate_id and
 * metro_station. build() writes into and returns the builder's own map, so later setter calls and
 * later builds all act on that same map. copy() seeds a new builder from build(), which carries
 * over the joined id strings but starts the new builder with empty id lists.
 */
package com.fenralia.haofang.api.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 品牌公寓房源列表参数
 */
public class BrandHouseListParamBuilder extends BaseListParamBuilder {
    /**
     * Maps each category key to a BuildByCategory. It is static and shared by every instance, and
     * reaches the base class through getBuildMap.
     */
    private static final Map<String, BuildByCategory> sBuildMap;

    static {
        sBuildMap = new HashMap<>();
        sBuildMap.put("region",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("filter",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("sorter",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("price",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("layout",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("more",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
        sBuildMap.put("keyword",
                new BuildByCategory() {
                    @Override
                    public void build(ListParamBuilder builder, Map<String, String> params) {
                    }
                });
    }

    /**
     * A TreeMap keeps keys in sorted order, so area_max comes before price_min when the map is
     * iterated.
     */
    private Map<String, String> mParams;
    private List<Integer> mSectionList;
    private List<Integer> mStationList;

    public BrandHouseListParamBuilder(Map<String, String> params) {
        mSectionList = new ArrayList<>();
        mStationList = new ArrayList<>();
        // Copies the given map into a new TreeMap, so later setters never write into the caller's
        // map.
        mParams = new TreeMap<>();
        mParams.putAll(params);
    }

    public BrandHouseListParamBuilder() {
        mSectionList = new ArrayList<>();
        mStationList = new ArrayList<>();
        mParams = new TreeMap<>();
    }

    /**
     * Ids build up in call order, and duplicates are kept. They are written to the params only
     * when build() runs.
     */
    public BrandHouseListParamBuilder addSection(int area_id) {
        mSectionList.add(area_id);
        return this;
    }

    public BrandHouseListParamBuilder addStation(int station_id) {
        mStationList.add(station_id);
        return this;
    }

    public BrandHouseListParamBuilder setRegion(int region_id) {
        mParams.put("region_id", String.valueOf(region_id));
        return this;
    }

    public BrandHouseListParamBuilder setSubwayLine(int subway_line_id) {
        mParams.put("metro_line", String.valueOf(subway_line_id));
        return this;
    }

    /**
     * The third argument is stored under radius, and lat and lon are stored as given.
     */
    public BrandHouseListParamBuilder setNearBy(String lat, String lon, int pointId) {
        mParams.put("lat", String.valueOf(lat));
        mParams.put("lng", String.valueOf(lon));
        mParams.put("radius", String.valueOf(pointId));
        return this;
    }

    public BrandHouseListParamBuilder setMinPrice(int min_price) {
        mParams.put("price_min", String.valueOf(min_price));
        return this;
    }

    public BrandHouseListParamBuilder setMaxPrice(int max_price) {
        mParams.put("price_max", String.valueOf(max_price));
        return this;
    }

    public BrandHouseListParamBuilder setMinArea(int min_area) {
        mParams.put("area_min", String.valueOf(min_area));
        return this;
    }

    public BrandHouseListParamBuilder setMaxArea(int max_area) {
        mParams.put("area_max", String.valueOf(max_area));
        return this;
    }

    public BrandHouseListParamBuilder setBuildType(int build_type) {
        mParams.put("mansion_form", String.valueOf(build_type));
        return this;
    }

    /**
     * 排序方法
     *
     * @param order_type 排序方法
     */
    public BrandHouseListParamBuilder setOrderType(int order_type) {
        mParams.put("sort_type", String.valueOf(order_type));
        return this;
    }

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // Empty lists add nothing, so a plate_id or metro_station already present in the params,
        // for example from the copying constructor, is left unchanged.
        if (mSectionList.size() > 0) {
            mParams.put("plate_id", joinIDList(mSectionList));
        }

        if (mStationList.size() > 0) {
            mParams.put("metro_station", joinIDList(mStationList));
        }

        // Returns the builder's own map rather than a new one, so changes made by the caller show
        // up in later builds.
        return mParams;
    }

    @Override
    public void clear() {

    }

    @Override
    public void clear(String key) {

    }

    @Override
    public void setCommonKeyword(String keyword) {

    }

    @Override
    public String getCommonKeyword() {
        return null;
    }

    @Override
    public void setCommonCommunityId(Integer communityId) {

    }

    @Override
    public Integer getCommonCommunityId() {
        return null;
    }

    @Override
    public void setCommonRegionId(Integer regionId) {

    }

    @Override
    public Integer getCommonRegionId() {
        return null;
    }

    @Override
    public void setCommonBlockId(Integer blockId) {

    }

    @Override
    public Integer getCommonBlockId() {
        return null;
    }

    @Override
    public void setCommonNearby(Nearby nearby) {

    }

    @Override
    public Nearby getCommonNearby() {
        return null;
    }

    @Override
    public ListParamBuilder copy() {
        // build() runs first so pending section and station ids reach the copy as joined strings,
        // and this builder's params receive them too. The copy's id lists start empty, so a later
        // addSection on the copy replaces plate_id with only the newly added ids rather than
        // extending it.
        return new BrandHouseListParamBuilder(build());
    }
}
