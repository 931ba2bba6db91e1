/*
 * Shows a paged list of new-house listings under a five-tab filter bar, and hands all loading to a
 * presenter that calls back into the show* methods. onAttach reads the arguments made by
 * newInstance. A serialized param builder, if present, seeds the keyword, and later, in
 * showConditions, the filter state and tab titles. Refresh and load-more set pageIndex and ask the
 * presenter for that page. When lazyLoad is set, refreshes also request navigation after a short
 * delay, and that navigation is inserted at the top of the list.
 */
package com.fenralia.haofang.newbusiness.newhouse.list.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.NewHouseCRConverter;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.newhouse.list.contract.NewHouseListContract;
import com.fenralia.haofang.newbusiness.newhouse.list.presenter.NewHouseListPresenterImpl;
import com.fenralia.haofang.newbusiness.newhouse.list.view.item.NewHouseItemProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.conditionwidget.CompoundPriceContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class NewHouseListFragment extends BaseListingFragment<NewHouseItem> implements NewHouseListContract.NewHouseListView, MultiTypeAdapter.OnViewEventListener {

    /**
     * Created in onAttach, so the fragment must be attached before any load call.
     */
    private NewHouseListContract.NewHouseListPresent presenter;
    /**
     * Search parameters passed in from outside. While non-null they take precedence over the
     * filter bar in tryLazyLoad, and requestData clears them.
     */
    private NewHouseListParamBuilder paramBuilder;
    /**
     * Posts the delayed navigation request from scheduleRefresh.
     */
    private Handler handler2;

    /**
     * The flag is stored under LAZY_LOAD. A null builder is left out of the bundle, so onAttach
     * leaves paramBuilder null.
     */
    public static NewHouseListFragment newInstance(boolean checkUpdate, NewHouseListParamBuilder paramBuilder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("LAZY_LOAD", checkUpdate);
        if (paramBuilder != null) {
            bundle.putSerializable("search_param", paramBuilder);
        }
        NewHouseListFragment fragment = new NewHouseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewHouseListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new NewHouseListPresenterImpl(app, this);
        handler2 = new Handler();
        // getArguments() is dereferenced without a check, so the fragment must carry arguments, as
        // newInstance provides; setKeyword3 also clears every filter.
        if (getArguments().containsKey("search_param")) {
            paramBuilder = (NewHouseListParamBuilder) getArguments().getSerializable("search_param");
            setKeyword3(paramBuilder.getKeyword());
        }
    }

    @Override
    protected void initHeader() {
        // Used in showConditions to apply a builder's params to condition items and to read each
        // tab's title back from them.
        converter = new NewHouseCRConverter(app);
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        // Tabs are added in filterKeys order, so filterKeys[i] is the key of the i-th tab.
        categoryBar.addCategory(filterKeys[0], "",
                getString(R.string.category_region), 5,
                new RegionSubwayContainer(context));

        categoryBar.addCategory(filterKeys[1], "",
                getString(R.string.category_price), 5,
                new CompoundPriceContainer(context));

        categoryBar.addCategory(filterKeys[2], "",
                getString(R.string.esf_publish_huxing), 5,
                new ListContainer(context));

        categoryBar.addCategory(filterKeys[3], "",
                getString(R.string.esf_more), 5,
                new FilterContainer(context));

        // the sorter tab is labelled with an icon code instead of a text
        categoryBar.addCategory(filterKeys[4], "",
                59215, 3,
                new SorterContainer(context));

        // Each key gets an empty map so that showConditions finds one for every key, and
        // tryLazyLoad merges any that are present.
        for (String key : filterKeys) {
            conditionParams.put(key, new ArrayMap<String, String>());
        }
    }

    @Override
    protected void initViews() {
        NewHouseItemProvider newHouseItemProvider = new NewHouseItemProvider();
        newHouseItemProvider.setViewEventListener(this);
        // Registering this fragment as the provider's listener routes row clicks back to
        // onViewEvent.
        adapter.registerProviderClass(NewHouseItem.class, newHouseItemProvider);
    }

    @Override
    protected void onLazyLoad() {
        // Filters are cleared before conditions and the first page are requested, so the load uses
        // only paramBuilder, if set, and the keyword.
        resetFilters();
        presenter.loadConditions();
        presenter.loadHouseList(pageIndex, pageSize);
        scheduleRefresh();
    }

    @Override
    protected void requestData() {
        // With paramBuilder dropped, tryLazyLoad falls back to the filter bar's conditionParams,
        // and the list restarts at page 1.
        paramBuilder = null;
        pageIndex = 1;
        presenter.loadHouseList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadHouseList(pageIndex, pageSize);
        scheduleRefresh();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. showError steps it back if this page fails, so the next
        // load-more asks for the same page again.
        pageIndex++;
        presenter.loadHouseList(pageIndex, pageSize);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", "CURRENT_PAGE", "" + pageIndex);
    }

    @Override
    protected ListParamBuilder buildParams() {
        return new NewHouseListParamBuilder();
    }

    @Override
    public void showConditions(Map<String, ConditionItem> conditions) {
        if (conditions != null) {
            conditionItems.clear();
            conditionItems.putAll(conditions);
            // With a builder present, each tab's params map is replaced by the builder's values
            // for that key and the matching condition item is updated from the builder. The tab
            // title is then read from that item, and a null title leaves the tab unselected.
            if (paramBuilder != null) {
                for (String key : filterKeys) {
                    Map<String, String> param = conditionParams.get(key);
                    param.clear();
                    param.putAll(paramBuilder.build(key));
                    converter.fromParam.applyParam(key, paramBuilder, conditionItems.get(key));
                    String title = converter.fromRoot.getRootValue(key, conditionItems.get(key));
                    categoryBar.setCategoryTitle(key, title);
                    categoryBar.setCategorySelected(key, title != null);
                }
            }
        }
    }

    @Override
    public void showPagedItems(List<NewHouseItem> items, boolean isFirstPage, boolean hasMore) {
        // The first page puts the header provider types ahead of the items, so listings follow
        // those rows; later pages are only appended.
        if (isFirstPage) {
            adapter.clearItems();
            adapter.addItems(providerTypes);
            adapter.addItems(items);
            refreshLayout.finishRefresh();
            recyclerView.scrollToPosition(0);
            // The first-page event is sent only when a request ID is stored in shared preferences.
            if (!TextUtils.isEmpty((SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")))) {
                HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_FIRST_PAGE", "REQUESTID", SharedPreferencesHelper.getInstance(context).getString("X-Request-ID"));
            }
        } else {
            adapter.addItems(items);
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setHeaderEnabled(true);
        // Load-more stays available only while the presenter reports more pages.
        refreshLayout.setFooterEnabled(hasMore);
    }

    @Override
    public void showItems(List<NewHouseItem> items) {
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.setFooterEnabled(false);
        showEmptyState();
    }

    @Override
    public void showError(int code, String msg, boolean showRetry) {
        showToast(msg);
        // showRetry marks a failed first page. Otherwise a load-more failed, so the footer is
        // finished and the page index is stepped back.
        if (showRetry) {
            showEmptyState();
            refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Map<String, String> getConditionParams() {
        // The map sent with list requests comes from whichever builder tryLazyLoad picks.
        NewHouseListParamBuilder paramBuilder = tryLazyLoad();
        return paramBuilder.build();
    }

    /**
     * Returns the passed-in builder with the current keyword when one exists. Otherwise it merges
     * every tab's params map into one TreeMap, so keys come out sorted and a later tab overwrites
     * an equal key from an earlier one: region {a=1} and sorter {a=2} give a=2.
     */
    public NewHouseListParamBuilder tryLazyLoad() {
        NewHouseListParamBuilder paramBuilder;
        if (this.paramBuilder != null) {
            paramBuilder = this.paramBuilder.setKeyword(getKeyword());
        } else {
            TreeMap<String, String> condition = new TreeMap<>();
            for (String key : filterKeys) {
                if (conditionParams.containsKey(key))
                    if ((conditionParams.get(key)) != null)
                        condition.putAll((conditionParams.get(key)));
            }
            paramBuilder = new NewHouseListParamBuilder(condition).setKeyword(getKeyword());
        }
        return paramBuilder;
    }

    @Override
    public void onViewEvent(View view, short subViewClick, Object... kind) {
        // Event 1 is the row click sent by NewHouseItemHolder.onClick; its first extra argument is
        // cast to NewHouseItem.
        if (subViewClick == 1) {
            NewHouseItem item = (NewHouseItem) kind[0];
            ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", item.getId())
                    .navigation(getActivity());
            HaofangStatisProxy.onEvent("PA:CLICK_XFPDLB_DETAIL", "FYID", String.valueOf(item.getId()), "REQUESTID",
                    SharedPreferencesHelper.getInstance(context).getString("X-Request-ID"));
        }
    }

    /**
     * For each key with a loaded condition item, the selection is cleared, ensureSelection is
     * called, and the tab's title and highlight are removed; keys without an item or map are
     * skipped.
     */
    public void resetFilters() {
        for (String key : filterKeys) {
            if (null != conditionItems.get(key)) {
                conditionItems.get(key).clearSelection();
                conditionItems.get(key).ensureSelection();
                categoryBar.setCategoryTitle(key, null);
                categoryBar.setCategorySelected(key, false);
            }
            if (null != conditionParams.get(key)) {
                conditionParams.get(key).clear();
            }
        }
    }

    @Override
    public void showTotal(int total) {
        showToast(String.format(Locale.getDefault(), getString(R.string.toast_found_new_house), total));
    }

    /**
     * Order matters: initHeader builds the tabs by index into this array.
     */
    public static final String[] filterKeys = new String[]{"region", "price", "layout", "more", "sorter"};

    @Override
    public void showNavigation(List<ChannelNavigationBean.NavigationBean> navigations) {
        // Any previous Navigations entry is dropped from providerTypes, and one adapter row is
        // removed from position 0 for every old provider type. The new Navigations is then placed
        // first, and all provider types are inserted again at positions 0 to n-1. For example, two
        // old types remove two rows.
        for (MultiTypeAdapter.ProviderType src : new ArrayList<>(providerTypes)) {
            if (src instanceof BaseListingFragment.Navigations)
                providerTypes.remove(src);
            adapter.removeItem(0);
        }
        providerTypes.add(0, new BaseListingFragment.Navigations(navigations));
        for (int i = 0, l = providerTypes.size(); i < l; i++)
            adapter.addItemAt(providerTypes.get(i), i);
        recyclerView.scrollToPosition(0);
    }

    public String getKeyword() {
        // A non-empty listingKey wins; otherwise the builder's keyword is used, or null when there
        // is no builder.
        if (!TextUtils.isEmpty(listingKey)) return listingKey;
        return (paramBuilder != null ? paramBuilder.getKeyword() : null);
    }

    public void setKeyword3(String kw) {
        // Setting a keyword clears every filter first.
        resetFilters();
        this.listingKey = kw;
    }

    /**
     * The builder must be non-null, since its keyword is read right away; a full reload follows.
     */
    public void setParamBuilder(NewHouseListParamBuilder paramBuilder) {
        this.paramBuilder = paramBuilder;
        setKeyword3(this.paramBuilder.getKeyword());
        onLazyLoad();
    }

    private void scheduleRefresh() {
        // Navigation is requested only when lazyLoad is set, 300 ms after the call.
        if (lazyLoad) {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadNavigation();
                }
            }, 300);
        }
    }

}
