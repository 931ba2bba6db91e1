/*
 * Collects the parameters of a commute map request and flattens them into a string map. The
 * constructor fixes the city, destination and commute type and time, and starts the map center at
 * the destination; the other fields start null and are set later by the presenter and the model.
 * toParams writes each non-null field under its request key into a TreeMap, so keys come out
 * sorted and null fields are left out. Most setters return this for chaining, but the two map
 * center setters return void.
 */
package com.fenralia.haofang.newbusiness.commutehouse.mapresult;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class CommuteParamsBuilder implements Serializable {

    /**
     * Boxed types let a field be null, which toParams reads as leaving that key out.
     */
    private Integer cityId;

    private Double destinationLat;
    private Double destinationLng;
    private Integer trafficType;
    private Integer trafficTime;

    private Integer minExpectPrice;
    private Integer maxExpectPrice;

    /**
     * The drill-down level and the clicked item id, both replaced or cleared by the presenter as
     * the map moves.
     */
    private Integer showLevel;
    private Integer itemId;

    /**
     * The filter point and radius the presenter sets on map moves, item clicks and location fixes.
     */
    private Double filterLat;
    private Double filterLng;
    private Integer filterRadius;

    /**
     * The map center, sent alongside the filter point; the presenter always sets both to the same
     * position.
     */
    private Double mapCenterLat;
    private Double mapCenterLng;

    public CommuteParamsBuilder(int cityId, double destLat, double destLng, int commuteType, int commuteTime) {
        this.cityId = cityId;
        this.destinationLat = destLat;
        this.destinationLng = destLng;
        // Starting the map center at the destination means the first request is centered there
        // before any map move.
        this.mapCenterLat = destLat;
        this.mapCenterLng = destLng;
        this.trafficType = commuteType;
        this.trafficTime = commuteTime;
    }

    public Double getDestinationLat() {
        return destinationLat;
    }

    public Double getDestinationLng() {
        return destinationLng;
    }

    public Integer getTrafficType() {
        return trafficType;
    }

    public Integer getTrafficTime() {
        return trafficTime;
    }

    public CommuteParamsBuilder setMinExpectPrice(Integer minExpectPrice) {
        this.minExpectPrice = minExpectPrice;
        return this;
    }

    public CommuteParamsBuilder setMaxExpectPrice(Integer maxExpectPrice) {
        this.maxExpectPrice = maxExpectPrice;
        return this;
    }

    public CommuteParamsBuilder setShowLevel(Integer showLevel) {
        this.showLevel = showLevel;
        return this;
    }

    public CommuteParamsBuilder setItemId(Integer itemId) {
        this.itemId = itemId;
        return this;
    }

    public CommuteParamsBuilder setFilterLat(Double filterLat) {
        this.filterLat = filterLat;
        return this;
    }

    public CommuteParamsBuilder setFilterLng(Double filterLng) {
        this.filterLng = filterLng;
        return this;
    }

    public CommuteParamsBuilder setFilterRadius(Integer filterRadius) {
        this.filterRadius = filterRadius;
        return this;
    }

    public void setMapCenterLat(Double mapCenterLat) {
        this.mapCenterLat = mapCenterLat;
    }

    public void setMapCenterLng(Double mapCenterLng) {
        this.mapCenterLng = mapCenterLng;
    }

    /**
     * Example: right after construction the map holds cityId, destinationLat, destinationLng, lat,
     * lng, mapCenterLat, mapCenterLng, trafficTime and trafficType, in that sorted order.
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new TreeMap<>();
        if (!isNull(cityId)) {
            params.put("cityId", Integer.toString(cityId));
        }
        if (!isNull(destinationLat)) {
            // The destination is sent twice, under destinationLat and under lat, with the same
            // value.
            params.put("destinationLat", Double.toString(destinationLat));
            params.put("lat", Double.toString(destinationLat));
        }
        if (!isNull(destinationLng)) {
            params.put("destinationLng", Double.toString(destinationLng));
            params.put("lng", Double.toString(destinationLng));
        }
        if (!isNull(trafficType)) {
            params.put("trafficType", Integer.toString(trafficType));
        }
        if (!isNull(trafficTime)) {
            params.put("trafficTime", Integer.toString(trafficTime));
        }
        if (!isNull(minExpectPrice)) {
            params.put("minExpectPrice", Integer.toString(minExpectPrice));
        }
        if (!isNull(maxExpectPrice)) {
            params.put("maxExpectPrice", Integer.toString(maxExpectPrice));
        }
        if (!isNull(showLevel)) {
            params.put("showLevel", Integer.toString(showLevel));
        }
        if (!isNull(itemId)) {
            // The item id is sent under the key id.
            params.put("id", Integer.toString(itemId));
        }
        if (!isNull(filterLat)) {
            params.put("filterLat", Double.toString(filterLat));
        }
        if (!isNull(filterLng)) {
            params.put("filterLng", Double.toString(filterLng));
        }
        if (!isNull(filterRadius)) {
            params.put("filterRadius", Integer.toString(filterRadius));
        }
        if (!isNull(mapCenterLat)) {
            params.put("mapCenterLat", Double.toString(mapCenterLat));
        }
        if (!isNull(mapCenterLng)) {
            params.put("mapCenterLng", Double.toString(mapCenterLng));
        }
        return params;
    }

    private boolean isNull(Object obj) {
        return obj == null;
    }
}
