/*
 * Mutable bean grouping several KeyValue entries, an OpenTimeInfo and a nested list of KeyValue
 * groups. It only stores what is set and adds no logic.
 */
package com.fenralia.haofang.api.entity.house.xf;

import java.util.ArrayList;

public class BuildingInfo {
    private KeyValue devs;
    private KeyValue propType;
    private OpenTimeInfo openTime;
    private KeyValue subTime;
    private KeyValue propertyYears;
    /**
     * A list of lists: each inner ArrayList is its own group of KeyValue entries. Nothing here
     * ensures that either level is non-null or non-empty.
     */
    private ArrayList<ArrayList<KeyValue>> list;

    public KeyValue getDevs() {
        return devs;
    }

    public void setDevs(KeyValue devs) {
        this.devs = devs;
    }

    public KeyValue getPropType() {
        return propType;
    }

    public void setPropType(KeyValue propType) {
        this.propType = propType;
    }

    public OpenTimeInfo getOpenTime() {
        return openTime;
    }

    public void setOpenTime(OpenTimeInfo openTime) {
        this.openTime = openTime;
    }

    public KeyValue getSubTime() {
        return subTime;
    }

    public void setSubTime(KeyValue subTime) {
        this.subTime = subTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * object.
     */
    public ArrayList<ArrayList<KeyValue>> getList() {
        return list;
    }

    public void setList(ArrayList<ArrayList<KeyValue>> list) {
        this.list = list;
    }

    public KeyValue getPropertyYears() {
        return propertyYears;
    }

    public void setPropertyYears(KeyValue propertyYears) {
        this.propertyYears = propertyYears;
    }
}
