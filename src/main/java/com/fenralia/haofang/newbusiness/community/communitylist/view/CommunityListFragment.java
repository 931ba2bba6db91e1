/*
 * Shows the paged community list with a four-category filter bar, acting as the list view for
 * CommunityListPresenterImpl. Filter state lives in two inherited maps keyed by filterKeys:
 * conditionItems holds the filter trees from the server, and conditionParams holds the request
 * params chosen for each key. An incoming CommunityListParamBuilder (searchParam) takes priority:
 * while it is set, it supplies the request params and is copied into both maps once conditions
 * arrive. requestData clears it, so later loads use the bar's choices. pageIndex advances on
 * load-more and is stepped back when a later page fails.
 */
package com.fenralia.haofang.newbusiness.community.communitylist.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.CommunityCRConverter;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.community.communitylist.contract.CommunityListContract;
import com.fenralia.haofang.newbusiness.community.communitylist.presenter.CommunityListPresenterImpl;
import com.fenralia.haofang.newbusiness.community.communitylist.view.item.CommunityItemProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description 二手房楼盘列表
 */

public class CommunityListFragment extends BaseListingFragment<CommunityItemBean> implements
        CommunityListContract.CommunityListView,
        MultiTypeAdapter.OnViewEventListener {

    /**
     * Static description of the statistics onEvent call, used to build the JoinPoint handed to
     * MarklessDetector in onLoadMore.
     */
    private static JoinPoint.StaticPart statPart = null;
    private CommunityListContract.CommunityListPresent presenter;
    /**
     * CommunityListModelImpl also keys the loaded conditions by this list, so it must match the
     * category keys added in initHeader.
     */
    public static final String[] filterKeys =
            {"region", "xq_average_price", "xq_houseage", "sorter"};
    private CommunityListParamBuilder searchParam;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CommunityListFragment.java", CommunityListFragment.class);
        statPart = factory.makeSJP("method-call",
                factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy",
                        "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 116);
    }

    /**
     * The builder is stored only when it is non-null; onAttach checks for the key before reading
     * it.
     */
    public static CommunityListFragment newInstance(boolean lazyLoad, CommunityListParamBuilder paramBuilder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("LAZY_LOAD", lazyLoad);
        if (paramBuilder != null) {
            bundle.putSerializable("search_param", paramBuilder);
        }
        CommunityListFragment fragment = new CommunityListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new CommunityListPresenterImpl(app, this);
        this.handler = new Handler();
        if (getArguments().containsKey("search_param")) {
            // The builder read here is non-null, since newInstance stores one under this key only
            // when it is non-null.
            searchParam = (CommunityListParamBuilder) getArguments().getSerializable("search_param");
            setKeyword2(searchParam.getKeyword());
        }
    }

    @Override
    protected void initHeader() {
        converter = new CommunityCRConverter(app);
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        categoryBar.addCategory("region", getString(R.string.empty), getString(R.string.category_region),
                5, new RegionSubwayContainer(context));
        categoryBar.addCategory("xq_average_price", getString(R.string.empty), getString(R.string
                        .average_price),
                5, new RangeSorterContainer(context, getString(R.string.category_min_price),
                        getString(R.string.category_max_price), getString(R.string.category_unit_yuan)));
        categoryBar.addCategory("xq_houseage", getString(R.string.empty), getString(R.string
                .building_age), 5, new ListContainer(context));
        categoryBar.addCategory("sorter", getString(R.string.empty), 59215, 3,
                new SorterContainer(context));
        // Each key gets an empty map up front, so showConditions can clear and refill it without a
        // null check.
        for (String key : filterKeys) {
            conditionParams.put(key, new ArrayMap<String, String>());
        }
    }

    @Override
    protected void initViews() {
        CommunityItemProvider itemProvider = new CommunityItemProvider();
        itemProvider.setViewEventListener(this);
        adapter.registerProviderClass(CommunityItemBean.class, itemProvider);
    }

    @Override
    protected void onLazyLoad() {
        // Filters are cleared before both requests, so the first page goes out with no bar
        // selections unless searchParam supplies params.
        resetFilters();
        presenter.loadFilters();
        presenter.loadPage(pageIndex, pageSize);
    }

    @Override
    protected void requestData() {
        // Dropping searchParam makes tryLazyLoad merge the bar's conditionParams from now on.
        searchParam = null;
        pageIndex = 1;
        presenter.loadPage(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadPage(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request; showError undoes this if the page fails, so
        // the next load-more asks for the same page.
        pageIndex++;
        presenter.loadPage(pageIndex, pageSize);
        String[] statPair = {"CURRENT_PAGE", "" + pageIndex};
        // The JoinPoint carries the same event id and pairs, and goes to MarklessDetector before
        // the event itself is sent.
        JoinPoint point = Factory.makeJP(statPart, this, null, "PA:PUBLIC_LOAD_PAGE", statPair);
        MarklessDetector.getInstance().beforeHandleEvent(point);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", statPair);
    }

    @Override
    protected ListParamBuilder buildParams() {
        return new CommunityListParamBuilder();
    }

    @Override
    public void showConditions(Map<String, ConditionItem> items) {
        // Null, sent when filter loading fails, leaves the current conditions and selections
        // untouched.
        if (items != null) {
            conditionItems.clear();
            conditionItems.putAll(items);

            if (searchParam != null) {
                for (String key : filterKeys) {
                    Map<String, String> map = conditionParams.get(key);
                    map.clear();
                    map.putAll(searchParam.build(key));
                    // For each key, the builder's params replace the stored ones and are applied
                    // to that key's condition tree, and the bar shows the resulting root text. The
                    // category reads as selected only when that text is non-null.
                    converter.fromParam.applyParam(key, searchParam, conditionItems.get(key));
                    String text = converter.fromRoot.getRootValue(key, conditionItems.get(key));
                    categoryBar.setCategoryText(key, text);
                    categoryBar.setCategorySelected(key, text != null);
                }
            }
        }
    }

    @Override
    public void showPagedItems(List<CommunityItemBean> items, boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            adapter.clearItems();
            // On refresh the adapter is rebuilt with providerTypes ahead of the items, then the
            // list jumps to the top.
            adapter.addItems(providerTypes);
            adapter.addItems(items);
            refreshLayout.finishRefresh();
            recyclerView.scrollToPosition(0);
        } else {
            adapter.addItems(items);
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setHeaderEnabled(true);
        // Load-more stays available only while the presenter reports more pages.
        refreshLayout.setFooterEnabled(hasMore);
    }

    @Override
    public void showItems(List<CommunityItemBean> items) {
        // Called with null on an empty first page; the items argument is not read, and both pull
        // directions are turned off.
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.setFooterEnabled(false);
        showEmptyState();
    }

    @Override
    public void showError(int code, String message, boolean isRefresh) {
        showToast(message);
        if (isRefresh) {
            showEmptyState();
            refreshLayout.finishRefresh();
        } else {
            // A failed later page steps pageIndex back so the counter matches what is shown.
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Map<String, String> getConditionParams() {
        return tryLazyLoad().build();
    }

    public CommunityListParamBuilder tryLazyLoad() {
        if (searchParam != null) {
            return searchParam.setKeyword(getKeyword());
        } else {
            // The TreeMap keeps params sorted by name; when two filter keys supply the same param,
            // the later key in filterKeys wins.
            Map<String, String> params = new TreeMap<>();
            for (String key : filterKeys) {
                // Skips keys that have no map yet, such as before initHeader has run.
                if (!conditionParams.containsKey(key) || conditionParams.get(key) == null) {
                    continue;
                }
                params.putAll(conditionParams.get(key));
            }
            return new CommunityListParamBuilder(params)
                    .setKeyword(getKeyword());
        }
    }

    public void resetFilters() {
        for (String key : filterKeys) {
            // A category's text and highlight are cleared only once its condition tree has loaded;
            // its params are cleared separately.
            if (conditionItems.get(key) != null) {
                conditionItems.get(key).clearSelection();
                conditionItems.get(key).ensureSelection();
                categoryBar.setCategoryText(key, null);
                categoryBar.setCategorySelected(key, false);
            }
            if (conditionParams.get(key) != null) {
                conditionParams.get(key).clear();
            }
        }
    }

    @Override
    public void showTotal(int total) {
        // The total is formatted into the found-communities string using the default locale.
        showToast(String.format(Locale.getDefault(),
                getString(R.string.toast_found_community), total));
    }

    public String getKeyword() {
        // A non-empty listingKey wins, then the builder's keyword, otherwise null.
        return !TextUtils.isEmpty(listingKey) ? listingKey :
                (searchParam != null) ? searchParam.getKeyword() : null;
    }

    public void setKeyword2(String keyword) {
        resetFilters();
        this.listingKey = keyword;
    }

    /**
     * Called by the activity to reuse this fragment for a new search. The builder must be
     * non-null, and the call triggers the full filter and page reload in onLazyLoad.
     */
    public void setSearchParam(CommunityListParamBuilder searchParam) {
        this.searchParam = searchParam;
        setKeyword2(this.searchParam.getKeyword());
        onLazyLoad();
    }

    @Override
    public void onViewEvent(final View view, short eventCode, Object... eventData) {
        switch (eventCode) {
            // Event code 1 carries a CommunityItemBean as its first payload, and its id opens the
            // detail route as "_id"; other codes are ignored.
            case 1:
                final CommunityItemBean bean = (CommunityItemBean) (eventData[0]);
                ARouter.getInstance().build("/view/communityDetailNew").withInt("_id", bean.getId()).navigation(getActivity());
                break;
            default:
                break;
        }
    }
}
