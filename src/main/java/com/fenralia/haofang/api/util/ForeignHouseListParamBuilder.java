/*
 * Collects the filters for an overseas property list (country with city, property type, price
 * range, keyword) and turns them into request parameters. build() writes every set filter, while
 * the static sBuildMap writes one category at a time and is returned through getBuildMap(). The
 * Map constructor reads the same keys back, so copy() is a round trip through build().
 * clear(category) resets the same groups that sBuildMap writes, so the two must change together.
 */
package com.fenralia.haofang.api.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 海外房产列表参数构造器
 */
public class ForeignHouseListParamBuilder extends BaseListParamBuilder {
    /**
     * Static and shared by every instance; each entry casts the builder it gets to this class, so
     * passing any other ListParamBuilder throws ClassCastException.
     */
    private static final Map<String, BuildByCategory> sBuildMap = new HashMap<>();

    static {
        // The country category writes city as well, because clear("country") also resets both, so
        // a city is only ever set or dropped together with its country.
        sBuildMap.put("country", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                ForeignHouseListParamBuilder foreignHouseListParamBuilder = (ForeignHouseListParamBuilder) builder;
                if (foreignHouseListParamBuilder.mCountry != null) {
                    params.put("country", String.valueOf(foreignHouseListParamBuilder.mCountry));
                }
                if (foreignHouseListParamBuilder.mCity != null) {
                    params.put("city", String.valueOf(foreignHouseListParamBuilder.mCity));
                }
            }
        });

        sBuildMap.put("type", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                ForeignHouseListParamBuilder foreignHouseListParamBuilder = (ForeignHouseListParamBuilder) builder;
                if (foreignHouseListParamBuilder.mHouseType != null) {
                    params.put("type", String.valueOf(foreignHouseListParamBuilder.mHouseType));
                }
            }
        });

        // The category is named priceRange but the request key is priceId; the constructor and
        // build() use priceId too.
        sBuildMap.put("priceRange", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                ForeignHouseListParamBuilder foreignHouseListParamBuilder = (ForeignHouseListParamBuilder) builder;
                if (foreignHouseListParamBuilder.mPriceRange != null) {
                    params.put("priceId", String.valueOf(foreignHouseListParamBuilder.mPriceRange));
                }
            }
        });

        sBuildMap.put("keyword", new BuildByCategory() {
            @Override
            public void build(ListParamBuilder builder, Map<String, String> params) {
                ForeignHouseListParamBuilder foreignHouseListParamBuilder = (ForeignHouseListParamBuilder) builder;
                // TextUtils.isEmpty is true for both null and "", so an empty keyword sends no kw
                // key.
                if (!TextUtils.isEmpty(foreignHouseListParamBuilder.mKeyword)) {
                    params.put("kw", foreignHouseListParamBuilder.mKeyword);
                }
            }
        });
    }

    private Integer mCountry;
    private Integer mCity;
    private Integer mHouseType;
    private Integer mPriceRange;
    private String mKeyword;

    public ForeignHouseListParamBuilder() {
    }

    /**
     * Reverses build() using the same keys; a key that is absent leaves its field null.
     * Integer.parseInt throws NumberFormatException for a value such as "abc" or a key mapped to
     * null, and a null map throws NullPointerException.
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

    @Override
    protected Map<String, BuildByCategory> getBuildMap() {
        return sBuildMap;
    }

    @Override
    public Map<String, String> build() {
        // TreeMap keeps the keys sorted, so country 3, city 12 and keyword "villa" give {city=12,
        // country=3, kw=villa} in that order.
        Map<String, String> result = new TreeMap<String, String>();
        if (mCountry != null) result.put("country", String.valueOf(mCountry));
        if (mCity != null) result.put("city", String.valueOf(mCity));
        if (mHouseType != null) result.put("type", String.valueOf(mHouseType));
        if (mPriceRange != null) result.put("priceId", String.valueOf(mPriceRange));
        if (!TextUtils.isEmpty(mKeyword)) result.put("kw", String.valueOf(mKeyword));
        return result;
    }

    @Override
    public void clear() {
        clear("country");
        clear("type");
        clear("priceRange");
        clear("keyword");
    }

    @Override
    public void clear(String category) {
        // Any other category name is ignored; "country" clears city as well.
        if (category.equals("country")) {
            mCountry = null;
            mCity = null;
        } else if (category.equals("priceRange")) {
            mPriceRange = null;
        } else if (category.equals("type")) {
            mHouseType = null;
        } else if (category.equals("keyword")) {
            mKeyword = null;
        }
    }

    @Override
    public void setCommonKeyword(String commonKeyword) {

    }

    @Override
    public String getCommonKeyword() {
        return null;
    }

    @Override
    public void setCommonCommunityId(Integer id) {

    }

    @Override
    public Integer getCommonCommunityId() {
        return null;
    }

    @Override
    public void setCommonRegionId(Integer id) {

    }

    @Override
    public Integer getCommonRegionId() {
        return null;
    }

    @Override
    public void setCommonBlockId(Integer id) {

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
        // Because the copy is rebuilt from build(), an empty keyword "" comes back as null, and
        // the copy shares no state with this builder.
        return new ForeignHouseListParamBuilder(build());
    }

    /**
     * Each setter returns this for chaining, e.g. new
     * ForeignHouseListParamBuilder().setCountry(3).setCity(12).build() gives {city=12, country=3}.
     */
    public ForeignHouseListParamBuilder setKeyword(String keyword) {
        this.mKeyword = keyword;
        return this;
    }

    public ForeignHouseListParamBuilder setCountry(Integer mCountry) {
        this.mCountry = mCountry;
        return this;
    }

    public ForeignHouseListParamBuilder setCity(Integer mCity) {
        this.mCity = mCity;
        return this;
    }

    public ForeignHouseListParamBuilder setHouseType(Integer houseType) {
        this.mHouseType = houseType;
        return this;
    }

    public ForeignHouseListParamBuilder setPriceRange(Integer priceRange) {
        this.mPriceRange = priceRange;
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
