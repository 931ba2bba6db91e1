package com.fenralia.haofang.api.entity.xf.index.billboard;

public class HousingUnitAspectBean {
    private int areaId;
    private String coveragePercentage;
    private int increasingState;
    private String regionName;
    private String unitNumber;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getCoveragePercentage() {
        return coveragePercentage;
    }

    public void setCoveragePercentage(String coveragePercentage) {
        this.coveragePercentage = coveragePercentage;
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

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }
}
