/*
 * Holds an enclosure as a list of strings together with a district id and a facet type, with plain
 * getters and setters and no logic.
 */
package com.fenralia.haofang.api.entity.map;

import java.util.ArrayList;

public class EnclosureBean {

    /**
     * No list is created, so getEnclosure returns null until setEnclosure is called.
     */
    private ArrayList<String> enclosure;
    private  int districtId;
    private int facetType;


    public ArrayList<String> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(ArrayList<String> enclosure) {
        this.enclosure = enclosure;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public int getFacetType() {
        return facetType;
    }

    public void setFacetType(int facetType) {
        this.facetType = facetType;
    }
}
