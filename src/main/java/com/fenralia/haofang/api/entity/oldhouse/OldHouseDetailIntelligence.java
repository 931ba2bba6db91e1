/*
 * Price-intelligence data reached through OldHouseDetail.getIntelligenceAgency: the lowest unit
 * price, its unit, the agency that posted it, labels for a Y axis, and one OldHouseDetailAgency
 * per agency with its trend points. All values are strings or lists held as given, with no logic
 * or checks.
 */
package com.fenralia.haofang.api.entity.oldhouse;

import java.util.ArrayList;
import java.util.List;

public class OldHouseDetailIntelligence {
    //最低单价
    private String minPrice;
    //单价单位
    private String priceUnit;
    //发布该价的中介
    private String minPriceAgency;
    //Y轴坐标
    private ArrayList<String> yAxisLabels;

    /**
     * Each entry carries its own trend list. Nothing here ties those points to yAxisLabels or
     * checks that minPriceAgency names an entry in this list.
     */
    private List<OldHouseDetailAgency> agencyList;

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getMinPriceAgency() {
        return minPriceAgency;
    }

    public void setMinPriceAgency(String minPriceAgency) {
        this.minPriceAgency = minPriceAgency;
    }

    public ArrayList<String> getyAxisLabels() {
        return yAxisLabels;
    }

    public void setyAxisLabels(ArrayList<String> yAxisLabels) {
        this.yAxisLabels = yAxisLabels;
    }

    public List<OldHouseDetailAgency> getAgencyList() {
        return agencyList;
    }

    public void setAgencyList(List<OldHouseDetailAgency> agencyList) {
        this.agencyList = agencyList;
    }
}
