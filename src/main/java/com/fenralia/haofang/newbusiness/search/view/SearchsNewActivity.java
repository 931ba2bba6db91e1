/*
 * Drives the search page: a tab bar picks a listing type code held by the presenter, and that code
 * decides which preference-backed history list, hint, hot words and destination route apply.
 * onCreate runs findViews before initSearchPage, which either asks the presenter for tabs or, for
 * type 6 or a single-business launch, calls onTabsLoaded directly to wire the history list, search
 * box, hot words and brands. Each edit reaches onKeywordChanged 300 ms later; that sends a search
 * through the presenter, whose showEstates callback renders the results. Taps on results, history
 * entries or hot words record a statistics event, may save to history, and navigate with ARouter.
 */
package com.fenralia.haofang.newbusiness.search.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.SharedPreferenceUtil;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.ApiInit;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.api.entity.search.SearchResultData;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.api.entity.zf.brand.BrandListBean;
import com.fenralia.haofang.api.listbuilder.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.ListParamBuilder;
import com.fenralia.haofang.api.listbuilder.RentHouseListParamBuilder;
import com.fenralia.haofang.api.listbuilder.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.view.adapter.MainBrandListAdapter;
import com.fenralia.haofang.newbusiness.search.contract.SearchNewContract;
import com.fenralia.haofang.newbusiness.search.presenter.SearchNewPresenterImpl;
import com.fenralia.haofang.newbusiness.search.util.SearchKeyUtil;
import com.fenralia.haofang.nps.NpsManager;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable at the route /view/commonNewSearch. The four Autowired fields below are set by
 * SearchsNewActivity$$ARouter$$Autowired.inject. That keeps searchType and singleBusiness at their
 * defaults when an extra is missing and leaves the two strings null.
 */
@Route(path = "/view/commonNewSearch")
public class SearchsNewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, StatEventKeyConfig.StatSearchNewInterface, SearchNewContract.SearchNewView {

    /**
     * Launch type code. The default 100, and any type other than 6 without singleBusiness, make
     * initSearchPage ask the presenter for tabs. Type 6 fixes the type, hides the tab bar and
     * loads brands in onTabsLoaded.
     */
    @Autowired(name = "type")
    int searchType = 100;

    @Autowired(name = "key_word")
    String keyWord;

    /**
     * When true, a launch type other than 6 or 100 is fixed on the presenter and the tab bar is
     * hidden, so no other category can be picked.
     */
    @Autowired(name = "is_single_business")
    boolean singleBusiness;

    /**
     * Compared only with one_level_home_page_to_search_page. On a match, openSearchKey and
     * openEstate send a non-empty jump path extra to the type 1, 2 and 3 list routes; otherwise
     * that extra is an empty string.
     */
    @Autowired(name = "one_level_search_new_page_jumplocation")
    String jumpLocation;


    /**
     * Holds the current type code, the hot words and the estate results that this view reads back;
     * created in initSearchPage, so nothing that reads it may run before onCreate.
     */
    private SearchNewContract.SearchNewPresenter presenter;

    /**
     * Footer under the history list; clicking it clears the history of the current type.
     */
    private View footView;
    /**
     * Per-type history caches filled lazily by loadHistory and set back to null in onRestart. Type
     * 6 has no list of its own and shares zfHistory with type 1.
     */
    private ArrayList<SearchKey> xfHistory;
    private ArrayList<SearchKey> esfHistory;
    private ArrayList<SearchKey> zfHistory;
    private ArrayList<SearchKey> xqHistory;
    private ArrayList<SearchKey> hwHistory;
    private ArrayList<SearchKey> wdHistory;

    /**
     * True while a search request is pending. onKeywordChanged does nothing until showEstates
     * clears it, so an edit made meanwhile is picked up when showEstates runs.
     */
    private boolean searching = false;
    /**
     * Cleared by receiver when the home or assist key closes system dialogs; onRestart then skips
     * its history reload once and sets the flag back to true.
     */
    private boolean shouldRefresh = true;
    /**
     * Set after a result tap; the next blank-keyword pass in onKeywordChanged then rebinds history
     * once and clears it, even while the result list is still visible.
     */
    private boolean resultClicked = false;
    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;
    private IconEditTextNew searchEditText;
    private RelativeLayout titleView;
    private FlowLayout hotWordsFlow;
    /**
     * Last trimmed text read by onKeywordChanged while no search was pending. showEstates compares
     * it with the box to catch edits made during a request, and refreshHotWordsVisibility shows
     * hot words only while it is empty.
     */
    private String keyword;
    private View hotWordsTagView;
    private ListView historyListView;
    private ListView resultListView;
    private View xfIndicator;
    private View esfIndicator;
    private View zfIndicator;
    private View xqIndicator;
    private View hwIndicator;
    private View wdIndicator;
    private TextView xfTab;
    private TextView esfTab;
    private TextView zfTab;
    private TextView xqTab;
    private TextView hwTab;
    private TextView wdTab;
    private LinearLayout xfLayout;
    private LinearLayout esfLayout;
    private LinearLayout zfLayout;
    private LinearLayout xqLayout;
    private LinearLayout hwLayout;
    private LinearLayout wdLayout;
    private View noHistoryView;
    private View tabBarView;
    private View dividerView;
    private View noDataView;
    private ScrollView searchScrollView;
    private GridView brandGridView;
    private RelativeLayout brandGridContainer;

