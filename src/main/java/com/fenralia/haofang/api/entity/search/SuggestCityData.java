/*
 * Holds a list of HftRegion cities; getaCities returns the stored list itself, so a caller's
 * changes to it affect this object.
 */
package com.fenralia.haofang.api.entity.search;

import com.fenralia.haofang.api.entity.HftRegion;

import java.util.ArrayList;

public class SuggestCityData {
    private ArrayList<HftRegion> aCities;

    public ArrayList<HftRegion> getaCities() {
        return aCities;
    }

    public void setaCities(ArrayList<HftRegion> aCities) {
        this.aCities = aCities;
    }

}
