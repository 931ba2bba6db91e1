/*
 * Collects community-list search filters and turns them into a sorted map of request parameters,
 * and can also rebuild itself from such a map. Setters and the common-interface methods write the
 * fields. build() reads all of them, while each static entry in sBuildMap emits just one group of
 * keys and is reached through getBuildMap(). The category names used as sBuildMap keys are the
 * same strings clear(String) accepts, so a group can be both emitted and reset by name. copy()
 * passes through build() and the Map constructor, so only values that build() emits survive a
 * copy.
 */
package com.fenralia.haofang.api.listbuilder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 小区参数构造器
 */

public class CommunityListParamBuilder extends BaseListParamBuilder {

    /**
     * Shared by all instances: maps a category name to an emitter that reads one group of fields
     * from the builder it is given and writes that group's keys into params. The keys written
     * match the ones build() writes for the same fields.
     */
    private static final Map<String, BuildByCategory> sBuildMap;

    static {
        sBuildMap = new HashMap<>();
        // 行政区位
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                // Each entry casts its argument, so it must be called with a
                // CommunityListParamBuilder; any other builder type throws ClassCastException
                // here.
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;

                // 通用行政区
                if (builder.mRegion != null) {
                    params.put("regionId", String.valueOf(builder.mRegion));
                }

                // 通用板块
                if (builder.mBlocks.size() > 0) {
                    // Several blocks go into one value produced by joinIDList; an empty list
                    // leaves the key out entirely instead of writing an empty value.
                    params.put("blockId", joinIDList(builder.mBlocks));
                }

                // 通用地铁
                if (builder.mSubwayLine != null) {
                    params.put("line", String.valueOf(builder.mSubwayLine));
                }

                // 通用站点
                if (builder.mSubwayStations.size() > 0) {
                    params.put("station", joinIDList(builder.mSubwayStations));
                }

                // 附近
                if (!TextUtils.isEmpty(builder.mLat)) {
                    params.put("lat", String.valueOf(builder.mLat));
                }
                // Lat, lng and radius are checked one by one, so a partial nearby filter, such as
                // lat and lng with no radius, still writes whichever keys are set.
                if (!TextUtils.isEmpty(builder.mLng)) {
                    params.put("lng", String.valueOf(builder.mLng));
                }
                if (builder.mRadius != null) {
                    params.put("radius", String.valueOf(builder.mRadius));
                }
            }
        });
        // 均价
        sBuildMap.put("xq_average_price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;
                if (builder.mAveragePriceMin != null) {
                    params.put("averagePriceMin", String.valueOf(builder.mAveragePriceMin));
                }
                if (builder.mAveragePriceMax != null) {
                    params.put("averagePriceMax", String.valueOf(builder.mAveragePriceMax));
                }
            }
        });
        // 房龄
        sBuildMap.put("xq_houseage", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;
                // A null check plus a size check, so a list with no entries writes no houseAge
                // key.
                if (builder.mHouseAges != null && builder.mHouseAges.size() > 0) {
                    params.put("houseAge", joinIDList(builder.mHouseAges));
                }
            }
        });
        // 排序
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;
                if (builder.mOrderType != null) {
                    params.put("orderType", String.valueOf(builder.mOrderType));
                }
            }
        });
        // 关键词
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;
                if (!TextUtils.isEmpty(builder.mKeyword)) {
                    params.put("searchKey", String.valueOf(builder.mKeyword));
                }
            }
        });
        // 特定小区
        sBuildMap.put("community", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                CommunityListParamBuilder builder = (CommunityListParamBuilder) listParamBuilder;
                // This entry writes communityId for any non-null id, including 0 or negative
                // values, whereas build() writes it only for positive ids.
                if (builder.getCommunity() != null) {
                    params.put("communityId", String.valueOf(builder.getCommunity()));
                }
            }
        });
    }

    // 行政区
    private Integer mRegion;
    // 板块
    private List<Integer> mBlocks = new ArrayList<>();

    // 地铁线
    private Integer mSubwayLine;
    // 地铁站
    private List<Integer> mSubwayStations = new ArrayList<>();

    // 附近
    private String mLat;
    private String mLng;
    private Integer mRadius;

    // 均价下限
    private Integer mAveragePriceMin;
    // 均价上限
    private Integer mAveragePriceMax;

    // 房龄
    private List<Integer> mHouseAges = new ArrayList<>();

    // 排序
    private Integer mOrderType;

    // 关键词
    private String mKeyword;

    // 小区
    private Integer mCommunityId;

    /**
     * Sets the inherited mBuilderType to 4. The Map constructor calls this(), so rebuilt copies
     * carry the same value.
     */
    public CommunityListParamBuilder() {
        mBuilderType = 4;
    }

    public CommunityListParamBuilder setRegion(Integer regionId) {
        mRegion = regionId;
        return this;
    }

    /**
     * Appends rather than replaces, so repeated calls add up and duplicates are kept. Use
     * setCommonBlockId or clear("region") to start over.
     */
    public CommunityListParamBuilder addBlock(int block) {
        mBlocks.add(block);
        return this;
    }

    public CommunityListParamBuilder setSubwayLine(Integer subwayLineId) {
        mSubwayLine = subwayLineId;
        return this;
    }

    public CommunityListParamBuilder addStation(int station) {
        mSubwayStations.add(station);
        return this;
    }

    /**
     * Stores the coordinates as the given strings. The int radius is boxed, so after this call
     * build() always writes radius, even when lat or lng is empty.
     */
    public CommunityListParamBuilder setNearBy(String lat, String lng, int radius) {
        mLat = lat;
        mLng = lng;
        mRadius = radius;
        return this;
    }

    public CommunityListParamBuilder setMinAveragePrice(int averagePrice) {
        mAveragePriceMin = averagePrice;
        return this;
    }

    public CommunityListParamBuilder setMaxAveragePrice(int averagePrice) {
        mAveragePriceMax = averagePrice;
        return this;
    }

    /**
     * Appends like addBlock, so each call adds one more house-age id to the joined houseAge value.
     */
    public CommunityListParamBuilder addHouseAge(Integer houseAge) {
        mHouseAges.add(houseAge);
        return this;
    }

    public CommunityListParamBuilder setOrderType(Integer orderType) {
        mOrderType = orderType;
        return this;
    }

    public CommunityListParamBuilder setKeyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public CommunityListParamBuilder setCommunity(Integer communityId) {
        mCommunityId = communityId;
        return this;
    }

    public Integer getRegion() {
        return mRegion;
    }

    /**
     * Returns the block list itself, not a copy, so a caller that changes it changes what build()
     * emits.
     */
    public List<Integer> getSections() {
        return mBlocks;
    }

    public Integer getSubwayLine() {
        return mSubwayLine;
    }

    public List<Integer> getSubwayStations() {
        return mSubwayStations;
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

    public Integer getMinAveragePrice() {
        return mAveragePriceMin;
    }

    public Integer getMaxAveragePrice() {
        return mAveragePriceMax;
    }

    public List<Integer> getHouseAge() {
        return mHouseAges;
    }

    public Integer getOrderType() {
        return mOrderType;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public Integer getCommunity() {
        return mCommunityId;
    }

    /**
     * Rebuilds a builder from a parameter map, such as one from build(), applying only the keys
     * that are present. Numeric keys go through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException. List keys are split with splitIDString and appended to the empty
     * lists made by this().
     */
    public CommunityListParamBuilder(Map<String, String> params) {
        this();

        if (params.containsKey("regionId")) {
            mRegion = Integer.parseInt(params.get("regionId"));
        }

        if (params.containsKey("blockId")) {
            mBlocks.addAll(splitIDString(params.get("blockId")));
        }

        if (params.containsKey("line")) {
            mSubwayLine = Integer.parseInt(params.get("line"));
        }

        if (params.containsKey("station")) {
            mSubwayStations.addAll(splitIDString(params.get("station")));
        }

        if (params.containsKey("lat")) {
            mLat = params.get("lat");
        }

        if (params.containsKey("lng")) {
            mLng = params.get("lng");
        }

        if (params.containsKey("radius")) {
            mRadius = Integer.parseInt(params.get("radius"));
        }

        if (params.containsKey("averagePriceMin")) {
            mAveragePriceMin = Integer.parseInt(params.get("averagePriceMin"));
        }

        if (params.containsKey("averagePriceMax")) {
            mAveragePriceMax = Integer.parseInt(params.get("averagePriceMax"));
        }

        if (params.containsKey("houseAge")) {
            mHouseAges.addAll(splitIDString(params.get("houseAge")));
        }

        if (params.containsKey("orderType")) {
            mOrderType = Integer.parseInt(params.get("orderType"));
        }

        if (params.containsKey("searchKey")) {
            mKeyword = params.get("searchKey");
        }

        if (params.containsKey("communityId")) {
            mCommunityId = Integer.parseInt(params.get("communityId"));
        }
    }

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    /**
     * 获取最终map形式的param
     *
     * @return 配置好的param
     */
    @Override
    public Map<String, String> build() {
        // TreeMap keeps keys in natural String order, so the same filters always give the same
        // iteration order; for example, averagePriceMin comes before blockId.
        Map<String, String> params = new TreeMap<>();

        // 行政区位
        if (mRegion != null) {
            params.put("regionId", String.valueOf(mRegion));
        }
        if (mBlocks.size() > 0) {
            params.put("blockId", joinIDList(mBlocks));
        }
        if (mSubwayLine != null) {
            params.put("line", String.valueOf(mSubwayLine));
        }
        if (mSubwayStations.size() > 0) {
            params.put("station", joinIDList(mSubwayStations));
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

        // 均价
        if (mAveragePriceMin != null) {
            params.put("averagePriceMin", String.valueOf(mAveragePriceMin));
        }
        if (mAveragePriceMax != null) {
            params.put("averagePriceMax", String.valueOf(mAveragePriceMax));
        }

        // 房龄
        if (mHouseAges != null && mHouseAges.size() > 0) {
            params.put("houseAge", joinIDList(mHouseAges));
        }

        // 排序
        if (mOrderType != null) {
            params.put("orderType", String.valueOf(mOrderType));
        }

        // 关键词
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("searchKey", String.valueOf(mKeyword));
        }

        // 小区
        if (mCommunityId != null && mCommunityId > 0) {
            // Only a positive id is sent. After setCommunity(0) no communityId key is written, so
            // a copy() of that builder has a null community.
            params.put("communityId", String.valueOf(mCommunityId));
        }

        return params;
    }

    /**
     * 清空
     */
    @Override
    public void clear() {
        // Resets each category in turn. These names must match the cases in clear(String), where
        // an unmatched name is ignored without notice.
        clear("region");
        clear("xq_average_price");
        clear("xq_houseage");
        clear("sorter");
        clear("keyword");
        clear("community");
    }

    /**
     * 清空
     */
    @Override
    public void clear(String category) {
        // A null or empty category does nothing.
        if (TextUtils.isEmpty(category)) {
            return;
        }

        // Unknown names match no case and change nothing. The "region" case also resets blocks,
        // subway line, stations and the nearby fields, because its sBuildMap entry emits all of
        // them.
        switch (category) {
            case "region": // 行政区位
                mRegion = null;
                mBlocks.clear();
                mSubwayLine = null;
                mSubwayStations.clear();
                mLat = null;
                mLng = null;
                mRadius = null;
                break;
            case "xq_average_price": // 均价
                mAveragePriceMin = null;
                mAveragePriceMax = null;
                break;
            case "xq_houseage": // 房龄
                mHouseAges.clear();
                break;
            case "sorter": // 排序
                mOrderType = null;
                break;
            case "keyword": // 关键词
                mKeyword = null;
                break;
            case "community":
                mCommunityId = null;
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
        // Sets only the region; any blocks already added are kept.
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    @Override
    public void setCommonBlockId(Integer blockId) {
        // Replaces all blocks with the one given, so afterwards exactly one block is held and
        // getCommonBlockId returns it.
        mBlocks.clear();
        mBlocks.add(blockId);
    }

    @Override
    public Integer getCommonBlockId() {
        // Only the first block is exposed; for example, blocks [12, 7] give 12.
        if (mBlocks.size() == 0) {
            return null;
        } else {
            return mBlocks.get(0);
        }
    }

    @Override
    public void setCommonNearby(Nearby nearby) {
        // Reads nearby's fields directly, so nearby must not be null. The doubles become strings
        // through String.valueOf, for example 31.2 becomes "31.2".
        setNearBy(String.valueOf(nearby.lat), String.valueOf(nearby.lng), nearby.radius);
    }

    @Override
    public Nearby getCommonNearby() {
        // Returns null unless lat, lng and radius are all present; a partial nearby filter counts
        // as none.
        if (TextUtils.isEmpty(mLat) || TextUtils.isEmpty(mLng) || mRadius == null) {
            return null;
        }

        // Double.parseDouble throws on coordinates that are not numbers. The exception is caught
        // and logged, and null is returned, the same result as when nothing is set.
        try {
            Nearby nearby = new Nearby();
            nearby.lat = Double.parseDouble(mLat);
            nearby.lng = Double.parseDouble(mLng);
            nearby.radius = mRadius;
            return nearby;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void setCommonSubwayLine(Integer subwayLine) {
        mSubwayLine = subwayLine;
    }

    @Override
    public Integer getCommonSubwayLine() {
        return mSubwayLine;
    }

    @Override
    public void setCommonSubwayStation(Integer station) {
        // Same replace-with-one rule as setCommonBlockId, applied to stations.
        mSubwayStations.clear();
        mSubwayStations.add(station);
    }

    @Override
    public Integer getCommonSubwayStation() {
        if (mSubwayStations.size() == 0) {
            return null;
        } else {
            return mSubwayStations.get(0);
        }
    }

    @Override
    public ListParamBuilder copy() {
        // Copies through the parameter map. Values that build() leaves out, such as an empty lat
        // or a non-positive community id, are lost, and the copy gets new lists re-parsed from the
        // joined strings.
        return new CommunityListParamBuilder(build());
    }
}
