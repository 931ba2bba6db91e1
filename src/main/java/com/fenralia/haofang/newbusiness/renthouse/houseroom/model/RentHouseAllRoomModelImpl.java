/*
 * Fetches one page of rooms for a house through the rental API and maps the raw response through
 * GeneralResponseFunc to a RoomInfoBean, leaving threading and subscription to the caller.
 */
package com.fenralia.haofang.newbusiness.renthouse.houseroom.model;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.RentHouseApi;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.renthouse.houseroom.contract.AllRoomContract;

import io.reactivex.Flowable;

public class RentHouseAllRoomModelImpl implements AllRoomContract.IAllRoomModel {

    private App app;
    private RentHouseApi api;

    public RentHouseAllRoomModelImpl(App app) {
        this.app = app;
        this.api = RetrofitExt.create(RentHouseApi.class);
    }

    @Override
    public Flowable<RoomInfoBean> fetchAllRooms(int houseId, int pageIndex, int rows) {

        // The ids and paging values are passed to the API call as strings, so the ints are
        // converted here; no scheduler is chosen, because the presenter picks the threads.
        return api.getRentHouseAllRoom(String.valueOf(houseId), String.valueOf(pageIndex), String.valueOf(rows))
                .map(new GeneralResponseFunc<RoomInfoBean>());
    }
}