    /**
     * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in initSearchPage and unregistered in onDestroy.
     * A home or assist reason clears shouldRefresh, so the next return to the page keeps the
     * cached histories and the search box text instead of reloading and clearing them.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        final String reasonExtraKey = "reason";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("lock")) {
                shouldRefresh = false;
            } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                if (reason == null) {
                    return;
                }
                if (reason.equals(homeKeyValue) || reason.equals(homeKeyValue)
                        || reason.equals("assist")) {
                    // skip the history reload in onRestart
                    shouldRefresh = false;
                }
            }
        }
    };

    /**
     * findViews must run before initSearchPage, which can call hideTabBar and onTabsLoaded and so
     * dereferences the view fields set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchs_new);
        findViews();
        initSearchPage();
    }

    @Override
    protected void findViews() {
        super.findViews();

        searchEditText = (IconEditTextNew) findViewById(R.id.search_page_edittext);
        titleView = (RelativeLayout) findViewById(R.id.search_title_tv);

        historyListView = (ListView) findViewById(R.id.search_listview);
        resultListView = (ListView) findViewById(R.id.search_listview_result);

        hotWordsTagView = findViewById(R.id.search_hot_words_tag);
        hotWordsFlow = (FlowLayout) findViewById(R.id.search_hotwords);

        xfLayout = (LinearLayout) findViewById(R.id.xf_ll);
        esfLayout = (LinearLayout) findViewById(R.id.esf_ll);
        zfLayout = (LinearLayout) findViewById(R.id.zf_ll);
        xqLayout = (LinearLayout) findViewById(R.id.xq_ll);
        hwLayout = (LinearLayout) findViewById(R.id.hw_ll);
        wdLayout = (LinearLayout) findViewById(R.id.wd_ll);

        xfTab = (TextView) findViewById(R.id.tv_xf);
        esfTab = (TextView) findViewById(R.id.tv_esf);
        zfTab = (TextView) findViewById(R.id.tv_zf);
        xqTab = (TextView) findViewById(R.id.tv_xq);
        hwTab = (TextView) findViewById(R.id.tv_hw);
        wdTab = (TextView) findViewById(R.id.tv_wd);

        xfIndicator = findViewById(R.id.view_xf);
        esfIndicator = findViewById(R.id.view_esf);
        zfIndicator = findViewById(R.id.view_zf);
        xqIndicator = findViewById(R.id.view_xq);
        hwIndicator = findViewById(R.id.view_hw);
        wdIndicator = findViewById(R.id.view_wd);

        noHistoryView = findViewById(R.id.ll_search_no_history);
        tabBarView = findViewById(R.id.tab_bar_activity_searches);
        dividerView = findViewById(R.id.search_divider_view);
        noDataView = findViewById(R.id.layout_no_data_searches_activity);
        searchScrollView = (ScrollView) findViewById(R.id.mainpage_search_scrollView);

        brandGridView = (GridView) findViewById(R.id.brand_list_gridview_header);
        brandGridContainer = (RelativeLayout) findViewById(R.id.brand_gridview_llshow);

        findViewById(R.id.search_page_back_tv).setOnClickListener(this);
        xfLayout.setOnClickListener(this);
        esfLayout.setOnClickListener(this);
        zfLayout.setOnClickListener(this);
        xqLayout.setOnClickListener(this);
        hwLayout.setOnClickListener(this);
        wdLayout.setOnClickListener(this);
    }

    /**
     * Creates the presenter and adapters, then chooses how tabs come up. Example: searchType 3
     * with singleBusiness true fixes type 3, hides the tab bar and calls onTabsLoaded now.
     * searchType 3 without it, or 100, hands tab loading to presenter.loadTabs instead.
     */
    void initSearchPage() {
        presenter = new SearchNewPresenterImpl(this);
        NpsManager.getInstance().setNpsType(3);
        shouldRefresh = true;
        IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, localIntentFilter);

