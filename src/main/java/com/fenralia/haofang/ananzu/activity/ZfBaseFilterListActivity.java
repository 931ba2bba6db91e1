/*
 * Base class for list screens that also load filter options. onCreate shows the house loading
 * progress unless a loader is already up, then calls initViews and loadFilterData. The subclass
 * fetches the filters in requestFilterList and reports through the callback. Only successful data
 * reaches renderFilterData and updateViews, and the refresh is finished either way.
 */
package com.fenralia.haofang.ananzu.activity;

import android.os.Bundle;

import com.fenralia.haofang.api.entity.pub.FilterEntity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 含筛选的 List 页面基类
 */
@EActivity
public abstract class ZfBaseFilterListActivity<T, F> extends ZfBaseListActivity<T> {

    /**
     * 筛选数据是否已加载完成
     */
    protected boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isLoadingProgressShowing()) {
            showLoadingHouseProgress(activity);
        }
        initViews();
        loadFilterData();
    }

    public abstract void initViews();

    public abstract void requestFilterList(OnGetFilterListDataListener<F> fOnGetFilterListDataListener);

    public abstract void renderFilterData(F d);

    protected abstract void updateViews();

    protected void loadFilterData() {
        // The flag is cleared before the request and set again only in the callback, whether or
        // not the result was ok.
        dataLoaded = false;
        requestFilterList(new OnGetFilterListDataListener<F>() {
            @Override
            public void onFilterListLoaded(FilterEntity<F> filterEntity) {
                if (filterEntity != null && filterEntity.isOk()) {
                    onFilterData(filterEntity.getData());
                } else {
                    // On a null or failed result, null is passed and onFilterData skips rendering,
                    // but dataLoaded and finishRefresh still run.
                    onFilterData(null);
                }
                dataLoaded = true;
                finishRefresh();
            }
        });
    }

    /**
     * With REUSE, the method runs directly when called on the main thread and is posted there
     * otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onFilterData(F filterData) {
        if (filterData != null) {
            renderFilterData(filterData);
            updateViews();
        }
    }

    @Override
    public void uiRefreshFromErrorPage() {
        // Retry order: views are rebuilt, the parent refreshes, then filters are requested again.
        initViews();

        super.uiRefreshFromErrorPage();

        loadFilterData();
    }

    interface OnGetFilterListDataListener<G> {
        void onFilterListLoaded(FilterEntity<G> filterData);
    }

}
