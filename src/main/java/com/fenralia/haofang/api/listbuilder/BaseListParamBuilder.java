/*
 * Base for builders that turn list filters into a string map of request parameters. build() walks
 * a fixed list of category names and, for each one present in the map a subclass returns from
 * getBuildMap, lets that category's BuildByCategory write into one shared HashMap; build(String)
 * does the same for a single category. Here the common-filter getters return null and the setters
 * store nothing, so subclasses override what they use. Static helpers join and split
 * comma-separated ID strings.
 */
package com.fenralia.haofang.api.listbuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseListParamBuilder implements ListParamBuilder {
    protected int mBuilderType = -1;

    @Override
    public int getBuilderType() {
        return mBuilderType;
    }

    public BaseListParamBuilder() {
    }

    @Override
    public Map<String, String> build() {
        HashMap<String, String> map = new HashMap<>();
        // Categories are applied in this order into one map, so a later category's put replaces
        // any same-named key an earlier one wrote. Only these eight names are visited; other keys
        // in the subclass map run only through build(String).
        String[] categories = asArray(
            "subway",
            "region",
            "price",
            "layout",
            "more",
            "sorter",
            "keyword",
            "rent"
        );
        for (String category : categories) {
            if(getBuildMap().containsKey(category)) {
                BaseListParamBuilder.BuildByCategory building = getBuildMap().get(category);
                building.build(this, map);
            }
        }
        return map;
    }

    @Override
    public Map<String, String> build(String category) {
        HashMap<String, String> map = new HashMap<>();
        if(getBuildMap().containsKey(category)) {
            BaseListParamBuilder.BuildByCategory building = getBuildMap().get(category);
            building.build(this, map);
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
     * Skips null elements and adds a comma only between kept values, e.g. [3, null, 7] gives
     * "3,7"; an empty list gives an empty string.
     */
    protected static String joinIDList(List<Integer> list) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i) != null) {
                if(buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(list.get(i));
            }
        }
        return buffer.toString();
    }

    /**
     * Reverse of joinIDList: "3,7" gives [3, 7]. Every token must parse as an int, so an empty
     * string, which splits into one empty token, throws NumberFormatException.
     */
    protected static List<Integer> splitIDString(String string) {
        List<Integer> list = new ArrayList<>();
        String[] ids = string.split(",");
        for (String str : ids) {
            list.add(Integer.parseInt(str));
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
    public Integer getCommonSubwayLine() {
        return null;
    }

    @Override
    public Integer getCommonSubwayStation() {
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
    public void setCommonSubwayLine(Integer subwayLine) {

    }

    @Override
    public void setCommonSubwayStation(Integer subwayStation) {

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

    /**
     * One category's contribution: reads from the builder and puts its parameters into the shared
     * map.
     */
    protected interface BuildByCategory {
        void build(ListParamBuilder builder, Map<String, String> params);
    }
}
