/*
 * Carries the new-house filter configuration: the entity wraps one LouPanFilterBean, which groups
 * seven FilterBean fields, each typed by the kind of item it holds. Region and subway hold
 * GroupFilterItem, xfPrice holds PriceFilterItem, and the other four hold BaseFilterItem. Every
 * field is reached only through its getter and setter, and each stays null until set.
 */
package com.fenralia.haofang.api.entity.xf;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.api.entity.pub.PriceFilterItem;

public class LouPanFilterEntity extends BaseEntity {

    private LouPanFilterBean data;

    public LouPanFilterEntity() {
    }

    /**
     * Forwards the message to BaseEntity and leaves data null.
     */
    public LouPanFilterEntity(String detailMessage) {
        super(detailMessage);
    }

    public LouPanFilterBean getData() {
        return data;
    }

    public void setData(LouPanFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be instantiated without a LouPanFilterEntity.
     */
    public static class LouPanFilterBean {
        private FilterBean<BaseFilterItem> loupanDevelpoer;//开发商
        /**
         * Shares GroupFilterItem with subway, so code that handles grouped items can treat both
         * filters alike.
         */
        private FilterBean<GroupFilterItem> region;
        /**
         * This is the only field typed with PriceFilterItem; callers needing price-specific item
         * data must go through getXfPrice.
         */
        private FilterBean<PriceFilterItem> xfPrice;
        private FilterBean<GroupFilterItem> subway;
        /**
         * Like houseType, youhuiType and loupanDevelpoer, this field holds plain BaseFilterItem
         * entries.
         */
        private FilterBean<BaseFilterItem> layout;
        private FilterBean<BaseFilterItem> houseType;
        private FilterBean<BaseFilterItem> youhuiType;

        public FilterBean<BaseFilterItem> getLoupanDevelpoer() {
            return loupanDevelpoer;
        }

        public void setLoupanDevelpoer(FilterBean<BaseFilterItem> loupanDevelpoer) {
            this.loupanDevelpoer = loupanDevelpoer;
        }

        public FilterBean<GroupFilterItem> getRegion() {
            return region;
        }

        public void setRegion(FilterBean<GroupFilterItem> region) {
            this.region = region;
        }

        public FilterBean<PriceFilterItem> getXfPrice() {
            return xfPrice;
        }

        public void setXfPrice(FilterBean<PriceFilterItem> xfPrice) {
            this.xfPrice = xfPrice;
        }

        public FilterBean<GroupFilterItem> getSubway() {
            return subway;
        }

        public void setSubway(FilterBean<GroupFilterItem> subway) {
            this.subway = subway;
        }

        public FilterBean<BaseFilterItem> getLayout() {
            return layout;
        }

        public void setLayout(FilterBean<BaseFilterItem> layout) {
            this.layout = layout;
        }

        public FilterBean<BaseFilterItem> getHouseType() {
            return houseType;
        }

        public void setHouseType(FilterBean<BaseFilterItem> houseType) {
            this.houseType = houseType;
        }

        public FilterBean<BaseFilterItem> getYouhuiType() {
            return youhuiType;
        }

        public void setYouhuiType(FilterBean<BaseFilterItem> youhuiType) {
            this.youhuiType = youhuiType;
        }
    }
}
