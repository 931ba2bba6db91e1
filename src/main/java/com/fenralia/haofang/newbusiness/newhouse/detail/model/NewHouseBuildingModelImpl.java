/*
 * Model that fetches one building's details over a Retrofit-created NewHouseApi and returns the
 * unwrapped payload as a Flowable, leaving threading and subscription to the presenter.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.model;

import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.house.xf.BuildingDetailsData;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.newhouse.detail.contract.NewHouseBuildingContract;

import io.reactivex.Flowable;

public class NewHouseBuildingModelImpl implements NewHouseBuildingContract.NewHouseBuildingModel {

    /**
     * Static, so every constructor call replaces the single instance shared by all models.
     */
    private static NewHouseApi newHouseApi;

    public NewHouseBuildingModelImpl() {
        newHouseApi = RetrofitExt.create(NewHouseApi.class);
    }

    @Override
    public Flowable<BuildingDetailsData> fetchBuildingDetails(int buildingId) {
        return newHouseApi.getBuildingDetailsData(buildingId).map(new GeneralResponseFunc());
    }
}
