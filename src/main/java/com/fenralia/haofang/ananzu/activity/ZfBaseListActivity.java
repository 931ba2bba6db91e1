/*
 * Drives an abstract rental-house list screen: a pull-to-refresh ListView with a header card, a
 * footer tip and scroll-to-bottom paging, while subclasses fetch pages, build rows, bind the
 * header and handle clicks. Every load goes through loadData, which posts loadDataTask on the
 * Handler; that task calls requestHouseList and, in its callback, either toasts the server message
 * or updates the error page, totalCount and isOpenCity and hands the rows to renderHouseLists.
 * refreshMode and pageIndex are shared by these steps: pull-down sets mode 1 and page 1, reaching
 * the bottom sets mode 2 and the next page, and renderHouseLists or finishRefresh put the mode
 * back to -1. dataList points at the adapter's own row list so item clicks can index it.
 */
package com.fenralia.haofang.ananzu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.ObstrctEventFrameLayout;
import com.norronia.android.library.widget.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.dna.DnaInfo;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseBean;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseEntity;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@NBSInstrumented
@EActivity
public abstract class ZfBaseListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener,
        NewPullToRefreshView.OnHeaderRefreshListener {
    protected TextView titleLeftView;
    protected TextView titleCenterView;
    protected TextView titleRightView;
    protected TextView loadingTextView;
    protected FrameLayout pageErrorLayout;
    protected NewPullToRefreshView pullToRefreshView;
    protected ListView listView;
    protected LinearLayout loadMoreLayout;
    protected ScrollView noDataScrollView;
    protected CategoryBar categoryBar;
    protected ObstrctEventFrameLayout obstructEventLayout;
    /**
     * Set to this in onCreate so the anonymous listeners and helper calls can reach the activity.
     */
    protected ZfBaseListActivity<T> activity;
    /**
     * Null until onCreate creates it; onResume checks for that before notifying.
     */
    protected ZfBaseListActivity<T>.MyListAdapter adapter;
    protected RelativeLayout emptyLayout;
    protected View headView;//头部View
    protected LinearLayout headLayout;/*头部整体布局*/
    protected RoundedImageView headIconView;
    protected TextView headTitleView;
    protected TextView headDescView;
    protected TextView headLabelView;
    /**
     * Created in onCreate; loadData posts to it, so loadData must not run before onCreate.
     */
    protected Handler handler;
    protected LinearLayout searchLayout;
    protected TextView footerTextView;
    protected FrameLayout defaultSpecialLayout;
    protected FrameLayout noDataLayout;

    /**
     * true:创建页面时立即加载 false:创建页面时不加载
     */
    private boolean loadOnCreate = true;

    protected DnaInfo dnaInfo;
    protected TextView dnaTitleView;

    protected double defaultRatio = 2.0;

    /**
     * -1：空闲 1：下拉刷新 2：加载更多
     */
    protected int refreshMode = -1;
    /**
     * One-based page number. With pageSize 20 and totalCount 45, page 1 gives 20 < 45 and page 2
     * gives 40 < 45, so both allow another page; page 3 gives 60 and stops paging.
     */
    protected int pageIndex = 1;
    /**
     * Taken from the last successful response.
     */
    protected int totalCount = 0;

    /**
     * One past the last visible list position, counting header and footer, as last reported by
     * onScroll.
     */
    private int lastVisibleIndex = 0;

    private int pageSize = 20;
    /**
     * Null until the first non-empty page is rendered; after that it is the adapter's own list.
     */
    protected ArrayList<T> dataList;

    /**
     * False while a request is in flight; finishRefresh closes the loading progress only when this
     * is true.
     */
    protected boolean isLoadFinished = true;

    protected boolean showLoadingProgress = true;


    private boolean isPageLoadable = true;

    /***************** 发送请求 ******************/

    private final Runnable loadDataTask = new Runnable() {

        @Override
        public void run() {

            // Cleared here and set back to true only after a response without a server error has
            // been handled.
            isLoadFinished = false;
            requestHouseList(new GetZfHouseListDataListener<T>() {

                @Override
                public void onHouseListLoaded(final ZfListBaseEntity<T> entity) {

                    // A null entity, a non-ok entity or a missing data body all count as failure.
                    boolean success = entity != null && entity.isOk()
							&& entity.getData() != null;

                    // A non-ok response leaves the error page and the list as they are. It closes
                    // the progress, toasts the server message or the generic retry text, and still
                    // calls finishRefresh so a pending pull-down or load-more is closed. The work
                    // is posted to the UI thread because it touches views.
                    if (entity != null && !entity.isOk()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadingProgress();
                                if (TextUtils.isEmpty(entity.getMsg())) {
                                    showToast(getString(R.string.ananzu_error_retry));
                                } else {
                                    showToast(entity.getMsg());
                                }
                                finishRefresh();

                            }
                        });


                    } else {

                        // A null entity or missing data shows the error page; a good response
                        // hides it.
                        updateErrorView(success);

                        if (success) {

                            ZfListBaseBean<T> data = entity.getData();
                            DevUtil.v("will", "data=" + data.toString());
                            // totalCount and isOpenCity must be set before renderHouseLists, because the
                            // found-count tip and the paging check both read totalCount.
                            totalCount = data.getiTotalNum();

                            // Suggestions are passed on so an empty result can still show
                            // recommended houses through onEmptyData.
                            ArrayList<T> suggest = data.getSuggest();
                            isOpenCity = data.getIs_open_city();


                            // The brand house is a single item, used for the header on a non-empty
                            // page and passed to onEmptyData otherwise.
                            renderHouseLists(data.getList(), suggest, data.getBrand_house(), isOpenCity);

                        }

                        // Set before finishRefresh so that call closes the loading progress.
                        isLoadFinished = true;

                        finishRefresh();

                    }
                }
            });
        }
    };


    private final Runnable hideLoadingTask = new Runnable() {

        @Override
        public void run() {
            // 数秒后隐藏提示
            loadingTextView.setVisibility(View.GONE);
        }
    };


    /**
     * The left title view closes the screen; the search bar and the right title icon both open
     * search.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            int id = v.getId();
            if (R.id.ablwf_title_left_tv == id) {
                activity.finish();
            } else if (R.id.ll_search == id || R.id.ablwf_title_right_tv == id) {
                onSearchClick(v);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Last open-city value from the server, passed through to renderHouseLists and onEmptyData.
     */
    private int isOpenCity = 0;

    public ZfBaseListActivity<T>.MyListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        setContentView(R.layout.activity_zf_loupan_list);
        activity = this;
        titleLeftView = (TextView) findViewById(R.id.ablwf_title_left_tv);
        titleCenterView = (TextView) findViewById(R.id.ablwf_title_center_tv);
        titleRightView = (TextView) findViewById(R.id.ablwf_title_right_tv);
        loadingTextView = (TextView) findViewById(R.id.tv_zf_loading);
        pageErrorLayout = (FrameLayout) findViewById(R.id.ablwf_page_data_error_fl);
        pullToRefreshView = (NewPullToRefreshView) findViewById(R.id.ablwf_layout_pull_refresh);
        listView = (ListView) findViewById(R.id.ablwf_layout_content_list);
        loadMoreLayout = (LinearLayout) findViewById(R.id.ablwf_list_get_more_loading);
        noDataScrollView = (ScrollView) findViewById(R.id.ablwf_no_data_sv);
        noDataLayout = (FrameLayout) findViewById(R.id.ablwf_no_data_fl);
        categoryBar = (CategoryBar) findViewById(R.id.category_bar_zf_house_list);
        obstructEventLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        defaultSpecialLayout = (FrameLayout) findViewById(R.id.default_special_layout_rl);
        emptyLayout = (RelativeLayout) findViewById(R.id.lpyh_nodata);

        // 添加footer 来控制没有数据的情况下提示
        footerTextView = new TextView(this);
        footerTextView.setGravity(Gravity.CENTER);
        footerTextView.setBackgroundColor(0xfff4f4f4);
        footerTextView.setTextColor(0xff707070);
        footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footerTextView.setText(R.string.newstyle_less_tryues_dna);
        // Converts 20dp to pixels; at a density of 3.0 this gives 60 px top and bottom.
        int tvPadding = (int) (20 * getResources().getDisplayMetrics().density);
        footerTextView.setPadding(0, tvPadding, 0, tvPadding);
        footerTextView.setVisibility(View.GONE);
        // The text sits inside a FrameLayout footer, so subclasses can show or hide footerTextView
        // while the footer stays in the list.
        FrameLayout footerView = new FrameLayout(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        footerView.addView(footerTextView, flp);
        listView.addFooterView(footerView);

        // Inflated without a parent and added as a list header below, which shifts every row
        // position in the list by one.
        headView = LayoutInflater.from(this).inflate(R.layout.view_newhousezf_head, null);

        headLayout = (LinearLayout) headView.findViewById(R.id.view_newhousezf_head_layout);
        headIconView = (RoundedImageView) headView.findViewById(R.id.view_newhousezf_head_icon);
        headTitleView = (TextView) headView.findViewById(R.id.view_newhousezf_head_title);
        headDescView = (TextView) headView.findViewById(R.id.view_newhousezf_head_desc);
        headLabelView = (TextView) headView.findViewById(R.id.view_newhousezf_head_label);


        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ZfBaseListActivity.this.onHeadClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchLayout.setOnClickListener(clickListener);
        dnaTitleView = (TextView) findViewById(R.id.tv_dna_tittle);

        // Read from shared preferences for use by subclasses.
        dnaInfo = SpProxy.getDnaInfo(this);



        if (getIntent().getExtras() != null) {
            getIntent().getExtras().containsKey("isFromDna");
            getIntent().getBooleanExtra("isFromDna", false);
        }

        // 右上角搜索按钮
        titleRightView.setTextColor(getResources().getColor(R.color.color_title_left));

        // The right title view shows a search icon font glyph rather than text.
        IconfontUtil.setIcon(activity, titleRightView, new Icon[]{HaofangIcon.ICON_NEW_SEARCH});

        // 点击事件
        titleLeftView.setOnClickListener(clickListener);
        titleRightView.setOnClickListener(clickListener);

        // 列表控件
        setPageErrorView(pageErrorLayout);// 页面错误展示
        // Header, footer and refresh state are set up in this order before the refresh listener is
        // attached.
        pullToRefreshView.initHeaderView();
        pullToRefreshView.initFooterView();
        pullToRefreshView.initRefreshState();

        // 1)初始化下拉刷新控件 2)初始化listView
        pullToRefreshView.setOnHeaderRefreshListener(this);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        listView.addHeaderView(headView);
        adapter = new MyListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Paging fires only when no load-more is running, more rows exist on the server,
                // scrolling has stopped and the footer is on screen. Example: 20 rows plus one
                // header and one footer need lastVisibleIndex 22; with totalCount 45 and pageIndex
                // 1, 20 < 45, so pageIndex becomes 2.
                if (refreshMode != 2 // 不在加载更多中
                        && pageIndex * pageSize < totalCount //
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE// 点击和提起滑动的才检测
                        && lastVisibleIndex == adapter.getCount() + listView.getHeaderViewsCount()
                        + listView.getFooterViewsCount()) {
                    // 触发分页
                    pageIndex++;
                    // Mode 2 blocks a second trigger until the page is handled and tells
                    // renderHouseLists to append.
                    refreshMode = 2;
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Kept for onScrollStateChanged, which is not given the visible range.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });

        // 加载数据
        if (isLoadOnCreate()) {
            // Subclasses that call setLoadOnCreate(false) before this onCreate runs skip this
            // first load and must call loadData themselves.
            showLoadingHouseProgress(activity);
            loadData();

        }

    }

    /**
     * Hook for clicks on the header card; does nothing by default.
     */
    protected void onHeadClick() {
    }

    public boolean isLoadOnCreate() {
        return loadOnCreate;
    }

    public void setLoadOnCreate(boolean loadOnCreate) {
        this.loadOnCreate = loadOnCreate;
    }

    @Override
    public void onHeaderRefresh(NewPullToRefreshView view) {

        // Pull-down always restarts at page 1; mode 1 makes renderHouseLists replace the rows
        // instead of appending.
        pageIndex = 1;
        refreshMode = 1;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and position size + 1 is the footer, so only 1 to size are
        // rows; position 1 maps to dataList index 0.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        if (dataList != null && position <= dataList.size() && position > 0) {
            // 直接点击会定位到header的，所以要-1
            onItemClicked(view, position - 1, dataList.get(position - 1));
        }

        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Called by the adapter's getView for each row; convertView may be a recycled row.
     */
    public abstract View getItemView(T t, int position, View convertView, ViewGroup parent);

    // 搜索框点击
    protected abstract void onSearchClick(View v);

    public abstract void onItemClicked(View view, int position, T t);

    /**
     * Implementations fetch page pageIndex and report through the listener, whose callback renders
     * the rows and ends the refresh. Without that call refreshMode and the loading state stay
     * unchanged.
     */
    public abstract void requestHouseList(GetZfHouseListDataListener<T> listener);

    /**
     * Receives the brand house from the response, which may be null.
     */
    protected abstract void bindHeadData(T t);

    /**
     * Only the last call within 500 ms runs: two calls 200 ms apart send a single request, 500 ms
     * after the second call.
     */
    protected void loadData() {
        // 移除之前的任务，防止重复加载
        handler.removeCallbacks(loadDataTask);
        // 延时500毫秒去加载
        handler.postDelayed(loadDataTask, 500);
    }

    /**
     * REUSE runs the body straight away when already on the UI thread and posts it there
     * otherwise.
     */
    @SuppressLint("NewApi")
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void renderHouseLists(final ArrayList<T> list, final ArrayList<T> suggestList, final T t, final int openCity) {
        // Skips the view updates once the activity is finishing.
        if (isActivityFinished(this)) {
            return;
        }

        // An empty or null first page hides the whole list and passes the suggestions, the brand item
        // and the open-city flag to the subclass. An empty load-more page keeps the shown list.
        if (list == null || list.size() == 0) {
            if (2 == refreshMode) {
                return;
            }
            pullToRefreshView.setVisibility(View.GONE);
            noDataScrollView.setVisibility(View.VISIBLE);

            // The subclass fills the given no-data container, R.id.ablwf_no_data_fl by default.
            onEmptyData(getNoDataViewId(), suggestList, t, openCity);

        } else {

            // 头部
            bindHeadData(t);

            pullToRefreshView.setVisibility(View.VISIBLE);
            noDataScrollView.setVisibility(View.GONE);

            // 如果是加载更多，则追加数据，否则更新列表数据
            if (2 == refreshMode) {
                // Resetting the mode to -1 here makes finishRefresh take the pull-down branch, so
                // pageIndex is not rolled back after a successful page.
                adapter.appendData(list);
                loadMoreLayout.setVisibility(View.GONE);
                refreshMode = -1;

            } else {
                // A first page or a pull-down replaces all rows and scrolls back to the top.
                adapter.setData(list);
                listView.setSelection(0);
            }

            // dataList now shares the adapter's list, so later appends show up in it too.
            dataList = adapter.getData();

            // 为您找到 tip
            if (pageIndex == 1) {
                // Only the first page shows the count, so load-more pages do not repeat the tip.
                showFoundCountTip(totalCount);
            }

        }

    }

    public abstract void onEmptyData(int viewId, ArrayList<T> suggestList, T recommendModel, int openCity);

    /**
     * Cancelling the pending hide first restarts the timer: a second call 2 s after the first
     * keeps the tip visible 3 s from the second call.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showFoundCountTip(int count) {
        loadingTextView.setVisibility(View.VISIBLE);
        loadingTextView.removeCallbacks(hideLoadingTask);
        loadingTextView.setText(getString(R.string.find_foryou) + count
                + getString(R.string.pic_house));
        loadingTextView.postDelayed(hideLoadingTask, 3000);
    }

    /**
     * Hook run at the end of every finishRefresh, after success or failure.
     */
    public void onDataRefreshed() {
        // do nothing
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void finishRefresh() {

        // The progress stays open while isLoadFinished is false.
        if (showLoadingProgress && isLoadFinished) {
            closeLoadingProgress();
        }

        // Timestamp shown in the refresh-complete text, formatted as year-month-day hour:minute.
        String label = DateUtil.getDateString(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm");

        // renderHouseLists already resets refreshMode to -1 after appending a page. So this branch is
        // taken only when a load-more request returned no rows or failed.
        if (2 == refreshMode) {
            pullToRefreshView.onFooterRefreshComplete(getString(R.string.ananzu_time_current)
                    + label);
            loadMoreLayout.setVisibility(View.GONE);
            refreshMode = -1;
            // Rolls back the page this request asked for. If page 3 comes back empty or fails,
            // pageIndex returns to 2, so the next scroll to the bottom asks for page 3 again.
            pageIndex--;

        } else {
            // Pull-down and first loads end here; the header shows the refresh time.
            pullToRefreshView.onHeaderRefreshComplete(getString(R.string.ananzu_time_freshen)
                    + label);

        }

        onDataRefreshed();
    }


    @Override
    public void uiRefreshFromErrorPage() {
        // Retrying from the error page shows the progress and reloads the current pageIndex and
        // refreshMode.
        showLoadingHouseProgress(activity);
        loadData();
    }

    protected void updateErrorView(boolean success) {
        if (success) {
            closePageErrorFragment();
        } else {
            showPageErrorFragment();
        }
    }

    /**
     * Subclasses can override this to have onEmptyData fill a different container.
     */
    protected int getNoDataViewId() {
        return R.id.ablwf_no_data_fl;
    }

    protected int getPageSize() {
        return pageSize;
    }

    @Override
    protected void onResume() {
        // Rebinds the visible rows whenever the screen comes back to the foreground.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Callback handed to requestHouseList; a single call of onHouseListLoaded finishes one load.
     */
    interface GetZfHouseListDataListener<T> {
        // 获取列表数据回调
        void onHouseListLoaded(ZfListBaseEntity<T> entity);

    }


    /**
     * Holds the rows in its own list and leaves row views to getItemView; list positions include
     * the header, adapter positions do not.
     */
    public class MyListAdapter extends BaseAdapter {

        private ArrayList<T> data = new ArrayList<T>();


        public MyListAdapter() {
            super();
        }

        /**
         * @return the data
         */
        public ArrayList<T> getData() {
            return data;
        }

        /**
         * A null or empty page changes nothing and sends no notification.
         */
        public void appendData(List<T> list) {
            if (list == null || list.size() == 0) {
                return;
            }

            this.data.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Clears first, so a null or empty list leaves the adapter empty and still notifies the
         * ListView.
         */
        public void setData(List<T> data) {
            this.data.clear();

            if (data != null && data.size() != 0) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart; clicks use the position
            // instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(getItem(position), position, convertView, parent);

        }
    }
}
