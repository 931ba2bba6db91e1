/*
 * Holds overseas-listing filters (country and city, house type, a price range id and a keyword)
 * and turns them into a sorted map of request parameters, or back again. build() writes every set
 * field, while each static sBuildMap entry writes one category and is reached through
 * getBuildMap(). Those category names are also the ones clear(String) understands. The common
 * region, block, keyword, community and nearby accessors use no field here: the getters return
 * null and the setters do nothing.
 */
package com.fenralia.haofang.api.listbuilder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 海外房源参数构造器
 */
public class ForeignHouseListParamBuilder extends BaseListParamBuilder {

    /**
     * Maps a category name to an emitter. "country" writes both country and city, and "priceRange"
     * writes under the key priceId, so category names and parameter keys do not always match.
     */
    private static final Map<String, BuildByCategory> sBuildMap;

    static {
        sBuildMap = new HashMap<>();
        // 国家和城市
        sBuildMap.put("country", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                // Each entry casts its argument, so it must be given a
                // ForeignHouseListParamBuilder or it throws ClassCastException.
                ForeignHouseListParamBuilder builder = (ForeignHouseListParamBuilder) listParamBuilder;

                // 国家Id
                if (builder.mCountry != null) {
                    params.put("country", String.valueOf(builder.mCountry));
                }

                // 城市Id
                if (builder.mCity != null) {
                    params.put("city", String.valueOf(builder.mCity));
                }
            }
        });
        // 房屋类型
        sBuildMap.put("type", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                ForeignHouseListParamBuilder builder = (ForeignHouseListParamBuilder) listParamBuilder;
                if (builder.mHouseType != null) {
                    params.put("type", String.valueOf(builder.mHouseType));
                }
            }
        });
        // 售价
        sBuildMap.put("priceRange", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                ForeignHouseListParamBuilder builder = (ForeignHouseListParamBuilder) listParamBuilder;
                if (builder.mPriceRange != null) {
                    params.put("priceId", String.valueOf(builder.mPriceRange));
                }
            }
        });
        // 关键词
        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder listParamBuilder, Map<String, String> params) {
                ForeignHouseListParamBuilder builder = (ForeignHouseListParamBuilder) listParamBuilder;
                if (!TextUtils.isEmpty(builder.mKeyword)) {
                    // The keyword goes out under kw, and only when it is neither null nor empty.
                    params.put("kw", builder.mKeyword);
                }
            }
        });
    }

    // 国家
    private Integer mCountry;
    // 城市
    private Integer mCity;
    // 房屋类型
    private Integer mHouseType;
    // 售价范围
    private Integer mPriceRange;
    //关键词
    private String mKeyword;

    /**
     * Leaves every filter null, so build() on a fresh instance returns an empty map.
     */
    public ForeignHouseListParamBuilder(){
    }

    /**
     * Reads back the keys that build() writes. Numeric ones use Integer.parseInt and throw
     * NumberFormatException on non-numeric text, while kw is stored as given.
     */
    public ForeignHouseListParamBuilder(Map<String, String> params) {
        this();
        if (params.containsKey("country")) {
            mCountry = Integer.parseInt(params.get("country"));
        }
        if (params.containsKey("city")) {
            mCity = Integer.parseInt(params.get("city"));
        }
        if (params.containsKey("type")) {
            mHouseType = Integer.parseInt(params.get("type"));
        }
        if (params.containsKey("priceId")) {
            mPriceRange = Integer.parseInt(params.get("priceId"));
        }
        if (params.containsKey("kw")) {
            mKeyword = params.get("kw");
        }
    }

    /**
     * The common getters return null whatever filters are set; for example, after setKeyword("a"),
     * getCommonKeyword() is still null.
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
    public Integer getCommonCommunityId() {
        return null;
    }

    @Override
    public Nearby getCommonNearby() {
        return null;
    }

    /**
     * The common setters ignore their argument, so these values cannot be set through the shared
     * interface; the typed setters below are the only way in.
     */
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

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // A TreeMap gives a stable, key-sorted order, for example city before country.
        Map<String, String> params = new TreeMap<>();

         // 国家和城市
        if (mCountry != null) {
            params.put("country", String.valueOf(mCountry));
        }
        if (mCity != null) {
            params.put("city", String.valueOf(mCity));
        }
        // 房屋类型
        if (mHouseType != null) {
            params.put("type", String.valueOf(mHouseType));
        }
        // 售价范围
        if (mPriceRange != null) {
            params.put("priceId", String.valueOf(mPriceRange));
        }
        // 关键词
        if (!TextUtils.isEmpty(mKeyword)) {
            params.put("kw", String.valueOf(mKeyword));
        }
        return params;
    }

    @Override
    public void clear() {
        // Resets every category by name. A name that clear(String) does not recognise would change
        // nothing.
        clear("country");
        clear("type");
        clear("priceRange");
        clear("keyword");
    }

    @Override
    public void clear(String category) {
        // category must not be null, because equals is called on it. Names other than the four
        // checked change nothing, and "country" clears the city as well.
        if(category.equals("country")){ // 国家
            mCountry = null;
            mCity = null;
        }else if(category.equals("priceRange")){ // 售价
            mPriceRange = null;
        }else if(category.equals("type")){ //房屋类型
            mHouseType = null;
        }else if(category.equals("keyword")){ //关键词
            mKeyword = null;
        }
    }

    @Override
    public ListParamBuilder copy() {
        // Copies through build(), so the copy gets only the fields build() writes; an empty
        // keyword becomes null.
        return new ForeignHouseListParamBuilder(build());
    }

    public ForeignHouseListParamBuilder setKeyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public ForeignHouseListParamBuilder setCountry(Integer country) {
        mCountry = country;
        return this;
    }

    public ForeignHouseListParamBuilder setCity(Integer city) {
        mCity = city;
        return this;
    }

    public ForeignHouseListParamBuilder setHouseType(Integer houseType) {
        mHouseType = houseType;
        return this;
    }

    /**
     * Stores a price range id, which build() later sends under the key priceId.
     */
    public ForeignHouseListParamBuilder setPriceRange(Integer priceRange) {mPriceRange = priceRange;
        return this;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public Integer getCountry() {
        return mCountry;
    }

    public Integer getCity() {
        return mCity;
    }

    public Integer getHouseType() {
        return mHouseType;
    }

    public Integer getPriceRange() {
        return mPriceRange;
    }
}
