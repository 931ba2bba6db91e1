/*
 * Shows a paged list of brand houses that the user can narrow with region, filter and sorter
 * panels, refresh by pulling down, and extend by scrolling to the end. Once the views are bound,
 * initViews registers the three categories, requests the filter data that fills conditionItems,
 * and requests page one. Choosing a category turns its ConditionItem into request parameters,
 * which are stored per category in selectedParams and merged by loadHouseList for every request.
 * pageIndex and requestMode are shared state: refresh and category changes set page 1 and mode 1,
 * reaching the end sets mode 2 and moves to the next page, and the callbacks use the mode to
 * append or replace rows and to undo the page step on failure.
 */
package com.fenralia.haofang.ananzu.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.DateUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBean;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.api.listbuilder.BrandHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.condition.BrandHouseCRConverter;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.widget.NewPullToRefreshView;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.fenralia.haofang.widget.conditionwidget.ConditionContainer;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;
import com.fenralia.haofang.widget.conditionwidget.FilterContainer;
import com.fenralia.haofang.widget.conditionwidget.RegionContainer;
import com.fenralia.haofang.widget.conditionwidget.SorterContainer;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Binds the layout named in the annotation and listens for back clicks, row clicks, pull-down
 * refresh and category bar events, so one instance drives the whole screen.
 */
@EActivity(R.layout.activity_zf_brand_house_list_layout)
@NBSInstrumented
public class BrandHouseListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CategoryId, NewPullToRefreshView.OnHeaderRefreshListener, CategoryBar.ControllerListener {
    private static final String TAG = BrandHouseListActivity.class.getSimpleName();

    @ViewById(R.id.brand_house_list_left_tv)
    TextView leftTitleView;
    @ViewById(R.id.brand_house_list_center_tv)
    TextView centerTitleView;
    @ViewById(R.id.brand_house_list_pull_refresh)
    NewPullToRefreshView pullRefreshView;
    @ViewById(R.id.brand_house_list_content)
    ListView contentListView;
    /**
     * Loading row for the next page. It is shown by the scroll listener and hidden again by
     * finishRefresh, by renderHouseList, or by a response for a page that is no longer current.
     */
    @ViewById(R.id.brand_house_list_get_more_loading)
    LinearLayout loadMoreView;
    @ViewById(R.id.brand_house_list_empty_tv)
    TextView emptyView;
    @ViewById(R.id.brand_house_list_data_error_fl)
    FrameLayout dataErrorLayout;

    private MyListAdapter listAdapter;
    /**
     * After each non-empty render this refers to the adapter's own item list, not to a copy, so
     * onItemClick sees appended rows. It stays null until the first non-empty result.
     */
    private ArrayList<BrandHouseBean> houseList;
    @ViewById(R.id.category_bar_brand_house_list)
    CategoryBar categoryBar;

    private CRConverter conditionConverter;

    /**
     * One-based number of the page last requested. The scroll listener compares pageIndex *
     * pageSize with totalCount to decide whether more rows remain.
     */
    protected int pageIndex = 1;

    /**
     * Total from the last successful response. While it is 0, the scroll listener never requests
     * another page.
     */
    private int totalCount = 0;
    /**
     * One past the last visible position. It equals the adapter count exactly when the last row is
     * on screen.
     */
    private int lastVisibleIndex = 0;
    private int pageSize = 20;
    // -1: idle, 1: refresh or filter change, 2: loading the next page
    protected int requestMode = -1;

    /**
     * Request parameters from the last choice in each category, keyed by category id. initViews
     * puts an empty map under each of the three ids, so loadHouseList and onCategorySelected can
     * call get(...) on them without a null check.
     */
    private final Map<String, Map<String, String>> selectedParams = new HashMap<String, Map<String, String>>();
    /**
     * Latest ConditionItem for each category, filled first from the filter data and then from the
     * user's choices. onCategoryShown gives panels a copy of it.
     */
    private final Map<String, ConditionItem> conditionItems = new HashMap<String, ConditionItem>();

