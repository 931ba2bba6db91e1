/*
 * Shows a paged list of second-hand homes with a bar of five condition panels (region, price,
 * layout, more, sorter) and a keyword or community search. Each panel keeps two pieces of state:
 * the accepted ConditionItem in conditionItems and its request parameters in conditionParams.
 * loadListData merges these with the keyword and communityId into one request. Starting parameters
 * come from the launching intent or from onNewIntent, but they can only be applied to panels after
 * onFilterLoaded has built the condition items from the filter request. syncParams snapshots the
 * current state back into searchParam so the map screen can open with the same search.
 */
package com.fenralia.haofang.business.house.oldf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.filter.ListFilterBean;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.pub.FilterEntity;
import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.PaPageRecord;
import com.fenralia.haofang.business.SearchsNewActivity;
import com.fenralia.haofang.business.condition.CRConverter;
import com.fenralia.haofang.business.condition.CategoryId;
import com.fenralia.haofang.business.condition.SecondHandHouseCRConverter;
import com.fenralia.haofang.business.house.zf.ZfCityNoHouseFragment;
import com.fenralia.haofang.business.map.MapActivity_;
import com.fenralia.haofang.business.pub.NewSearchResultData;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
import com.fenralia.haofang.business.pub.fragment.DefaultNoListDataFragment;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;
import com.fenralia.haofang.business.pub.util.SpProxy;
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

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * 功能：列表搜索
 */
@Deprecated
@Route(path = "/oldHouse/listDeprecated") @EActivity public class SecondHandHouseListActivity extends ExclusiveHouseFilterListActivity<EsfListBean, ListFilterBean> implements CategoryId, CategoryBar.ControllerListener {
    private final static String TAG = SecondHandHouseListActivity.class.getSimpleName();
    /**
     * Intent to return to on back press or from the map, read from the "back_intent" extra; when
     * it is null the default back behaviour is used.
     */
    private Intent backIntent;
    private boolean isFromDna;
    private boolean isCommunity;
    private NewSearchResultData searchResult;
    private SecondHandHouseListParamBuilder searchParam;
    private CRConverter crConverter;
    private final int zero = 0;
    /**
     * 0 means no community filter; set from the intent, a search result, or searchParam.
     */
    private int communityId;
    private String keyword;
    /**
     * Text shown in the search box, either the keyword, the community name, or this placeholder
     * when neither is set.
     */
    private String displayText = "输入小区名或地址";
    private boolean needReset = false;
    private int sourceType = -1;
    private String community = "";
    /**
     * Request parameters for each category key, seeded in initView with an empty map for every
     * key, so get(key) is never null for these five keys.
     */
    private final Map<String, Map<String, String>> conditionParams = new HashMap<>();
    /**
     * Last accepted selection per key; it stays empty until onFilterLoaded builds items from the
     * filter response.
     */
    private final Map<String, ConditionItem> conditionItems = new HashMap<>();
    private DefaultNoListDataFragment<EsfListBean> noDataFragment;

    {
        // Starts empty rather than null, though later assignments from search results may still
        // set it to null; the checks use TextUtils.isEmpty, which handles both.
        keyword = "";
    }

    /**
     * @param isFromDna 是否来自dna
     */
    public static Intent launch(final Context context, final Intent backIntent, final Boolean isFromDna, final SecondHandHouseListParamBuilder params, final Boolean dna) {
        // Each extra is added only when its argument is non-null, so the receiver falls back to
        // defaults, for example getBooleanExtra("isFromDna", false).
        final Intent intent = new Intent(context, SecondHandHouseListActivity_.class);
        if (backIntent != null) {
            intent.putExtra("back_intent", backIntent);
        }
        if (isFromDna != null) {
            intent.putExtra("isFromDna", isFromDna);
        }
        if (params != null) {
            intent.putExtra("search_param", params);
        }
        if (dna != null) {
            intent.putExtra("dna", dna);
        }
        return intent;
    }

    private String[] filterKeys(final String... more) {
        return more;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        // Turns off the inherited automatic load before the base onCreate runs; this screen starts
        // its own loads from initData and onFilterLoaded.
        setAutoLoad(false);
        super.onCreate(savedInstanceState);
    }

