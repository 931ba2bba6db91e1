/*
 * Loads a community's history list page by page. loadHistory asks the model for one page and
 * treats page 1 as a refresh. It hands the bean to the view with a flag computed from how many
 * items have arrived so far compared with the server's total. Requests run on io, deliver on the
 * main thread, and are bound to the view lifecycle.
 */
package com.fenralia.haofang.newbusiness.community.presenter;

import com.fenralia.haofang.api.entity.community.CommunityHistoryBean;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.community.CommunityHistoryContract;
import com.fenralia.haofang.newbusiness.community.model.CommunityHistoryModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommunityHistoryPresenterImpl implements CommunityHistoryContract.CommunityHistoryPresenter {

    private CommunityHistoryContract.CommunityHistoryModel model;
    private CommunityHistoryContract.CommunityHistoryView view;

    public CommunityHistoryPresenterImpl(CommunityHistoryContract.CommunityHistoryView view) {
        this.view = view;
        this.model = new CommunityHistoryModelImpl();
    }

    public void loadHistory(int communityId, final int pageIndex, final int pageSize) {
        // Page indexes start at 1. Only the first page shows the loading indicator, though
        // closeLoading is called after every response.
        final boolean refresh = pageIndex == 1;
        if (refresh) {
            view.showLoading();
        }

        model.loadHistory(communityId, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<CommunityHistoryBean>() {

                    @Override
                    public void handleServerSuccess(CommunityHistoryBean bean) {
                        onHistoryLoaded(bean);
                    }

                    public void onHistoryLoaded(CommunityHistoryBean bean) {
                        view.closeLoading();
                        int total = bean.getTotalNum();
                        int size = (bean.getList() != null) ? bean.getList().size() : 0;
                        // Assumes every earlier page was full. For example, page 2 with size 20,
                        // 20 items and a total of 50 gives 40 < 50, so loadMoreEnd is true while
                        // items remain; with a total of 40 it is false.
                        int currentSize = (pageIndex - 1) * pageSize + size;
                        boolean loadMoreEnd = currentSize < total;
                        view.showHistory(bean, refresh, loadMoreEnd);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        // The failure message from the subscriber is shown as the toast.
                        view.showToast(msg);
                        view.closeLoading();
                    }
                });
    }
}
