/*
 * Shows a paged list of second-hand houses under five filter categories, driving an
 * OldHouseListPresenter and receiving its results through the OldHouseListView callbacks. Filter
 * state lives in conditionItems, which holds the widget selections, and in conditionParams, which
 * holds one request-parameter map per key in CONDITION_KEYS. getConditionParams hands these out
 * through tryLazyLoad, unless a SecondHandHouseListParamBuilder was passed in, in which case that
 * builder is used instead. onRefresh and onLoadMore move pageIndex and call loadList, and then
 * showPagedItems or showError settles the refresh layout. A row click arrives in onViewEvent from
 * OldHouseItemProvider and opens the detail route.
 */
package com.fenralia.haofang.newbusiness.oldhouse.list.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DensityUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.SecondHandHouseCRConverter;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.oldhouse.list.contract.OldHouseListContract;
import com.fenralia.haofang.newbusiness.oldhouse.list.presenter.OldHouseListPresenterImpl;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.item.OldHouseItemProvider;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statsdk.sp.SharedPreferencesHelper;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.RangeSorterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class OldHouseListFragment extends BaseListingFragment<OldHouseListItem>
        implements OldHouseListContract.OldHouseListView, MultiTypeAdapter.OnViewEventListener {

    private OldHouseListContract.OldHouseListPresenter presenter;

    private SecondHandHouseListParamBuilder searchParam;

    private OldHouseListActivity houseActivity;

    /**
     * Order matters: initHeader adds the categories by index into this array, and tryLazyLoad
     * merges the per-key maps in this order, so a parameter set under a later key overrides the
     * same parameter from an earlier one.
     */
    public static final String[] CONDITION_KEYS = new String[]{
            "region",
            "price",
            "layout",
            "more",
            "sorter"
    };

    /**
     * A null builder leaves search_param out of the arguments, so onAttach reads null and the list
     * is built from the filter widgets alone.
     */
    public static OldHouseListFragment newInstance(boolean lazyLoad, SecondHandHouseListParamBuilder builder) {
        Bundle args = new Bundle();
        args.putBoolean("LAZY_LOAD", lazyLoad);
        if (builder != null) {
            args.putSerializable("search_param", builder);
        }
        OldHouseListFragment fragment = new OldHouseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initHeader() {
        converter = new SecondHandHouseCRConverter(app);
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        categoryBar.addCategory(CONDITION_KEYS[0], "", getString(R.string.category_region), 5, new RegionSubwayContainer(context));
        categoryBar.addCategory(CONDITION_KEYS[1], "", getString(R.string.category_price), 5, new RangeSorterContainer(
                context,
                getString(R.string.category_min_price),
                getString(R.string.category_max_price),
                getString(R.string.category_unit_million_yuan)));
        categoryBar.addCategory(CONDITION_KEYS[2], "", getString(R.string.esf_publish_huxing), 5, new ListContainer(context));
        categoryBar.addCategory(CONDITION_KEYS[3], "", getString(R.string.esf_more), 5, new FilterContainer(context));
        categoryBar.addIconCategory(CONDITION_KEYS[4], "", 59215, 3, new SorterContainer(context));
        // Gives every key an empty map up front, because onLazyLoad, clearConditions and
        // showConditions call conditionParams.get(key) without a null check.
        for (String key : CONDITION_KEYS) {
            conditionParams.put(key, new ArrayMap<String, String>());
        }
    }

    @Override
    protected void initViews() {
        OldHouseItemProvider provider = new OldHouseItemProvider(this);
        provider.setViewEventListener(this);
        adapter.registerProviderClass(OldHouseListItem.class, provider);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is only created here, so every load call in this class depends on the
        // fragment having been attached first. The keyword from the arguments seeds listingKey,
        // which tryLazyLoad later writes back into the builder.
        presenter = new OldHouseListPresenterImpl(this, app);
        searchParam = (SecondHandHouseListParamBuilder) getArguments().getSerializable("search_param");
        if (searchParam != null) {
            listingKey = searchParam.getKeyword();
        }

        // Under any other host houseActivity stays null, which skips the community id step in
        // tryLazyLoad.
        if (getActivity() instanceof OldHouseListActivity) {
            houseActivity = (OldHouseListActivity) getActivity();
        }
    }

    @Override
    protected void onLazyLoad() {
        // Loads the filters and the first page, and asks for navigation only when lazyLoad is set.
        // It then resets every category to its default selection with no title or highlight, and
        // empties that category's params.
        presenter.loadFilter();
        presenter.loadList(pageIndex, pageSize);
        refreshIfReady();

        for (String key : CONDITION_KEYS) {
            if (conditionItems.get(key) != null) {
                conditionItems.get(key).clearSelection();
                conditionItems.get(key).ensureSelection();
                categoryBar.setCategoryTitle(key, null);
                categoryBar.setCategoryHighlighted(key, false);
            }
            conditionParams.get(key).clear();
        }
    }

    @Override
    protected void requestData() {
        // Dropping searchParam makes tryLazyLoad build from the filter widgets' params from now
        // on, and the list restarts at page 1.
        searchParam = null;
        pageIndex = 1;
        presenter.loadList(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and, when lazyLoad is set, reloads the navigation header too;
        // unlike onLazyLoad it keeps the selected conditions.
        pageIndex = 1;
        presenter.loadList(pageIndex, pageSize);
        refreshIfReady();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the request, and showError lowers it again on failure. After
        // page 3, for example, a failed load of page 4 leaves pageIndex at 3, so the next attempt
        // asks for page 4 again.
        presenter.loadList(++pageIndex, pageSize);
        String[] arr = {"CURRENT_PAGE", "" + pageIndex};
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", arr);
    }

    @Override
    protected ListParamBuilder buildParams() {
        return new SecondHandHouseListParamBuilder();
    }

    private void refreshIfReady() {
        if (lazyLoad) {
            presenter.loadNavigation();
        }
    }

    @Override
    public void showConditions(Map<String, ConditionItem> conditions) {
        conditionItems.clear();
        if (conditions != null) {
            conditionItems.putAll(conditions);
        }

        // Runs only when a search builder is present. Each key's params are replaced by what the
        // builder yields for that key, the condition widget is set to match, and the category
        // title comes from the converter. A null title means nothing is picked, so that category
        // is not highlighted.
        if (searchParam != null) {
            for (String key : CONDITION_KEYS) {
                Map<String, String> keyParams = conditionParams.get(key);
                keyParams.clear();
                keyParams.putAll(searchParam.build(key));
                converter.fromParam.applyParam(key, searchParam, conditionItems.get(key));
                String keyTitle = converter.fromRoot.getRootValue(key, conditionItems.get(key));
                categoryBar.setCategoryTitle(key, keyTitle);
                categoryBar.setCategoryHighlighted(key, keyTitle != null);
            }
        }
    }

    @Override
    public void showPagedItems(List<OldHouseListItem> list, boolean refresh, boolean more) {
        // A refresh rebuilds the adapter with the header provider types ahead of the rows and
        // jumps to the top. A load-more appends the rows and, when some came back, nudges the list
        // by 48dp so the new rows show. The footer stays enabled only while more pages exist.
        if (refresh) {
            adapter.clearItems();
            adapter.addItems(providerTypes);
            adapter.addItems(list);
            refreshLayout.finishRefresh();
            recyclerView.scrollToPosition(0);
            //加载出第一页数据后打点
            if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getString("X-Request-ID"))) {
                String[] arr = {"REQUESTID", SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")};
                HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_FIRST_PAGE", arr);
            }
        } else {
            adapter.addItems(list);
            refreshLayout.finishLoadMore();
            if (list.size() > 0)
                recyclerView.smoothScrollBy(0, DensityUtil.dip2px(context, 48));
        }
        refreshLayout.setHeaderEnabled(true);
        refreshLayout.setFooterEnabled(more);
    }

    @Override
    public void showItems(List<OldHouseListItem> items) {
        // Turns off both pull-to-refresh and load-more and shows the empty state.
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.setFooterEnabled(false);
        showEmptyState();
    }

    @Override
    public void showError(int code, String message, boolean refresh) {
        showToast(message);
        // A failed first page shows the empty state. A failed load-more stops the footer, keeps the
        // loaded rows and steps the page index back.
        if (refresh) {
            showEmptyState();
            refreshLayout.finishRefresh();
            refreshLayout.setFooterEnabled(false);
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Map<String, String> getConditionParams() {
        return tryLazyLoad().build();
    }

    public SecondHandHouseListParamBuilder tryLazyLoad() {
        // A supplied builder wins outright: condition params are ignored and the builder itself is
        // changed in place. It gets the current keyword and, when the host activity came from a
        // page, that activity's listId as the community id.
        if (searchParam != null) {
            if (houseActivity != null && houseActivity.fromPage) {
                searchParam.setCommonCommunityId(houseActivity.listId);
            }
            return searchParam.setKeyword(listingKey);
        }

        // Otherwise every key's map is merged into a TreeMap, so parameters come out sorted by
        // name. For example, region {a=1} and more {a=2} give a=2, because more is merged later.
        Map<String, String> paramsMap = new TreeMap<>();
        for (String key : CONDITION_KEYS) {
            if (conditionParams.containsKey(key) && conditionParams.get(key) != null) {
                paramsMap.putAll(conditionParams.get(key));
            }
        }
        SecondHandHouseListParamBuilder builder = new SecondHandHouseListParamBuilder(paramsMap).setKeyword(listingKey);
        if (houseActivity != null && houseActivity.fromPage) {
            builder.setCommonCommunityId(houseActivity.listId);
        }
        return builder;
    }

    @Override
    public void onViewEvent(View view, short what, Object... objects) {
        if (what == 1) {
            OldHouseListItem item = (OldHouseListItem) objects[0];
            // Code 1 is the row click sent by OldHouseItemProvider. A null item or a house type of
            // 0 or less opens nothing and logs nothing.
            if (item == null || item.getHouseType() <= 0) {
                return;
            }
            ARouter.getInstance().build("/view/secondHandDetail")
                    .withInt("_id", item.getId())
                    .withInt("_type", item.getHouseType())
                    .navigation(getActivity());

            // The click event carries the listing id, its type and the stored request id.
            String[] arr = {
                    "FYID", String.valueOf(item.getId()),
                    "TYPE", String.valueOf(item.getHouseType()),
                    "REQUESTID", SharedPreferencesHelper.getInstance(context).getString("X-Request-ID")
            };

            HaofangStatisProxy.onEvent("PA:CLICK_ESFPDLB_DETAIL", arr);
        }
    }

    @Override
    public void showTotalNum(int total) {
        // Reports the total count as a toast, formatted in the default locale.
        showToast(String.format(Locale.getDefault(), "共找到%1$d套房源", total));
    }

    @Override
    public void showNavigation(List<ChannelNavigationBean.NavigationBean> navigations) {
        // remove all header items from the adapter, then re-add them with the navigation entry first
        for (MultiTypeAdapter.ProviderType type : new ArrayList<>(providerTypes)) {
            if (type instanceof Navigations) {
                providerTypes.remove(type);
            }
            adapter.removeItem(0);
        }
        // The loop above calls removeItem(0) once per old provider type, whatever its kind, so
        // every old header row leaves the head of the list. With [Navigations, X] it removes two
        // rows and keeps [X]; this line then makes [new Navigations, X], and the loop below
        // inserts both at positions 0 and 1.
        providerTypes.add(0, new Navigations(navigations));

        for (int i = 0, size = providerTypes.size(); i < size; i++) {
            adapter.addItemAt(providerTypes.get(i), i);
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Resets each category widget to its default selection and clears its title and highlight.
     * Keys with no condition item still get their params emptied.
     */
    public void clearConditions() {
        for (String key : CONDITION_KEYS) {
            if (conditionItems.get(key) != null) {
                conditionItems.get(key).clearSelection();
                conditionItems.get(key).ensureSelection();
                categoryBar.setCategoryTitle(key, null);
                categoryBar.setCategoryHighlighted(key, false);
            }
            conditionParams.get(key).clear();
        }
    }

    public void setSearchParam(SecondHandHouseListParamBuilder searchParam) {
        this.searchParam = searchParam;

        // A non-empty keyword resets the filters so the keyword search starts clean, while a null
        // builder or an empty keyword sets listingKey to an empty string. Either way onLazyLoad
        // then reloads the list and resets the conditions again.
        if (searchParam != null && !TextUtils.isEmpty(searchParam.getKeyword())) {
            clearConditions();
            listingKey = searchParam.getKeyword();
        } else
            listingKey = "";

        onLazyLoad();
    }
}
