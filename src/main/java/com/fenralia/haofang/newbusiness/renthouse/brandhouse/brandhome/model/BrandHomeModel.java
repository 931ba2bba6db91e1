/*
 * Fetches the brand home data for a city through the RentHouseApi built by RetrofitExt.
 * GeneralResponseFunc maps each response into the BrandIndex that subscribers receive.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.model;

import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.zf.brand.BrandIndex;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandhome.contract.BrandHomeContract;

import io.reactivex.Flowable;

/**
 * 品牌公寓Model
 */
public class BrandHomeModel implements BrandHomeContract.IBrandHomeModel{
    @Override
    public Flowable<BrandIndex> loadBrandIndex(int cityID) {
        return RetrofitExt.create(RentHouseApi.class)
                .getRentHouseBrandIndex(cityID)
                .map(new GeneralResponseFunc<>());
    }
}
