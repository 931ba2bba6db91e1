/*
 * Drives the new house list screen by connecting its view to a NewHouseListModelImpl. Each load
 * method subscribes to a model stream on the IO scheduler, observes on the Android main thread,
 * and binds the subscription to the view's lifecycle through bindLifecycle. The GeneralSubscriber
 * callbacks check isActivityEffective before touching the view, so results that arrive once it
 * reports false are dropped. House list loading also handles paging, the first-page loading
 * indicator and the total count.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.presenter;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseList;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.newhouse.list.contract.NewHouseListContract;
import com.fenralia.haofang.newbusiness.newhouse.list.model.NewHouseListModelImpl;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NewHouseListPresenterImpl implements NewHouseListContract.NewHouseListPresent {
    private App app;
    private NewHouseListContract.NewHouseListView view;
    private NewHouseListContract.NewHouseListModel model;

    public NewHouseListPresenterImpl(App app, NewHouseListContract.NewHouseListView view) {
        this.app = app;
        this.view = view;
        this.model = new NewHouseListModelImpl(app);
    }

    @Override
    public void loadConditions() {
        // The city is read each time this is called, so a city change takes effect on the next
        // load.
        int cityId = SpProxy.getCityCodeId(this.app);
        this.model.fetchConditions(cityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object data) {
                // The model emits a Map of ConditionItem, so this unchecked cast matches what
                // fetchConditions produces.
                this.onConditionsLoaded((Map)data);
            }
            public void onConditionsLoaded(Map<String, ConditionItem> conditions) {
                if (NewHouseListPresenterImpl.this.view.isActivityEffective()) {
                    NewHouseListPresenterImpl.this.view.showConditions(conditions);
                }
            }
            @Override
            public void handleServerFailure(Throwable t, int code, String msg) {
                // On failure the view still gets showConditions, here with null, so it is called
                // on both outcomes. The server message is also shown as a toast.
                super.handleServerFailure(t, code, msg);
                if (NewHouseListPresenterImpl.this.view.isActivityEffective()) {
                    NewHouseListPresenterImpl.this.view.showConditions((Map)null);
                    NewHouseListPresenterImpl.this.view.showToast(msg);
                }

            }
        });
    }

    @Override
    public void loadHouseList(int pageIndex, int pageSize) {
        int cityId = SpProxy.getCityCodeId(this.app);
        // Only page 1 counts as the first page. It alone shows the loading indicator and updates
        // the total, and the flag is passed to showPagedItems and showError.
        final boolean isFirstPage = pageIndex == 1;
        if (isFirstPage) {
            this.view.showLoading();
        }

        // Non-positive arguments fall back to page 1 and 15 items. Both values are final so the
        // subscriber below can use them in the hasMore calculation.
        final int page = pageIndex > 0 ? pageIndex : 1;
        final int count = pageSize > 0 ? pageSize : 15;
        this.model.fetchHouseList(cityId, this.view.getConditionParams(), page, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object data) {
                this.onHouseListLoaded((NewHouseList)data);
            }
            public void onHouseListLoaded(NewHouseList houseList) {
                int total = houseList.getTotal();
                List items = houseList.getList();
                // Compares the items loaded through this page with the total. On page 2 with a
                // page size of 15, 15 items and a total of 40, the sum 15 + 15 = 30 is less than
                // 40, so more remain. On page 3 with 10 items the sum reaches 40, so none do. A
                // null list gives false.
                boolean hasMore = items != null && items.size() + (page - 1) * count < total;
                if (NewHouseListPresenterImpl.this.view.isActivityEffective()) {
                    NewHouseListPresenterImpl.this.view.closeLoading();
                    if (items != null && items.size() != 0) {
                        NewHouseListPresenterImpl.this.view.showPagedItems(items, isFirstPage, hasMore);
                    } else if (isFirstPage) {
                        NewHouseListPresenterImpl.this.view.showItems((List)null);
                    }

                    if (isFirstPage) {
                        NewHouseListPresenterImpl.this.view.showTotal(total);
                    }

                }
            }
            @Override
            public void handleServerFailure(Throwable t, int code, String msg) {
                super.handleServerFailure(t, code, msg);
                if (NewHouseListPresenterImpl.this.view.isActivityEffective()) {
                    // closeLoading is not called on this path. showError receives the code, the
                    // message and isFirstPage.
                    NewHouseListPresenterImpl.this.view.showError(code, msg, isFirstPage);
                }

            }
            @Override
            public void handleDefaultFailure(Throwable t, String msg) {
                // Failures outside the server-error path only close the loading indicator after
                // the base handling runs.
                super.handleDefaultFailure(t, msg);
                if (NewHouseListPresenterImpl.this.view.isActivityEffective()) {
                    NewHouseListPresenterImpl.this.view.closeLoading();
                }

            }
        });
    }

    @Override
    public void loadNavigation() {
        // Only success is handled here; failures are left to GeneralSubscriber's default handling.
        this.model.fetchNavigation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(this.view.bindLifecycle()).subscribe(new GeneralSubscriber() {
            @Override
            public void handleServerSuccess(Object data) {
                this.onNavigationLoaded((GeneralEntity)data);
            }
            public void onNavigationLoaded(GeneralEntity<ChannelNavigationBean> result) {
                // The model returns the raw wrapper, so data is checked here. Nothing is shown
                // when data is null or the navigation list is null or empty.
                if (NewHouseListPresenterImpl.this.view.isActivityEffective() && result.data != null) {
                    List<ChannelNavigationBean.NavigationBean> navigations = result.data.navigation;
                    if (navigations != null && navigations.size() > 0) {
                        NewHouseListPresenterImpl.this.view.showNavigation(navigations);
                    }

                }
            }
        });
    }
}
