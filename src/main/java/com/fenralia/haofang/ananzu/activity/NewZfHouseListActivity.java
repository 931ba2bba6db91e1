/*
 * Runs the rental house list screen with a category bar of five filter tabs (region, price,
 * layout, more, sorter) above a paged house list. For each tab, filterValues holds the request
 * parameters and conditionItems holds the selected ConditionItem, both under the tab's id.
 * Selecting filters, returning from search, or a new intent rewrites those maps and the keyword,
 * then calls loadData. requestHouseList merges all maps with the keyword and community id into one
 * query and hands the repacked response to the base listener. On the very first page load it first
 * fetches advertisement banners, which onDataRefreshed later inserts into the adapter data by
 * their list position.
 */
package com.fenralia.haofang.ananzu.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseActivity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.AuthenticationResultEntity;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlBean;
import com.fenralia.haofang.api.entity.house.zf.FuncationControlEntity;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseData;
import com.fenralia.haofang.api.entity.house.zf.ZfHouseListBaseEntitiy;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseBean;
import com.fenralia.haofang.api.entity.house.zf.ZfListBaseEntity;
import com.fenralia.haofang.api.entity.pub.FilterEntity;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.PaPageRecord;
import com.fenralia.haofang.business.SearchsNewActivity;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.RentHouseCRConverter;
import com.fenralia.haofang.business.house.zf.ZfCityNoHouseFragment;
import com.fenralia.haofang.business.pub.InnerBrowserActivity;
import com.fenralia.haofang.business.pub.NewSearchResultData;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
import com.fenralia.haofang.business.pub.fragment.DefaultNoListDataFragment;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.api.entity.usercenter.authen.AuthenticationResultBean;
import com.fenralia.haofang.api.entity.usercenter.authen.Result;
import com.fenralia.haofang.statics.HaofangStatisProxy;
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

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 租房列表页
 */
