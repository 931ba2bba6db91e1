package com.fenralia.haofang.api.entity.xf.index.billboard;

public class AveragePriceAspectBean {
    private int areaId;
    private String averagePrice;
    private String averagePriceUnit;
    private String coveragePercentage;
    private String increasingRate;
    private int increasingState;
    private String regionName;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAveragePriceUnit() {
        return averagePriceUnit;
    }

    public void setAveragePriceUnit(String averagePriceUnit) {
        this.averagePriceUnit = averagePriceUnit;
    }

    public String getCoveragePercentage() {
        return coveragePercentage;
    }

    public void setCoveragePercentage(String coveragePercentage) {
        this.coveragePercentage = coveragePercentage;
    }

    public String getIncreasingRate() {
        return increasingRate;
    }

    public void setIncreasingRate(String increasingRate) {
        this.increasingRate = increasingRate;
    }

    public int getIncreasingState() {
        return increasingState;
    }

    public void setIncreasingState(int increasingState) {
        this.increasingState = increasingState;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
