/*
 * Bridges the index screen's view and NewHouseIndexModel: loadIndexInfo shows the loader, runs the
 * request on the io scheduler and delivers the outcome on the main thread, and the loader is
 * closed on both success and error.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.api.entity.xf.index.IndexInfo;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.NewHouseIndexContract;
import com.fenralia.haofang.newbusiness.newhouse.index.model.NewHouseIndexModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewHouseIndexPresenter implements NewHouseIndexContract.NewHouseIndexPresenter{

    private NewHouseIndexContract.NewHouseIndexView view;
    private NewHouseIndexContract.NewHouseIndexModel model;

    public NewHouseIndexPresenter(NewHouseIndexContract.NewHouseIndexView view) {
        this.view = view;
        model = new NewHouseIndexModel();
    }

    @Override
    public void loadIndexInfo(int cityId) {
        // The loader is shown before subscribing, so both consumers must close it.
        view.showLoading();
        model.loadNewHouseIndexInfo(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexInfo>() {
                    @Override
                    public void accept(IndexInfo indexInfo) throws Exception {
                        // A null result still closes the loader but shows nothing.
                        if(indexInfo != null){
                            view.showIndexInfo(indexInfo);
                        }
                        view.closeLoading();
                    }
                }, errorConsumer);
    }

    /**
     * Shared error handler: it closes the loader first, then toasts the throwable's message, or
     * the fixed network-error text when the message is missing or empty.
     */
    private Consumer errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            view.closeLoading();
            if(throwable != null && !TextUtils.isEmpty(throwable.getMessage())){
                view.showToast(throwable.getMessage());
            }else {
                view.showToast("网络异常");
            }
        }
    };
}
