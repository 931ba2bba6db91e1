/*
 * Splits the evaluation screen into three parts. The model returns the save request as a Flowable,
 * the presenter runs it, and the view shows the outcome, while the activity drives the presenter.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.houseevaluate;

import com.fenralia.haofang.api.entity.GeneralEntity;

import io.reactivex.Flowable;

public interface HouseEvaluateContract {
    interface HouseEvaluateModel{
        Flowable<GeneralEntity<Object>> saveEvaluate(String houseId, String id, String userId, int houseStar, String houseContent, int serviceStar, String serviceContent);
    }

    interface HouseEvaluatePresenter{
        void saveEvaluate(String houseId, String id, String userId, int houseStar, String houseContent, int serviceStar, String serviceContent);
    }

    interface HouseEvaluateView{
        void showSaveSuccess();
        void showSaveFailure();
    }
}
