package com.fenralia.haofang.api.listbuilder;

import java.io.Serializable;
import java.util.Map;

/**
 * 列表筛选条件。Builders are Serializable so they can travel in a Bundle, so every field type
 * they hold, such as Nearby, must be serializable too.
 */
public interface ListParamBuilder extends Serializable {

    /**
     * 0 新房, 1 二手房, 2 租房, 4 小区; -1 when the builder sets no type.
     */
    int getBuilderType();

    //通用条件
    void setCommonKeyword(String keyword);
    String getCommonKeyword();
    void setCommonCommunityId(Integer communityId);
    Integer getCommonCommunityId();
    void setCommonRegionId(Integer regionId);
    Integer getCommonRegionId();
    void setCommonBlockId(Integer blockId);
    Integer getCommonBlockId();
    void setCommonSubwayLine(Integer subwayLine);
    Integer getCommonSubwayLine();
    void setCommonSubwayStation(Integer subwayStation);
    Integer getCommonSubwayStation();
    void setCommonNearby(Nearby nearby);
    Nearby getCommonNearby();

    Map<String, String> build();

    Map<String, String> build(String category);

    ListParamBuilder copy();

    void clear();

    void clear(String category);

    /**
     * 附近：经纬度和半径
     */
    class Nearby implements Serializable {
        public double lat;
        public double lng;
        public int radius;
    }
}
