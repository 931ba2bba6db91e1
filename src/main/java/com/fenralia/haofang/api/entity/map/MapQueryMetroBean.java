/*
 * Query by metro line and station; unlike MapQueryBean, radius is a primitive double here, so it
 * is 0 rather than null when unset.
 */
package com.fenralia.haofang.api.entity.map;

import java.util.Map;

public class MapQueryMetroBean {

    public int cityId;
    public int lineId;
    public int stationId;
    public double radius;
    public Map<String,String> params;
    public Double lat;
    public Double lng;
    public int faceType;


}
