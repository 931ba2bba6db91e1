/*
 * Wraps the filter options for a listing search as the data of a BaseEntity. There are three
 * filters, for price range, property type and country, and each is a FilterBean typed by the item
 * class its entries use.
 */
package com.fenralia.haofang.api.entity.hw;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.api.entity.pub.PriceFilterItem;

public class HwLouPanFilterEntity extends BaseEntity {
      private HwLouPanFilterBean data;

    public HwLouPanFilterEntity() {
    }

    public HwLouPanFilterEntity(String sJson) {
        super(sJson);
    }

    public HwLouPanFilterBean getData() {
        return data;
    }

    public void setData(HwLouPanFilterBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer entity instance. The three fields
     * differ only in item type (PriceFilterItem, BaseFilterItem and GroupFilterItem), so each
     * filter keeps its own entry shape.
     */
    public static class HwLouPanFilterBean{
        private FilterBean<PriceFilterItem> price_range;
        private FilterBean<BaseFilterItem> prop_type;
        private FilterBean<GroupFilterItem> aCountry;

        public FilterBean<PriceFilterItem> getPrice_range() {
            return price_range;
        }

        public void setPrice_range(FilterBean<PriceFilterItem> price_range) {
            this.price_range = price_range;
        }

        public FilterBean<BaseFilterItem> getProp_type() {
            return prop_type;
        }

        public void setProp_type(FilterBean<BaseFilterItem> prop_type) {
            this.prop_type = prop_type;
        }

        public FilterBean<GroupFilterItem> getaCountry() {
            return aCountry;
        }

        public void setaCountry(FilterBean<GroupFilterItem> aCountry) {
            this.aCountry = aCountry;
        }


    }
}
