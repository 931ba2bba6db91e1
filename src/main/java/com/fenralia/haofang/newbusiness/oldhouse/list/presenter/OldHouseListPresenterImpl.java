/*
 * Drives the list screen by asking the model for data on the io scheduler and delivering results
 * on the Android main thread, bound to the view's lifecycle. Filter and list loads read the
 * current city from stored preferences first. Results reach the view only through the
 * GeneralSubscriber success and failure callbacks. Paging is decided here: the first page shows a
 * loading state and the total count, and later pages are appended with a computed has-more flag.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.presenter;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeneralEntity;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.oldhouse.ListWrapper;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.oldhouse.list.contract.OldHouseListContract;
import com.fenralia.haofang.newbusiness.oldhouse.list.model.OldHouseListModelImpl;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldHouseListPresenterImpl implements CategoryId, OldHouseListContract.OldHouseListPresenter {
    private OldHouseListContract.OldHouseListView view;
    private OldHouseListContract.OldHouseListModel model;
    private App app;

    public OldHouseListPresenterImpl(OldHouseListContract.OldHouseListView view, App app) {
        this.view = view;
        this.app = app;
        // The model is built here rather than injected, so each presenter constructs its own model
        // instance.
        this.model = new OldHouseListModelImpl(app);
    }

    @Override
    public void loadFilter() {
        int cityId = SpProxy.getCityCodeId(app);
        model.loadListFilter(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {
                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> conditionItems) {
                        handleConditions(conditionItems);
                    }

                    public void handleConditions(Map<String, ConditionItem> conditionItems) {
                        if (view.isActivityEffective()) {
                            view.showConditions(conditionItems);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable ex, int statusCode, String message) {
                        super.handleServerFailure(ex, statusCode, message);
                        if (view.isActivityEffective()) {
                            // On failure the view still receives a null map, so showConditions
                            // must accept null, and the server message is shown as a toast.
                            view.showConditions(null);
                            view.showToast(message);
                        }
                    }
                });
    }

    @Override
    public void loadList(final int page, final int pageSize) {
        int cityId = SpProxy.getCityCodeId(app);
        // Page numbers start at 1. Only page 1 shows the loading state, replaces the list and
        // reports the total.
        final boolean firstPage = (page == 1);

        if (firstPage) {
            view.showLoading();
        }
        // Filter values are read from the view at call time, so conditions changed after this call
        // only affect a later load.
        Map<String, String> params = view.getConditionParams();
        model.loadOldHouseList(cityId, params, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<ListWrapper>() {
                    @Override
                    public void handleServerSuccess(ListWrapper listWrapper) {
                        handleList(listWrapper);
                    }

                    public void handleList(ListWrapper listWrapper) {
                        if (view.isActivityEffective()) {
                            view.closeLoading();
                        }
                        List<OldHouseListItem> items = listWrapper.getList();
                        List<OldHouseListItem> suggestions = listWrapper.getSuggests();
                        // A non-empty suggestion list replaces the normal result. It is shown as a
                        // plain list and the method returns early, so paging state and the total
                        // count are not updated.
                        if (suggestions != null && suggestions.size() > 0) {
                            view.showItems(suggestions);
                            return;
                        }

                        int total = listWrapper.getTotalNum();
                        // hasMore compares the items on earlier pages plus this page against the
                        // total, and a null list counts as zero. For page 2 of size 20 with 20
                        // items, 20 + 20 = 40 < 45 gives true, while a total of 40 gives false.
                        boolean hasMore = (page - 1) * pageSize + (items != null ? items.size() : 0) < total;
                        if (items != null && items.size() != 0) {
                            view.showPagedItems(items, firstPage, hasMore);
                        } else {
                            // An empty first page goes to showItems(null). An empty later page
                            // appends nothing and forces hasMore to false so paging stops.
                            if (firstPage) {
                                view.showItems(null);
                            } else {
                                view.showPagedItems(new ArrayList<OldHouseListItem>(), firstPage, false);
                            }
                        }
                        if (firstPage) {
                            view.showTotalNum(total);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable ex, int statusCode, String message) {
                        super.handleServerFailure(ex, statusCode, message);
                        if (view.isActivityEffective()) {
                            // firstPage is passed along so the view knows whether the failed
                            // request was for page 1.
                            view.showError(statusCode, message, firstPage);
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable ex, String message) {
                        // Beyond the superclass handling, this path only closes the loading state.
                        super.handleDefaultFailure(ex, message);
                        if (view.isActivityEffective()) {
                            view.closeLoading();
                        }
                    }
                });
    }

    @Override
    public void loadNavigation() {
        model.loadChannelNavigation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<GeneralEntity<ChannelNavigationBean>>() {
                    @Override
                    public void handleServerSuccess(GeneralEntity<ChannelNavigationBean> navigation) {
                        handleNavigation(navigation);
                    }

                    public void handleNavigation(GeneralEntity<ChannelNavigationBean> navigation) {
                        // Navigation is shown only when data and its navigation list are both
                        // non-null and the list is non-empty; otherwise the view is left
                        // unchanged.
                        if (navigation.data != null && view.isActivityEffective()) {
                            List<ChannelNavigationBean.NavigationBean> navs = navigation.data.navigation;
                            if (navs != null && navs.size() > 0) {
                                view.showNavigation(navs);
                            }
                        }
                    }
                });
    }

}
