/*
 * Response wrapper whose payload groups four FilterBean option sets, aRegion, aBudget, aLayout and
 * aLoupan, with a HouseSettingForm kept in aLastForm. Only aRegion is typed with GroupFilterItem;
 * the other three use BaseFilterItem. The bean has only plain get/set pairs and no logic.
 */
package com.fenralia.haofang.api.entity.hfb;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;

public class BuyIntentionFilterEntity extends BaseEntity {
    /**
     * No access modifier, so classes in this package can read or set data directly as well as
     * through getData/setData.
     */
    BuyIntentionFilterBean data;

    public BuyIntentionFilterEntity() {
    }

    public BuyIntentionFilterEntity(String errorInfo) {
        super(errorInfo);
    }

    public BuyIntentionFilterBean getData() {
        return data;
    }

    public void setData(BuyIntentionFilterBean data) {
        this.data = data;
    }

    public static class BuyIntentionFilterBean {
        FilterBean<GroupFilterItem> aRegion;
        FilterBean<BaseFilterItem> aBudget;
        FilterBean<BaseFilterItem> aLayout;
        FilterBean<BaseFilterItem> aLoupan;
        /**
         * HouseSettingForm is not imported, so it resolves from this same package; like the four
         * FilterBean fields it is package-private and starts null until set.
         */
        HouseSettingForm aLastForm;

        public FilterBean<GroupFilterItem> getaRegion() {
            return aRegion;
        }

        public void setaRegion(FilterBean<GroupFilterItem> aRegion) {
            this.aRegion = aRegion;
        }

        public FilterBean<BaseFilterItem> getaBudget() {
            return aBudget;
        }

        public void setaBudget(FilterBean<BaseFilterItem> aBudget) {
            this.aBudget = aBudget;
        }

        public FilterBean<BaseFilterItem> getaLayout() {
            return aLayout;
        }

        public void setaLayout(FilterBean<BaseFilterItem> aLayout) {
            this.aLayout = aLayout;
        }

        public HouseSettingForm getaLastForm() {
            return aLastForm;
        }

        public void setaLastForm(HouseSettingForm aLastForm) {
            this.aLastForm = aLastForm;
        }

        public FilterBean<BaseFilterItem> getaLoupan() {
            return aLoupan;
        }

        public void setaLoupan(FilterBean<BaseFilterItem> aLoupan) {
            this.aLoupan = aLoupan;
        }
    }
}
