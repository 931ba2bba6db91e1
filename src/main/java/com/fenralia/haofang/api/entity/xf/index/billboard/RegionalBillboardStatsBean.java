package com.fenralia.haofang.api.entity.xf.index.billboard;

import com.fenralia.haofang.api.entity.xf.index.billboard.AveragePriceAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.HousingUnitAspectBean;
import com.fenralia.haofang.api.entity.xf.index.billboard.PriceIncreasingAspectBean;

import java.util.List;

public class RegionalBillboardStatsBean {
    private List<AveragePriceAspectBean> averagePriceAspect;
    private List<HousingUnitAspectBean> housingUnitAspect;
    private List<PriceIncreasingAspectBean> priceIncreasingAspect;

    public RegionalBillboardStatsBean() {
    }

    public RegionalBillboardStatsBean(List<AveragePriceAspectBean> averagePriceAspect, List<HousingUnitAspectBean> housingUnitAspect, List<PriceIncreasingAspectBean> priceIncreasingAspect) {
        this.averagePriceAspect = averagePriceAspect;
        this.housingUnitAspect = housingUnitAspect;
        this.priceIncreasingAspect = priceIncreasingAspect;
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
