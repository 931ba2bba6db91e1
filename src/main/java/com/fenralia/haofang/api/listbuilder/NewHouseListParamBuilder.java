package com.fenralia.haofang.api.listbuilder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 新房列表筛选条件。build() writes a flat map, and the Map constructor reads it back, which is
 * how copy() works. Each category handler writes the same keys as build().
 */
public class NewHouseListParamBuilder extends BaseListParamBuilder {

    private static final Map<String, BuildByCategory> sBuildMap = new HashMap<String, BuildByCategory>();

    static {
        sBuildMap.put("subway", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mSubwayLine != null) {
                    params.put("line", String.valueOf(realBuilder.mSubwayLine));
                }
                if (realBuilder.mSubwayStations.size() > 0) {
                    params.put("station", joinIDList(realBuilder.mSubwayStations));
                }
            }
        });
        sBuildMap.put("region", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mRegion != null) {
                    params.put("regionId", String.valueOf(realBuilder.mRegion));
                }
                if (realBuilder.mBlocks.size() > 0) {
                    params.put("blockId", joinIDList(realBuilder.mBlocks));
                }
                if (realBuilder.mSubwayLine != null) {
                    params.put("line", String.valueOf(realBuilder.mSubwayLine));
                }
                if (realBuilder.mSubwayStations.size() > 0) {
                    params.put("station", joinIDList(realBuilder.mSubwayStations));
                }
                if (!TextUtils.isEmpty(realBuilder.mLatitude)) {
                    params.put("lat", realBuilder.mLatitude);
                }
                if (!TextUtils.isEmpty(realBuilder.mLongitude)) {
                    params.put("lng", realBuilder.mLongitude);
                }
                if (realBuilder.mRadius != null) {
                    params.put("radius", String.valueOf(realBuilder.mRadius));
                }
            }
        });
        sBuildMap.put("sorter", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mOrderType != null) {
                    params.put("orderType", String.valueOf(realBuilder.mOrderType));
                }
            }
        });
        sBuildMap.put("price", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mMinPrice != null) {
                    params.put("minPrice", String.valueOf(realBuilder.mMinPrice));
                }
                if (realBuilder.mMaxPrice != null) {
                    params.put("maxPrice", String.valueOf(realBuilder.mMaxPrice));
                }
                if (realBuilder.mMinUnitPrice != null) {
                    params.put("minUnitPrice", String.valueOf(realBuilder.mMinUnitPrice));
                }
                if (realBuilder.mMaxUnitPrice != null) {
                    params.put("maxUnitPrice", String.valueOf(realBuilder.mMaxUnitPrice));
                }
            }
        });
        sBuildMap.put("layout", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mLayouts.size() > 0) {
                    params.put("roomNums", joinIDList(realBuilder.mLayouts));
                }
            }
        });
        sBuildMap.put("more", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (realBuilder.mFeatures.size() > 0) {
                    params.put("feature", joinIDList(realBuilder.mFeatures));
                }
                if (realBuilder.mBenefits.size() > 0) {
                    params.put("benefit", joinIDList(realBuilder.mBenefits));
                }
                if (realBuilder.mHouseTypes.size() > 0) {
                    params.put("houseType", joinIDList(realBuilder.mHouseTypes));
                }
                if (realBuilder.mSaleStates.size() > 0) {
                    params.put("saleState", joinIDList(realBuilder.mSaleStates));
                }
            }
        });
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                NewHouseListParamBuilder realBuilder = (NewHouseListParamBuilder) builder;
                if (!TextUtils.isEmpty(realBuilder.mKeyword)) {
                    params.put("keyword", realBuilder.mKeyword);
                }
            }
        });
    }

    /**
     * The lists are created once; the getters return them directly.
     */
    private List<Integer> mBlocks = new ArrayList<>();
    private List<Integer> mSubwayStations = new ArrayList<>();
    private List<Integer> mLayouts = new ArrayList<>();
    private List<Integer> mFeatures = new ArrayList<>();
    private List<Integer> mBenefits = new ArrayList<>();
    private List<Integer> mHouseTypes = new ArrayList<>();
    private List<Integer> mSaleStates = new ArrayList<>();

    // 区域
    private Integer mRegion;
    // 附近
    private String mLatitude;
    private String mLongitude;
    private Integer mRadius;
    // 地铁
    private Integer mSubwayLine;
    // 总价
    private Integer mMinPrice;
    private Integer mMaxPrice;
    // 均价
    private Integer mMinUnitPrice;
    private Integer mMaxUnitPrice;
    // 排序
    private Integer mOrderType;
    private String mKeyword;

    public NewHouseListParamBuilder() {
        mBuilderType = 0;
    }

    /**
     * Reads back the keys that build() writes. Numeric keys must hold values Integer.parseInt
     * accepts.
     */
    public NewHouseListParamBuilder(Map<String, String> params) {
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
            mLatitude = params.get("lat");
        }
        if (params.containsKey("lng")) {
            mLongitude = params.get("lng");
        }
        if (params.containsKey("radius")) {
            mRadius = Integer.parseInt(params.get("radius"));
        }
        if (params.containsKey("minPrice")) {
            mMinPrice = Integer.parseInt(params.get("minPrice"));
        }
        if (params.containsKey("maxPrice")) {
            mMaxPrice = Integer.parseInt(params.get("maxPrice"));
        }
        if (params.containsKey("minUnitPrice")) {
            mMinUnitPrice = Integer.parseInt(params.get("minUnitPrice"));
        }
        if (params.containsKey("maxUnitPrice")) {
            mMaxUnitPrice = Integer.parseInt(params.get("maxUnitPrice"));
        }
        if (params.containsKey("roomNums")) {
            mLayouts.addAll(splitIDString(params.get("roomNums")));
        }
        if (params.containsKey("feature")) {
            mFeatures.addAll(splitIDString(params.get("feature")));
        }
        if (params.containsKey("benefit")) {
            mBenefits.addAll(splitIDString(params.get("benefit")));
        }
        if (params.containsKey("houseType")) {
            mHouseTypes.addAll(splitIDString(params.get("houseType")));
        }
        if (params.containsKey("saleState")) {
            mSaleStates.addAll(splitIDString(params.get("saleState")));
        }
        if (params.containsKey("orderType")) {
            mOrderType = Integer.parseInt(params.get("orderType"));
        }
        if (params.containsKey("keyword")) {
            mKeyword = params.get("keyword");
        }
    }

    public NewHouseListParamBuilder setRegion(int region) {
        this.mRegion = region;
        return this;
    }

    public NewHouseListParamBuilder addBlock(int block) {
        this.mBlocks.add(block);
        return this;
    }

    public NewHouseListParamBuilder setSubwayLine(int subwayLine) {
        this.mSubwayLine = subwayLine;
        return this;
    }

    public NewHouseListParamBuilder addSubwayStation(int station) {
        this.mSubwayStations.add(station);
        return this;
    }

    public NewHouseListParamBuilder setNearBy(String latitude, String longitude, int radius) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRadius = radius;
        return this;
    }

    public NewHouseListParamBuilder setMinPrice(int minPrice) {
        this.mMinPrice = minPrice;
        return this;
    }

    public NewHouseListParamBuilder setMaxPrice(int maxPrice) {
        this.mMaxPrice = maxPrice;
        return this;
    }

    public NewHouseListParamBuilder setMinUnitPrice(int minUnitPrice) {
        this.mMinUnitPrice = minUnitPrice;
        return this;
    }

    public NewHouseListParamBuilder setMaxUnitPrice(int maxUnitPrice) {
        this.mMaxUnitPrice = maxUnitPrice;
        return this;
    }

    public NewHouseListParamBuilder addLayouts(int layout) {
        this.mLayouts.add(layout);
        return this;
    }

    public NewHouseListParamBuilder addFeature(int feature) {
        this.mFeatures.add(feature);
        return this;
    }

    public NewHouseListParamBuilder addBenefit(int benefit) {
        this.mBenefits.add(benefit);
        return this;
    }

    public NewHouseListParamBuilder addHouseType(int houseType) {
        this.mHouseTypes.add(houseType);
        return this;
    }

    public NewHouseListParamBuilder addSaleState(int saleState) {
        this.mSaleStates.add(saleState);
        return this;
    }

    public NewHouseListParamBuilder setOrderType(int orderType) {
        this.mOrderType = orderType;
        return this;
    }

    public NewHouseListParamBuilder setKeyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public Integer getRegion() {
        return mRegion;
    }

    public List<Integer> getBlocks() {
        return mBlocks;
    }

    public Integer getSubwayLine() {
        return mSubwayLine;
    }

    public List<Integer> getSubwayStations() {
        return mSubwayStations;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public Integer getRadius() {
        return mRadius;
    }

    public Integer getMinPrice() {
        return mMinPrice;
    }

    public Integer getMaxPrice() {
        return mMaxPrice;
    }

    public Integer getMinUnitPrice() {
        return mMinUnitPrice;
    }

    public Integer getMaxUnitPrice() {
        return mMaxUnitPrice;
    }

    public List<Integer> getLayouts() {
        return mLayouts;
    }

    public List<Integer> getFeatures() {
        return mFeatures;
    }

    public List<Integer> getBenefits() {
        return mBenefits;
    }

    public List<Integer> getHouseTypes() {
        return mHouseTypes;
    }

    public List<Integer> getSaleStates() {
        return mSaleStates;
    }

    public Integer getOrderType() {
        return mOrderType;
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // Every category writes into one sorted map; none of them share a key.
        Map<String, String> params = new TreeMap<>();
        for (BuildByCategory building : sBuildMap.values()) {
            building.build(this, params);
        }
        return params;
    }

    @Override
    public void clear() {
        // The sort order survives clear(), as in the other list builders.
        clear("subway");
        clear("region");
        clear("price");
        clear("layout");
        clear("more");
        clear("keyword");
    }

    @Override
    public void clear(String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        switch (category) {
            case "subway":
                mSubwayLine = null;
                mSubwayStations.clear();
                break;
            // Region, subway and nearby are alternative location filters.
            case "region":
                mRegion = null;
                mBlocks.clear();
                mSubwayLine = null;
                mSubwayStations.clear();
                mLatitude = null;
                mLongitude = null;
                mRadius = null;
                break;
            case "price":
                mMinPrice = null;
                mMaxPrice = null;
                mMinUnitPrice = null;
                mMaxUnitPrice = null;
                break;
            case "layout":
                mLayouts.clear();
                break;
            case "more":
                mFeatures.clear();
                mBenefits.clear();
                mHouseTypes.clear();
                mSaleStates.clear();
                break;
            case "sorter":
                mOrderType = null;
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
    public void setCommonRegionId(Integer regionId) {
        mRegion = regionId;
    }

    @Override
    public Integer getCommonRegionId() {
        return mRegion;
    }

    @Override
    public void setCommonBlockId(Integer blockId) {
        mBlocks.clear();
        mBlocks.add(blockId);
    }

    @Override
    public Integer getCommonBlockId() {
        if (mBlocks.size() == 0) {
            return null;
        }
        return mBlocks.get(0);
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
    public void setCommonSubwayStation(Integer stationId) {
        mSubwayStations.clear();
        mSubwayStations.add(stationId);
    }

    @Override
    public Integer getCommonSubwayStation() {
        if (mSubwayStations.size() == 0) {
            return null;
        }
        return mSubwayStations.get(0);
    }

    @Override
    public void setCommonNearby(Nearby nearby) {
        setNearBy(String.valueOf(nearby.lat), String.valueOf(nearby.lng), nearby.radius);
    }

    @Override
    public Nearby getCommonNearby() {
        if (TextUtils.isEmpty(mLatitude) || TextUtils.isEmpty(mLongitude) || mRadius == null) {
            return null;
        }
        try {
            Nearby nearby = new Nearby();
            nearby.lat = Double.parseDouble(mLatitude);
            nearby.lng = Double.parseDouble(mLongitude);
            nearby.radius = mRadius;
            return nearby;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public ListParamBuilder copy() {
        return new NewHouseListParamBuilder(build());
    }
}