    @Override public void initView() {
        // Each category gets a key, a title and a container; the same five keys are used
        // everywhere else to index conditionParams and conditionItems.
        crConverter = new SecondHandHouseCRConverter(app);
        mCategoryBar.addCategory("region", "", "地区", 5, new RegionContainer(this));
        mCategoryBar.addCategory("price", "", "价格", 5, new FilterContainer(this, 1));
        mCategoryBar.addCategory("layout", "", "户型", 5, new FilterContainer(this, 1));
        mCategoryBar.addCategory("more", "", "更多", 5, new FilterContainer(this));
        // The sorter is shown as an icon category rather than a titled one.
        mCategoryBar.addIconCategory("sorter", "", 59215, 3, new SorterContainer(mContext));
        for (final String key : filterKeys("region", "price", "layout", "more", "sorter")) {
            conditionParams.put(key, new HashMap<String, String>());
        }

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onBackPressed();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // With no intent, only a tracking event is sent, and initData is never called, so no list
        // load starts from here.
        if (getIntent() == null) {
            track("onCreateInit", "getIntent() is null");
        } else {
            final Intent intent = getIntent();
            backIntent = (Intent) intent.getParcelableExtra("back_intent");
            // Gives the nested back intent the outer extras' class loader, so any custom
            // parcelables inside it can be unparcelled later.
            if (backIntent != null && getIntent().getExtras() != null) {
                backIntent.setExtrasClassLoader(getIntent().getExtras().getClassLoader());
            }
            isFromDna = intent.getBooleanExtra("isFromDna", false);

            mCategoryBar.setOnControllerListener(this);


            // Entries from this source swap the title bar for a tab bar. The new-house tab routes
            // to "/newHouse/list" and passes the back intent along.
            if (isFromDna) {
                mTitleLayout.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
                mEsfTab.setOnClickListener(null);
                mNewHouseTab.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ARouter.getInstance().build("/newHouse/list").withParcelable("back_intent", backIntent).withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                            Intent.FLAG_ACTIVITY_NO_ANIMATION).navigation(SecondHandHouseListActivity.this);
                        // Re-checks the second-hand tab, so this screen still shows it selected
                        // when it is brought back to the front.
                        mEsfTab.setChecked(true);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                track("onCreateInit", "isFromDna is false");
            }

            searchParam = (SecondHandHouseListParamBuilder) intent.getSerializableExtra("search_param");

            isCommunity = intent.getBooleanExtra("isCommunity", false);
            communityId = intent.getIntExtra("communityId", 0);
            community = intent.getStringExtra("community");
            // A community name is shown first, but a non-empty keyword from the search result
            // below replaces it in the search box.
            if (communityId != 0) {
                displayText = community;
                mSearchText.setText(community);
            } else {
                track("onCreateInit", "mCommunityId is 0");
            }
            searchResult = (NewSearchResultData) intent.getParcelableExtra("data");
            if (searchResult != null) {
                keyword = searchResult.getKeyword();
            } else {
                track("onCreateInit", "mSearchResult is null");
            }
            if (!TextUtils.isEmpty(keyword)) {
                displayText = keyword;
                mSearchText.setText(keyword);
            } else {
                track("onCreateInit", "mKeyWord is null");
            }

            initData();
        }
    }

    private void initData() {
        // Resets paging to the first page before asking the base class to reload.
        HaofangStatisProxy.onEvent(this, "ESf_list", "ESf_list_visit_aLL");

        needReset = false;
        mCurrentPageNo = 1;
        mPageNo = 1;
        refreshData();
    }

    @Override public void loadFilterData() {
        final int iCityId = SpProxy.getCityId(app);
        // Filter groups requested from the server for the "esf" list; onFilterLoaded later turns
        // the response into the five category items.
        final String[] arrFilterRequest = new String[]{"region", "subway", "totalPrice", "layout", "acreage", "feature", "houseAge", "orientation", "floor", "houseType", "sort"};
        app.getApi().getCommonListFilter(iCityId, arrFilterRequest, "esf", new PaJsonResponseCallback<ListFilterBean>() {
            @Override
            public void onSuccess(int statusCode, String headers, ListFilterBean data, PaHttpResponse response) {
                handle(statusCode, headers, data, response);
            }

            void handle(int statusCode, String headers, ListFilterBean data, PaHttpResponse response) {
                // Successful data is wrapped in a FilterEntity with code 0 and "ok", so
                // onFilterResponse receives the same success shape either way. Null data is only
                // tracked, and onFilterResponse is not called at all.
                if (data != null) {
                    final FilterEntity<ListFilterBean> filterEntity = new FilterEntity<>();
                    filterEntity.setCode(0);
                    filterEntity.setMsg("ok");
                    filterEntity.setData(data);
                    onFilterResponse(filterEntity);
                } else {
                    track("getFilterData", "data is null");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, PaHttpException e) {
                // On failure, null is passed on and the server message is shown as a toast.
                onFilterResponse(null);
                showToast(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
            }
        });
    }

    @Override public void onFilterLoaded(final ListFilterBean mFilters) {
        // Builds a fresh ConditionItem for every key from the filter data; these replace any items
        // stored earlier.
        for (final String key : filterKeys("region", "price", "layout", "more", "sorter")) {
            final ConditionItem ci = crConverter.dataConverter.toConditionItem(key, mFilters);
            conditionItems.put(key, ci);
        }

        // Starting parameters from the intent are applied here rather than in initView, because
        // the condition items they select into only exist now. For each key, the stored params are
        // replaced by searchParam.build(key). The item's selection is set to match, and the bar
        // title is checked only when the converter yields a title.
        if (searchParam != null) {
            for (final String key : filterKeys("region", "price", "layout", "more", "sorter")) {

                final Map<String, String> params = conditionParams.get(key);
                params.clear();
                params.putAll(searchParam.build(key));
                crConverter.paramConverter.applyParams(key, searchParam, conditionItems.get(key));

                final String title = crConverter.resultConverter.getTitle(key, conditionItems.get(key)); // 分区容器文本选择结果
                mCategoryBar.setTitle(key, title);
                mCategoryBar.setChecked(key, title != null);
            }
            final String keyWord = searchParam.getKeyword();
            {
                if (!TextUtils.isEmpty(keyWord)) {
                    setKeyword(keyWord);
                }
            }
            // A non-null community id in searchParam overrides the one read from the intent
            // extras.
            final Integer communityId = searchParam.getCommunity();
            {
                if (communityId != null) {
                    this.communityId = communityId.intValue();
                }
            }
        } else {
            track("filterViewInit", "mParams is null");
        }
        // The search result's keyword is applied after searchParam's, so it wins when both are
        // present.
        if (searchResult != null) {
            final String keyWord = searchResult.getKeyword();
            if (!TextUtils.isEmpty(keyWord)) {
                setKeyword(keyWord);
            }
        } else {
            track("filterViewInit", "mSearchResult is null");
        }

        // Reloads with the newly applied conditions; this is a second load after the one started
        // by initData.
        refreshData();
    }

    @Override protected void initCustomView() {
        // do nothing
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override public void loadListData() {
        // Skips the request once the activity is finishing.
        if (isFinishing()) return;
        HaofangStatisProxy.onEvent(this, "Xf_list", "Xf_list_visit");
        final Map<String, String> paramsMap = new TreeMap<>(); // 组建参数
        {
            // proccessed becomes true once any non-sorter key has at least one parameter. For
            // example, region params {area=3} make it true, while only a sort choice leaves it
            // false. In that case the list counts as filtered only if the keyword is non-empty.
            boolean proccessed = false;
            final String keys[] = filterKeys("region", "price", "layout", "more", "sorter");
            for (final String key : keys) {
                if (!(proccessed || key.equals("sorter") || conditionParams.get(key).size() <= 0)) {
                    proccessed = true;
                }
                // Parameters from all keys, sorter included, are merged into a TreeMap. A name
                // repeated in a later key overwrites the earlier value, and iteration is in name
                // order.
                paramsMap.putAll(conditionParams.get(key));
            }
            final boolean isFiltered = proccessed || (!TextUtils.isEmpty(keyword));

            final List<PaPageRecord> records = getPageRecords();
            // Marks the last page record as "filtering" or clears its state, then persists the
            // records. This relies on getPageRecords returning at least one record.
            records.get(records.size() - 1).state = isFiltered ? "filtering" : null;
            storePageRecords();
        }

        // The keyword and communityId are added on top of the merged condition parameters.
        final ListParamBuilder builder = new SecondHandHouseListParamBuilder(paramsMap).setKeyword(keyword)
            .setCommunity(communityId);

        // The blocking progress view is shown only for the first page, and only when neither it
        // nor pull-to-refresh is already visible.
        if (mPageNo == 1 && !isLoadingProgressShowing() && !mRefreshView.isRefreshing()) {
            showLoadingHouseProgress(SecondHandHouseListActivity.this);
        }

        app.getApi().esfList(app.getUserInfo().getiUserID(), SpProxy.getCityId(mContext),
                mPageNo, getPageSize(), builder.build(),
                callback
        );
    }

    /**
     * One shared callback serves every list request.
     */
    PaJsonResponseCallback<ListBaseBean<EsfListBean>> callback = new PaJsonResponseCallback<ListBaseBean<EsfListBean>>() {
        @Override
        public void onSuccess(int statusCode, String headers, ListBaseBean<EsfListBean> data, PaHttpResponse response) {
            handle(statusCode, headers, data, response);
        }
        void handle(int statusCode, String headers, ListBaseBean<EsfListBean> data, PaHttpResponse response) {
            if (data == null) {
                track("onResume", "ListBaseBean<EsfListBean> data is null");
            } else {
                // Copies total_num and the suggestions into the fields onLoadSuccess reads before
                // handing the data on. Null data is only tracked, and onLoadSuccess is not called.
                data.setiTotalNum(data.getTotal_num());
                data.setSuggest((ArrayList) data.getSuggests());
                data.setIs_open_city(data.getIs_open_city());
                onLoadSuccess(data);
            }
        }
        @Override
        public void onFailure(int errorCode, String msg, PaHttpException e) {
            onLoadFailed(msg);
        }
        @Override
        public void onFinal() {
            // Marks loading as finished and notifies the base class.
            super.onFinal();
            mLoadFinished = true;
            onLoadFinished();
        }
    };

    @Override public void showNoDataView(final int layoutId, final ArrayList<EsfListBean> data, final int iReason) {
        if (isActivityFinished(this)) {
            return;
        }

        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // Reason 0 always shows a fresh city-without-houses fragment. Any other reason builds the
        // suggestion fragment once and afterwards only replaces its suggestion data.
        // commitAllowingStateLoss lets the swap happen even after state has been saved.
        if (iReason == 0) {
            ft.replace(layoutId, new ZfCityNoHouseFragment());
            ft.commitAllowingStateLoss();
        } else if (noDataFragment == null) {
            noDataFragment = new DefaultNoListDataFragment<>();
            noDataFragment.setWarningText(getString(com.fenralia.haofang.R.string.warning_layout_probably_like_houses));
            noDataFragment.setSuggestData(data);
            // Suggested homes use the same item view as the main list, and tapping one opens its
            // detail page.
            noDataFragment.setSuggestViewAdapter(new DefaultNoListDataFragment.SuggestViewAdapter<EsfListBean>() {
                @Override public View getView(EsfListBean bean) {
                    return ListItemInitUtils.getEsfItemView(mContext, null, bean, false);
                }
            });
            noDataFragment.setOnSuggestItemClickListener(new DefaultNoListDataFragment.OnSuggestItemClickListener<EsfListBean>() {
                @Override public void onItemClick(View v, EsfListBean bean) {
                    openDetail(bean);
                }
            });

            ft.replace(layoutId, noDataFragment);
            ft.commitAllowingStateLoss();
        } else {
            noDataFragment.setSuggestData(data);
        }
    }

    @Override public View getItemView(EsfListBean data, int position, View root, ViewGroup parent) {
        return ListItemInitUtils.getEsfItemView(mContext, root, data, false);
    }

    @Override public void onItemClick(View view, int layoutId, EsfListBean bean) {
        openDetail(bean);
    }

    @Override protected void onSearchClick(View v) {
        // Opens the search screen prefilled with the current keyword. Request code 200 is matched
        // in onActivityResult.
        SearchsNewActivity.startForResult(this, 1, keyword, 200, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                onCommunityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    private void onCommunityResult(int resultCode, Intent data) {
        // A null result, for example from a cancelled search, leaves everything unchanged.
        if (data == null) return;

        // The community id is replaced even when the returned keyword is empty; a missing extra
        // gives 0, meaning no community.
        communityId = data.getIntExtra("communityId", 0);

        final SearchResultData searchResultData = data.getParcelableExtra("data");
        final String keyword = searchResultData.getKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            // A new keyword restarts at page 1 and clears the region, price, layout and more
            // selections. It also clears their titles and params. The sorter is left alone, so the
            // sort order survives a new search.
            setKeyword(keyword);
            mPageNo = 1;
            mCurrentPageNo = -1;
            for (final String key : filterKeys("region", "price", "layout", "more")) {
                if (conditionItems.get(key) != null) {
                    // clearSelection followed by ensureSelection returns each item to its default
                    // selection rather than to nothing.
                    conditionItems.get(key).clearSelection();
                    conditionItems.get(key).ensureSelection();
                    mCategoryBar.setTitle(key, null);
                    mCategoryBar.setChecked(key, false);
                }
                conditionParams.get(key).clear();
            }
            displayText = this.keyword;
            needReset = false;
            refreshData();
        } else {
            // With an empty keyword, only displayText is reset; the keyword field and the search
            // box text keep their old values.
            displayText = "输入小区名或地址";
        }
    }

    private void openDetail(final EsfListBean e) {
        SecondHandHouseDetailActivity.start(this, e.getAuto_id(), e);
    }

    @Override public void onBackPressed() {
        if (backIntent != null) {
            // Starts a copy of the back intent with FLAG_ACTIVITY_CLEAR_TOP, so an existing
            // instance of that activity is brought back and the activities above it are finished.
            // Using a copy keeps the stored intent's flags unchanged.
            startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            if (Build.PRODUCT.equals("meizu_mx4")) {
                startActivity(new Intent(backIntent).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        } else {
            // Without a back intent, the normal back behaviour applies.
            super.onBackPressed();
        }
    }

    // 控件控制器接口
    @Override public void onSwitchChanged(final String key, final boolean status, final CategoryBar.SwitchChangedResponse response) {
    }

    @Override public void onConditionChanged(final String key, final ConditionContainer container) {
        // A container that reports no item only resets the bar's title and check state. The stored
        // params stay as they were and no reload happens.
        final ConditionItem ci = container.getConditionItem();
        if (ci == null) {
            mCategoryBar.setChecked(key, false);
            mCategoryBar.setTitle(key, null);
        } else {
            final String title = crConverter.resultConverter.getTitle(key, ci);
            mCategoryBar.setTitle(key, title);
            mCategoryBar.setChecked(key, title != null);

            // A non-null item is turned into request parameters through a fresh builder. It then
            // becomes the stored item and params for this key, and the list reloads from page 1.
            final ListParamBuilder builder = createParamBuilder();
            crConverter.resultConverter.fillParams(key, ci, builder);

            conditionItems.put(key, ci);
            conditionParams.get(key).clear();
            conditionParams.get(key).putAll(builder.build());
            mPageNo = 1;
            refreshData();
        }
    }

    @Override public void onContainerShow(final String key, final ConditionContainer container) {
        mCategoryBar.setChecked(key, true);
        if (mCategoryBar.getContainer(key) != null) {
            if (conditionItems.get(key) != null) {
                // The container edits a copy, so changes the user abandons never reach
                // conditionItems; only onConditionChanged stores a new item.
                mCategoryBar.getContainer(key).setConditionItem(conditionItems.get(key).copy());
            }
        }
    }

    @Override public void onContainerHide(String key, ConditionContainer container) {
        // Restores the bar from the stored item when a panel closes, so a cancelled edit shows the
        // last accepted state again.
        final ConditionItem ci = conditionItems.get(key);
        if (ci == null) {
            mCategoryBar.setChecked(key, false);
            mCategoryBar.setTitle(key, null);
        } else {
            final String title = crConverter.resultConverter.getTitle(key, ci);
            mCategoryBar.setTitle(key, title);
            mCategoryBar.setChecked(key, title != null);
        }
    }

    private void setKeyword(final String keyword) {
        this.keyword = keyword;
        // A null or empty keyword shows the placeholder; otherwise the keyword itself is
        // displayed.
        if (TextUtils.isEmpty(this.keyword)) {
            displayText = "输入小区名或地址";
            mSearchText.setText(displayText);
        } else {
            displayText = this.keyword;
            mSearchText.setText(displayText);
        }
    }

    @Click(2131759439) void onMapClick() {
        final Intent intent = new Intent();
        intent.setClass(this, MapActivity_.class);
        intent.putExtra("type", 1);
        // Snapshots the current conditions into searchParam before opening the map, so the map
        // starts with the same search and back intent. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
        // existing map instance forward instead of creating a new one.
        syncParams();
        if (searchParam != null) {
            intent.putExtra("search_param", searchParam);
        }
        if (backIntent != null) {
            intent.putExtra("back_intent", backIntent);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

    }

    // 同步所有参数生成paramBuilder
    private void syncParams() {
        // Merges the same five keys in the same order as loadListData, so the map gets the
        // parameters the list last used. It then adds the keyword and community, and the result
        // replaces searchParam.
        final Map<String, String> paramsMap = new TreeMap<>();
        for (final String key : filterKeys("region", "price", "layout", "more", "sorter")) {
            paramsMap.putAll(conditionParams.get(key));
        }
        final SecondHandHouseListParamBuilder builder = new SecondHandHouseListParamBuilder(paramsMap);

        // 设置关键字
        builder.setKeyword(keyword);
        // 设置小区ID
        builder.setCommunity(communityId);

        this.searchParam = builder;
    }

    @Override public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent, so later getIntent calls see the new extras.
        setIntent(intent);

        // 更换参数=》重置界面
        searchParam = (SecondHandHouseListParamBuilder) getIntent().getSerializableExtra("search_param");
        searchResult = (NewSearchResultData) getIntent().getParcelableExtra("data");

        // The params for each key are always replaced. Items and titles are updated only when
        // onFilterLoaded has already built the item; otherwise onFilterLoaded applies this
        // searchParam later.
        if (searchParam != null) {
            for (final String key : filterKeys("region", "price", "layout", "more", "sorter")) {
                final Map<String, String> params = conditionParams.get(key);
                params.clear();
                params.putAll(searchParam.build(key));

                if (conditionItems.get(key) != null) {
                    crConverter.paramConverter.applyParams(key, searchParam, conditionItems.get(key));

                    final String title = crConverter.resultConverter.getTitle(key, conditionItems.get(key)); // 分区容器文本选择结果
                    mCategoryBar.setTitle(key, title);
                    mCategoryBar.setChecked(key, title != null);
                }
            }
            final String keyWord = searchParam.getKeyword();
            // Keyword precedence: searchParam's keyword comes first. If there is none, the keyword
            // is cleared but the community name is shown. If neither is set, the placeholder is
            // shown. A non-empty keyword from the search result below overrides all of these.
            if (!TextUtils.isEmpty(keyWord)) {
                setKeyword(keyWord);
            } else if (!TextUtils.isEmpty(community)) {
                setKeyword(null);
                displayText = community;
                mSearchText.setText(displayText);
            } else {
                setKeyword(null);
            }
        }
        if (searchResult != null) {
            final String keyWord = searchResult.getKeyword();
            if (!TextUtils.isEmpty(keyWord)) {
                setKeyword(keyWord);
            }
        }

        refreshData();
    }

    private ListParamBuilder createParamBuilder() {
        return new SecondHandHouseListParamBuilder();
    }

    @Override public void onStart() {
        super.onStart();
        // Panel animations run only while the screen is visible; stopping disables them and
        // collapses any open panel, so it is closed when the user returns.
        mCategoryBar.setAnimEnabled(true);
    }

    @Override public void onStop() {
        super.onStop();
        mCategoryBar.setAnimEnabled(false);
        mCategoryBar.collapse();
    }
}