        footView = LayoutInflater.from(this).inflate(R.layout.item_home_searchs_footview, null);
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchKey key) {
                // A history tap saves the key again under the current type and records
                // PA:CLICK_SY_LS before navigating.
                recordKeywordStat(true, "PA:CLICK_SY_LS", key);
                openSearchKey(key);
            }
        });
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SearchEstateBean estate) {
                SearchKey key = new SearchKey(estate);
                // recordSearchClick saves the key into the current type's history and stores the
                // tab. resultClicked then makes the next cleared keyword rebind the history.
                recordSearchClick(new SearchKey(estate));
                openEstate(estate, key);
                resultClicked = true;
            }
        });

        switch (searchType) {
            case 6:
                presenter.setType(searchType);
                hideTabBar();
                onTabsLoaded();
                break;
            case 100:
                presenter.loadTabs(searchType);
                break;
            default:
                if (!singleBusiness) {
                    presenter.loadTabs(searchType);
                } else {
                    presenter.setType(searchType);
                    hideTabBar();
                    onTabsLoaded();
                }
                break;
        }

    }


    /**
     * Used when the type is fixed: the divider is shown in place of the tab bar.
     */
    private void hideTabBar() {
        tabBarView.setVisibility(View.GONE);
        dividerView.setVisibility(View.VISIBLE);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onTabsLoaded() {
        refreshTabStyle();
        searchScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view hides an open keyboard; returning false lets the
                // scroll view still handle the touch.
                InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null && im.isActive()) {
                    im.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });

        // The footer is added before setAdapter, which older ListView versions require. List,
        // footer and title start hidden, and refreshHistory reveals them only when history exists.
        historyListView.addFooterView(footView);
        footView.setOnClickListener(this);
        footView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        historyListView.setAdapter(historyAdapter);

        refreshHistory();

        setupSearchBox();

        // The words come back through showHotWords, which builds the chips and sets visibility.
        presenter.loadHotWords();

        // Type 6 shows the brand grid instead of the no-history hint; showBrands receives the
        // loaded brands.
        if (searchType == 6) {
            setNoHistoryVisibility(View.GONE);
            presenter.loadBrands();
        }
    }

    /**
     * Styles the box icons and wires editing: every change schedules onKeywordChanged 300 ms
     * later, the keyboard's search key opens the typed keyword directly, and a keyword from the
     * launch intent is filled in and focused.
     */
    private void setupSearchBox() {
        // Sets the keyboard action key to search, so onEditorAction below receives
        // IME_ACTION_SEARCH.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        IconFontView leftIcon = searchEditText.getLeftIcon();
        final int iconLeftColor = 0xFF666666;
        leftIcon.setTextColor(iconLeftColor);
        leftIcon.setText(R.string.string_icon_new_search);

        IconFontView rightIcon = searchEditText.getRightIcon();
        rightIcon.setText(R.string.string_ic_edit_delete);
        rightIcon.setTextColor(0xFFBFBFBF);
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit hides the no-data view; the next search result decides it again.
                noDataView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own runnable, and each run reads the box text at run time,
                // not at posting. Example: typing a, then b within 300 ms posts two runs. The
                // first searches ab; the second finds searching set and returns, leaving
                // showEstates to catch any later change.
                searchEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onKeywordChanged();
                    }
                }, 300);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the search action even for blank text. Only non-blank trimmed text is
                // saved with type -1 and opened, without waiting for the delayed suggestion
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchsNewActivity.this
                            .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    String keywordText = searchEditText.getText().trim();
                    if (!TextUtils.isEmpty(keywordText)) {
                        // 保存搜索关键字到历史区
                        SearchKey searchKey = new SearchKey(keywordText, -1);
                        recordKeywordStat(true, "PA:CLICK_SS", searchKey);
                        openSearchKey(searchKey);
                    }
                    return true;
                }

                return false;
            }
        });

        if (!TextUtils.isEmpty(keyWord)) {
            searchEditText.setText(keyWord);
            searchEditText.requestFocus(View.FOCUS_RIGHT);
        }
    }


    /**
     * Rebinds the current type's history. A non-empty list shows the list, footer and title and
     * hides the no-history hint. An empty one hides footer and title but leaves the list's own
     * visibility and the hint unchanged.
     */
    private void refreshHistory() {
        List<SearchKey> history = loadHistory(presenter.getType());
        historyAdapter.setKeys(history);
        ViewUtils.measureListViewHeight(historyListView);
        if (history != null && history.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            setNoHistoryVisibility(View.GONE);
        } else {
            footView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Only reveals the history views; a null or empty list leaves every view as it was.
     */
    private void showHistoryPanel(List<SearchKey> keys) {
        if (keys != null && keys.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the box text after the 300 ms delay or a tab change, and does nothing while a search
     * is pending. Non-blank text starts a search. Blank text restores the idle page: hot words
     * reload, history is rebound when results are hidden, no-data is showing or a result was
     * tapped, a visible result list is hidden or else stale estates are cleared, and type 6
     * reloads brands.
     */
    private void onKeywordChanged() {
        if (!searching) {
            keyword = searchEditText.getText().trim();
            if (!TextUtils.isEmpty(keyword)) {
                searching = true;
                // 搜索的时候展示搜索推荐区
                presenter.searchEstates(keyword);
            } else {
                presenter.loadHotWords();
                // 如果是展示搜索结果的状态，应该将结果清空，恢复热门搜索和历史搜索
                if (resultListView.getVisibility() == View.GONE
                        || noDataView.getVisibility() == View.VISIBLE) {
                    refreshHistory();
                } else if (resultClicked) {
                    refreshHistory();
                    resultClicked = false;
                }
                // With results on screen, refreshHistory ran above only if resultClicked was set,
                // so showHistoryPanel reveals the cached history here without rebinding it.
                if (resultListView.getVisibility() == View.VISIBLE) {
                    resultListView.setVisibility(View.GONE);
                    showHistoryPanel(loadHistory(presenter.getType()));
                } else {
                    if (presenter.getEstates() != null
                            && presenter.getEstates().size() > 0) {
                        // Empties the presenter's estate list in place when no results are on
                        // screen.
                        presenter.getEstates().clear();
                    }
                }
                if (searchType == 6) {
                    presenter.loadBrands();
                }
            }
        }
    }

    /**
     * Type 6 only sets the brand hint and leaves tab styling alone. Otherwise the tab matching the
     * type gets a visible indicator and bold text, and the rest go INVISIBLE, keeping their space,
     * with normal text. Type 1 shares hint_rent_brand_house_search with type 6. Example: type 3
     * highlights the esf tab; an unknown code such as 100 highlights none and keeps the current
     * hint.
     */
    public void refreshTabStyle() {
        int tab = presenter.getType();
        if (tab == 6) {
            searchEditText.setHint(getResources().getString(R.string.hint_rent_brand_house_search));
            return;
        }
        xfIndicator.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
        esfIndicator.setVisibility(tab == 3 ? View.VISIBLE : View.INVISIBLE);
        zfIndicator.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        xqIndicator.setVisibility(tab == 4 ? View.VISIBLE : View.INVISIBLE);
        hwIndicator.setVisibility(tab == 5 ? View.VISIBLE : View.INVISIBLE);
        wdIndicator.setVisibility(tab == 7 ? View.VISIBLE : View.INVISIBLE);

        xfTab.setTypeface(Typeface.defaultFromStyle(tab == 2 ? Typeface.BOLD
                : Typeface.NORMAL));
        esfTab.setTypeface(Typeface.defaultFromStyle(tab == 3 ? Typeface.BOLD
                : Typeface.NORMAL));
        zfTab.setTypeface(Typeface.defaultFromStyle(tab == 1 ? Typeface.BOLD
                : Typeface.NORMAL));
        xqTab.setTypeface(Typeface.defaultFromStyle(tab == 4 ? Typeface.BOLD
                : Typeface.NORMAL));
        hwTab.setTypeface(Typeface.defaultFromStyle(tab == 5 ? Typeface.BOLD
                : Typeface.NORMAL));
        wdTab.setTypeface(Typeface.defaultFromStyle(tab == 7 ? Typeface.BOLD
                : Typeface.NORMAL));


        switch (tab) {
            case 1:
                searchEditText.setHint(getResources().getString(R.string.hint_rent_brand_house_search));
                break;
            case 2:
                searchEditText.setHint(getResources().getString(R.string.hint_new_house_search));
                break;
            case 3:
                searchEditText.setHint(getResources().getString(R.string.hint_second_house_search));
                break;
            case 4:
                searchEditText.setHint(getResources().getString(R.string.hint_xq_house_search));
                break;
            case 5:
                searchEditText.setHint(getResources().getString(R.string.hint_foreign_house_search));
                break;
            case 7:
                searchEditText.setHint(getResources().getString(R.string.hint_wd_search));
                break;
            default:
                break;
        }
    }

    /**
     * Empties the cached list in place, the same object loadHistory returns, and deletes its
     * preference key, so neither the adapter nor a later reload brings entries back. Type 6 clears
     * the shared type 1 history. For types other than 5 and 6, refreshHotWordsVisibility may then
     * show the no-history hint if there are no hot words either.
     */
    private void clearHistory() {
        List<SearchKey> required = loadHistory(presenter.getType());
        if (required != null && required.size() > 0) {
            required.clear();
            historyAdapter.setKeys(required);
            footView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        HaofangStatisProxy.onEvent(this, "PA:CLICK_QKLSSS", "");
        SharedPreferencesHelper.getInstance(this).remove(SearchKeyUtil.getHistorySpKey(presenter.getType()));
        refreshHotWordsVisibility();
        if (searchType == 6) {
            setNoHistoryVisibility(View.GONE);
        }
    }

    /**
     * Null tab data hides the bar. Otherwise a tab stored by openEstate or the record methods, if
     * positive and not 100, becomes the presenter's type, and each category layout is shown only
     * when its flag is 1. Example: stored tab 3 with esf=1 opens on type 3. When xf, esf, zf, hw
     * and wd are all 0 the type becomes 2; the xq flag is not part of that check.
     */
    @Override
    public void showTabs(SearchTabData extra) {
        if (extra == null) {
            tabBarView.setVisibility(View.GONE);
            return;
        }
        int tabType = SharedPreferenceUtil.getMainPageSearchTab(this);
        if (tabType > 0 && tabType != 100) {
            presenter.setType(tabType);
        }
        tabBarView.setVisibility(View.VISIBLE);
        xfLayout.setVisibility(extra.getXf() == 1 ? View.VISIBLE : View.GONE);
        esfLayout.setVisibility(extra.getEsf() == 1 ? View.VISIBLE : View.GONE);
        zfLayout.setVisibility(extra.getZf() == 1 ? View.VISIBLE : View.GONE);
        xqLayout.setVisibility(extra.getXq() == 1 ? View.VISIBLE : View.GONE);
        hwLayout.setVisibility(extra.getHw() == 1 ? View.VISIBLE : View.GONE);
        wdLayout.setVisibility(extra.getWd() == 1 ? View.VISIBLE : View.GONE);
        if (extra.getXf() == 0 && extra.getEsf() == 0 && extra.getZf() == 0
                && extra.getHw() == 0 && extra.getWd() == 0) {
            tabBarView.setVisibility(View.VISIBLE);
            // 没有可用的标签时默认选中新房
            presenter.setType(2);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked)
            return;

        Integer type = (Integer) buttonView.getTag();
        if (type == null) {
            return;
        }

        presenter.setType(type.intValue());
        refreshAndSearch();
    }

    @Override
    public void onClick(View clickedView) {
        CrashTrail.getInstance().onClickEventEnter(clickedView,this);
        if (clickedView == footView) {
            clearHistory();
            return;
        }

        switch (clickedView.getId()) {
            case R.id.search_page_back_tv:
                closeSearch();
                break;
            case R.id.xf_ll:
                presenter.setType(2);
                refreshAndSearch();
                break;
            case R.id.esf_ll:
                presenter.setType(3);
                refreshAndSearch();
                break;
            case R.id.zf_ll:
                presenter.setType(1);
                refreshAndSearch();
                break;
            case R.id.xq_ll:
                presenter.setType(4);
                refreshAndSearch();
                break;
            case R.id.hw_ll:
                presenter.setType(5);
                refreshAndSearch();
                break;
            case R.id.wd_ll:
                presenter.setType(7);
                refreshAndSearch();
                break;
            default:
                break;
        }
    }

    private void closeSearch() {
        // Hides the keyboard before finishing, so it does not stay up over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }

    /**
     * Keeps tabs and content in step with a newly set type: blank text restores that type's
     * history and hot words, and non-blank text searches again unless a request is pending.
     */
    private void refreshAndSearch() {
        refreshTabStyle();
        onKeywordChanged();
    }

    @Override
    public void showEstates() {
        closeLoadingProgress();
        // Cleared before the recheck below, because onKeywordChanged returns at once while it is
        // set. Example: the request went out for ab and abc was typed meanwhile; ab differs from
        // abc, so a second search starts.
        searching = false;
        showSearchResults();
        // Text edited while the request was pending is handled now.
        if (!TextUtils.equals(keyword, searchEditText.getText().trim())) {
            onKeywordChanged();
        }
    }

    @Override
    public void showHotWords() {
        showHotWords3();
        refreshHotWordsVisibility();
    }


    @Override
    public void showBrands(final BrandList brandList) {
        if (brandList == null) {
            brandGridContainer.setVisibility(View.GONE);
            return;
        }

        brandGridContainer.setVisibility(View.VISIBLE);

        final ArrayList<BrandListBean> brands = brandList.getList();

        final MainBrandListAdapter adapter = new MainBrandListAdapter(brands, this);
        brandGridView.setAdapter(adapter);
        brandGridView.setNumColumns(5);
        brandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SearchsNewActivity.class);
                if (position == 4 && brands.size() > 5) {
                    // 全部品牌
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_ALLBRAND");
                    ARouter.getInstance().build("/view/aazBrandList").withParcelable("data", brandList)
                            .navigation(SearchsNewActivity.this);
                } else {
                    // 品牌详情
                    HaofangStatisProxy.onEvent("PA:PUBLIC_CLICK_BRANDDETAIL");
                    ARouter.getInstance().build("/view/aazBrandDetail")
                            .withInt("_id", brands.get(position).getBrandId()).navigation(SearchsNewActivity.this);
                }
            }
        });

    }


    private void showHotWords3() {
        // Hides and empties the flow before filling it, so chips from an earlier type never pile
        // up; with no words it simply stays hidden, and type 3 always gets none.
        hotWordsFlow.setVisibility(View.GONE);
        hotWordsFlow.setMaxLines(2);
        hotWordsFlow.setLastFull(false);
        hotWordsFlow.setHorizontalSpacing(30);
        hotWordsFlow.setVerticalSpacing(30);

        hotWordsFlow.removeAllViews();


        List<SearchHotWordsData.HomeHotWordsBean.AListEntity> keys = presenter.getType() != 3 ? presenter.getHotWords() : null; // 二手房暂无热门
        if (keys != null && keys.size() > 0) {
            hotWordsFlow.setVisibility(View.VISIBLE);
            for (final SearchHotWordsData.HomeHotWordsBean.AListEntity entry : keys) {
                // Null entries are skipped. A chip tap records PA:CLICK_SY_RS with a SearchKey of
                // type 3 and the flag false, then opens the word through openHotWord.
                if (entry == null) continue;
                TextView feature = SearchKeyUtil.createFeatureView(this,
                        entry.getName(), "#f4f4f4", null, LayoutInflater.from(this));
                hotWordsFlow.addView(feature);
                feature.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SearchsNewActivity.class);
                        recordKeywordStat(false, "PA:CLICK_SY_RS", new SearchKey(entry.getName(), 3));
                        openHotWord(entry);
                    }
                });
            }
        }
    }

    /**
     * With no hot words, tag and flow are hidden, and for types other than 5 and 6 the no-history
     * hint appears when the history is empty too. With hot words the hint is hidden, and tag and
     * flow show only while the keyword is empty and the type is not 3.
     */
    private void refreshHotWordsVisibility() {
        if (presenter.getHotWords() == null || presenter.getHotWords().size() == 0) {
            hotWordsTagView.setVisibility(View.GONE);
            hotWordsFlow.setVisibility(View.GONE);
            if (presenter.getType() != 5 && presenter.getType() != 6) {
                ArrayList<SearchKey> history = loadHistory(presenter.getType());
                if (history == null || history.size() == 0) {
                    setNoHistoryVisibility(View.VISIBLE);
                }
            }
        } else {
            if (TextUtils.isEmpty(keyword)) {
                hotWordsTagView.setVisibility(View.VISIBLE);
                if (presenter.getType() == 3) {
                    hotWordsTagView.setVisibility(View.GONE);
                    hotWordsFlow.setVisibility(View.GONE);
                } else {
                    hotWordsFlow.setVisibility(View.VISIBLE);
                }
            } else {
                hotWordsTagView.setVisibility(View.GONE);
                hotWordsFlow.setVisibility(View.GONE);
            }
            setNoHistoryVisibility(View.GONE);
        }
    }

    public void setNoHistoryVisibility(int visibility) {
        noHistoryView.setVisibility(visibility);
    }

    /**
     * Hides brands, hot words and history, then shows the result list only when the presenter has
     * estates. An empty result hides the list and shows the no-data view.
     */
    private void showSearchResults() {
        brandGridContainer.setVisibility(View.GONE);
        hotWordsTagView.setVisibility(View.GONE);
        hotWordsFlow.setVisibility(View.GONE);
        resultAdapter.clearEstates();
        resultListView.setAdapter(resultAdapter);
        List<SearchEstateBean> estates = presenter.getEstates();
        if (estates != null && estates.size() > 0) {
            resultListView.setVisibility(View.VISIBLE);
            resultAdapter.setEstates(estates);
            ViewUtils.measureListViewHeight(resultListView);
            refreshTabStyle();
            setNoHistoryVisibility(View.GONE);
        } else {
            resultListView.setVisibility(View.GONE);
        }
        refreshTabStyle();
        noDataView.setVisibility(estates != null && estates.size() > 0 ? View.GONE : View.VISIBLE);
        titleView.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);
    }

    /**
     * Used on return to the page after the caches are reset. It rebinds the list, clears the box
     * when the result list is gone, and touches history views only when neither results nor the
     * no-data view are showing. Example: back to a still-visible result list, the box keeps its
     * text and the history views are left alone.
     */
    private void applyHistory(ArrayList<SearchKey> list) {
        historyAdapter.setKeys(list);
        ViewUtils.measureListViewHeight(historyListView);
        // 搜索结果列表隐藏时清空搜索栏
        if (resultListView.getVisibility() == View.GONE) {
            searchEditText.setText("");
        }
        if (resultListView.getVisibility() != View.VISIBLE
                && noDataView.getVisibility() != View.VISIBLE) {
            if (list != null && list.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                footView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes a hot word by type. Types 2 and 4 open a detail page by the word's id, 7 opens its
     * link in a web view, and 1, 3 and 5 open a list filtered by the name, with type 1 also
     * passing the id as a community id. Type 6 opens the brand mansion list with the name as
     * keyword; any other type does nothing.
     */
    private void openHotWord(SearchHotWordsData.HomeHotWordsBean.AListEntity key) {
        switch (presenter.getType()) {
            case 1:
                RentHouseListParamBuilder paramBuilder = new RentHouseListParamBuilder();
                paramBuilder.setKeyword(key.getName());
                paramBuilder.setCommonCommunityId(key.getId());
                ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", paramBuilder)
                        .withInt("_rentStyle", 1).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 7:
                ARouter.getInstance().build("/view/webview").withString("name", key.getName())
                        .withString("_url", key.getLinkUrl()).navigation();
                break;
            case 2:
                NpsManager.getInstance().setNpsType(3);
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", key.getId()).withString("name", key.getName()).navigation(this);
                break;
            case 3:
                SecondHandHouseListParamBuilder paramBuilder1 = new SecondHandHouseListParamBuilder();
                paramBuilder1.setKeyword(key.getName());
                ARouter.getInstance().build("/view/secondHandList").withObject("search_param", paramBuilder1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 4:
                ARouter.getInstance().build("/view/communityDetailNew").withInt("_id", key.getId())
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 5:
                ForeignHouseListParamBuilder paramBuilder2 = new ForeignHouseListParamBuilder();
                paramBuilder2.setKeyword(key.getName());
                ARouter.getInstance().build("/oversea/list").withSerializable("search_param", paramBuilder2)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 6:
                SearchResultData searchResultData = new SearchResultData();
                searchResultData.setKeyword(key.getName());
                ARouter.getInstance().build("/view/aazBrandMansionList").withInt("type", 6).withParcelable("data", searchResultData)
                        .navigation(this);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the list for a typed or history keyword. Only types 1, 2 and 3 receive the jump
     * location, and a type outside 1–7 opens nothing. For type 7 the page URL is
     * ApiInit.ENV_SEARCH_QA_URL followed by the encoded keyword text.
     */
    private void openSearchKey(SearchKey key) {
        String keyword = key.getKeywords();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0); // 隐藏键盘
        // Filters for the current type built from the key; types 6 and 7 skip them and use the
        // keyword text instead.
        ListParamBuilder paramBuilder = SearchKeyUtil.createParamBuilder(presenter.getType(), key);
        String jumPath = "";
        if(TextUtils.equals(jumpLocation, "one_level_home_page_to_search_page")){
            //从一级主页跳转过来
            jumPath = "one_level_home_page_to_search_page_to_two_list_page";
        }
        switch (presenter.getType()) {
            case 1:
                ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", paramBuilder).withInt("_rentStyle", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("one_level_xf_esf_zf_page_jumplocation", jumPath).navigation(this);
                break;
            case 7:
                ARouter.getInstance().build("/view/webview").withString("_url",
                        ApiInit.ENV_SEARCH_QA_URL + Uri.encode(keyword)).navigation();
                break;
            case 2:
                ARouter.getInstance().build("/view/newHouseList").withObject("search_param", paramBuilder).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("one_level_xf_esf_zf_page_jumplocation", jumPath).navigation(this);
                break;
            case 3:
                ARouter.getInstance().build("/view/secondHandList").withObject("search_param", paramBuilder).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("one_level_xf_esf_zf_page_jumplocation", jumPath).navigation(this);
                break;
            case 4:
                ARouter.getInstance().build("/view/communityList").withObject("search_param", paramBuilder).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                break;
            case 5:
                ARouter.getInstance().build("/oversea/list").withSerializable("search_param", paramBuilder).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                break;
            case 6:
                SearchResultData searchResultData = new SearchResultData();
                searchResultData.setKeyword(keyword);
                ARouter.getInstance().build("/view/aazBrandMansionList").withInt("type", 6)
                        .withParcelable("data", searchResultData).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
        }
    }

    /**
     * Stores the tab for every type except 6, which showTabs later restores, then routes a tapped
     * suggestion. Type 2 opens the detail page directly when the estate's own type is 5, else the
     * list. Type 7 opens the estate's link, and type 6 searches brand mansions by the estate name.
     * Types 1, 3, 4 and 5 open their list with filters built from the key.
     */
    private void openEstate(SearchEstateBean estate, SearchKey key) {
        int tabType = presenter.getType();
        if (tabType != 6) {
            SharedPreferenceUtil.setMainPageSearchTab(this, tabType);
        }
        String jumPath = "";
        if(TextUtils.equals(jumpLocation, "one_level_home_page_to_search_page")){
            //从一级主页跳转过来
            jumPath = "one_level_home_page_to_search_page_to_two_list_page";
        }
        ListParamBuilder paramBuilder = SearchKeyUtil.createParamBuilder(presenter.getType(), key);
        switch (tabType) {
            case 1:
                NpsManager.getInstance().setNpsType(3);
                ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", paramBuilder)
                        .withString("one_level_xf_esf_zf_page_jumplocation", jumPath).withInt("_rentStyle", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 7:
                ARouter.getInstance().build("/view/webview").withString("name", estate.getName()).withString("_url", estate.getLinkUrl()).navigation();
                break;
            case 2:
                if (estate.getType() == 5) {
                    NpsManager.getInstance().setNpsType(3);
                    ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", estate.getId()).withString("name", estate.getName()).navigation(this);
                    break;
                }
                ARouter.getInstance().build("/view/newHouseList").withObject("search_param", paramBuilder)
                        .withString("one_level_xf_esf_zf_page_jumplocation", jumPath)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 3:
                NpsManager.getInstance().setNpsType(3);
                ARouter.getInstance().build("/view/secondHandList").withObject("search_param", paramBuilder)
                        .withString("one_level_xf_esf_zf_page_jumplocation", jumPath)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 4:
                NpsManager.getInstance().setNpsType(3);
                ARouter.getInstance().build("/view/communityList").withObject("search_param", paramBuilder)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 5:
                ARouter.getInstance().build("/oversea/list").withSerializable("search_param", paramBuilder)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            case 6:
                SearchResultData searchResultData = new SearchResultData();
                searchResultData.setKeyword(estate.getName());
                ARouter.getInstance().build("/view/aazBrandMansionList").withInt("type", 6).withParcelable("data", searchResultData)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the box fresh on each call; the keyword field can lag behind while a search is
     * pending.
     */
    public String getKeywordText() {
        return searchEditText.getText().trim();
    }

    /**
     * Reports the presenter's current type, which can differ from the launch searchType after a
     * tab change or showTabs.
     */
    public int getSearchType() {
        return presenter.getType();
    }

    /**
     * Saves a tapped result into the current type's history under its preference key. It then
     * sends PA:CLICK_SS_LX with the keyword, a type label and the key's own type as DIMENSION.
     * Type 6 writes into the type 1 list and key but is labelled ZF_BRAND. An unknown type saves
     * nothing and sends a null label, and the tab is stored except for type 6.
     */
    private void recordSearchClick(SearchKey key) {
        int tabType = presenter.getType();

        String type = null;
        switch (tabType) {
            case 2:
                SearchKeyUtil.saveKeyToHistory(xfHistory, "home_search_history_xf", key);
                type = "XF";
                break;
            case 3:
                SearchKeyUtil.saveKeyToHistory(esfHistory, "home_search_history_esf", key);

                type = "ESF";
                break;
            case 4:
                SearchKeyUtil.saveKeyToHistory(xqHistory, "home_search_history_xq", key);
                type = "XQ";
                break;
            case 1:
                SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", key);
                type = "ZF";
                break;
            case 5:
                SearchKeyUtil.saveKeyToHistory(hwHistory, "home_search_history_hw", key);
                type = "HW";
                break;
            case 6:
                SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", key);
                type = "ZF_BRAND";
                break;
            case 7:
                SearchKeyUtil.saveKeyToHistory(wdHistory, "home_search_history_wd", key);
                type = "WD";
                break;
            default:
                break;
        }

        HaofangStatisProxy.onEvent("PA:CLICK_SS_LX", "KEYWORD", key.getKeywords(), "TYPE", type, "DIMENSION", String.valueOf(key.getType()));
        if (tabType != 6) {
            SharedPreferenceUtil.setMainPageSearchTab(this, tabType);
        }
    }

    /**
     * Saves the key into the current type's history and sends eventId with the keyword and a type
     * label; type 6 again uses the type 1 list and key. The tab is stored for every type except 6.
     */
    private void recordKeywordStat(boolean saveKeywordToHistory, String eventId, SearchKey key) {
        int type = presenter.getType();

        final String keyword = key.getKeywords();

        switch (type) {
            case 2:
                if (saveKeywordToHistory) {
                    SearchKeyUtil.saveKeyToHistory(xfHistory, "home_search_history_xf", key);
                }
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "XF");
                break;
            case 3:
                SearchKeyUtil.saveKeyToHistory(esfHistory, "home_search_history_esf", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "ESF");
                break;
            case 4:
                SearchKeyUtil.saveKeyToHistory(xqHistory, "home_search_history_xq", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "XQ");
                break;
            case 1:
                SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "ZF");
                break;
            case 5:
                SearchKeyUtil.saveKeyToHistory(hwHistory, "home_search_history_hw", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "HW");
                break;
            case 6:
                SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "ZF_BRAND");
                break;
            case 7:
                SearchKeyUtil.saveKeyToHistory(wdHistory, "home_search_history_wd", key);
                HaofangStatisProxy.onEvent(eventId, "KEYWORD", keyword, "TYPE", "WD");
                break;
            default:
                break;
        }
        if (type != 6) {
            SharedPreferenceUtil.setMainPageSearchTab(this, type);
        }
    }

    /**
     * Returns the cached list for a type, reading it from preferences on first use. Callers get
     * the cache itself, so clearing or saving into it changes what later calls return. Types 1 and
     * 6 share one list, and an unknown code such as 100 falls back to the type 2 list.
     */
    private ArrayList<SearchKey> loadHistory(int type) {
        switch (type) {
            case 2:
                if (xfHistory == null) {
                    xfHistory = SpProxy.loadSearchKeys("home_search_history_xf");
                }
                return xfHistory;
            case 3:
                if (esfHistory == null) {
                    esfHistory = SpProxy.loadSearchKeys("home_search_history_esf");
                }
                return esfHistory;
            case 4:
                if (xqHistory == null) {
                    xqHistory = SpProxy.loadSearchKeys("home_search_history_xq");
                }
                return xqHistory;
            case 1:
                if (zfHistory == null) {
                    zfHistory = SpProxy.loadSearchKeys("home_search_history_zf");
                }
                return zfHistory;
            case 5:
                if (hwHistory == null) {
                    hwHistory = SpProxy.loadSearchKeys("home_search_history_hw");
                }
                return hwHistory;
            case 6:
                if (zfHistory == null) {
                    zfHistory = SpProxy.loadSearchKeys("home_search_history_zf");
                }
                return zfHistory;
            case 7:
                if (wdHistory == null) {
                    wdHistory = SpProxy.loadSearchKeys("home_search_history_wd");
                }
                return wdHistory;
            default:
                if (xfHistory == null) {
                    xfHistory = SpProxy.loadSearchKeys("home_search_history_xf");
                }
                return xfHistory;
        }
    }

    /**
     * A normal return rereads every history from preferences and applies the one for the
     * presenter's current type. After a home or assist press this is skipped once and the flag is
     * re-armed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (shouldRefresh) {
            xfHistory = null;
            esfHistory = null;
            zfHistory = null;
            xqHistory = null;
            hwHistory = null;
            wdHistory = null;
            // All caches were just dropped, so only the current type is reread here; the others
            // reload on their next loadHistory call.
            applyHistory(loadHistory(presenter.getType()));
        } else {
            shouldRefresh = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initSearchPage.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
