/*
 * Builds the UserCenterApi service and returns its save-evaluation call, passing the seven
 * arguments straight through in the same order; the presenter picks the threads and subscribes.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.houseevaluate;

import com.fenralia.haofang.api.UserCenterApi;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.core.network.RetrofitExt;

import io.reactivex.Flowable;

public class HouseEvaluateModelImpl implements HouseEvaluateContract.HouseEvaluateModel {
    @Override
    public Flowable<GeneralEntity<Object>> saveEvaluate(String houseId, String id, String userId, int houseStar, String houseContent, int serviceStar, String serviceContent) {
        // A new service object is requested from RetrofitExt on every call.
        return RetrofitExt.create(UserCenterApi.class).saveEvaluateInfo(houseId, id, userId, houseStar, houseContent, serviceStar, serviceContent);
    }
}
