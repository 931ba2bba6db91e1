/*
 * Supplies the regional block ranking as a Flowable of BlockRank for a city id and house type,
 * taken from NewHouseApi.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.model;

import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.xf.index.BlockRank;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.RegionalBillboardContract;

import io.reactivex.Flowable;

public class RegionalBillboardModel implements RegionalBillboardContract.IRegionalBillboardModel {

    @Override
    public Flowable<BlockRank> loadBlockRank(int cityId, int houseType) {
        // No scheduler is set here, because RegionalBillboardPresenter applies the io and
        // main-thread schedulers; GeneralResponseFunc turns the API response into BlockRank.
        return RetrofitExt.create(NewHouseApi.class)
                .getNewHouseIndexBlockRank(cityId, houseType)
                .map(new GeneralResponseFunc<>());
    }
}
