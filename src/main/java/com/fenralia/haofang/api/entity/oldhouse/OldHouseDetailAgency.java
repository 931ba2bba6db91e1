package com.fenralia.haofang.api.entity.oldhouse;

import java.util.List;

/**
 * One agency's entry in the price-intelligence data: its name, numeric id, a colour value kept as
 * a raw string, and its list of price-trend points. It has only getters and setters, with nothing
 * parsed or checked.
 */
public class OldHouseDetailAgency {

    private String agencyName;
    private int agencyID;
    /**
     * Stored exactly as received; nothing in this class reads or parses the colour.
     */
    private String agencyColor;
    //中介走势线
    private List<OldHouseAgencyPriceTrend> agencyPriceTrend;

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public int getAgencyID() {
        return agencyID;
    }

    public void setAgencyID(int agencyID) {
        this.agencyID = agencyID;
    }

    public String getAgencyColor() {
        return agencyColor;
    }

    public void setAgencyColor(String agencyColor) {
        this.agencyColor = agencyColor;
    }

    public List<OldHouseAgencyPriceTrend> getAgencyPriceTrend() {
        return agencyPriceTrend;
    }

    public void setAgencyPriceTrend(List<OldHouseAgencyPriceTrend> agencyPriceTrend) {
        this.agencyPriceTrend = agencyPriceTrend;
    }
}
