/*
 * Pairs a title with a set of three ranking lists: average price, housing unit and price increase.
 * It is a plain object with no Parcelable support and no logic. The nested
 * RegionalBillboardStatsBean is its own type. It is distinct from the billboard package's
 * RegionalBillboardStatsBean that IndexInfo uses, even though the simple names match, so an object
 * of one cannot be assigned where the other is expected.
 */
package com.fenralia.haofang.api.entity.xf.index;

import com.fenralia.haofang.api.entity.xf.index.billboard.AveragePriceAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.HousingUnitAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.PriceIncreasingAspectBean;

import java.util.List;

public class BlockRank {
    private String title;
    private RegionalBillboardStatsBean regionalBillboardStats;

    public BlockRank() {
    }

    /**
     * Stores the references as passed, with no copying and no null checks, so later changes to the
     * caller's stats object show up here.
     */
    public BlockRank(String title, RegionalBillboardStatsBean regionalBillboardStats) {
        this.title = title;
        this.regionalBillboardStats = regionalBillboardStats;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RegionalBillboardStatsBean getRegionalBillboardStats() {
        return regionalBillboardStats;
    }

    public void setRegionalBillboardStats(RegionalBillboardStatsBean regionalBillboardStats) {
        this.regionalBillboardStats = regionalBillboardStats;
    }

    /**
     * Being static, it can be built without an enclosing BlockRank. Nothing ties the three lists
     * to one another, so they can differ in length or be null on their own.
     */
    public static class RegionalBillboardStatsBean {
        private List<AveragePriceAspectBean> averagePriceAspect;//销售均价榜单
        private List<HousingUnitAspectBean> housingUnitAspect;//销售楼盘榜单
        private List<PriceIncreasingAspectBean> priceIncreasingAspect;//涨幅榜单

        /**
         * Arguments go in the order average price, housing unit, price increase, and all three
         * lists are kept by reference.
         */
        public RegionalBillboardStatsBean(List<AveragePriceAspectBean> averagePriceAspect, List<HousingUnitAspectBean> housingUnitAspect, List<PriceIncreasingAspectBean> priceIncreasingAspect) {
            this.averagePriceAspect = averagePriceAspect;
            this.housingUnitAspect = housingUnitAspect;
            this.priceIncreasingAspect = priceIncreasingAspect;
        }

        /**
         * Leaves all three lists null, so readers must check for null before iterating a list that
         * was never set.
         */
        public RegionalBillboardStatsBean() {
        }

        public List<AveragePriceAspectBean> getAveragePriceAspect() {
            return averagePriceAspect;
        }

        public void setAveragePriceAspect(List<AveragePriceAspectBean> averagePriceAspect) {
            this.averagePriceAspect = averagePriceAspect;
        }

        public List<HousingUnitAspectBean> getHousingUnitAspect() {
            return housingUnitAspect;
        }

        public void setHousingUnitAspect(List<HousingUnitAspectBean> housingUnitAspect) {
            this.housingUnitAspect = housingUnitAspect;
        }

        public List<PriceIncreasingAspectBean> getPriceIncreasingAspect() {
            return priceIncreasingAspect;
        }

        public void setPriceIncreasingAspect(List<PriceIncreasingAspectBean> priceIncreasingAspect) {
            this.priceIncreasingAspect = priceIncreasingAspect;
        }
    }

}
