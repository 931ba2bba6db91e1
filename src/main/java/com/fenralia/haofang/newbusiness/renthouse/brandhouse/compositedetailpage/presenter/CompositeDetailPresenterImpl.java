/*
 * Loads the detail entity and pushes it to the view. loadDetail subscribes to the model's Flowable
 * on an IO thread, delivers results on the Android main thread and ties the subscription to the
 * view's lifecycle. On success the view gets showDetail and then onDetailShown; on failure it gets
 * showDetail(null) before the default failure handling runs.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.presenter;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract.CompositeDetailContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.model.CompositeDetailModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompositeDetailPresenterImpl implements CompositeDetailContract.CompositeDetailPresenter {

    private CompositeDetailContract.CompositeDetailView view;
    private CompositeDetailContract.CompositeDetailModel model;

    private Context context;
    private App app;

    public CompositeDetailPresenterImpl(CompositeDetailContract.CompositeDetailView mView, Context mContext, App app) {
        this.app = app;
        this.context = mContext;
        this.view = mView;
        // The presenter builds its own model from the context and app, so the model cannot be
        // passed in from outside.
        this.model = new CompositeDetailModelImpl(context, app);
    }


    @Override
    public void loadDetail(int apartId, int pageType) {
        model.requestCompositeDetail(apartId,pageType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<CompositeDetailsEntity>() {

                    @Override
                    public void handleServerSuccess(CompositeDetailsEntity data) {
                        onEntityLoaded(data);
                    }

                    public void onEntityLoaded(CompositeDetailsEntity result) {
                        view.showDetail(result);
                        // Runs only on the success path, after showDetail has returned.
                        view.onDetailShown();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // Null tells the view that no data arrived; it is sent before the
                        // inherited failure handling runs.
                        view.showDetail(null);
                        super.handleDefaultFailure(e, msg);
                    }


                });
    }

}
