package com.fenralia.haofang.api.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base builder with no-op defaults. Subclasses override getBuildMap to return a non-null map.
 */
public class BaseListParamBuilder implements ListParamBuilder {

    public BaseListParamBuilder() {
    }

    @Override
    public Map<String, String> build() {
        HashMap<String, String> map = new HashMap<>();
        for (String category : asArray("subway", "region", "price", "layout", "more", "sorter", "keyword", "rent")) {
            if (getBuildMap().containsKey(category)) {
                getBuildMap().get(category).build(this, map);
            }
        }
        return map;
    }

    @Override
    public Map<String, String> build(String category) {
        HashMap<String, String> map = new HashMap<>();
        if (getBuildMap().containsKey(category)) {
            getBuildMap().get(category).build(this, map);
        }
        return map;
    }

    @Override
    public ListParamBuilder copy() {
        return null;
    }

    @Override
    public void clear(String category) {

    }

    @Override
    public void clear() {

    }

    protected Map<String, BuildByCategory> getBuildMap() {
        return null;
    }

    /**
     * [3, 5, 8] gives "3,5,8"; null elements are left out.
     */
    protected static String joinIDList(List<Integer> list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(list.get(i));
            }
        }
        return buffer.toString();
    }

    /**
     * "3,5,8" gives [3, 5, 8].
     */
    protected static List<Integer> splitIDString(String string) {
        List<Integer> list = new ArrayList<>();
        for (String str : string.split(",")) {
            if (!str.isEmpty()) {
                list.add(Integer.parseInt(str));
            }
        }
        return list;
    }

    private String[] asArray(String... array) {
        return array;
    }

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

    protected interface BuildByCategory {
        void build(ListParamBuilder builder, Map<String, String> params);
    }
}
