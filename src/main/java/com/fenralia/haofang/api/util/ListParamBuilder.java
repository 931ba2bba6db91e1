/*
 * The contract for list filter builders: shared filters through the Common accessors, all
 * parameters from build(), one category's parameters from build(category), plus copy() and clear.
 * It extends Serializable, so every field an implementation holds must be serializable too.
 */
package com.fenralia.haofang.api.util;

import com.fenralia.haofang.api.cons.Keys;
import com.fenralia.haofang.business.condition.CategoryId;

import java.io.Serializable;
import java.util.Map;

public interface ListParamBuilder extends Keys, CategoryId, Serializable {
    //通用条件
    void setCommonKeyword(String commonKeyword);
    String getCommonKeyword();
    void setCommonCommunityId(Integer id);
    Integer getCommonCommunityId();
    void setCommonRegionId(Integer id);
    Integer getCommonRegionId();
    void setCommonBlockId(Integer id);
    Integer getCommonBlockId();
    void setCommonNearby(Nearby nearby);
    Nearby getCommonNearby();

    Map<String, String> build();

    Map<String, String> build(String category);

    ListParamBuilder copy();

    void clear();

    void clear(String category);

    /**
     * A plain serializable holder for a location and its radius, so it can be kept inside a
     * Serializable builder.
     */
    class Nearby implements Serializable {
        public double lat;
        public double lng;
        public int radius;
    }
}
