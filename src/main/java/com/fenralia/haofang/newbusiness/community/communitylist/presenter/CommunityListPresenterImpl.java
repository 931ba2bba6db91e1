/*
 * Drives the community list. It reads the city code from SpProxy and asks CommunityListModelImpl
 * for filters or a page on the io scheduler. Results reach the view on the main thread, bound to
 * the view's lifecycle through bindLifecycle. loadFilters pushes the condition map, or null on
 * failure. loadPage shows a loader only for page 1, works out whether more pages remain and
 * reports the total on refresh; each of its three result handlers closes the loader.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.presenter;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.community.CommunityListBean;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.community.communitylist.contract.CommunityListContract;
import com.fenralia.haofang.newbusiness.community.communitylist.model.CommunityListModelImpl;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @description 二手房楼盘列表键入Presenter实现类
 */
public class CommunityListPresenterImpl implements CommunityListContract.CommunityListPresent {
    private CommunityListContract.CommunityListModel model;
    private CommunityListContract.CommunityListView view;
    private App app;

    public CommunityListPresenterImpl(App app, CommunityListContract.CommunityListView listView) {
        this.app = app;
        this.view = listView;
        model = new CommunityListModelImpl(app);
    }

    @Override
    public void loadFilters() {
        int cityCodeId = SpProxy.getCityCodeId(app);
        model.loadFilters(cityCodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {
                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> data) {
                        handleConditions(data);
                    }

                    public void handleConditions(Map<String, ConditionItem> items) {
                        view.showConditions(items);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        // Null tells the view that no conditions arrived; the fragment then leaves
                        // its current condition items untouched.
                        view.showConditions(null);
                        view.showToast(message);
                    }
                });
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        int cityCodeId = SpProxy.getCityCodeId(app);
        // Only page 1 counts as a refresh: it alone shows the loader, replaces the list and
        // reports the total.
        final boolean isRefresh = pageIndex == 1;
        if (isRefresh) {
            view.showLoading();
        }
        // Condition params are pulled from the view at request time, so the latest filters and
        // keyword are sent.
        model.loadList(cityCodeId, view.getConditionParams(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<CommunityListBean>() {
                    @Override
                    public void handleServerSuccess(CommunityListBean data) {
                        handleList(data);
                    }

                    public void handleList(CommunityListBean result) {
                        view.closeLoading();
                        final int totalNum = result.getTotalNum();
                        List<CommunityItemBean> list = result.getList();
                        if (list != null && list.size() > 0) {
                            // Items loaded so far, assuming earlier pages were full: page 3 of
                            // size 15 with 7 items gives 7 + 2 * 15 = 37, so with a total of 40
                            // hasMore is true.
                            int nowTotalNum = list.size() + (pageIndex - 1) * pageSize;
                            boolean hasMore = nowTotalNum < totalNum;
                            view.showPagedItems(list, isRefresh, hasMore);
                        } else {
                            if (isRefresh) {
                                view.showItems(null);
                            }
                        }
                        if (isRefresh) {
                            view.showTotal(totalNum);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String message) {
                        // Server errors go to showError, which on a later page also steps the
                        // fragment's page index back.
                        view.showError(code, message, isRefresh);
                        view.closeLoading();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String message) {
                        super.handleDefaultFailure(throwable, message);
                        view.showToast(message);
                        view.closeLoading();
                    }
                });
    }
}
