/*
 * Query for map data; lat, lng and radius are boxed so they can stay null, while cityId and level
 * default to 0.
 */
package com.fenralia.haofang.api.entity.map;

import java.util.Map;

public class MapQueryBean {
    public int cityId;
    public int level;
    public Double lat;
    public Double lng;
    public Integer radius;
    public Map<String,String> params;
}