@EActivity
public class NewZfHouseListActivity extends ZfBaseFilterListActivity<NewHouseZfBean, ListFilterBean> implements CategoryId,
        CategoryBar.ControllerListener {
    private static final String TAG = NewZfHouseListActivity.class.getSimpleName();

    /**
     * Read once in initViews; the request methods query SpProxy again for the city rather than
     * using this field.
     */
    private int cityId;

    /**
     * Created lazily in onEmptyData and reused for every later empty result that is not the
     * city-without-houses case.
     */
    private DefaultNoListDataFragment<NewHouseZfBean> noListFragment;
    /**
     * Set only by loadAdsense; its entries carry an isAdded flag that mergeBanners sets and
     * handleHouseList resets.
     */
    private List<NewHouseZfBean> adsenseList;//广告信息
    /**
     * True only when adsenseList is non-null and non-empty; guards both loops over adsenseList.
     */
    private boolean hasAdsense;//是否含有广告

    /**
     * Filled from the intent's "data" extra in initViews and onNewIntent; onSearchResult reads
     * into a local of the same name and leaves this field unchanged.
     */
    private SearchResultData searchResult;

    /**
     * Shown as the title text; setKeyword2 replaces it with the keyword or a default string, and
     * community mode replaces it with the community name.
     */
    private String searchHint = "输入小区名或地址";
    // 搜索输入框的内容
    private String keyword = "";
    // 是否由小区列表进入
    private boolean fromCommunity = false;
    // 小区ID
    private int communityId = -1;

    // 查询参数建立器
    private RentHouseListParamBuilder paramBuilder;
    // 返回Intent
    private Intent backIntent;
    // 是否首次加载房源列表
    private boolean firstLoad = true;
    //区、价格、户型、更多的下拉条件转数据类
    private CRConverter converter;

    /**
     * Last ID verification status seen by checkPublishPermission; the values -1, 0, -2 and -3
     * block publishing.
     */
    private int verifyStatus = 0;
    // 是否来自dna
    private boolean fromDna = false;

    /**
     * Community name from the "name" extra; onNewIntent restores it as the title hint when the
     * incoming keyword is empty.
     */
    private String originalName;//原始搜索栏文字

    private final int defaultValue = 0;
    // 各筛选项对应的请求参数
    private final Map<String, Map<String, String>> filterValues = new HashMap<>();
    // 各筛选项当前的条件
    private final Map<String, ConditionItem> conditionItems = new HashMap<>();

    /**
     * 创建Intent
     */
    public static Intent createIntent(Context context, Intent back_intent, Boolean isFromDna
            , RentHouseListParamBuilder paramBuilder, Boolean dna) {
        // Each extra is put only when its argument is non-null, so initViews falls back to its
        // defaults (false for isFromDna, null for the others) when one is missing.
        Intent intent = new Intent(context, NewZfHouseListActivity_.class);
        if(back_intent != null){
            intent.putExtra("back_intent", back_intent);
        }
        if (isFromDna != null) {
            intent.putExtra("isFromDna",isFromDna);
        }

        if (paramBuilder != null) {
            intent.putExtra("search_param",paramBuilder);
        }

        if (dna != null) {
            intent.putExtra("dna",dna);
        }

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off the base class's load-on-create before super.onCreate runs; the first load is
        // started by initViews once the intent extras have been read.
        setLoadOnCreate(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    public void initViews() {
        // Must be created before any tab callback or renderFilterData runs, since both go through
        // converter for titles and params.
        converter = new RentHouseCRConverter(app);
        // The ids registered here are the same keys later used with filterValues and
        // conditionItems, so renaming one breaks those lookups.
        categoryBar.addCategory("region", "", "地区", 5, new RegionContainer(this));
        categoryBar.addCategory("price", "", "价格", 5, new FilterContainer(this, 1));
        categoryBar.addCategory("layout", "", "户型", 5, new FilterContainer(this,1));
        categoryBar.addCategory("more", "", "更多", 5, new FilterContainer(this));
        categoryBar.addCategory("sorter", "", 59215, 3, new SorterContainer(activity));

        // 初始化筛选条件Map
        for (String key : splitKeys("region", "price", "layout", "more", "sorter")) {
            // Every tab gets an empty map up front so filterValues.get(key) is never null in
            // requestHouseList, buildSearchParams, onSearchResult and onCategorySelected, which
            // call it without checks.
            filterValues.put(key, new HashMap<String, String>());
        }

        cityId = SpProxy.getCityId(app);

        Intent intent = getIntent();
        // With no intent only a tracking event is sent; no listeners are set and nothing is
        // loaded.
        if (intent == null) {
            track("onCreateInit", "getIntent() is null");
        } else {
            backIntent = intent.getParcelableExtra("back_intent");
            if (backIntent != null && intent.getExtras() != null) {
                // The back intent is nested inside this intent's extras; giving it the outer
                // extras' class loader lets its own parcelable extras be unmarshalled when
                // onBackPressed restarts it.
                ClassLoader cl = intent.getExtras().getClassLoader();
                backIntent.setExtrasClassLoader(cl);
            }
            fromDna = intent.getBooleanExtra("isFromDna", false);

            categoryBar.setOnControllerListener(this);

            titleLeftView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });

            // Keyword is taken from search_param first and then from the search result, so when
            // both are present the search result's keyword wins.
            paramBuilder = (RentHouseListParamBuilder) intent.getSerializableExtra("search_param");
            searchResult = intent.getParcelableExtra("data");
            if(paramBuilder != null){
                setKeyword2(paramBuilder.getKeyword());
            }

            if(searchResult != null){
                setKeyword2(searchResult.getKeyword());
            }
            // An id other than -1 switches to community mode: the right title button is hidden and
            // the community name becomes hint, keyword and title, overriding any keyword set just
            // above.
            communityId = intent.getIntExtra("id", -1);
            if(communityId != -1){
                originalName = intent.getStringExtra("name");
                fromCommunity = true;
                titleRightView.setVisibility(View.GONE);
                searchHint = originalName;
                keyword = originalName;
                titleCenterView.setText(originalName);
            }
            // The list is loaded before the function-control check, which may start its own
            // request and loading indicator.
            loadData();
            checkFuncationControl();
        }

    }

    @Override
    public void requestFilterList(final OnGetFilterListDataListener listener) {
        int iCityId = SpProxy.getCityId(app);
        // These filter types are asked for under the "zf" channel; the response is turned into
        // per-tab ConditionItems in renderFilterData.
        final String[] filterTypeZf = new String[]{"region", "subway","totalPrice", "layout", "acreage", "rentalType", "decoration", "levelState", "sort"};
        app.getApi().getCommonListFilter(iCityId, filterTypeZf,"zf", new PaJsonResponseCallback<ListFilterBean>() {

            @Override
            public void onSuccess(int statusCode, String responseString, ListFilterBean listFilterBean, PaHttpResponse response) {
                handleFilterList(statusCode, responseString, listFilterBean, response);
            }


            public void handleFilterList(int statusCode, String responseString, ListFilterBean listFilterBean, PaHttpResponse response) {
                // Callbacks can arrive after the screen has finished, so nothing is delivered to
                // the listener then.
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                // The status code and raw response text are packed with the bean so the listener
                // gets the same shape as other list entities.
                FilterEntity<ListFilterBean> entity = new FilterEntity<ListFilterBean>();
                entity.setCode(statusCode);
                entity.setMsg(responseString);
                entity.setData(listFilterBean);
                if(listener != null){
                    listener.onFilterListLoaded(entity);
                }
            }


            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                // On failure the listener is never called, so the filter tabs get no data; a toast
                // appears only when the response text is non-empty.
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                if(!TextUtils.isEmpty(responseString)){
                    showToast(responseString);
                }
            }

        });
    }

    /**
     * 应用过滤数据
     */
    @Override
    public void renderFilterData(ListFilterBean filterBean) {
        // 此处在筛选条件初始化完毕的时候调用，这个时间与列表数据一定有一个是先来的，所以需要检查一起来的参数建立器，根据相应值，先填充筛选条件
        for (String key : splitKeys("region", "price", "layout", "more", "sorter")) {
            // Each tab's ConditionItem is rebuilt from the new filter bean, replacing whatever was
            // stored for that key.
            ConditionItem item = converter.fromFilterBean.buildCondition(key, filterBean);
            conditionItems.put(key, item);
        }

        //获取来自DNA的参数适配器
        if (paramBuilder != null) {
            // For each tab the stored params are replaced by what paramBuilder yields for that
            // key, the same values are applied to the ConditionItem, and the tab title is derived
            // from it; a null title means nothing is selected, so the tab is not highlighted.
            for (String key : splitKeys("region", "price", "layout", "more", "sorter")) {
                Map<String, String> params = filterValues.get(key);
                params.clear();
                params.putAll(paramBuilder.build(key));
                converter.fromParam.applyParam(key, paramBuilder, conditionItems.get(key));
                String title = converter.fromRoot.getRootValue(key, conditionItems.get(key));

                categoryBar.setTitle(key, title);
                categoryBar.setItemHighlight(key, title != null);
            }

            //处理由DNA返回时的keyword
            String _keyword = paramBuilder.getKeyword();
            if (!TextUtils.isEmpty(_keyword)) {
                setKeyword2(_keyword);
            }
        }
        //获取来自搜索结果的的
        if (searchResult != null) {
            String _keyword = searchResult.getKeyword();
            if (!TextUtils.isEmpty(_keyword)) {
                setKeyword2(_keyword);
            }
        }

        // 载入列表
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Counts a connecting network as connected; returns false when there is no active network at
     * all.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void requestHouseList(final GetZfHouseListDataListener listener) {

        // Skips the request entirely once the activity is finishing, so the listener is not
        // called.
        if (this.isActivityFinished(this)) {
            return;
        }

        // Offline, the pull-to-refresh header and loading indicator are closed and a toast is
        // shown; no request is made and the listener is not called.
        if (!this.isNetworkConnected()) {
            if (pullToRefreshView.isRefreshing()) {
                pullToRefreshView.onHeaderRefreshComplete(null);
            }
            showToast(getString(R.string.internet_error));
            closeLoadingProgress();	//隐藏loading动画
            return;
        }
        // Fired on every request, including later pages and refreshes.
        HaofangStatisProxy.onEvent(this, "Xf_list", "Xf_list_visit");

        // A TreeMap keeps parameter names in sorted order; tabs are merged from region to sorter,
        // so if two tabs produced the same parameter name the later tab's value would stay.
        Map<String, String> params = new TreeMap<>();
        String[] filterTypeMask = splitKeys("region", "price", "layout", "more", "sorter");
        boolean hasFilter = false;
        for (String key : filterTypeMask) {
            // Only non-sorter tabs count as filtering: with just a sort order chosen and an empty
            // keyword, hasFilter stays false and the page record state is null.
            hasFilter = (hasFilter || !key.equals("sorter") && filterValues.get(key).size() > 0);
            params.putAll(filterValues.get(key));
        }

        // 添加统计记录
        hasFilter = hasFilter || !TextUtils.isEmpty(keyword);
        List<PaPageRecord> records = getPageRecords();
        // Writes to the last page record, so getPageRecords must return at least one entry here.
        records.get(records.size() - 1).state = hasFilter ? "filtering" : null;
        storePageRecords();

        // 设置查询建立器的数据
        RentHouseListParamBuilder builder = new RentHouseListParamBuilder(params);
        // Keyword and community id are layered on top of the merged tab params; communityId is -1
        // when the screen was not opened for a community.
        params = builder.setKeyword(keyword).setCommunity(communityId).build();

        // The loading indicator is shown only for page 1 and only if neither it nor the
        // pull-to-refresh header is already showing, so two indicators never appear together.
        if (pageIndex == 1 && !isLoadingProgressShowing() && !pullToRefreshView.isRefreshing()) {
            showLoadingHouseProgress(this);
        }

        // The city is read again from SpProxy for each request rather than from cityId.
        HaofangApi.getInstance().zfList(SpProxy.getCityId(activity), pageIndex, getPageSize(), params, new PaJsonResponseCallback<ZfHouseListBaseData<NewHouseZfBean>>() {

            @Override
            public void onSuccess(int statusCode, String responseString, ZfHouseListBaseData<NewHouseZfBean> obj, PaHttpResponse response) {
                handleHouseList(statusCode, responseString, obj, response);
            }

            public void handleHouseList(int statusCode, String responseString, ZfHouseListBaseData<NewHouseZfBean> obj, PaHttpResponse response) {
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                // A null body is routed through onFailure with a null error, giving the listener
                // the same error entity as a failed request.
                if(obj == null){
                    onFailure(statusCode, responseString, null);
                    return;
                }

                // Repacks the response into the list entity the base class expects; the row count
                // is the requested page size, not a value from the server.
                ZfListBaseEntity<NewHouseZfBean> entity = new ZfListBaseEntity<NewHouseZfBean>();
                entity.setCode(statusCode);
                entity.setMsg(responseString);
                ZfListBaseBean<NewHouseZfBean> bean = new ZfListBaseBean<NewHouseZfBean>();
                bean.setiPage(obj.getPage());
                bean.setiRows(getPageSize());
                bean.setiTotalNum(obj.getTotal());
                bean.setList(obj.getList());
                bean.setSuggest(obj.getSuggests());
                bean.setIs_open_city(obj.getIs_open_city());
                bean.setBrand_house(obj.getBrand_house());
                entity.setData(bean);
                hideEmptyHint(obj);
                // On the first page of the first load, delivery is handed to loadAdsense, which
                // calls the listener after the banner request ends; firstLoad is cleared so later
                // page-1 loads do not fetch banners again.
                if (pageIndex == 1) {
                    // 首次加载时先获取广告，再回调列表数据
                    if (firstLoad) {
                        loadAdsense(listener, entity);
                        firstLoad = false;
                        return;
                    }
                    // 刷新第一页时重置广告的插入状态
                    if (hasAdsense) {
                        // A page-1 refresh brings a new list, so every banner is marked not added
                        // to let mergeBanners insert it again.
                        for (NewHouseZfBean adsense : adsenseList) {
                            adsense.setIsAdded(false);
                        }
                    }
                }
                if(listener != null){
                    listener.onHouseListLoaded(entity);
                }
                closeLoadingProgress();
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;

                // Failure delivers an entity with code -1, the network error text and no data, so
                // the base class can show its error state.
                ZfListBaseEntity<NewHouseZfBean> entity = new ZfListBaseEntity<NewHouseZfBean>();

                ZfHouseListBaseEntitiy<NewHouseZfBean> emptyHouse = new ZfHouseListBaseEntitiy<>();
                emptyHouse.setMsg(getString(R.string.ananzu_error_net));
                emptyHouse.setCode(-1);
                entity.setCode(emptyHouse.getCode());
                entity.setMsg(emptyHouse.getMsg());
                if(listener != null){
                    listener.onHouseListLoaded(entity);
                }

                closeLoadingProgress();
            }

        });
    }

    @Override
    public void onItemClicked(View view, int position, NewHouseZfBean data) {
        // Banner rows open their URL in the in-app browser with their title; all other rows open
        // the house detail screen.
        if (data.isBanner()) {
            InnerBrowserActivity.start(this, data.getTitle(), data.getUrl(), 1);
        } else {
            openHouseDetail(data);
        }
    }

    /**
     * Inserts each banner not yet added at its 1-based list_pos, changing the given list in place
     * and returning it. With 10 houses, list_pos 3 goes to index 2 and becomes the third row,
     * while list_pos 12 or 0 is skipped and stays unadded for the next refresh. Banners are placed
     * in the order given, so a later banner's position counts rows already shifted by earlier
     * insertions.
     */
    private ArrayList<NewHouseZfBean> mergeBanners(ArrayList<NewHouseZfBean> list,List<NewHouseZfBean> banners){
        if(null!=banners && banners.size()>0){
            for (NewHouseZfBean houseZfBean : banners) {
                DevUtil.i("devlog","广告遍历了");
                if(!houseZfBean.isAdded()){
                    houseZfBean.setIsBanner(true);
                    if(houseZfBean.getList_pos()>0 && houseZfBean.getList_pos()<=list.size()){
                        list.add(houseZfBean.getList_pos()-1,houseZfBean);
                        houseZfBean.setIsAdded(true);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the varargs array as given.
     */
    private String[] splitKeys(String... keys) {
        return keys;
    }

    @Click(R.id.activity_house_list_house_new_btn)
    void onHouseNewBtnClick(){
        // Rebuilds paramBuilder first so the routed screen receives the current tab filters and
        // keyword; REORDER_TO_FRONT brings an existing instance of that screen forward instead of
        // stacking a new one.
        buildSearchParams();
        ARouter.getInstance().build("/common/main").withInt("type",2)
                .withSerializable("search_param",paramBuilder)
                .withParcelable("back_intent",backIntent)
                .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation(this);
    }

    /**
     * 构建搜索页面需要传递的参数
     */
    private void buildSearchParams() {
        // Same merge as in requestHouseList but without the community id; the result replaces the
        // paramBuilder field.
        Map<String, String> params = new TreeMap<>();
        for (String key : splitKeys("region", "price", "layout", "more", "sorter")) {
            params.putAll(filterValues.get(key));
        }
        RentHouseListParamBuilder builder = new RentHouseListParamBuilder(params);
        builder.setKeyword(keyword);
        paramBuilder = builder;
    }

    @Override
    protected void onSearchClick(View view) {

        //跳转搜索界面
        SearchsNewActivity.launchForResult(this, 2, keyword, 200, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理由搜索跳转返回所带来的数据
        if (requestCode == 200) {
            onSearchResult(resultCode, data);
        }

    }

    /**
     * 处理“智能搜索”结果
     */
    private void onSearchResult(int resultCode, Intent data) {
        // resultCode is not checked; only a null result intent is ignored.
        if (data == null) {
            return;
        }

        // communityId is taken from the result before the keyword check, so it changes even when
        // the keyword is empty and no reload follows.
        communityId = data.getIntExtra("id", -1);
        SearchResultData searchResult = data.getParcelableExtra("data");
        String keyword = searchResult.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            setKeyword2(keyword);
            // When the result carries a data record, its loupan id replaces the id taken from the
            // extra.
            if (searchResult.getData() != null) {
                communityId = searchResult.getData().getiLoupanID();
            }

            // 刷新条件
            pageIndex = 1;
            refreshMode = -1;
            // The sorter tab is left out, so a new search keeps the current sort order while the
            // other four tabs are reset to their default selection with no title or highlight.
            for (String key : splitKeys("region", "price", "layout", "more")) {
                if (conditionItems.get(key) != null) {
                    conditionItems.get(key).clearSelection();
                    conditionItems.get(key).ensureSelection();
                    // 确保UI被重置
                    categoryBar.setTitle(key, null);
                    categoryBar.setItemHighlight(key, false);
                }
                // Stored params are cleared even for a tab whose ConditionItem does not exist yet
                // because the filter list has not arrived.
                filterValues.get(key).clear();
            }
            loadData();
        }
    }

    /**
     * With REUSE propagation the method runs directly when already on the UI thread and is posted
     * to it otherwise.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void hideEmptyHint(ZfHouseListBaseData<NewHouseZfBean> results){
        footerTextView.setVisibility(View.GONE);
    }

    /**
     * Sets the keyword and title only; an empty or null keyword shows the default hint string. It
     * does not reload the list.
     */
    private void setKeyword2(String keyword2) {
        this.keyword = keyword2;
        if(TextUtils.isEmpty(keyword)){
            this.searchHint = getString(R.string.ananzu_list_tittle_hint);
            titleCenterView.setText(this.searchHint);
        }else{
            this.searchHint = keyword2;
            titleCenterView.setText(this.searchHint);
        }

    }

    @Override
    public void onEmptyData(int container, final ArrayList<NewHouseZfBean> houses, NewHouseZfBean mBean, int containerType) {
        // containerType 0 shows the city-without-houses fragment, given the brand house bean only
        // when it has a title; any other value shows the suggestion fragment with the given
        // houses.
        if (isActivityFinished(this)) return;
        FragmentTransaction fragAction = getSupportFragmentManager().beginTransaction();
        if(0==containerType){
            ZfCityNoHouseFragment fragment = new ZfCityNoHouseFragment();
            if (null!=mBean && null!=mBean.getTitle()) {
                Bundle extra = new Bundle();
                extra.putParcelable("key_zf_brand_house",mBean);
                fragment.setArguments(extra);
            }
            fragAction.replace(container, fragment);
            // commitAllowingStateLoss lets the replace go through even if the list response
            // arrives after the activity state has been saved.
            fragAction.commitAllowingStateLoss();
        }else{
            if (noListFragment == null) {
                noListFragment = new DefaultNoListDataFragment<NewHouseZfBean>();
            }
            noListFragment.setHint(getString(R.string.ananzu_warning_layout_probably_like_houses));
            noListFragment.setSuggestData(houses);
            noListFragment.setSuggestViewAdapter(new DefaultNoListDataFragment.SuggestViewAdapter<NewHouseZfBean>() {

                @Override
                public View createItemView(NewHouseZfBean data) {
                    return ListItemInitUtils.bindItemView(activity, null, data, 99999,false);
                }
            });
            noListFragment.setOnSuggestItemClickListener(new DefaultNoListDataFragment.OnSuggestItemClickListener<NewHouseZfBean>() {

                @Override
                public void onItemClick(View v, NewHouseZfBean data) {
                    // Tapping a suggested house opens the same detail screen as a list row.
                    openHouseDetail(data);
                }

            });
            if (null!=mBean && null!=mBean.getTitle()) {
                // The header bean is set only when it has a title, mirroring the check in
                // bindBannerHeader.
                noListFragment.setHeaderData(mBean);
            }
            fragAction.replace(container, noListFragment);
            fragAction.commitAllowingStateLoss();
        }
    }

    @Override
    public View getItemView(NewHouseZfBean data, int position, View convertView, ViewGroup parent) {

        return getHouseItemView(convertView, data, this, position);
    }

    private void openHouseDetail(NewHouseZfBean houseZfBean) {
        ZuFangHouseDetailActivity.start(this, houseZfBean);
    }

    @Override
    public void onBackPressed() {
        // With a back intent, a copy of it is started with CLEAR_TOP instead of finishing
        // normally; copying keeps the stored intent's flags untouched.
        if (backIntent != null) {
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // For one specific Build.PRODUCT value the same start is issued a second time.
            if (Build.PRODUCT.equals("meizu_mx4")) {
                startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

        }else{
            super.onBackPressed();
        }

    }

    /**
     * Inflates the row layout only when there is no recycled view; ViewHolder.get looks up the
     * child view on that row, and ListItemInitUtils binds the house data.
     */
    public View getHouseItemView(View convertView, final NewHouseZfBean data, final BaseActivity activity, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.zf_new_item_house_list_new, null);
        }
        TextView levelTxt = ViewHolder.get(convertView, R.id.item_house_list_level);
        levelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null==data)return;
            }
        });
        return ListItemInitUtils.bindItemView(activity, convertView, data, position,false);
    }

    /**
     * Runs on a background thread because getAnthenticationResult returns its entity directly
     * instead of through a callback.
     */
    @Background
    void onPublishClick() {
        checkPublishPermission();
    }

    void checkPublishPermission(){
        showLoadingHouseProgress(this);
        AuthenticationResultEntity resultEntity =
                app.getApi().getAnthenticationResult(app.getUserId(),app.getUserToken());
        if(resultEntity != null){
            closeLoadingProgress();
            // A code above -1 means the call succeeded; then a missing result, or a status of -1,
            // 0, -2 or -3, shows the explanation toast, and any other status opens publishing,
            // e.g. status 1 starts PublishHouseActivity while -2 only shows the toast.
            if(resultEntity.getCode() > -1){
                AuthenticationResultBean resultBean = resultEntity.getData();
                if(resultBean != null){
                    Result result = resultBean.getResult();
                    if(result != null){
                        verifyStatus = result.getiIDVerifyStatus();
                        if(verifyStatus == -1 || verifyStatus == 0 || verifyStatus == -2 || verifyStatus == -3){
                            showToast(getString(R.string.ananzu_release_house_explain));
                        }else{
                            PublishHouseActivity.start(this);
                        }
                    }else{
                        showToast(getString(R.string.ananzu_release_house_explain));
                    }
                }else{
                    showToast(getString(R.string.ananzu_release_house_explain));
                }
            }else{
                // A negative code shows the server message as is.
                showToast(resultEntity.getMsg());
            }

        }else{
            // A null entity is treated as a network failure.
            closeLoadingProgress();
            showToast(getString(R.string.ananzu_error_net));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent rather than the one the
        // activity was created with.
        setIntent(intent);
        this.paramBuilder = (RentHouseListParamBuilder) getIntent().getSerializableExtra("search_param");
        this.searchResult = getIntent().getParcelableExtra("data");
        if (this.paramBuilder != null) {
            // Params are always stored, but the ConditionItem is updated only if the filter list
            // has already arrived; otherwise renderFilterData applies the same paramBuilder when
            // it does.
            for (String key : splitKeys("region", "price", "layout", "more", "sorter")) {
                //储存数据
                Map<String, String> params = filterValues.get(key);
                params.clear();
                params.putAll(paramBuilder.build(key));
                //更新UI
                if (conditionItems.get(key) != null) {
                    converter.fromParam.applyParam(key, paramBuilder, conditionItems.get(key));
                    String title = converter.fromRoot.getRootValue(key, conditionItems.get(key));

                    categoryBar.setTitle(key, title);
                    categoryBar.setItemHighlight(key, title != null);
                }
            }

            // An empty incoming keyword clears the keyword; in community mode the title falls back
            // to the community name while communityId stays as it was.
            String _keyword = this.paramBuilder.getKeyword();
            if (!TextUtils.isEmpty(_keyword)) {
                setKeyword2(_keyword);
            } else {
                if(!TextUtils.isEmpty(originalName)){
                    setKeyword2((String) null);
                    searchHint = originalName;
                    titleCenterView.setText(searchHint);
                }else{
                    setKeyword2((String) null);
                }
            }
        }

        // A search result keyword is applied after the paramBuilder one, so it wins when both are
        // present.
        if (this.searchResult != null) {
            String _keyword = searchResult.getKeyword();
            if (!TextUtils.isEmpty(_keyword)) {
                setKeyword2(_keyword);
            }
        }
        // 载入列表
        loadData();
    }


    @Override
    public void onHeadClick() {
        ARouter.getInstance().build("/apartment/listDeprecated").navigation(this);
    }



    @Override
    public void onSwitchChanged(String containerId, boolean isOpened, CategoryBar.SwitchChangedResponse response) {

    }

    @Override
    public void onCategorySelected(String id, ConditionContainer container) {
        // A null item only clears the tab's title and highlight; stored filters are kept and
        // nothing reloads.
        ConditionItem item = container.getConditionItem();
        if (item == null) {
            categoryBar.setItemHighlight(id, false);
            categoryBar.setTitle(id, null);
        } else {
            String title = converter.fromRoot.getRootValue(id, item);
            categoryBar.setTitle(id, title);
            categoryBar.setItemHighlight(id, title != null);

            // A fresh builder per selection yields only this tab's params, which replace the
            // stored map for this id; the list then restarts from page 1.
            ListParamBuilder builder = createParamBuilder();
            converter.fromRoot.applyRoot(id, item, builder);
            // 存储筛选数据
            conditionItems.put(id, item);
            filterValues.get(id).clear();
            filterValues.get(id).putAll(builder.build());
            // 载入列表
            pageIndex = 1;
            loadData();
        }

    }

    private ListParamBuilder createParamBuilder() {
        return new RentHouseListParamBuilder();
    }

    @Override
    public void onCategoryShown(String id, ConditionContainer container) {
        // The open dropdown gets a copy of the stored item, so changes made in it stay out of
        // conditionItems until onCategorySelected confirms them.
        categoryBar.setItemHighlight(id, true);
        if (categoryBar.getContainer(id) != null && conditionItems.get(id) != null) {
            categoryBar.getContainer(id).setConditionItem(conditionItems.get(id).copy());
        }
    }

    @Override
    public void onCategoryHidden(String id, ConditionContainer container) {
        // On close, title and highlight are restored from the stored item, discarding any
        // selection that was not confirmed.
        ConditionItem item = conditionItems.get(id);
        if (item == null) {
            categoryBar.setItemHighlight(id, false);
            categoryBar.setTitle(id, null);
        } else {
            String title = converter.fromRoot.getRootValue(id, item);
            categoryBar.setTitle(id, title);
            categoryBar.setItemHighlight(id, title != null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Animations are enabled only while the screen is started; onStop turns them off and
        // collapses any open dropdown before the screen is hidden.
        categoryBar.setAnimEnabled(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        categoryBar.setAnimEnabled(false);
        categoryBar.collapse();
    }

    @Override
    public void onDataRefreshed() {
        // After a refresh, banners are inserted into the adapter's backing list in place and the
        // adapter is notified; without banners the data is left untouched.
        if(hasAdsense){
            ZfBaseListActivity<NewHouseZfBean>.MyListAdapter adapter = getAdapter();
            mergeBanners((ArrayList) adapter.getData(), adsenseList);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * 检查距上次获取功能控制数据是否超过15分钟，超过则重新请求
     */
    public void checkFuncationControl(){
        // getMinute holds the time of the last save in epoch milliseconds despite its name; 15 *
        // 60 * 1000 is 900000 ms, so a save at time T triggers no request at T + 600000 but a new
        // one after T + 900000.
        FuncationControlEntity entity = SpProxy.getFuncationControl(this);
        long lasttime = entity.getMinute();

        //距离上次进来已经过了15分钟，需要重新获取
        if(System.currentTimeMillis() > (lasttime + 15 * 60 * 1000)){
            loadFuncationControl();
        }
    }

    void loadFuncationControl(){
        // The loading indicator shown here is closed in onFinal.
        showLoadingHouseProgress(this);
        HaofangApi.getInstance().getFuncationControl(new PaJsonResponseCallback< ArrayList<FuncationControlBean>>() {
            @Override
            public void onSuccess(int statusCode, String responseString, ArrayList<FuncationControlBean> obj, PaHttpResponse response) {
                handleControl(statusCode,responseString,obj,response);
            }

            public void handleControl(int statusCode, String responseString, ArrayList<FuncationControlBean> obj, PaHttpResponse response) {
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                // A null body is not saved, so the timestamp is not renewed and the next entry
                // requests again.
                if(obj == null){
                    return;
                }
                FuncationControlEntity entity = new FuncationControlEntity();
                entity.setCode(statusCode);
                entity.setMsg(responseString);
                entity.setData(obj);
                // Saving the current time restarts the 15-minute window checked by
                // checkFuncationControl.
                entity.setMinute(System.currentTimeMillis());
                SpProxy.saveFuncationControl(NewZfHouseListActivity.this, entity);
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {

            }

            @Override
            public void onFinal() {
                // onFinal closes the loading indicator after either outcome, unless the screen has
                // finished.
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                closeLoadingProgress();
            };
        });
    }
    @Override
    protected void bindHeadData(NewHouseZfBean houseListBaseData) {
        // The header views are not touched after the activity has finished.
        if (isActivityFinished(this)) return;
        bindBannerHeader(houseListBaseData);
    }

    private void bindBannerHeader(NewHouseZfBean mBean) {

        // The header is shown only for a bean with a title; the image loads only for a non-empty
        // URL, each text view is hidden separately when its field is missing, and the label joins
        // the house count with its suffix text.
        if (null!=mBean && null!=mBean.getTitle()) {
            headLayout.setVisibility(View.VISIBLE);
            if(mBean.getImg_url()!=null&&!mBean.getImg_url().isEmpty()) {
                activity.app.getImageLoader().loadImage(headIconView, mBean.getImg_url(), R.drawable.default_img);
            }
            if (mBean.getTitle()!=null)
                headTitleView.setText(mBean.getTitle().trim());
            else
                headTitleView.setVisibility(View.INVISIBLE);
            if (mBean.getIntroduction()!=null)
                headDescView.setText(mBean.getIntroduction().trim());
            else
                headDescView.setVisibility(View.INVISIBLE);
            if (mBean.getHouse_num()>0)
                headLabelView.setText(mBean.getHouse_num()+mBean.getHouse_num_ext());
            else
                headLabelView.setVisibility(View.INVISIBLE);
        }else{
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the already repacked list entity until the banner request ends; the listener gets the
     * same entity whether banners load or fail, so the list is never lost to a banner error.
     */
    void loadAdsense(final GetZfHouseListDataListener listener, final ZfListBaseEntity<NewHouseZfBean> entity){
        HaofangApi.getInstance().getAdsenseList(SpProxy.getCityId(activity), new PaJsonResponseCallback< List<NewHouseZfBean>>() {
            @Override
            public void onSuccess(int statusCode, String responseString, List<NewHouseZfBean> obj, PaHttpResponse response) {
                handleAdsense(statusCode,responseString,obj,response);
            }

            public void handleAdsense(int statusCode, String responseString, List<NewHouseZfBean> obj, PaHttpResponse response) {
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;

                //TODO 此处可设置静态缓存数据保存机制
                adsenseList = obj;
                // A null or empty banner list leaves hasAdsense false, which skips all later
                // banner merging and resetting.
                hasAdsense = adsenseList!=null && adsenseList.size()>0;

                if(listener != null){
                    listener.onHouseListLoaded(entity);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException error) {
                if(isActivityFinished(NewZfHouseListActivity.this))
                    return;
                // On failure adsenseList and hasAdsense keep their previous values, and the
                // loading indicator is closed here after delivery.
                if(listener != null){
                    listener.onHouseListLoaded(entity);
                }
                closeLoadingProgress();
            }
        });
    }
}
