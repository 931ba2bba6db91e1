/*
 * Bundles four filter groups, each a FilterBean typed by the kind of item it holds, with no logic
 * beyond getters and setters. Every field is null until its setter runs, so callers must
 * null-check before use.
 */
package com.fenralia.haofang.api.entity.hfloan;

import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.api.entity.pub.PriceFilterItem;

public class HfLoanFilterBean {

    /**
     * Region and subway share the GroupFilterItem item type, while xfPrice uses PriceFilterItem
     * and rate uses BaseFilterItem. Changing a type argument changes what the matching getter
     * returns to every caller.
     */
    private FilterBean<GroupFilterItem> region;
    private FilterBean<GroupFilterItem> subway;
    private FilterBean<PriceFilterItem> xfPrice;
    private FilterBean<BaseFilterItem> rate;

    public FilterBean<GroupFilterItem> getRegion() {
        return region;
    }

    public void setRegion(FilterBean<GroupFilterItem> region) {
        this.region = region;
    }

    public FilterBean<GroupFilterItem> getSubway() {
        return subway;
    }

    public void setSubway(FilterBean<GroupFilterItem> subway) {
        this.subway = subway;
    }

    public FilterBean<PriceFilterItem> getXfPrice() {
        return xfPrice;
    }

    public void setXfPrice(FilterBean<PriceFilterItem> xfPrice) {
        this.xfPrice = xfPrice;
    }

    public FilterBean<BaseFilterItem> getRate() {
        return rate;
    }

    public void setRate(FilterBean<BaseFilterItem> rate) {
        this.rate = rate;
    }
}
