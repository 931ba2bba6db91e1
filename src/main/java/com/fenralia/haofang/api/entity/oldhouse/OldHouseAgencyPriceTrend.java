package com.fenralia.haofang.api.entity.oldhouse;

public class OldHouseAgencyPriceTrend {
    private String agencyName;
    private String date;
    private int price;

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
