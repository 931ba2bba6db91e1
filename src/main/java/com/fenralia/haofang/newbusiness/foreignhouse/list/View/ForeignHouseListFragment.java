package com.fenralia.haofang.newbusiness.foreignhouse.list.View;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.ForeignHouseCRConverter;
import com.fenralia.haofang.newbusiness.base.BaseListingFragment;
import com.fenralia.haofang.newbusiness.foreignhouse.list.View.item.ForeignHouseItemProvider;
import com.fenralia.haofang.newbusiness.foreignhouse.list.contract.ForeignHouseListContract;
import com.fenralia.haofang.newbusiness.foreignhouse.list.presenter.ForeignHouseListPresenterImpl;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.MultiTypeAdapter;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.ListContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionSubwayContainer;

import java.util.List;
import java.util.Map;

/**
 * 海外房源列表：国家/城市、类型、价格三个筛选项和分页列表
 */
public class ForeignHouseListFragment extends BaseListingFragment<HwLouPanBean> implements ForeignHouseListContract.ForeignHouseListView, MultiTypeAdapter.OnViewEventListener {

    /**
     * 筛选栏的分类，loadFilters 按此顺序生成条件
     */
    public static final String[] FILTER_KEYS = new String[]{"country", "type", "priceRange"};

    private ForeignHouseListContract.ForeignHouseListPresenter presenter;
    private String keyword;

    public static ForeignHouseListFragment newInstance(boolean lazyLoad, boolean showMap) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("LAZY_LOAD", lazyLoad);
        bundle.putBoolean("SHOW_MAP", showMap);
        ForeignHouseListFragment fragment = new ForeignHouseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ForeignHouseListPresenterImpl(this, app);
    }

    @Override
    protected void initHeader() {
        converter = new ForeignHouseCRConverter(app);
        categoryBar.setContainerView(((BaseActivity) getActivity()).getFilterContainerView());
        categoryBar.addCategory(FILTER_KEYS[0], "", getString(R.string.category_country), 5, new RegionSubwayContainer(context));
        categoryBar.addCategory(FILTER_KEYS[1], "", getString(R.string.category_type), 5, new ListContainer(context));
        categoryBar.addCategory(FILTER_KEYS[2], "", getString(R.string.category_price), 5, new ListContainer(context));
        for (String key : FILTER_KEYS) {
            conditionParams.put(key, new ArrayMap<String, String>());
        }
        // 城市随国家一起选择，buildParams 仍按 city 取一组参数
        conditionParams.put("city", new ArrayMap<String, String>());
    }

    @Override
    protected void initViews() {
        ForeignHouseItemProvider itemProvider = new ForeignHouseItemProvider();
        itemProvider.setViewEventListener(this);
        adapter.registerProviderClass(HwLouPanBean.class, itemProvider);
    }

    @Override
    protected void onLazyLoad() {
        pageIndex = 1;
        presenter.loadFilters();
        presenter.loadList(pageIndex, pageSize);
    }

    @Override
    protected void requestData() {
        pageIndex = 1;
        presenter.loadList(pageIndex, pageSize);
    }

    @Override
    protected ListParamBuilder buildParams() {
        return new ForeignHouseListParamBuilder();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        presenter.loadList(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        presenter.loadList(pageIndex, pageSize);
        HaofangStatisProxy.onEvent("PA:PUBLIC_LOAD_PAGE", "CURRENT_PAGE", "" + pageIndex);
    }

    @Override
    public void showConditions(Map<String, ConditionItem> conditions) {
        if (conditions != null) {
            conditionItems.clear();
            conditionItems.putAll(conditions);
        }
    }

    @Override
    public void showItems(List<HwLouPanBean> items) {
        refreshLayout.setHeaderEnabled(false);
        refreshLayout.setFooterEnabled(false);
        showEmptyState();
    }

    @Override
    public void showPagedItems(List<HwLouPanBean> items, boolean isFirstPage, boolean hasMore) {
        if (isFirstPage) {
            adapter.clearItems();
            adapter.addItems(providerTypes);
            if (items.isEmpty()) {
                showEmptyState();
            }
            adapter.addItems(items);
            refreshLayout.finishRefresh();
            recyclerView.scrollToPosition(0);
        } else {
            adapter.addItems(items);
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setHeaderEnabled(true);
        refreshLayout.setFooterEnabled(hasMore);
    }

    @Override
    public void showError(int code, String msg, boolean firstPage) {
        showToast(msg);
        if (firstPage) {
            showEmptyState();
            refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public Map<String, String> getConditionParams() {
        Map<String, String> params = new ArrayMap<>();
        for (Map<String, String> param : conditionParams.values()) {
            params.putAll(param);
        }
        return params;
    }

    @Override
    public Map<String, Map<String, String>> getSelectedConditions() {
        return conditionParams;
    }

    @Override
    public String getKeyword() {
        return keyword != null ? keyword : listingKey;
    }

    /**
     * 搜索页带入的关键字，下次加载时生效
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onViewEvent(View view, short subViewClick, Object... kind) {
        // 4 为列表项点击，kind[0] 是该行的楼盘
        if (subViewClick == 4) {
            HwLouPanBean louPanBean = (HwLouPanBean) kind[0];
            ARouter.getInstance().build("/view/overSeasDetail")
                    .withInt("_id", louPanBean.getiHouseID())
                    .withParcelable("name", louPanBean)
                    .navigation(getActivity());
            HaofangStatisProxy.onEvent("PA:CLICK_FYXQ", new String[]{"FYID", "" + louPanBean.getiHouseID()});
        }
    }
}
