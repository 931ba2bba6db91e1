package com.fenralia.haofang.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.constant.Config;
import com.fenralia.haofang.widget.HfConditionFilterView;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 分页列表页面：标题栏、筛选栏（默认隐藏）、列表和空数据提示。
 * 滑到底部时加载下一页；子类提供列表项视图和数据请求，请求结果交回
 * onDataLoaded / onLoadFailed / onRequestFinish。
 */
@EActivity
public abstract class BaseListActivity<T> extends BaseActivity implements AbsListView.OnScrollListener {

    protected Activity context;

    protected TextView titleText;
    protected TextView titleView;
    protected View titleRightView;
    protected View headerActionView;
    protected View headerExtraView;
    protected HfConditionFilterView filterView;
    protected View shapeView;
    /**
     * 列表外层，筛选栏展开时拦截列表的触摸
     */
    protected ObstrctEventFrameLayout listView;
    protected ListView dataListView;
    protected View emptyView;
    protected View loadMoreView;

    protected ArrayList<T> dataList = new ArrayList<T>();

    /**
     * 当前页码，从1开始
     */
    protected int listPage = 1;
    protected int pageIndex = 1;
    protected long lastItemId = -1;
    /**
     * 筛选条件是否已加载
     */
    protected boolean filterLoaded;

    private boolean loading;
    private boolean hasMore;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        context = this;

        titleText = (TextView) findViewById(R.id.title_pagelabel_tv);
        titleView = titleText;
        titleRightView = findViewById(R.id.right_tv);
        findViewById(R.id.title_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerActionView = findViewById(R.id.list_header_action);
        headerExtraView = findViewById(R.id.list_header_extra);
        filterView = (HfConditionFilterView) findViewById(R.id.list_filter_view);
        shapeView = findViewById(R.id.list_shape_view);
        listView = (ObstrctEventFrameLayout) findViewById(R.id.list_container);
        dataListView = (ListView) findViewById(R.id.list_view);
        emptyView = findViewById(R.id.list_empty_view);

        FrameLayout header = new FrameLayout(this);
        dataListView.addHeaderView(header, null, false);
        initHeaderView(header);
        loadMoreView = LayoutInflater.from(this).inflate(R.layout.list_load_more, dataListView, false);
        loadMoreView.setVisibility(View.GONE);
        dataListView.addFooterView(loadMoreView, null, false);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public Object getItem(int position) {
                return dataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItemView(dataList.get(position), position, convertView, parent);
            }
        };
        dataListView.setAdapter(adapter);
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - dataListView.getHeaderViewsCount();
                if (index >= 0 && index < dataList.size()) {
                    BaseListActivity.this.onItemClick(view, index, dataList.get(index));
                }
            }
        });
        dataListView.setOnScrollListener(this);

        if (loadOnCreate()) {
            showLoadingHouseProgress(this);
            refreshList();
        }
    }

    /**
     * 是否在创建时直接加载第一页（有筛选栏的页面等筛选条件加载完再加载列表）
     */
    protected boolean loadOnCreate() {
        return true;
    }

    public int getPageSize() {
        return Config.LIST_EACH_PAGE_SIZE;
    }

    //=============列表项
    public View getItemView(T item, int position, View convertView, ViewGroup parent) {
        return getView(item, position, convertView, parent);
    }

    public View getView(T item, int position, View convertView, ViewGroup parent) {
        return createItemView(item, position, convertView, parent);
    }

    public View createItemView(T item, int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void onItemClick(View view, int position, T item) {
        bindItemView(view, position, item);
    }

    public void bindItemView(View view, int position, T item) {
    }

    protected void initHeaderView(View headerView) {
        setupHeader(headerView);
    }

    protected void setupHeader(View headerView) {
    }

    //=============数据加载
    /**
     * 重新加载第一页
     */
    public void refreshList() {
        listPage = 1;
        pageIndex = 1;
        lastItemId = -1;
        hasMore = false;
        loading = true;
        loadListData();
    }

    @UiThread
    protected void refreshData() {
        refreshList();
    }

    /**
     * 请求当前页（listPage / pageIndex）的数据
     */
    public void loadListData() {
        loadData();
    }

    public void loadData() {
        loadHistoryOrders();
    }

    public void loadHistoryOrders() {
    }

    public void onDataLoaded(ListBaseBean<T> bean) {
        ArrayList<T> page = bean == null || bean.getList() == null ? new ArrayList<T>() : bean.getList();
        int total = bean == null ? 0 : Math.max(bean.getiTotal(), bean.getiTotalNum());
        hasMore = page.size() > 0 && (listPage <= 1 ? 0 : dataList.size()) + page.size() < total;
        updateList(dataList, page);
        onListUpdated(listPage, page);
        if (dataList.isEmpty() && bean != null && bean.getSuggest() != null && !bean.getSuggest().isEmpty()) {
            showSuggestions(R.id.list_empty_view, bean.getSuggest());
        }
    }

    public void onListLoaded(ListBaseBean<T> bean) {
        onDataLoaded(bean);
    }

    public void onListUpdated(int page, ArrayList<T> list) {
        onPageLoaded(page, list);
    }

    public void onPageLoaded(int page, ArrayList<T> list) {
    }

    /**
     * 列表为空时在 containerId 中展示推荐内容
     */
    public void showSuggestions(int containerId, ArrayList<T> suggestions) {
    }

    public void onLoadFailed(String msg) {
        if (listPage > 1) {
            // 下一页失败，下次滑到底部时重试这一页
            listPage--;
            pageIndex--;
        }
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        if (dataList.isEmpty()) {
            showPageErrorFragment();
        }
    }

    public void onRequestFinish() {
        loading = false;
        closeLoadingProgress();
    }

    public void onLoadFinished() {
        onRequestFinish();
    }

    public void finishLoading() {
        onRequestFinish();
    }

    @UiThread
    protected void updateList(ArrayList<T> list, ArrayList<T> page) {
        if (listPage <= 1) {
            list.clear();
        }
        list.addAll(page);
        updateListView();
    }

    @UiThread
    protected void renderLoupanList(ArrayList<T> list, ArrayList<T> page) {
        updateList(list, page);
    }

    @UiThread
    protected void updateListView() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        loadMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listPage++;
            pageIndex++;
            loadListData();
        }
    }
}
