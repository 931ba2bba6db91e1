/*
 * Models a preference payload that extends BaseEntity with an int currentPreference and separate
 * rent and buy option groups. Each group pairs an HpPriceBean range with lists of HpItem key-value
 * choices, so both groups share the same item and price types but list different categories. The
 * outer fields can be set through setters or directly, since they are public. Nothing is
 * validated, so any group or list may be null.
 */
package com.fenralia.haofang.api.entity.housepreference;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

public class HousePreferenceBean extends BaseEntity {

    /**
     * The public fields and their getters and setters reach the same state, so a write through
     * either path is seen by the other.
     */
    public int currentPreference;
    public HousePreferenceRentBean rent;
    public HousePreferenceBuyBean buy;


    public int getCurrentPreference() {
        return currentPreference;
    }

    public void setCurrentPreference(int currentPreference) {
        this.currentPreference = currentPreference;
    }

    public HousePreferenceRentBean getRent() {
        return rent;
    }

    public void setRent(HousePreferenceRentBean rent) {
        this.rent = rent;
    }

    public HousePreferenceBuyBean getBuy() {
        return buy;
    }

    public void setBuy(HousePreferenceBuyBean buy) {
        this.buy = buy;
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to an enclosing
     * HousePreferenceBean, so creating one in code needs an outer instance, as in outer.new
     * HousePreferenceRentBean().
     */
    public class HousePreferenceRentBean {
        HpPriceBean price;
        List<HpItem> region;
        List<HpItem> rentType;
        List<HpItem> layout;
        List<HpItem> subway;


        public HpPriceBean getPrice() {
            return price;
        }

        public void setPrice(HpPriceBean price) {
            this.price = price;
        }

        public List<HpItem> getRegion() {
            return region;
        }

        public void setRegion(List<HpItem> region) {
            this.region = region;
        }

        public List<HpItem> getSubway() {
            return null;
        }

        public void setSubway(List<HpItem> subway) {
            this.subway = subway;
        }

        public List<HpItem> getRentType() {
            return rentType;
        }

        public void setRentType(List<HpItem> rentType) {
            this.rentType = rentType;
        }

        public List<HpItem> getLayout() {
            return layout;
        }

        public void setLayout(List<HpItem> layout) {
            this.layout = layout;
        }
    }

    /**
     * Static, unlike the rent and buy groups, so it can be created without an outer instance; key
     * is 0 and value null until set.
     */
    public static class HpItem {
        int key;
        String value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds a price range as min, max and step plus a unit string; nothing checks that min is at
     * most max or that step is positive, so code stepping from min to max must guard against a
     * zero step.
     */
    public static class HpPriceBean {
        int min;
        int max;
        int step;
        String unit;

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Shares the price, region and layout shape of the rent group but lists houseType and purposes
     * in place of rentType and subway; being non-static, it also needs an enclosing
     * HousePreferenceBean instance.
     */
    public class HousePreferenceBuyBean {
        HpPriceBean price;
        List<HpItem> region;
        List<HpItem> houseType;
        List<HpItem> purposes;
        List<HpItem> layout;


        public HpPriceBean getPrice() {
            return price;
        }

        public void setPrice(HpPriceBean price) {
            this.price = price;
        }

        public List<HpItem> getHouseType() {
            return houseType;
        }

        public void setHouseType(List<HpItem> houseType) {
            this.houseType = houseType;
        }

        public List<HpItem> getRegion() {
            return region;
        }

        public void setRegion(List<HpItem> region) {
            this.region = region;
        }

        public List<HpItem> getPurposes() {
            return purposes;
        }

        public void setPurposes(List<HpItem> purposes) {
            this.purposes = purposes;
        }

        public List<HpItem> getLayout() {
            return layout;
        }

        public void setLayout(List<HpItem> layout) {
            this.layout = layout;
        }
    }
}
