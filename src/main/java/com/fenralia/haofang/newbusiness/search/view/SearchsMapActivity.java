/*
 * Runs a search screen with three tabs keyed by the codes 2, 3 and 1, and hands whatever the user
 * picks back to the caller as JSON under result code 7. onCreate does not set the page up
 * directly: it passes a closure to PermissionAspect, and that closure calls runOnCreate, which
 * calls findViews and then initPage. Each edit posts a delayed performSearch that asks the
 * presenter for estates, and the view callbacks showEstates and showHotWords render what the
 * presenter holds. The isSearching and keyword fields keep one search request pending at a time
 * and let the screen catch up on text typed meanwhile. Per-tab history is re-read from storage by
 * loadHistoryByTab whenever it is shown, and a Home broadcast clears shouldRestore so the next
 * onRestart skips its history reload.
 */
package com.fenralia.haofang.newbusiness.search.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.JsonUtil;
import com.norronia.android.library.util.SharedPreferenceUtil;
import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.pub.util.ViewUtils;
import com.fenralia.haofang.constant.StatEventKeyConfig;
import com.fenralia.haofang.core.aop.PermissionAspect;
import com.fenralia.haofang.newbusiness.search.contract.SearchMapContract;
import com.fenralia.haofang.newbusiness.search.presenter.SearchMapPresenterImpl;
import com.fenralia.haofang.newbusiness.search.util.SearchKeyUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.MarklessDetector;
import com.fenralia.haofang.widget.FlowLayout;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.IconFontView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/view/mapSearch")
@Instrumented
public class SearchsMapActivity extends BaseActivity implements View.OnClickListener,
        StatEventKeyConfig.StatMapSearchInterface, SearchMapContract.SearchMapView {

    // AspectJ 织入的连接点
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * Each statistics call site has its own static part, created once in initJoinPoints and
     * combined with the call's arguments by Factory.makeJP before MarklessDetector receives the
     * event.
     */
    private static JoinPoint.StaticPart clearHistoryEventPart = null;
    private static JoinPoint.StaticPart xfHistoryEventPart = null;
    private static JoinPoint.StaticPart esfHistoryEventPart = null;
    private static JoinPoint.StaticPart zfHistoryEventPart = null;
    private static JoinPoint.StaticPart xfClickEventPart = null;
    private static JoinPoint.StaticPart xfHistoryClickEventPart = null;
    private static JoinPoint.StaticPart esfClickEventPart = null;
    private static JoinPoint.StaticPart esfHistoryClickEventPart = null;
    private static JoinPoint.StaticPart zfClickEventPart = null;
    private static JoinPoint.StaticPart zfHistoryClickEventPart = null;

    /**
     * Filled from the "key_word" extra; when it is non-empty, setupSearchBox writes it into the
     * search box and moves focus there.
     */
    @Autowired(name = "key_word")
    String keyWord;

    /**
     * A non-null value fixes the tab for this page and hides the tab bar; null makes initPage fall
     * back to the tab stored by SharedPreferenceUtil. Codes 2, 3 and 1 are the ones updateTabStyle
     * highlights.
     */
    @Autowired(name = "type")
    Integer type = 0;

    /**
     * 顶部搜索框
     */
    private IconEditTextNew searchEditText;

    /**
     * Header above the history list, shown only while the current tab has stored keys.
     */
    private RelativeLayout titleLayout;

    /**
     * 搜索结果列表、搜索关键字列表
     */
    private ListView historyListView, resultListView;

    /**
     * 搜索热词
     */
    private View hotWordsTag;
    private FlowLayout hotWordsLayout;

    /**
     * TAB选框：新房、二手房、租房
     */
    private LinearLayout xfLayout, esfLayout, zfLayout;
    /**
     * Visible only when the tab is fixed by the type extra.
     */
    private View dividerView;
    private TextView xfTextView, esfTextView, zfTextView;
    private View xfIndicator, esfIndicator, zfIndicator;

    /**
     * 无历史记录提示
     */
    private View noHistoryView;

    /**
     * mvp
     */
    private SearchMapContract.SearchMapPresenter presenter;

    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;

    // 搜索关键字列表footerview
    private View footView, tabBar, noDataView;
    /**
     * Touching it hides the soft keyboard; see initPage.
     */
    private ScrollView scrollView;
    /**
     * Cached history lists per tab, replaced by loadHistoryByTab on each load and passed to
     * SearchKeyUtil.saveKeyToHistory. onRestart sets all three to null, and each stays null until
     * its own tab is loaded again.
     */
    private ArrayList<SearchKey> xfHistory, esfHistory, zfHistory;
    /**
     * Trimmed text of the last search that passed the isSearching guard; showEstates compares it
     * to the box to detect typing during a request, and updateHotWordsVisibility hides hot words
     * while it is non-empty.
     */
    private String keyword;
    /**
     * Set just before presenter.searchEstates and cleared only in showEstates; while it is true,
     * performSearch returns at once, so no second request starts until results arrive.
     */
    private boolean isSearching = false;
    private boolean shouldRestore = true; // 按下Home键后为false，onRestart时不刷新历史
    private boolean needReloadHistory = false;

    /**
     * The closure's run method is what calls runOnCreate, so layout, views and presenter are set
     * up only if PermissionAspect.checkPermission proceeds with the closure it receives; the trace
     * calls bracket that whole step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any throwable from the aspect, checked or not, is rethrown unchanged through rethrow
        // instead of being wrapped.
        try {
            ActivityInfo.startTraceActivity(getClass().getName());
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The state array order (activity, bundle, join point) must match the casts in
            // SearchsMapActivity$AjcClosure1.run.
            aspect.checkPermission(new SearchsMapActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            ActivityInfo.endTraceActivity(getClass().getName());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // onCreate 的实际内容，由切面回调执行
    static final void runOnCreate(SearchsMapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Base activity setup runs before setContentView; the static method reaches super.onCreate
        // through the private superOnCreate helper.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_searchs_new);

        // findViews needs the layout that was just set, and initPage dereferences the fields that
        // findViews fills, so this order is required.
        activity.findViews();

        activity.initPage();
    }

    /**
     * Binds the view fields from activity_searchs_new without null checks; the footer view is not
     * bound here but inflated later in setupHistoryList.
     */
    @Override
    protected void findViews() {
        super.findViews();

        searchEditText = (IconEditTextNew) findViewById(R.id.search_page_edittext);
        titleLayout = (RelativeLayout) findViewById(R.id.search_title_tv);
        historyListView = (ListView) findViewById(R.id.search_listview);
        resultListView = (ListView) findViewById(R.id.search_listview_result);
        hotWordsTag = findViewById(R.id.search_hot_words_tag);
        hotWordsLayout = (FlowLayout) findViewById(R.id.search_hotwords);

        xfLayout = (LinearLayout) findViewById(R.id.xf_ll);
        esfLayout = (LinearLayout) findViewById(R.id.esf_ll);
        zfLayout = (LinearLayout) findViewById(R.id.zf_ll);
        dividerView = findViewById(R.id.search_divider_view);

        xfTextView = (TextView) findViewById(R.id.tv_xf);
        esfTextView = (TextView) findViewById(R.id.tv_esf);
        zfTextView = (TextView) findViewById(R.id.tv_zf);
        xfIndicator = findViewById(R.id.view_xf);
        esfIndicator = findViewById(R.id.view_esf);
        zfIndicator = findViewById(R.id.view_zf);

        noHistoryView = findViewById(R.id.ll_search_no_history);
        tabBar = findViewById(R.id.tab_bar_activity_searches);
        noDataView = findViewById(R.id.layout_no_data_searches_activity);
        scrollView = (ScrollView) findViewById(R.id.mainpage_search_scrollView);

        // The back button and the three tab containers all go to onClick; the clear-history footer
        // is registered there later.
        findViewById(R.id.search_page_back_tv).setOnClickListener(this);
        xfLayout.setOnClickListener(this);
        esfLayout.setOnClickListener(this);
        zfLayout.setOnClickListener(this);
    }

    /**
     * 初始化页面内容
     */
    @SuppressLint("ClickableViewAccessibility")
    void initPage() {
        // Created first because everything below reads or writes the tab through presenter.getType
        // and setType.
        presenter = new SearchMapPresenterImpl(this);

        shouldRestore = true;

        // Returning false leaves normal scrolling intact; the listener only hides the keyboard
        // when the input method is active.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }

                return false;
            }
        });

        // Close-system-dialogs broadcasts carry a reason extra that homeKeyReceiver inspects; this
        // registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // home
        registerReceiver(homeKeyReceiver, filter);

        // Example: an extra type of 3 sets the presenter to tab 3, hides the tab bar and shows the
        // divider; with a null type the last tab saved by a search or history tap is used and the
        // divider is hidden.
        if (type != null) {
            int defaultType = type;

            tabBar.setVisibility(View.GONE);

            presenter.setType(defaultType);
            dividerView.setVisibility(View.VISIBLE);

        } else {
            presenter.setType(SharedPreferenceUtil.getMainPageSearchTab(this));
            dividerView.setVisibility(View.GONE);
        }

        historyAdapter = new SearchHistoryAdapter();
        // A history tap passes false to trackSearchClick, which saves the key back into the tab's
        // history and stores the tab, then returns the key with no estate list.
        historyAdapter.setOnItemClickListener(
                new SearchHistoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SearchKey item) {
                        if (item == null) {
                            return;
                        }

                        trackSearchClick(false, "PA:CLICK_SY_LS", item);
                        finishWithResult(item, null);
                    }
                }
        );

        resultAdapter = new SearchResultAdapter(this);
        // A suggestion tap always records history and analytics, but only an estate with a
        // positive id closes the page; for example, an estate with id 0 is saved to history while
        // the page stays open.
        resultAdapter.setOnItemClickListener(
                new SearchResultAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SearchEstateBean estate) {
                        if (estate == null) {
                            return;
                        }

                        SearchKey searchKey = new SearchKey(estate);
                        recordSearchHistory("PA:CLICK_SY_LX", searchKey);

                        if (estate.getId() <= 0) {
                            return;
                        }

                        finishWithResult(searchKey, null);
                    }
                }
        );

        // updateTabStyle needs the presenter's tab, and setupHistoryList must attach the footer
        // and adapter before loadHistory fills them; hot words are requested last and shown by
        // showHotWords.
        updateTabStyle();
        setupHistoryList();
        loadHistory();
        setupSearchBox();
        presenter.loadHotWords();
    }

    /**
     * 设置切换后的TAB风格
     */
    private void updateTabStyle() {
        // Code 2 highlights the xf tab, 3 the esf tab and 1 the zf tab; any other code leaves all
        // three in the background colors and keeps the current hint.
        int type = presenter.getType();
        xfIndicator.setBackgroundColor(getResources().getColor(
                type == 2 ?
                        R.color.hfstd_color_theme : R.color.hfstd_color_theme_background));
        esfIndicator.setBackgroundColor(getResources().getColor(
                type == 3 ?
                        R.color.hfstd_color_theme : R.color.hfstd_color_theme_background));
        zfIndicator.setBackgroundColor(getResources().getColor(
                type == 1 ?
                        R.color.hfstd_color_theme : R.color.hfstd_color_theme_background));
        xfTextView.setTextColor(getResources().getColor(
                type == 2 ?
                        R.color.hfstd_color_text_highlight : R.color.hfstd_color_text_major));
        esfTextView.setTextColor(getResources().getColor(
                type == 3 ?
                        R.color.hfstd_color_text_highlight : R.color.hfstd_color_text_major));
        zfTextView.setTextColor(getResources().getColor(
                type == 1 ?
                        R.color.hfstd_color_text_highlight : R.color.hfstd_color_text_major));

        switch (type) {
            case 2:
                searchEditText.setHint(
                        getResources().getString(R.string.hint_new_house_search));
                break;

            case 3:
                searchEditText.setHint(
                        getResources().getString(R.string.hint_second_house_search));

                break;

            case 1:
                searchEditText.setHint(
                        getResources().getString(R.string.hint_rent_brand_house_search));

                break;

            default:
                break;
        }
    }

    /**
     * 初始化历史记录列表
     */
    private void setupHistoryList() {
        // footview init
        footView = LayoutInflater.from(this).inflate(R.layout.item_home_searchs_footview, null);
        // The footer is added before setAdapter, which older platform versions require; onClick
        // matches it by reference and clears the history.
        historyListView.addFooterView(footView);
        footView.setOnClickListener(this);
        footView.setVisibility(View.GONE);

        // set title visibility
        titleLayout.setVisibility(View.GONE);
        // The list and its title start hidden; loadHistory shows them only when the tab has stored
        // keys.
        historyListView.setVisibility(View.GONE);

        historyListView.setAdapter(historyAdapter);
    }

    /**
     * 加载历史
     */
    private void loadHistory() {
        // Re-reads storage on every call. A non-empty list shows the list, footer and title and
        // hides the no-history hint; an empty or null list hides only the footer and title and
        // leaves the list's own visibility unchanged.
        ArrayList<SearchKey> list = loadHistoryByTab(presenter.getType());
        historyAdapter.setKeys(list);
        ViewUtils.measureListViewHeight(historyListView);

        if (null != list && list.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            setNoHistoryVisibility(View.GONE);
        } else {
            footView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the box's icons, a delayed search on every edit, the keyboard search action, and a
     * prefill from the key_word extra.
     */
    private void setupSearchBox() {
        /**
         * 增加搜索点击
         */
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        IconFontView iconLeft = searchEditText.getLeftIcon();
        iconLeft.setText(R.string.string_icon_new_search);
        iconLeft.setTextColor(0xff666666);

        IconFontView iconRight = searchEditText.getRightIcon();
        iconRight.setText(R.string.string_ic_edit_delete);
        iconRight.setTextColor(0xffbfbfbf);

        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 隐藏无数据提示
                noDataView.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit posts its own performSearch 300 ms later, and earlier posts are not
            // cancelled; runs that land while a request is pending hit the isSearching guard, and
            // showEstates catches up afterwards.
            @Override
            public void afterTextChanged(final Editable editable) {

                // 延时搜索
                searchEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        performSearch();
                    }
                }, 300);
            }
        });

        /**
         * 增加搜索点击
         */
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        // The keyboard search action hides the keyboard and consumes the event
                        // even when the box is empty; only trimmed, non-empty text closes the
                        // page.
                        if (i == EditorInfo.IME_ACTION_SEARCH) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            String key = searchEditText.getText().toString().trim();
                            if (!TextUtils.isEmpty(key)) {
                                SearchKey searchKey = new SearchKey(key, -1);
                                trackSearchClick(true, "PA:CLICK_SS", searchKey);
                                // Stores the tab so the next opening without a type extra starts
                                // on it.
                                SharedPreferenceUtil.setMainPageSearchTab(SearchsMapActivity.this, presenter.getType());
                                // Passes the presenter's current estates; finishWithResult adds
                                // them as "searchList" only when that list is non-empty.
                                finishWithResult(searchKey, presenter.getEstates());
                            }

                            return true;
                        }

                        return false;
                    }
                }
        );

        // The extra only fills the box and moves focus to it; nothing is searched directly from
        // here.
        if (!TextUtils.isEmpty(keyWord)) {
            searchEditText.setText(keyWord);
            searchEditText.requestFocus(View.FOCUS_RIGHT);
        }

    }

    // 处理按钮及切换点击事件
    @Override
    public void onClick(View view) {
        // The footer is compared by reference before the id switch because it is inflated
        // separately, not bound by id.
        CrashTrail.getInstance().onClickEventEnter(view,this);
        if (view == footView) {
            clearHistory();
            return;
        }

        // A tab tap changes the presenter's tab and reruns refreshSearch, so a non-empty box is
        // searched again under the new tab, and an empty box shows that tab's history.
        switch (view.getId()) {
            case R.id.esf_ll:
                presenter.setType(3);
                refreshSearch();
                break;

            case R.id.xf_ll:
                presenter.setType(2);
                refreshSearch();
                break;

            case R.id.zf_ll:
                presenter.setType(1);
                refreshSearch();
                break;

            case R.id.search_page_back_tv:
                closePage();
                break;

            default:
                break;
        }
    }

    /**
     * Reloads the tab's list from storage, empties the list and the adapter, reports the event
     * even when there was nothing to clear, removes the tab's entry under
     * SearchKeyUtil.getHistorySpKey, and then re-evaluates hot words and the no-history hint.
     */
    private void clearHistory() {
        List<SearchKey> list = loadHistoryByTab(presenter.getType());
        if (null != list && list.size() > 0) {
            list.clear();
            historyAdapter.setKeys((ArrayList<SearchKey>) list);

            footView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        // The join point is built from clearHistoryEventPart with the same event id and value that
        // sendOperateEvent sends next.
        JoinPoint joinPoint = Factory.makeJP(clearHistoryEventPart, this, null, new Object[]{this, "PA:CLICK_QKLSSS", ""});
        MarklessDetector.aspectOf().onStatEvent(joinPoint);
        HaofangStatisProxy.sendOperateEvent(this, "PA:CLICK_QKLSSS", "");
        SharedPreferencesHelper.getInstance(SearchsMapActivity.this).remove(SearchKeyUtil.getHistorySpKey(presenter.getType()));
        updateHotWordsVisibility();
    }

    /**
     * When a view has focus and the input method service is available, the keyboard is hidden
     * first and finish is delayed by 500 ms; otherwise the page finishes at once.
     */
    private void closePage() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (null != v && null != imm) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            finish();
        }
    }

    /**
     * Restyles the tabs and hint before searching, so the search and any history it shows use the
     * tab just chosen.
     */
    private void refreshSearch() {
        updateTabStyle();
        performSearch();
    }

    /**
     * 执行搜索
     *
     */
    private void performSearch() {
        // Returns early, without updating keyword, while a request is pending.
        if (isSearching) {
            return;
        }

        // Example: a box holding "  abc " yields keyword "abc" and starts a search; a box holding
        // only spaces yields "" and takes the empty-text branch.
        keyword = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            isSearching = true;
            presenter.searchEstates(keyword);
        } else {
            // With the box empty, hot words are requested again, and history is reloaded when
            // results are hidden or the no-data view is showing.
            presenter.loadHotWords();

            if (resultListView.getVisibility() == View.GONE
                    || noDataView.getVisibility() == View.VISIBLE) {
                loadHistory();
            } else if (needReloadHistory) {
                loadHistory();
                needReloadHistory = false;
            }

            // When leaving result mode, the results are hidden and the history parts come back
            // only if the tab has stored keys; otherwise the presenter's estate list is cleared in
            // place, so a later keyboard search passes no stale "searchList".
            if (resultListView.getVisibility() == View.VISIBLE) {
                resultListView.setVisibility(View.GONE);
                ArrayList<SearchKey> list = loadHistoryByTab(presenter.getType());

                if (null != list && list.size() > 0) {
                    historyListView.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                    footView.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != presenter.getEstates() && presenter.getEstates().size() > 0) {
                    presenter.getEstates().clear();
                }
            }
        }
    }

    /**
     * Hides the layout and removes its chips first, so a null or empty hot-word list leaves it
     * hidden and empty; the layout is limited to two lines, and null entries are skipped.
     */
    private void showHotWords2() {
        hotWordsLayout.setVisibility(View.GONE);

        hotWordsLayout.setMaxLines(2);
        hotWordsLayout.setLastFull(false);
        hotWordsLayout.setHorizontalSpacing(30);
        hotWordsLayout.setVerticalSpacing(30);
        hotWordsLayout.removeAllViews();
        List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotwords = presenter.getHotWords();
        if (null == hotwords || hotwords.size() <= 0) {
            return;
        }

        hotWordsLayout.setVisibility(View.VISIBLE);
        for (final SearchHotWordsData.HomeHotWordsBean.AListEntity hotWord : hotwords) {
            if (null == hotWord) {
                continue;
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            TextView tv = SearchKeyUtil.createFeatureView(this, hotWord.getName(), "#f4f4f4", null, inflater);
            hotWordsLayout.addView(tv);
            tv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A hot-word tap builds a key from the word's id, name and coordinates
                            // with type set to 3, reports it without saving history, and returns
                            // it with no estate list.
                            CrashTrail.getInstance().onClickEventEnter(view, SearchsMapActivity.class);
                            SearchKey searchKey = new SearchKey();
                            searchKey.setId(hotWord.getId());
                            searchKey.setKeywords(hotWord.getName());
                            searchKey.setLat(hotWord.getLat());
                            searchKey.setLng(hotWord.getLng());
                            searchKey.setType(3);
                            trackSearchClick(true, "PA:CLICK_SY_RS", searchKey);
                            finishWithResult(searchKey, null);
                        }
                    }
            );
        }
    }

    /**
     * With no hot words, the tag and chips are hidden, and the no-history hint appears only if the
     * tab's stored history is also empty. With hot words, the tag and chips show only while
     * keyword is empty; for example, after a search for "abc" both stay hidden.
     */
    private void updateHotWordsVisibility() {
        if (null == presenter.getHotWords() || presenter.getHotWords().size() == 0) {
            hotWordsTag.setVisibility(View.GONE);
            hotWordsLayout.setVisibility(View.GONE);
            ArrayList<SearchKey> list = loadHistoryByTab(presenter.getType());
            if (null == list || list.size() == 0) {
                setNoHistoryVisibility(View.VISIBLE);
            }
        } else {
            hotWordsTag.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
            hotWordsLayout.setVisibility(!TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            setNoHistoryVisibility(View.GONE);
        }
    }

    public void setNoHistoryVisibility(int visibility) {
        noHistoryView.setVisibility(visibility);
    }

    /**
     * Switches to result mode. The adapter is cleared and reattached before it is filled. An empty
     * result hides the list and shows the no-data view, and the history section is hidden in both
     * cases.
     */
    void showSearchResults() {
        hotWordsTag.setVisibility(View.GONE);
        hotWordsLayout.setVisibility(View.GONE);

        resultAdapter.clearEstates();
        resultListView.setAdapter(resultAdapter);

        List<SearchEstateBean> list = presenter.getEstates();
        if (null != list && list.size() > 0) {
            resultListView.setVisibility(View.VISIBLE);
            resultAdapter.setEstates(list);
            ViewUtils.measureListViewHeight(resultListView);
            // The no-history hint is hidden only for non-empty results; an empty result leaves it
            // as it was.
            setNoHistoryVisibility(View.GONE);
        } else {
            resultListView.setVisibility(View.GONE);
        }
        updateTabStyle();

        noDataView.setVisibility(null != list && list.size() > 0 ? View.GONE : View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);
    }

    /**
     * Replies with result code 7. "searchKey" always holds the key as JSON, and "searchList" is
     * added only for a non-empty list; closePage then hides the keyboard before finishing.
     */
    public void finishWithResult(SearchKey sKey, List<SearchEstateBean> estateList) {
        Intent intent = new Intent();
        intent.putExtra("searchKey", JsonUtil.toJSONString(sKey));
        if (null != estateList && estateList.size() > 0) {
            intent.putExtra("searchList", JsonUtil.toJSONString(estateList));
        }
        setResult(7, intent);

        closePage();
    }

    @Override
    public void showHotWords() {
        showHotWords2();
        updateHotWordsVisibility();
    }

    /**
     * Clears the pending flag first so the follow-up search can run. Example: a search starts for
     * "ab", the user types "abc" while it runs, the delayed runs are dropped by the guard, and
     * here keyword "ab" differs from "abc", so "abc" is searched.
     */
    @Override
    public void showEstates() {
        isSearching = false;
        showSearchResults();
        if (!TextUtils.equals(keyword, getKeyword())) {
            performSearch();
        }
    }

    /**
     * 刷新历史搜索列表
     */
    private void updateHistoryList(ArrayList<SearchKey> searchKeys) {
        // Called from onRestart with the current tab's reloaded list.
        historyAdapter.setKeys(searchKeys);
        ViewUtils.measureListViewHeight(historyListView);

        // Example: with results hidden but the no-data view showing, the box is emptied and the
        // method then returns before touching the history views. With results showing, only the
        // adapter is refreshed.
        if (resultListView.getVisibility() == View.GONE) {
            // clear the keyword if current view is history list
            searchEditText.setText("");
        }

        // 有关键字搜索结果页则不隐藏
        if (resultListView.getVisibility() == View.VISIBLE || noDataView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Non-empty keys show the history parts and force results hidden; empty or null keys hide
        // only the footer and title.
        if (null != searchKeys && searchKeys.size() > 0) {
            historyListView.setVisibility(View.VISIBLE);
            footView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        } else {
            footView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The box's current trimmed text, compared against keyword in showEstates.
     */
    public String getKeyword() {
        return searchEditText.getText().toString().trim();
    }

    public int getCurrentTab() {
        return presenter.getType();
    }

    /**
     * 搜索历史
     *
     * @param eventId       事件ID
     * @param searchKeyData 搜索关键字
     */
    private void recordSearchHistory(String eventId, SearchKey searchKeyData) {
        // Handles suggestion taps. For codes 2, 3 and 1 it saves the key into that tab's cached
        // list under a fixed storage key and reports the event; the tab is stored for every code,
        // including ones that do nothing else.
        int type = presenter.getType();
        String keyword = searchKeyData.getKeywords();
        // The key's integer type is sent as text in the DIMENSION pair.
        String dimesionType = String.valueOf(searchKeyData.getType());

        switch (type) {
            case 2: {
                SearchKeyUtil.saveKeyToHistory(xfHistory, "home_search_history_xf", searchKeyData);
                // Pairs alternate key and value; for example, keyword "abc" with key type 3 gives
                // {"KEYWORD","abc","TYPE","XF","DIMENSION","3"}.
                String[] extraKVs = {"KEYWORD", keyword, "TYPE", "XF", "DIMENSION", dimesionType};
                JoinPoint joinPoint = Factory.makeJP(xfHistoryEventPart, this, null, eventId, extraKVs);
                MarklessDetector.aspectOf().onStatEvent(joinPoint);
                HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                break;
            }

            case 3: {
                SearchKeyUtil.saveKeyToHistory(esfHistory, "home_search_history_esf", searchKeyData);
                String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ESF", "DIMENSION", dimesionType};
                JoinPoint joinPoint = Factory.makeJP(esfHistoryEventPart, this, null, eventId, extraKVs);
                MarklessDetector.aspectOf().onStatEvent(joinPoint);
                HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                break;
            }

            case 1: {
                SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", searchKeyData);
                String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ZF", "DIMENSION", dimesionType};
                JoinPoint joinPoint = Factory.makeJP(zfHistoryEventPart, this, null, eventId, extraKVs);
                MarklessDetector.aspectOf().onStatEvent(joinPoint);
                HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                break;
            }

            default:
                break;
        }
        SharedPreferenceUtil.setMainPageSearchTab(SearchsMapActivity.this, type);
    }

    /**
     * 点击埋点
     *
     * @param getLocalData  为true时只上报埋点，不记录历史
     * @param eventId       事件ID
     * @param searchKeyData 搜索关键字
     */
    private void trackSearchClick(boolean getLocalData, String eventId, SearchKey searchKeyData) {
        // Example: on tab 3, a history tap on "abc" (false) saves the key into esfHistory under
        // "home_search_history_esf", reports {"KEYWORD","abc","TYPE","ESF"} with the history-click
        // join point and stores tab 3; with true, only the plain click join point is reported.
        int type = presenter.getType();
        String keyword = searchKeyData.getKeywords();
        switch (type) {

            case 2:
                if (getLocalData) {
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "XF"};
                    JoinPoint joinPoint = Factory.makeJP(xfClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                } else {
                    //搜索历史_关键字点击
                    SearchKeyUtil.saveKeyToHistory(xfHistory, "home_search_history_xf", searchKeyData);
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "XF"};
                    JoinPoint joinPoint = Factory.makeJP(xfHistoryClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);

                }
                break;

            case 3:
                if (getLocalData) {
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ESF"};
                    JoinPoint joinPoint = Factory.makeJP(esfClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                } else {
                    //搜索历史_关键字点击
                    SearchKeyUtil.saveKeyToHistory(esfHistory, "home_search_history_esf", searchKeyData);
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ESF"};
                    JoinPoint joinPoint = Factory.makeJP(esfHistoryClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                }
                break;

            case 1:
                if (getLocalData) {
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ZF"};
                    JoinPoint joinPoint = Factory.makeJP(zfClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                } else {
                    //搜索历史_关键字点击
                    SearchKeyUtil.saveKeyToHistory(zfHistory, "home_search_history_zf", searchKeyData);
                    String[] extraKVs = {"KEYWORD", keyword, "TYPE", "ZF"};
                    JoinPoint joinPoint = Factory.makeJP(zfHistoryClickEventPart, this, null, eventId, extraKVs);
                    MarklessDetector.aspectOf().onStatEvent(joinPoint);
                    HaofangStatisProxy.trackPaEventPairs(eventId, extraKVs);
                }
                break;

            default:
                break;

        }

        // Only history taps store the tab here; typed searches store it in the editor-action
        // handler, and hot-word taps do not store it.
        if (!getLocalData) {
            SharedPreferenceUtil.setMainPageSearchTab(SearchsMapActivity.this, type);
        }
    }

    /**
     * get saved keys from local storage
     *
     * @param type 1 租房，2 新房，3 二手房，其他按新房处理
     */
    private ArrayList<SearchKey> loadHistoryByTab(int type) {
        // Reads the tab's list from SpProxy on each call, replaces the matching cache field, and
        // removes every key whose type is 4; a null from SpProxy is returned unchanged.
        ArrayList<SearchKey> result;
        switch (type) {
            case 2:
                xfHistory = SpProxy.loadSearchKeys("home_search_history_xf");
                if (xfHistory != null) {
                    // Iterator.remove is used because removing through the list during a for-each
                    // loop would throw ConcurrentModificationException.
                    for (Iterator<SearchKey> iterator = xfHistory.iterator(); iterator.hasNext(); ) {
                        SearchKey xfKey = iterator.next();
                        if (xfKey.getType() == 4) {
                            iterator.remove();
                        }
                    }
                }
                result = xfHistory;
                break;

            case 3:
                esfHistory = SpProxy.loadSearchKeys("home_search_history_esf");
                if (esfHistory != null) {
                    for (Iterator<SearchKey> iterator = esfHistory.iterator(); iterator.hasNext(); ) {
                        SearchKey esfKey = iterator.next();
                        if (esfKey.getType() == 4) {
                            iterator.remove();
                        }
                    }
                }
                result = esfHistory;
                break;

            case 1:
                zfHistory = SpProxy.loadSearchKeys("home_search_history_zf");
                if (zfHistory != null) {
                    for (Iterator<SearchKey> iterator = zfHistory.iterator(); iterator.hasNext(); ) {
                        SearchKey xfKey = iterator.next();
                        if (xfKey.getType() == 4) {
                            iterator.remove();
                        }
                    }
                }
                result = zfHistory;
                break;

            // Unknown codes read the xf list and overwrite xfHistory, the same as code 2.
            default:
                xfHistory = SpProxy.loadSearchKeys("home_search_history_xf");
                if (xfHistory != null) {
                    for (Iterator<SearchKey> iterator = xfHistory.iterator(); iterator.hasNext(); ) {
                        SearchKey xfKey = iterator.next();
                        if (xfKey.getType() == 4) {
                            iterator.remove();
                        }
                    }
                }
                result = xfHistory;
                break;

        }

        return result;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // False only when homeKeyReceiver saw a matching reason since the last restart; that
        // restart skips the reload, and the flag is set back to true for the next one.
        if (shouldRestore) {
            // All cached lists are dropped. Only the current tab's list is reloaded here; the others
            // stay null until their tab loads.
            xfHistory = null;
            esfHistory = null;
            zfHistory = null;
            // Uses the presenter's current tab.
            int type = presenter.getType();
            ArrayList<SearchKey> list = loadHistoryByTab(type);
            // Goes through updateHistoryList, which also empties the search box when results are
            // hidden.
            updateHistoryList(list);
        } else {
            shouldRestore = true;
        }
    }

    /**
     * Name of the broadcast extra and the value that homeKeyReceiver compares against.
     */
    final String SYSTEM_REASON = "reason";
    final String SYSTEM_HOME_KEY = "homekey";  // home key

    /**
     * For a close-system-dialogs broadcast whose reason is "homekey" or "assist", it clears
     * shouldRestore; a null action or a missing reason is ignored.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action == null) {
                return;
            } else if (action.equals("lock")) {
                shouldRestore = false;
            } else if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (reason == null) {
                    return;
                }

                if (reason.equals(SYSTEM_HOME_KEY)
                        || reason.equals(SYSTEM_HOME_KEY)
                        || reason.equals("assist")) {
                    // home key pressed
                    shouldRestore = false;
                }
            }
        }
    };

    /**
     * Pairs with the registerReceiver call in initPage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    // 抛出切面调用中的受检异常而不包装
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static runOnCreate reach Activity's onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {initJoinPoints();}

    /**
     * Runs from the static initializer, so every join point exists before the first onCreate,
     * which needs onCreateStaticPart. Each one describes an execution or call site reported to an aspect.
     */
    private static void initJoinPoints() {
        // Each static part pairs a kind with a method signature built from modifiers, name,
        // declaring type, parameter types and names, exceptions and return type; the trailing int
        // is passed through as given.
        Factory factory = new Factory("SearchsMapActivity.java", SearchsMapActivity.class);
        // The onCreate part is the only "method-execution" kind; the other ten are "method-call"
        // parts used by the statistics reports.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.fenralia.haofang.newbusiness.search.view.SearchsMapActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
        clearHistoryEventPart = factory.makeSJP("method-call", factory.makeMethodSig("9", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "android.content.Context:java.lang.String:java.lang.String", "context:eventId:extraValue", "", "void"), 331);
        xfHistoryEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 552);
        esfHistoryEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 556);
        zfHistoryEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 560);
        xfClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 577);
        xfHistoryClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 580);
        esfClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 585);
        esfHistoryClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 588);
        zfClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 593);
        zfHistoryClickEventPart = factory.makeSJP("method-call", factory.makeMethodSig("89", "onEvent", "com.fenralia.haofang.statics.HaofangStatisProxy", "java.lang.String:[Ljava.lang.String;", "eventId:extraKVs", "", "void"), 596);
    }

}
