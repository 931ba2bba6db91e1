/*
 * Carries a map query with centre coordinates and radius, query type, city id and conditions;
 * radius and coordinates are boxed, so they can be null.
 */
package com.fenralia.haofang.newbusiness.map.bean;

import java.util.Map;

public class MapQueryBean {
    public Integer radius;
    public Double longitude;
    public Double latitude;
    public int queryType;
    public int cityId;
    public Map<String,String> conditions;
}