    @AfterViews
    void initViews() {
        // Set before any filter result or category selection needs it, since both go through this
        // converter.
        conditionConverter = new BrandHouseCRConverter(app);

        // The ids given here must be the same three that get maps in the loop below.
        // onCategorySelected reads selectedParams.get(s) with no null check, so an id with no map
        // would throw NullPointerException.
        categoryBar.addCategory("region", "", "\u5730\u533a", 1, new RegionContainer(this));
        categoryBar.addCategory("filter", "", "\u7b5b\u9009",1, new FilterContainer(this));
        categoryBar.addCategory("sorter", "", "\u6392\u5e8f",1, new SorterContainer(this));

        String ids[] = new String[] { "region", "filter", "sorter" };
        for (String id : ids) {
            selectedParams.put(id, new HashMap<String, String>());
        }
        setPageErrorView(dataErrorLayout);

        Icon[] iconLeft = { HaofangIcon.IC_BACK };
        IconfontUtil.setIcon(this, leftTitleView, iconLeft);
        centerTitleView.setText(getString(R.string.ananzu_house_brand));
        leftTitleView.setOnClickListener(this);

        // Header and footer are prepared before the refresh listener is attached, so a pull can
        // never reach a view that has not been set up.
        pullRefreshView.initHeaderView();
        pullRefreshView.initFooterView();
        pullRefreshView.initRefreshState();
        pullRefreshView.setOnHeaderRefreshListener(this);

        listAdapter = new MyListAdapter();
        contentListView.setAdapter(listAdapter);
        contentListView.setOnItemClickListener(this);
        contentListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // While a next-page request is in flight (mode 2), further idle events start
                // nothing, so the same page is never requested twice.
                if (requestMode != 2) {
                    // Example with pageSize 20 and totalCount 45: at page 1, 20 < 45 loads page 2;
                    // at page 2, 40 < 45 loads page 3; at page 3, 60 is not below 45, so loading
                    // stops. The request only starts when scrolling has stopped and the last row
                    // is visible.
                    if (pageIndex * pageSize < totalCount && scrollState == SCROLL_STATE_IDLE
                            && lastVisibleIndex == listAdapter.getCount()) {
                        pageIndex++;
                        requestMode = 2;
                        loadMoreView.setVisibility(View.VISIBLE);
                        loadHouseList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
        categoryBar.setOnControllerListener(this);
        // Filter data and the first page are requested one after the other without waiting. Each
        // call shows the loading progress, and the list callbacks close it.
        loadFilterData();
        loadHouseList();
    }

    /**
     * Fetches the filter sections for the current city and turns them into one ConditionItem per
     * category. On failure it only closes the progress, so conditionItems stays empty and
     * onCategoryShown leaves the panels unchanged.
     */
    private void loadFilterData() {
        showLoadingHouseProgress(this);

        String sections[] = new String[] { "sort", "region","subway", "totalPrice", "acreage", "buildType" };

        HaofangApi.getInstance().getCommonListFilter(SpProxy.getCityId(mContext), sections, "fanghang", new PaJsonResponseCallback() {
                    public void onSuccess(int status, String info, Object data, PaHttpResponse response) {
                        handleFilterResult(status, info, (ListFilterBean) data,
                                response);
                    }

                    public void onFailure(int statusCode, String errorMsg,
                                          PaHttpException error) {
                        if (!BrandHouseListActivity.this.isFinishing()) {
                            closeLoadingProgress();
                        }
                    }

                    public void handleFilterResult(int status, String info, ListFilterBean retD,
                                                   PaHttpResponse response) {
                        // Nothing is touched once the activity is finishing, and a null result
                        // leaves conditionItems unchanged.
                        if (isFinishing())
                            return;
                        closeLoadingProgress();

                        if (retD == null)
                            return;

                        String[] params = new String[] { "region", "filter", "sorter" };

                        for (String category : params) {
                            // All three categories are built from the same ListFilterBean. put
                            // overwrites any item the user already chose in that category, but it
                            // leaves that category's selectedParams unchanged.
                            ConditionItem conditionItem = conditionConverter.fromFilterBean.buildCondition(category, retD);
                            conditionItems.put(category, conditionItem);
                        }
                    }
                });
    }

    /**
     * Keeps its own list of rows. getItemId always returns 0, so row clicks rely on the position
     * alone.
     */
    public class MyListAdapter extends BaseAdapter {
        private ArrayList<BrandHouseBean> items = new ArrayList<BrandHouseBean>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public BrandHouseBean getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(getItemAt(position), position, convertView, parent);
        }

        public ArrayList<BrandHouseBean> getItems() {
            return items;
        }

        /**
         * A null or empty page is ignored without calling notifyDataSetChanged, so the rows
         * already loaded stay on screen.
         */
        public void appendItems(List<BrandHouseBean> items) {
            if (items == null || items.size() == 0) {
                return;
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Always clears and notifies, so a null or empty list leaves the adapter with no rows.
         */
        public void replaceItems(List<BrandHouseBean> items) {
            this.items.clear();
            if (items != null && items.size() != 0) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    public View getItemView(BrandHouseBean item, int position, View convertView, ViewGroup parent) {
        return fillItemView(convertView, item, this, position);
    }

    /**
     * Inflates a new row only when the ListView has no view to recycle. ListItemInitUtils binds
     * the item, and whatever view it returns is the one the ListView shows.
     */
    public View fillItemView(View convertView, BrandHouseBean item, BaseActivity activity, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_zf_brand_house_list_item, null);
        }

        return ListItemInitUtils.initBrandHouseItem(activity, convertView, item, position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the back icon in the title is handled, and it closes the screen. The NBS enter and
        // exit calls wrap the click whatever view was tapped.
        if (v == leftTitleView) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSwitchChanged(String s, boolean b, CategoryBar.SwitchChangedResponse switchchangedresponse) {

    }

    @Override
    public void onCategorySelected(String s, ConditionContainer conditioncontainer) {
        ConditionItem item = conditioncontainer.getConditionItem();
        if (item != null) {
            ListParamBuilder builder = createParamBuilder();
            conditionConverter.fromRoot.applyRoot(s, item, builder);
            conditionItems.put(s, item);
            // Clearing first means that keys dropped by the new choice do not carry over from the
            // old one.
            selectedParams.get(s).clear();
            selectedParams.get(s).putAll(builder.build());
            requestMode = 1;
            pageIndex = 1;
            loadHouseList();
        }
    }

    @Override
    public void onCategoryShown(String s, ConditionContainer conditioncontainer) {
        if (categoryBar.getContainer(s) == null) {
            return;
        }
        if (conditionItems.get(s) != null)
            categoryBar.getContainer(s).setConditionItem(conditionItems.get(s).copy());
    }

    @Override
    public void onCategoryHidden(String s, ConditionContainer conditioncontainer) {

    }

    /**
     * Merges the parameters of all categories and requests the current page. A TreeMap keeps the
     * keys sorted, and when two categories share a key the later one wins, in the order region,
     * then filter, then sorter.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void loadHouseList() {
        // When the pull header is already showing the refresh, no second loading indicator is
        // opened.
        if (!pullRefreshView.isRefreshing()) {
            showLoadingHouseProgress(this);
        }

        Map<String, String> params = new TreeMap<String, String>();
        String[] ids = new String[]{"region", "filter", "sorter"};
        for (String id : ids) {
            params.putAll(selectedParams.get(id));
        }
        // Remembers which page this request was for, so the reply can be checked against pageIndex
        // when it arrives.
        final int requestPage = pageIndex;
        HaofangApi.getInstance().getBrandHouseListData(SpProxy.getCityId(this), pageIndex, pageSize, params, new PaJsonResponseCallback() {
            public void onSuccess(int status, String info, Object data, PaHttpResponse response) {
                handleHouseListResult(status, info, (ZfHouseListBaseData<BrandHouseBean>) data,
                        response);
            }

            public void onFailure(int statusCode, String errorMsg,
                                  PaHttpException error) {
                if (!BrandHouseListActivity.this.isFinishing()) {
                    closeLoadingProgress();
                    if (TextUtils.isEmpty(errorMsg)) {
                        showToast(getString(R.string.ananzu_error_retry));
                    } else {
                        showToast(errorMsg);
                    }
                    // finishRefresh runs while requestMode is still 2, so the footer is completed
                    // and the loading row hidden. Only after that is the page step undone, so
                    // pageIndex 3 goes back to 2 and the next scroll asks for page 3 again.
                    finishRefresh();
                    if (2 == requestMode) {
                        pageIndex--;
                        requestMode = -1;
                    }
                }

            }

            public void handleHouseListResult(int status, String info, ZfHouseListBaseData<BrandHouseBean> retD,
                                              PaHttpResponse response) {
                if (isFinishing())
                    return;
                // A reply for a page that is no longer current is dropped. For example, if a pull
                // reset pageIndex to 1 while page 3 was loading, the page 3 reply is dropped. The
                // loading row is hidden here only when no next-page load is running.
                if (requestPage != pageIndex) {
                    if (requestMode != 2) {
                        loadMoreView.setVisibility(View.GONE);
                    }
                    return;
                }
                // A null body is treated as a failure with no message, so the retry toast appears
                // and a next-page step is undone.
                if (retD == null) {
                    onFailure(status, null, null);
                    return;
                }
                closeLoadingProgress();
                // The total is updated before rendering, so the scroll listener checks against the
                // new count.
                totalCount = retD.getiTotal();
                renderHouseList(retD.getList(), retD.getaSuggests());
                finishRefresh();

            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void finishRefresh() {
        closeLoadingProgress();
        String freTime = DateUtil.getDateString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        if (2 == requestMode) {
            pullRefreshView.onFooterRefreshComplete(getString(R.string.ananzu_time_current) + freTime);
            loadMoreView.setVisibility(View.GONE);
        } else {
            pullRefreshView.onHeaderRefreshComplete(getString(R.string.ananzu_time_freshen) + freTime);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void renderHouseList(List<BrandHouseBean> list, List<BrandHouseBean> suggests) {
        if (isActivityFinished(this)) {
            return;
        }

        // An empty next page keeps the loaded rows. Any other empty result hides the whole list
        // and shows the empty view, but the adapter keeps its old rows.
        if ((list == null || list.size() == 0) && 2 == requestMode) {
            loadMoreView.setVisibility(View.GONE);
            requestMode = -1;
        } else if (list == null || list.size() == 0) {
            pullRefreshView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            pullRefreshView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            if ((2 == requestMode)) {
                listAdapter.appendItems(list);
                loadMoreView.setVisibility(View.GONE);
                requestMode = -1;
            } else {
                listAdapter.replaceItems(list);
                // Jumps back to the top, since the rows now come from a new first page or a new
                // filter.
                contentListView.setSelection(0);
            }
            houseList = listAdapter.getItems();
        }
    }

    /**
     * Opens the detail screen for the tapped row. A mansion form of 0 goes to BanDetailsActivity;
     * any other value goes to ZuFangHouseDetailActivity. Positions at or past the list size are
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (houseList != null) {
            if (position < houseList.size()) {
                if (houseList.get(position).getMansion_form() == 0) {
                    BanDetailsActivity.start(this, houseList.get(position).getId());
                } else {
                    ZuFangHouseDetailActivity.startByHouseId(this, houseList.get(position).getId());
                }
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * A new builder for each selection, so parameters from one category never carry into another.
     */
    private ListParamBuilder createParamBuilder() {
        return new BrandHouseListParamBuilder();
    }

    @Override
    public void onHeaderRefresh(NewPullToRefreshView view) {
        pageIndex = 1;
        requestMode = 1;
        loadHouseList();
    }

}
