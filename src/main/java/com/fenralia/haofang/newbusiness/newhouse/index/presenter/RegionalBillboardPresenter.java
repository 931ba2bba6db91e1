/*
 * Loads the regional block ranking for a city and house type through RegionalBillboardModel on the
 * io scheduler and hands it to the view on the main thread, wrapping the request in showLoading
 * and closeLoading.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.presenter;

import com.fenralia.haofang.api.entity.xf.index.BlockRank;
import com.fenralia.haofang.newbusiness.newhouse.index.contract.RegionalBillboardContract;
import com.fenralia.haofang.newbusiness.newhouse.index.model.RegionalBillboardModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegionalBillboardPresenter implements RegionalBillboardContract.IRegionalBillboardPresenter{

    private RegionalBillboardContract.IRegionalBillboardModel model;
    private RegionalBillboardContract.IRegionalBillboardView view;

    public RegionalBillboardPresenter(RegionalBillboardContract.IRegionalBillboardView view) {
        this.view = view;
        model = new RegionalBillboardModel();
    }

    /**
     * This method is declared only here, since the presenter interface is empty, so callers need
     * this class's type to reach it.
     */
    public void loadBlockRank(int cityId, int houseType){
        view.showLoading();;
        model.loadBlockRank(cityId, houseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BlockRank>() {
                    @Override
                    public void accept(BlockRank blockRank) throws Exception {
                        view.showBlockRank(blockRank);
                        view.closeLoading();
                    }
                }, errorConsumer);
    }

    /**
     * Unlike the index presenter, every failure shows the same fixed network-error text, whatever
     * the throwable's message.
     */
    private Consumer errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            view.closeLoading();
            view.showToast("网络异常");
        }
    };
}
