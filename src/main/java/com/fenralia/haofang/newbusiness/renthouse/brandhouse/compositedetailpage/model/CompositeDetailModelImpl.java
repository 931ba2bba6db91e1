/*
 * Fetches the detail entity over the network. The constructor builds a RentHouseApi client through
 * RetrofitExt, and requestCompositeDetail passes both ids to it and maps each response through
 * GeneralResponseFunc.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.model;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract.CompositeDetailContract;

import io.reactivex.Flowable;

public class CompositeDetailModelImpl implements CompositeDetailContract.CompositeDetailModel {

    private Context context;
    private App app;
    private RentHouseApi api;


    public CompositeDetailModelImpl(Context mContext, App app) {
        this.app = app;
        this.context = mContext;
        // The API client is created once per model instance and reused for every request.
        api = RetrofitExt.create(RentHouseApi.class);

    }

    @Override
    public Flowable<CompositeDetailsEntity> requestCompositeDetail(int apartId, int pageType) {
        // No scheduler is set here, so the caller decides which threads run and observe the
        // request.
        return api.getCompositeDetailEntity(apartId,pageType)
                .map(new GeneralResponseFunc<CompositeDetailsEntity>());

    }
}
