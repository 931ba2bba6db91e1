/*
 * Holds the start and end of a navigation request, with a Location and an optional display name
 * for each. Locations can be set only through the two-argument constructor, while the names have
 * setters. An instance built with the default constructor therefore has null locations, and
 * GoogleMapOperator rejects it.
 */
package com.fenralia.haofang.map.thirdpartymap;

import com.fenralia.haofang.map.bean.Location;

/**
 * describe:
 * 用作导航参数实体类
 */
public class NavParamEntity {

    private String fromName;
    private Location fromLocation;

    private String toName;
    private Location toLocation;

    /**
     * 默认
     */
    public NavParamEntity() {
    }

    /**
     * Either argument may be null here, and nothing is checked until an operator reads the values.
     */
    public NavParamEntity(Location fromLocation, Location toLocation) {
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public Location getToLocation() {
        return toLocation;
    }

    @Override
    public String toString() {
        // Prints the destination under the key "to", not "toLocation".
        return "NavParamEntity{" +
                "fromName='" + fromName + '\'' +
                ", fromLocation=" + fromLocation +
                ", toName='" + toName + '\'' +
                ", to=" + toLocation +
                '}';
    }
}
