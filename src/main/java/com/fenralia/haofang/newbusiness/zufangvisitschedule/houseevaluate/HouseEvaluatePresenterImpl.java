/*
 * Runs the save request off the main thread and turns its outcome into one of the two view
 * callbacks.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.houseevaluate;

import com.fenralia.haofang.api.entity.GeneralEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HouseEvaluatePresenterImpl implements HouseEvaluateContract.HouseEvaluatePresenter{
    HouseEvaluateContract.HouseEvaluateView view;
    HouseEvaluateContract.HouseEvaluateModel model;

    HouseEvaluatePresenterImpl(HouseEvaluateContract.HouseEvaluateView view) {
        this.view = view;
        model = new HouseEvaluateModelImpl();
    }

    @Override
    public void saveEvaluate(String houseId, String id, String userId, int houseStar, String houseContent, int serviceStar, String serviceContent) {
        // The request runs on the io scheduler, and results come back on the main thread so the
        // view may show toasts and finish the activity.
        model.saveEvaluate(houseId, id, userId, houseStar, houseContent, serviceStar, serviceContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeneralEntity<Object>>() {
                    @Override
                    public void accept(GeneralEntity<Object> entity) throws Exception {
                        // Only code 0 counts as success; any other code, like a thrown error
                        // below, shows the failure toast and leaves the screen open for another
                        // try.
                        if (entity.code ==0){
                            view.showSaveSuccess();
                        }else {
                            view.showSaveFailure();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showSaveFailure();
                    }
                });
    }
}
