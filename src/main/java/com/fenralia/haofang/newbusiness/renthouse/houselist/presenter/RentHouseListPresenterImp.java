/*
 * Drives the rent-house list screen. Each load reads the current city id from SpProxy, runs the
 * model call on the io scheduler, delivers results on the main thread, and binds the subscription
 * to the view's lifecycle before subscribing. The view is held weakly and checked again in the
 * callbacks. detachView drops both the view and the model, so later loads return at their guards.
 * House list pages count from 1, and page 1 acts as a refresh that shows loading and then the
 * total or the empty state.
 */
package com.fenralia.haofang.newbusiness.renthouse.houselist.presenter;

import android.text.TextUtils;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseListBean;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.renthouse.houselist.contract.RentHouseListContract;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public class RentHouseListPresenterImp implements RentHouseListContract.IRentHouseListPresenter {
    private App app;
    private RentHouseListContract.IRentHouseListModel model;
    /**
     * A weak reference lets the view be collected while a request is still running, so getView()
     * can return null at any later point.
     */
    private WeakReference<RentHouseListContract.IRentHouseListView> viewRef;

    public RentHouseListPresenterImp(RentHouseListContract.IRentHouseListView view, RentHouseListContract.IRentHouseListModel model, App app) {
        this.app = app;
        this.viewRef = new WeakReference<>(view);
        this.model = model;
    }

    @Override
    public void loadFilter() {
        if (model == null || getView() == null) {
            return;
        }
        model.loadFilter(SpProxy.getCityCodeId(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().<Map<String, ConditionItem>>bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {

                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> filter) {
                        // The response may arrive after the view is gone or its activity is no
                        // longer usable, so the view is fetched again and checked before it is
                        // updated.
                        if (getView() != null && getView().isActivityEffective()) {
                            getView().showConditions(filter);
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int errorCode, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            getView().showToast(msg);
                        }
                        super.handleServerFailure(throwable, errorCode, msg);
                    }
                });
    }

    @Override
    public void loadHouseList(final int page, final int pageSize) {
        if (model == null || getView() == null || !getView().isActivityEffective()) {
            return;
        }
        // Only page 1 shows the loading indicator and can end in showTotal or showEmpty. Later
        // pages just append.
        final boolean refresh = page == 1;
        if (refresh) {
            getView().showLoading();
        }
        // The condition params are read once, when the request starts; filters changed afterwards
        // do not affect this request.
        Map<String, String> params = getView().getConditionParams();
        model.loadHouseList(SpProxy.getCityCodeId(app), params, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().<RentHouseListBean<RentHouseItemBean>>bindLifecycle())
                .subscribe(new GeneralSubscriber<RentHouseListBean<RentHouseItemBean>>() {
                    @Override
                    public void handleServerSuccess(RentHouseListBean<RentHouseItemBean> items) {
                        // An open city gets paged results with a total and a has-more flag. Any
                        // other value shows the whole list with no paging.
                        if (items.getIsOpenCity() == 1) {
                            // A null list counts as zero items, so the offset still works out.
                            int listSize = items.getList() != null ? items.getList().size() : 0;
                            // The offset is the number of items loaded so far. For example, page 3
                            // with pageSize 20 and 15 items gives 2 * 20 + 15 = 55; a total of 60
                            // means there is more to load, while a total of 55 does not.
                            int listOffset = (page - 1) * pageSize + listSize;
                            int total = items.getTotal();
                            boolean hasMore = listOffset < items.getTotal();
                            // Loading is closed before the refresh branch, so the empty state or
                            // the total replaces the indicator.
                            getView().closeLoading();
                            if (refresh) {
                                // A zero total is checked only on a refresh. On later pages it
                                // just makes hasMore false.
                                if (total == 0) {
                                    getView().showEmpty();
                                    return;
                                }
                                getView().showTotal(total);
                            }
                            getView().showPagedItems(items.getList(), refresh, hasMore);
                        } else {
                            getView().showItems(items.getList());
                            getView().closeLoading();
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int errorCode, String msg) {
                        if (getView() != null && getView().isActivityEffective()) {
                            // Passes the refresh flag so the view can tell a first-page failure
                            // from a failed load-more. The empty string replaces the server
                            // message here.
                            getView().showError(errorCode, "", refresh);
                        }
                        super.handleServerFailure(throwable, errorCode, msg);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable throwable, String msg) {
                        // Overrides the default failure handling so that it only closes the
                        // loading indicator.
                        getView().closeLoading();
                    }
                });
    }

    @Override
    public void loadChannel() {
        if (model == null) {
            return;
        }
        model.loadChannel(SpProxy.getCityCodeId(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(getView().<ChannelNavigationBean>bindLifecycle())
                .subscribe(new GeneralSubscriber<ChannelNavigationBean>() {
                    @Override
                    public void handleServerSuccess(ChannelNavigationBean navigationBean) {
                        if (getView() != null && getView().isActivityEffective()) {
                            getView().showChannel(navigationBean);
                        }
                    }
                });
    }

    private RentHouseListContract.IRentHouseListView getView() {
        // Returns null both after detachView and once the view has been collected.
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public void detachView() {
        if(viewRef != null) {
            // The reference is cleared, then set to null. Together with the null model, this makes
            // every load method take its early return.
            viewRef.clear();
            viewRef = null;
        }
        model = null;
    }
}
