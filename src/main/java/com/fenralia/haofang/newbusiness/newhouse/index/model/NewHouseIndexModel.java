/*
 * Supplies the index screen's data as a Flowable of IndexInfo for a city id, built from the
 * NewHouseApi Retrofit service.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.model;

import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.NewHouseIndexContract;

import io.reactivex.Flowable;

public class NewHouseIndexModel implements NewHouseIndexContract.NewHouseIndexModel{

    @Override
    public Flowable<IndexInfo> loadNewHouseIndexInfo(int cityId) {
        // The stream is returned without subscribing, so the presenter picks its threads;
        // GeneralResponseFunc converts the raw API response into IndexInfo.
        return RetrofitExt.create(NewHouseApi.class)
                .getNewHouseIndexInfo(cityId)
                .map(new GeneralResponseFunc<>());
    }
}
