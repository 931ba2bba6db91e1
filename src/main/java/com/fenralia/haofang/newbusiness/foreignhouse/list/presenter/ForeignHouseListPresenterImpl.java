/*
 * Drives the overseas listing screen. loadFilters and loadList each subscribe to the model's
 * Flowable on an io thread, deliver results on the main thread, and bind the subscription to the
 * view's lifecycle. Results and failures arrive through GeneralSubscriber callbacks, and the
 * failure paths update the view only while isActivityEffective holds. loadList reads the keyword
 * and selected conditions from the view at call time, so the view must already hold its current
 * filter state when a load starts.
 */
package com.fenralia.haofang.newbusiness.foreignhouse.list.presenter;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.HouseListBaseData;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.foreignhouse.list.contract.ForeignHouseListContract;
import com.fenralia.haofang.newbusiness.foreignhouse.list.model.ForeignHouseListModelImpl;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class ForeignHouseListPresenterImpl implements ForeignHouseListContract.ForeignHouseListPresenter {
    private ForeignHouseListContract.ForeignHouseListView view;
    private App app;
    private ForeignHouseListContract.ForeignHouseListModel model;
    /**
     * Holds the keyword read by the most recent loadList call.
     */
    private String keyword;

    public ForeignHouseListPresenterImpl(ForeignHouseListContract.ForeignHouseListView view, App app) {
        this.view = view;
        this.app = app;

        // The model is built here from the app rather than passed in.
        model = new ForeignHouseListModelImpl(app);
    }


    @Override
    public void loadFilters() {
        model.loadFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {
                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> data) {
                        handleConditions(data);
                    }

                    public void handleConditions(Map<String, ConditionItem> conditions) {
                        // Null data leaves the current conditions untouched, and nothing is shown
                        // once the view is no longer effective.
                        if (conditions != null && view.isActivityEffective()) {
                            view.showConditions(conditions);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String errorMsg) {
                        super.handleServerFailure(error, errorCode, errorMsg);
                        if (view.isActivityEffective()) {
                            // On failure the view receives null conditions, followed by the
                            // server's message as a toast.
                            view.showConditions(null);
                            view.showToast(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void loadList(final int page, final int pageSize) {

        // Read on each load, so a city change stored through SpProxy takes effect on the next page
        // request.
        final int city = SpProxy.getCityCodeId(app);
        // Pages count from 1. Only page 1 shows loading, and firstPage is passed to showPagedItems
        // and showError so the view can tell a fresh load from a following page.
        final boolean firstPage = page == 1;

        if (firstPage) {
            view.showLoading();
        }
        keyword = view.getKeyword();
        Map<String, String> params = model.buildParams(view.getSelectedConditions(), keyword);

        model.fetchHouseList(city, params, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<HouseListBaseData<HwLouPanBean>>() {
                    @Override
                    public void handleServerSuccess(HouseListBaseData<HwLouPanBean> data) {
                        handleList(data);
                    }

                    public void handleList(HouseListBaseData<HwLouPanBean> data) {
                        // Only closeLoading is guarded here; showPagedItems below runs whether or
                        // not the view is effective.
                        if (view.isActivityEffective()) view.closeLoading();
                        boolean hasNextPage = false;
                        // 没有数据时显示空列表
                        if (data == null
                                || data.getaList() == null
                                || data.getaList().size() <= 0) {
                            // An empty or missing list is shown as an empty page, and hasNextPage
                            // stays false so paging stops.
                            view.showPagedItems(new ArrayList<HwLouPanBean>(), firstPage, hasNextPage);
                        } else {
                            // Items seen so far are this page's size plus the full pages before
                            // it. For example, page 3 with pageSize 20 returning 20 items and a
                            // total of 65 gives 20 + 40 = 60 < 65, so there is a next page; with a
                            // total of 60 there is not.
                            hasNextPage = data.getaList().size() + (page - 1) * pageSize < data.getiTotalNum();
                            view.showPagedItems(data.getaList(), firstPage, hasNextPage);
                        }

                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String errorMsg) {
                        super.handleServerFailure(error, errorCode, errorMsg);
                        if (view.isActivityEffective()) {
                            // firstPage lets the view handle a first-page error differently from
                            // an error while loading more.
                            view.showError(errorCode, errorMsg, firstPage);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable error, String errorMsg) {
                        // This path only closes the loading state; unlike handleServerFailure, it
                        // shows no error to the user.
                        super.handleDefaultFailure(error, errorMsg);
                        if (view.isActivityEffective()) {
                            view.closeLoading();
                        }
                    }
                });

    }
}
