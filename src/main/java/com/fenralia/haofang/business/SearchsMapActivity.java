/*
 * Runs a search screen over three estate categories, held in currentType as 0, 1 or 2 and sent to
 * the server as "xf", "esf" or "zf". Each search-box edit, tab switch or search-button press goes
 * through searchOrShowHistory. A non-empty keyword starts one search request, whose results reach
 * the screen through onSearchDone and showSearchResults. An empty box instead reloads the hot
 * words and that category's history from preferences. Picking a history row, result, hot word or
 * the keyboard search action either ends the screen with result code 7 (when the "clazz" extra is
 * "MainActivity") or opens another page through ARouter. Each category keeps its own
 * most-recent-first history, trimmed to 10 entries when a new keyword is added.
 */
package com.fenralia.haofang.business;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfLatLngData;
import com.fenralia.haofang.api.entity.house.Esf.EsfLatLngEntity;
import com.fenralia.haofang.api.entity.house.xf.XfLatLngData;
import com.fenralia.haofang.api.entity.house.xf.XfLatLngEntity;
import com.fenralia.haofang.api.entity.house.zf.ZfLatLngData;
import com.fenralia.haofang.api.entity.house.zf.ZfLatLngEntity;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.util.NewHouseListParamBuilder;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.letvutils.SharedPreferenceUtil;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 地图找房中的搜索
 */
@NBSInstrumented
@EActivity(R.layout.activity_searchs_new)
public class SearchsMapActivity extends BaseActivity implements View.OnClickListener {
    @ViewById(R.id.item_search_footview)
    TextView footViewText;
    /**
     * Optional "type" extra. When present, initViews hides the tab bar and fixes currentType to
     * this value instead of the category stored from the last search.
     */
    @Extra("type")
    Integer initialType;
    @ViewById(R.id.search_page_edittext)
    IconEditTextNew searchEditText;
    @ViewById(R.id.search_page_back_tv)
    TextView backText;
    @ViewById(R.id.search_page_search_tv)
    TextView searchButton;
    @ViewById(R.id.search_title_tv)
    View historyTitle;
    @ViewById(R.id.search_listview)
    ListView historyListView;
    @ViewById(R.id.search_listview_result)
    ListView resultListView;
    @ViewById(R.id.search_hotwords_title_tv)
    TextView hotWordsTitle;
    @ViewById(R.id.search_hotwords)
    FlowLayout hotWordsFlow;
    @ViewById(R.id.xf_ll)
    LinearLayout xfLayout;
    @ViewById(R.id.esf_ll)
    LinearLayout esfLayout;
    @ViewById(R.id.zf_ll)
    LinearLayout zfLayout;
    @ViewById(R.id.tv_xf)
    TextView xfTab;
    @ViewById(R.id.tv_esf)
    TextView esfTab;
    @ViewById(R.id.tv_zf)
    TextView zfTab;
    @ViewById(R.id.view_xf)
    View xfIndicator;
    @ViewById(R.id.view_esf)
    View esfIndicator;
    @ViewById(R.id.view_zf)
    View zfIndicator;
    @ViewById(R.id.act_search_no_history_icon)
    ImageView noHistoryIcon;
    @ViewById(R.id.act_search_no_history_text)
    TextView noHistoryText;
    @ViewById(R.id.act_search_nohistory_linear)
    View noHistoryLayout;
    @ViewById(R.id.search_diliver_view) // 分割线
    View dividerView;
    @ViewById(R.id.tab_bar_activity_searches)
    View tabBarView;
    @ViewById(R.id.layout_no_data_searches_activity)
    View noDataLayout;
    @ViewById(R.id.tv_search_main)
    TextView mainSearchIcon;
    @ViewById(R.id.mainpage_search_scrollView)
    ScrollView scrollView;
    // for search hostory
    private final String historyKey = "home_search_history_key";
    /**
     * Preference keys for each category's history list. loadHistory and onRestart read them, the
     * add*History methods write them, and the clear-history footer removes them.
     */
    private final String historyKeyXf = "home_search_history_xf";
    private final String historyKeyEsf = "home_search_history_esf";
    private final String historyKeyZf = "home_search_history_zf";
    /**
     * Last trimmed text read from the search box. updateHistoryVisibility shows the hot-word block
     * only while this is empty.
     */
    private String keyword;
    /**
     * True only when the "clazz" extra equals "MainActivity". In that case a selection ends this
     * screen with a result for the caller instead of opening another page.
     */
    private boolean cameFromMain;
    /**
     * Only removeHistoryItem reads and writes this list, saving it under historyKey. It is
     * separate from the three per-category lists that the add methods fill.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    private ArrayList<String> xfHistory = new ArrayList<>();
    private ArrayList<String> esfHistory = new ArrayList<>();
    private ArrayList<String> zfHistory = new ArrayList<>();
    private List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotWordsList = new ArrayList<>();
    private List<HousingEstateBean> mapEstates = new ArrayList<>();
    private List<HousingEstateBean> nearbyEstates = new ArrayList<>();
    private ViewGroup hotWordsParent;
    /**
     * Package-private so the rent search callback can refill it directly.
     */
    List<HousingEstateBean> rentEstates = new ArrayList<>();
    /**
     * Replaced as a whole by each non-null search response and read by showSearchResults.
     */
    private List<SearchEstateBean> searchResults = new ArrayList<>();
    /**
     * Prevents overlapping searches. It is set before a request and cleared in onSearchDone, on
     * failure or on a null response. While it is true, searchOrShowHistory returns at once, so
     * edits typed during a search trigger nothing.
     */
    private boolean isSearching = false;
    /**
     * onRestart reloads history only while this is true. initViews sets it and homeKeyReceiver
     * clears it.
     */
    private boolean shouldRefresh = true;
    /**
     * Static, so every instance shares it. It is overwritten from currentType before each hot-word
     * or search request.
     */
    public static String searchType = "xf";
    private View historyFootView;
    private SearchAdapter searchAdapter;
    /**
     * Selected category, 0, 1 or 2. Most branches below switch on it, and any other value matches
     * none of them.
     */
    private int currentType = 0;
    /**
     * Set after an estate is opened from the result list. While the result list is still showing,
     * it lets the next empty-box refresh reload history once.
     */
    private boolean returnedFromResult = false;
    /**
     * Adapter for history keywords. It keeps its own copy of the list, so clearing the source list
     * changes no rows until setHistories is called again.
     */
    public class SearchAdapter extends BaseAdapter {
        private ArrayList<String> histories = new ArrayList<>();
        /**
         * Replaces the rows with a copy of the given list. A null list leaves the adapter empty.
         * Listeners are notified either way.
         */
        public void setHistories(ArrayList<String> histories) {
            this.histories.clear();
            if (histories != null) {
                this.histories.addAll(histories);
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return histories == null ? 0 : histories.size();
        }
        @Override
        public Object getItem(int position) {
            return histories == null ? null : histories.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when there is no recycled one to reuse.
            if (convertView == null) {
                convertView = View.inflate(SearchsMapActivity.this, R.layout.item_home_searchs, null);
            }
            TextView houseName = ViewHolder.get(convertView, R.id.item_search_house_name_tv);
            TextView houseDelete = ViewHolder.get(convertView, R.id.item_search_house_delete);
            houseName.setText(histories.get(position));
            IconfontUtil.setIcon(mContext, houseDelete, new Icon[]{HaofangIcon.IC_DELETE});
            houseDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String house = (String) getItem(position);
                    removeHistoryItem(house);
                }
            });
            houseDelete.setVisibility(View.GONE);
            // Moves the keyword to the front of the current category's history, stores the
            // category as the search source and logs the click. It then returns the keyword to the
            // caller or opens the category's list for it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentType == 0) {
                        addXfHistory(histories.get(position));
                    } else if (currentType == 1) {
                        addEsfHistory(histories.get(position));
                    } else if (currentType == 2) {
                        addZfHistory(histories.get(position));
                    }
                    // 保存搜索来源
                    SharedPreferenceUtil.setSearchType(SearchsMapActivity.this, currentType);
                    // 搜索历史点击
                    HaofangStatisProxy.onEvent(SearchsMapActivity.this, "PA:CLICK_SY_LS", "");
                    if (cameFromMain) {
                        finishWithKeyword(histories.get(position).toString(), currentType);
                    } else {
                        openListByKeyword(histories.get(position));
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Adapter for search results. Each row shows the name with every match of the keyword
     * coloured, the region, and the "other" text except in category 2.
     */
    public class SearchResultAdapter extends BaseAdapter {
        private List<SearchEstateBean> results = new ArrayList<>();
        private String keyword;
        public SearchResultAdapter() {
        }
        /**
         * Copies the results and captures the trimmed box text as the highlight keyword. Later
         * edits do not change the highlighting until the next call.
         */
        public void setResults(List<SearchEstateBean> results) {
            this.results.clear();
            if (results != null) {
                this.results.addAll(results);
            }
            keyword = searchEditText.getText().toString().trim();
            notifyDataSetChanged();
        }
        /**
         * Empties the rows and notifies listeners only when there was something to remove.
         */
        private void clearResults() {
            if (results.size() > 0) {
                results.removeAll(results);
                notifyDataSetChanged();
            }
        }
        @Override
        public int getCount() {
            return results == null ? 0 : results.size();
        }
        @Override
        public Object getItem(int position) {
            return getResult(position);
        }
        public SearchEstateBean getResult(int position) {
            return results == null ? null : results.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SearchsMapActivity.this, R.layout.item_search_result_new, null);
            }
            TextView houseName = ViewHolder.get(convertView, R.id.house_name_tv);
            TextView houseAddress = ViewHolder.get(convertView, R.id.house_address_tv);
            TextView housePrice = ViewHolder.get(convertView, R.id.house_price_tv);
            LinearLayout rootLl = ViewHolder.get(convertView, R.id.root_result_ll);
            houseName.setText(highlightKeyword(results.get(position).getName(), keyword));
            houseAddress.setText(results.get(position).getRegion() + " ");
            // Rows in category 2 show no price text.
            if (currentType == 2) {
                housePrice.setText("");
            } else {
                housePrice.setText(results.get(position).getOther());
            }
            // Records the name in the current category's history, logs the click with the matching
            // type tag and stores the category. It then returns coordinates to the caller or opens
            // the estate.
            rootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //PA 统计
                    if (currentType == 0) {
                        addXfHistory(results.get(position).getName());
                        HaofangStatisProxy.onEvent("PA:CLICK_SY_LX", "KEYWORD", results.get(position).getName(), "TYPE", "XF_MAP");
                    } else if (currentType == 1) {
                        addEsfHistory(results.get(position).getName());
                        HaofangStatisProxy.onEvent("PA:CLICK_SY_LX", "KEYWORD", results.get(position).getName(), "TYPE", "ESF_MAP");
                    } else if (currentType == 2) {
                        addZfHistory(results.get(position).getName());
                        HaofangStatisProxy.onEvent("PA:CLICK_SY_LX", "KEYWORD", results.get(position).getName(), "TYPE", "ZF_MAP");
                    }
                    // 保存搜索来源
                    SharedPreferenceUtil.setSearchType(SearchsMapActivity.this, currentType);
                    SearchEstateBean result = getResult(position);
                    if (cameFromMain) {
                        // loadLatLngById fetches coordinates for categories 0 and 1. Category 2
                        // uses the row's own lng and lat.
                        loadLatLngById(String.valueOf(result.getId()), result.getLng(), result.getLat());
                    } else {
                        openEstate(results.get(position));
                        // Lets the next empty-box refresh reload history after the user comes back
                        // from the opened page.
                        returnedFromResult = true;
                    }
                }
            });
            return convertView;
        }
    }
    @Click(R.id.search_page_back_tv)
    void onBackClick() {
        hideKeyboardAndFinish();
    }
    @Click(R.id.search_page_search_tv)
    void onSearchClick() {
        searchOrShowHistory();
    }
    /**
     * Central refresh, used by the search button, tab switches and every text change. A non-empty
     * trimmed keyword starts a search unless one is already running. An empty box reloads the hot
     * words and possibly the history. It then swaps a visible result list back to the history
     * block when that category has entries. If no result list is showing, it drops any leftover
     * results instead.
     */
    private void searchOrShowHistory() {
        if (isSearching) {
            return;
        }
        keyword = searchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            isSearching = true;
            searchEstates();
        } else {
            loadHotRecommend();
            // Example: with the result list VISIBLE, the no-data layout GONE and
            // returnedFromResult false, history is not reloaded here. If the no-data layout is
            // VISIBLE, or the result list is GONE, history is reloaded.
            if (resultListView.getVisibility() != View.GONE && noDataLayout.getVisibility() != View.VISIBLE) {
                if (returnedFromResult) {
                    loadHistory();
                    returnedFromResult = false;
                }
            } else {
                loadHistory();
            }
            // Clearing the box after a search hides the results. The history block is shown again
            // only if the current category has saved entries.
            if (resultListView.getVisibility() == View.VISIBLE) {
                resultListView.setVisibility(View.GONE);
                if (currentType == 0) {
                    if (xfHistory != null && xfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                    }
                } else if (currentType == 1) {
                    if (esfHistory != null && esfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                    }
                } else if (currentType == 2) {
                    if (zfHistory != null && zfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (searchResults != null && searchResults.size() > 0) {
                    searchResults.clear();
                }
            }
        }
    }
    /**
     * Each tab layout sets its category and refreshes. Other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xf_ll:
                currentType = 0;
                refreshTab();
                break;
            case R.id.esf_ll:
                currentType = 1;
                refreshTab();
                break;
            case R.id.zf_ll:
                currentType = 2;
                refreshTab();
                break;
            default:
                break;
        }
    }
    /**
     * Restyles the tabs and then reruns searchOrShowHistory. A typed keyword is therefore searched
     * again in the new category, and an empty box shows the new category's history.
     */
    private void refreshTab() {
        updateTabStyles(currentType);
        searchOrShowHistory();
    }
    /**
     * Runs directly when already on the UI thread and is posted to it otherwise. isSearching is
     * cleared before the redraw so the next edit can search again.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onSearchDone() {
        closeLoadingProgress();
        isSearching = false;
        showSearchResults();
    }
    /**
     * Runs on the UI thread after the hot-word request ends. The chips are rebuilt first because
     * updateHistoryVisibility then decides whether they stay visible.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onHotWordsLoaded() {
        buildHotWordViews();
        updateHistoryVisibility();
    }
    /**
     * Rebuilds the hot-word chips from hotWordsList. The flow is hidden and emptied first and
     * shown again only when at least one entry exists. Null entries are skipped.
     */
    private void buildHotWordViews() {
        hotWordsFlow.setVisibility(View.GONE);
        hotWordsFlow.setMaxLines(2);
        hotWordsFlow.setLastFull(true);
        hotWordsFlow.setHorizontalSpacing(30);
        hotWordsFlow.setVerticalSpacing(30);
        hotWordsFlow.removeAllViews();
        final List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotWords = hotWordsList;
        if (hotWords != null && hotWords.size() > 0) {
            hotWordsFlow.setVisibility(View.VISIBLE);
            for (final SearchHotWordsData.HomeHotWordsBean.AListEntity wordObject : hotWords) {
                if (wordObject != null) {
                    TextView textView = createTagView(this, wordObject.getName(), "#f4f4f4", hotWordsParent, LayoutInflater.from(this));
                    hotWordsFlow.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 搜索热词
                            HaofangStatisProxy.onEvent(SearchsMapActivity.this,
                                    "PA:CLICK_SY_RS", "");
                            // From the main screen the chip returns the word's coordinates to the
                            // caller. Otherwise it opens the word's page for the current category.
                            if (cameFromMain) {
                                loadLatLngById(String.valueOf(wordObject.getId()),
                                        wordObject.getLng(),
                                        wordObject.getLat());
                            } else {
                                openHotWord(wordObject);
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * With no hot words, hides the hot-word block and shows the empty-history placeholder when the
     * current category's history is empty. That branch never hides the placeholder. With hot
     * words, shows them only while the keyword is empty and always hides the placeholder.
     */
    private void updateHistoryVisibility() {
        if (hotWordsList == null || hotWordsList.size() == 0) {
            hotWordsTitle.setVisibility(View.GONE);
            hotWordsFlow.setVisibility(View.GONE);
            switch (currentType) {
                case 0:
                    if (xfHistory == null || xfHistory.size() == 0) {
                        noHistoryText.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (esfHistory == null || esfHistory.size() == 0) {
                        noHistoryText.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (zfHistory == null || zfHistory.size() == 0) {
                        noHistoryText.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (TextUtils.isEmpty(keyword)) {
                hotWordsTitle.setVisibility(View.VISIBLE);
                hotWordsFlow.setVisibility(View.VISIBLE);
            } else {
                hotWordsTitle.setVisibility(View.GONE);
                hotWordsFlow.setVisibility(View.GONE);
            }
            noHistoryText.setVisibility(View.GONE);
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
        }
    }
    @NonNull
    public static TextView createTagView(Activity activity, String label, String strokeColor, ViewGroup hotWordsParent, LayoutInflater layoutInflater) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.layout_loupan_list_feature, hotWordsParent, false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14f);
        int round = UIUtil.dip2px(activity, 0);
        int color = 0;
        try {
            color = Color.parseColor(strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(activity.getResources().getColor(R.color.hfstd_color_gap));
        bg.setCornerRadius(round);
        bg.setStroke(1, color);
        textView.setText(label);
        textView.setTextColor(Color.parseColor("#666666"));
        // setBackground exists only from API 16. Older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(bg);
        } else {
            textView.setBackgroundDrawable(bg);
        }
        textView.setPadding(UIUtil.dip2px(activity, 10), UIUtil.dip2px(activity, 10),
                UIUtil.dip2px(activity, 10), UIUtil.dip2px(activity, 10));
        return textView;
    }
    /**
     * 设置listview的高度
     */
    public void fitListHeight(ListView mListView) {
        // Sizes a ListView to show every row at once. Each row from the list's adapter is measured
        // with measure(0, 0), which leaves both dimensions unconstrained, and a divider is added
        // between rows. Example: 3 rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
        View mView;
        int allHeight = 0;
        int h;
        ListAdapter mAdapter = mListView.getAdapter();
        if (mAdapter != null) {
            int len = mAdapter.getCount();
            for (int i = 0; i < len; i++) {
                mView = mAdapter.getView(i, null, mListView);
                // A null row view adds no height.
                if (mView == null) continue;
                try {
                    mView.measure(0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                h = mView.getMeasuredHeight();
                allHeight += h;
            }
            ViewGroup.LayoutParams lp = mListView.getLayoutParams();
            lp.height = allHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
            mListView.setLayoutParams(lp);
        }
    }
    /**
     * Hides the keyboard from the focused view and finishes after 500 ms. With nothing focused it
     * finishes at once.
     */
    private void hideKeyboardAndFinish() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            finish();
        }
    }
    @AfterViews
    void initViews() {
        shouldRefresh = true;
        //注册广播接收器 HOME键监测
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        this.registerReceiver(homeKeyReceiver, filter);
        IconfontUtil.setIcon(mContext, mainSearchIcon, new Icon[]{HaofangIcon.ICON_NEW_SEARCH});
        String className = getIntent().getStringExtra("clazz");
        if (className != null) {
            // Only this exact class name switches the screen into return-a-result mode.
            if (className.equals("MainActivity")) {
                cameFromMain = true;
            }
        }
        // 如果外部传过来了type，就隐藏TABBAR，定住type
        if (initialType != null) {
            tabBarView.setVisibility(View.GONE);
            currentType = initialType;
            dividerView.setVisibility(View.VISIBLE);
        } else {
            // Category saved by the last selection through setSearchType. Every history, result
            // and keyboard-search selection stores it.
            currentType = SharedPreferenceUtil.getSearchType(this);
            dividerView.setVisibility(View.GONE);
        }
        // Both adapters must exist before loadHistory and showSearchResults use them.
        searchAdapter = new SearchAdapter();
        resultAdapter = new SearchResultAdapter();
        updateTabStyles(currentType);
        bindTabClicks();
        // 触摸滚动区域时隐藏键盘
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Returning false leaves the touch event to the scroll view, so scrolling still
                // works after the keyboard is hidden.
                return false;
            }
        });
        //相当于 <include layout=.../> 标签，相当于一个公共的layout,可以在合适的地方加入进去
        historyFootView = LayoutInflater.from(this).inflate(R.layout.item_home_searchs_footview, null);
        // The footer is added before setAdapter below, which older ListView versions require.
        historyListView.addFooterView(historyFootView);
        // Clears the current category's history in memory, in the adapter and in preferences, and
        // hides the title and footer. Nothing happens when that category's list is already empty.
        historyFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计 清空搜索历史
                HaofangStatisProxy.onEvent(SearchsMapActivity.this, "PA:CLICK_QKLSSS", "");
                if (currentType == 0) {
                    if (xfHistory != null && xfHistory.size() > 0) {
                        xfHistory.clear();
                        searchAdapter.setHistories(xfHistory);
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                        clearHistory(SearchsMapActivity.this, historyKeyXf);
                    }
                } else if (currentType == 1) {
                    if (esfHistory != null && esfHistory.size() > 0) {
                        esfHistory.clear();
                        searchAdapter.setHistories(esfHistory);
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                        clearHistory(SearchsMapActivity.this, historyKeyEsf);
                    }
                } else if (currentType == 2) {
                    if (zfHistory != null && zfHistory.size() > 0) {
                        zfHistory.clear();
                        searchAdapter.setHistories(zfHistory);
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                        clearHistory(SearchsMapActivity.this, historyKeyZf);
                    }
                }
            }
        });
        //初始化 搜索历史是隐藏状态
        historyFootView.setVisibility(View.GONE);
        historyTitle.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);
        historyListView.setAdapter(searchAdapter);
        if (currentType == 0) {
            if (zfHistory != null && xfHistory.size() > 0) {
                searchAdapter.setHistories(xfHistory);
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                fitListHeight(historyListView);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            }
        } else if (currentType == 1) {
            if (esfHistory != null && esfHistory.size() > 0) {
                searchAdapter.setHistories(esfHistory);
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                fitListHeight(historyListView);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            }
        } else if (currentType == 2) {
            if (zfHistory != null && zfHistory.size() > 0) {
                searchAdapter.setHistories(zfHistory);
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                fitListHeight(historyListView);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            }
        }
        // History loads before the hot words. updateHistoryVisibility, run when hot words arrive,
        // reads the history lists to decide whether to show the placeholder.
        bindSearchBox();
        loadHistory();
        loadHotRecommend();
    }
    /**
     * Every text change runs searchOrShowHistory, so a search starts as the user types.
     * beforeTextChanged hides the no-data layout first. The keyboard search action additionally
     * records history, stores the category and leaves this screen or opens a list.
     */
    private void bindSearchBox() {
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        IconfontUtil.setIcon(this, searchEditText.getLeftIcon(), "#666666", new Icon[]{HaofangIcon.ICON_NEW_SEARCH});
        IconfontUtil.setIcon(this, searchEditText.getRightIcon(),
                "#bfbfbf", new Icon[]{HaofangIcon.IC_EDIT_DELETE});
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                noDataLayout.setVisibility(View.GONE);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = searchEditText.getText().toString();
                searchOrShowHistory();
            }
        });
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the keyword is empty. Other actions
                // return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String mKeyword = searchEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(mKeyword)) {
                        if (currentType == 0) {
                            addXfHistory(mKeyword);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS",
                                    "KEYWORD", mKeyword.toString(), "TYPE", "XF_MAP");
                        } else if (currentType == 1) {
                            addEsfHistory(mKeyword);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS",
                                    "KEYWORD", mKeyword.toString(), "TYPE", "ESF_MAP");
                        } else if (currentType == 2) {
                            addZfHistory(mKeyword);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS",
                                    "KEYWORD", mKeyword.toString(), "TYPE", "ZF_MAP");
                        }
                        // 保存搜索来源
                        SharedPreferenceUtil.setSearchType(SearchsMapActivity.this, currentType);
                        if (cameFromMain) {
                            finishWithKeyword(mKeyword, currentType);
                        } else {
                            openListByKeyword(mKeyword);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }
    void loadHotRecommend() {
        // Requests hot words for the current city and category. currentType is read again when the
        // response arrives: a response that lands while category 1 is selected does not replace
        // hotWordsList. onFinal rebuilds the chips after each request.
        if (currentType == 0) {
            searchType = "xf";
        } else if (currentType == 1) {
            searchType = "esf";
        } else if (currentType == 2) {
            searchType = "zf";
        }
        HaofangApi.getInstance().getSearchHotRecommend(SpProxy.getCityCodeId(mContext), searchType, new PaJsonResponseCallback() {
            @Override
            public void onFailure(int statusCode, String rawJsonResponse, PaHttpException e) {
                // Failure shows the raw response text as a toast. onHotWordsLoaded still runs from
                // onFinal.
                closeLoadingProgress();
                showToast(rawJsonResponse);
            }
            @Override
            public void onSuccess(int statusCode, String rawJsonResponse,
                                  Object response, PaHttpResponse paHttpResponse) {
                parseHotWords(statusCode, rawJsonResponse,
                        (SearchHotWordsData.HomeHotWordsBean) response, paHttpResponse);
            }
            public void parseHotWords(int statusCode, String rawJsonResponse,
                                      SearchHotWordsData.HomeHotWordsBean response, PaHttpResponse paHttpResponse) {
                if (response != null) {
                    if (currentType != 1) {
                        hotWordsList = response.getList();
                    }
                }
            }
            @Override
            public void onFinal() {
                super.onFinal();
                onHotWordsLoaded();
            }
        });
    }
    /**
     * loading 搜索历史
     */
    private void loadHistory() {
        // Reads the current category's list from preferences, replaces the adapter rows and refits
        // the list height before deciding visibility. With entries, the list, title and footer
        // show and the placeholder hides. Without entries, only the title and footer are hidden,
        // and the list keeps its current visibility with no rows.
        if (currentType == 0) {
            xfHistory = SpProxy.getStringList(this, historyKeyXf);
            searchAdapter.setHistories(xfHistory);
            fitListHeight(historyListView);
            if (xfHistory != null && xfHistory.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                historyFootView.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
            }
        } else if (currentType == 1) {
            esfHistory = SpProxy.getStringList(this, historyKeyEsf);
            searchAdapter.setHistories(esfHistory);
            fitListHeight(historyListView);
            if (esfHistory != null && esfHistory.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                historyFootView.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
            }
        } else if (currentType == 2) {
            zfHistory = SpProxy.getStringList(this, historyKeyZf);
            searchAdapter.setHistories(zfHistory);
            fitListHeight(historyListView);
            if (zfHistory != null && zfHistory.size() > 0) {
                historyListView.setVisibility(View.VISIBLE);
                historyFootView.setVisibility(View.VISIBLE);
                historyTitle.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
            } else {
                historyFootView.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 热门搜索下面的搜索列表
     */
    private SearchResultAdapter resultAdapter;
    void searchEstates() {
        // Reads the keyword again, maps currentType to searchType and requests matches for the
        // current city. A non-null response replaces searchResults and redraws through
        // onSearchDone. A null response or a failure only stops the loading indicator and clears
        // isSearching, leaving the previous results in place.
        keyword = searchEditText.getText().toString().trim();
        if (currentType == 0) {
            searchType = "xf";
        } else if (currentType == 1) {
            searchType = "esf";
        } else if (currentType == 2) {
            searchType = "zf";
        }
        HaofangApi.getInstance().getNewSearchResult(SpProxy.getCityCodeId(mContext), keyword,
                searchType, new PaJsonResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, String rawJsonResponse, PaHttpException e) {
                        closeLoadingProgress();
                        isSearching = false;
                        showToast(rawJsonResponse);
                    }
                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse,
                                          Object response, PaHttpResponse paHttpResponse) {
                        parseSearchResults(statusCode, rawJsonResponse, (NewSearchResultData.HomeSearchResultBean) response, paHttpResponse);
                    }
                    public void parseSearchResults(int statusCode, String rawJsonResponse,
                                                   NewSearchResultData.HomeSearchResultBean response, PaHttpResponse paHttpResponse) {
                        if (response != null) {
                            searchResults = response.getList();
                            onSearchDone();
                        } else {
                            closeLoadingProgress();
                            isSearching = false;
                        }
                    }
                });
    }
    void showSearchResults() {
        // Hot words are hidden whenever results are drawn. The adapter is emptied and reattached
        // before the new rows are set.
        hotWordsTitle.setVisibility(View.GONE);
        hotWordsFlow.setVisibility(View.GONE);
        resultAdapter.clearResults();// 清除上次的数据，防止重复加载数据
        resultListView.setAdapter(resultAdapter);
        if (currentType == 0) {
            // With results, the rows are filled before fitListHeight so the height covers them.
            // The history block and placeholder are hidden. With no results, the result list,
            // history block and no-data layout are all hidden.
            if (searchResults != null && searchResults.size() > 0) {
                resultAdapter.setResults(searchResults);
                fitListHeight(resultListView);
                updateTabStyles(currentType);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                updateTabStyles(currentType);
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
            }
        } else if (currentType == 1) {
            if (searchResults != null && searchResults.size() > 0) {
                resultAdapter.setResults(searchResults);
                fitListHeight(resultListView);
                updateTabStyles(currentType);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                updateTabStyles(currentType);
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
            }
        } else if (currentType == 2) {
            if (searchResults != null && searchResults.size() > 0) {
                resultAdapter.setResults(searchResults);
                fitListHeight(resultListView);
                updateTabStyles(currentType);
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                updateTabStyles(currentType);
                resultListView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
                historyFootView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 点击了删除按钮
     */
    private void removeHistoryItem(String keyword) {
        // Works on historyList and saves it under historyKey. A keyword that is not in the list
        // changes nothing. When removal empties the list, the placeholder shows only if hot words
        // were loaded and are empty; a null hot-word list hides it.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
            if (historyList.size() <= 0) {
                if (hotWordsList != null && hotWordsList.size() <= 0) {
                    noHistoryText.setVisibility(View.VISIBLE);
                    noHistoryIcon.setVisibility(View.VISIBLE);
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryText.setVisibility(View.GONE);
                    noHistoryIcon.setVisibility(View.GONE);
                    noHistoryLayout.setVisibility(View.GONE);
                }
                historyTitle.setVisibility(View.GONE);
                historyListView.setVisibility(View.GONE);
            } else {
                noHistoryText.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                historyTitle.setVisibility(View.VISIBLE);
                historyListView.setVisibility(View.VISIBLE);
            }
            searchAdapter.setHistories(historyList);
            fitListHeight(historyListView);
            // save to shared preference
            SpProxy.saveStringList(mContext, historyKey, historyList);
        }
    }
    /**
     * 清空历史搜索记录
     */
    private void clearHistory(Context context, String key) {
        // Removes the whole stored list under key. The caller clears the in-memory list.
        SharedPreferencesHelper.getInstance(context).removeByKey(key);
    }
    private void addXfHistory(String keyword) {
        // Moves an existing keyword to the front, or inserts a new one at the front and drops the
        // last entry once the list passes 10, then saves the list. Example: [a, b, c] plus b gives
        // [b, a, c]. A new word on a 10-entry list gives 11 entries, and the oldest is dropped,
        // leaving 10.
        if (xfHistory == null) {
            xfHistory = new ArrayList<>();
        }
        if (xfHistory.contains(keyword)) {
            xfHistory.remove(keyword);
            xfHistory.add(0, keyword);
        } else {
            xfHistory.add(0, keyword);
            if (xfHistory.size() > 0 && xfHistory.size() > 10) {
                xfHistory.remove(xfHistory.size() - 1);
            }
        }
        // save to shared preference
        SpProxy.saveStringList(mContext, historyKeyXf, xfHistory);
    }
    private void addEsfHistory(String keyword) {
        // Same front-insert and trim to 10 as the category 0 history, for category 1 and its own
        // key.
        if (esfHistory == null) {
            esfHistory = new ArrayList<>();
        }
        if (esfHistory.contains(keyword)) {
            esfHistory.remove(keyword);
            esfHistory.add(0, keyword);
        } else {
            esfHistory.add(0, keyword);
            if (esfHistory.size() > 0 && esfHistory.size() > 10) {
                esfHistory.remove(esfHistory.size() - 1);
            }
        }
        // save to shared preference
        SpProxy.saveStringList(mContext, historyKeyEsf, esfHistory);
    }
    private void addZfHistory(String keyword) {
        // Same front-insert and trim to 10, for category 2 and its own key.
        if (zfHistory == null) {
            zfHistory = new ArrayList<>();
        }
        if (zfHistory.contains(keyword)) {
            zfHistory.remove(keyword);
            zfHistory.add(0, keyword);
        } else {
            zfHistory.add(0, keyword);
            if (zfHistory.size() > 0 && zfHistory.size() > 10) {
                zfHistory.remove(zfHistory.size() - 1);
            }
        }
        // save to shared preference
        SpProxy.saveStringList(mContext, historyKeyZf, zfHistory);
    }
    // 取得楼盘经纬度后带结果返回地图
    void loadLatLngById(String id, String lng, String lat) {
        // Categories 0 and 1 ask the server for coordinates by id and ignore lng and lat. Category
        // 2 builds the entity locally from lng and lat without any request. Each path ends in
        // finishWithEntity tagged with its category.
        switch (currentType) {
            case 0:
                app.getHaofangApi().geXftLatLngById(id, new PaJsonResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, String rawJsonResponse, PaHttpException e) {
                        showToast(rawJsonResponse);
                    }
                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse,
                                          Object response, PaHttpResponse paHttpResponse) {
                        parseLatLng(statusCode, rawJsonResponse, (XfLatLngData) response, paHttpResponse);
                    }
                    public void parseLatLng(int statusCode, String rawJsonResponse,
                                            XfLatLngData response,
                                            PaHttpResponse paHttpResponse) {
                        // Both the parsed data and the raw text are needed. The status code and
                        // raw text become the entity's code and message.
                        if (response != null && rawJsonResponse != null) {
                            XfLatLngEntity xfLatLngEntity = new XfLatLngEntity();
                            xfLatLngEntity.setCode(statusCode);
                            xfLatLngEntity.setMsg(rawJsonResponse);
                            xfLatLngEntity.setData(response);
                            finishWithEntity(xfLatLngEntity, 0);
                        } else {
                            showToast(rawJsonResponse);
                        }
                    }
                });
                break;
            case 1:
                app.getHaofangApi().getEsfLatLngById(id, new PaJsonResponseCallback() {
                    @Override
                    public void onFailure(int statusCode, String rawJsonResponse, PaHttpException e) {
                        showToast(rawJsonResponse);
                    }
                    @Override
                    public void onSuccess(int statusCode, String rawJsonResponse,
                                          Object response, PaHttpResponse paHttpResponse) {
                        parseLatLng(statusCode, rawJsonResponse, (EsfLatLngData) response, paHttpResponse);
                    }
                    public void parseLatLng(int statusCode, String rawJsonResponse,
                                            EsfLatLngData response,
                                            PaHttpResponse paHttpResponse) {
                        if (response != null && rawJsonResponse != null) {
                            EsfLatLngEntity esfLatLngEntity = new EsfLatLngEntity();
                            esfLatLngEntity.setCode(statusCode);
                            esfLatLngEntity.setMsg(rawJsonResponse);
                            esfLatLngEntity.setData(response);
                            finishWithEntity(esfLatLngEntity, 1);
                        } else {
                            showToast(rawJsonResponse);
                        }
                    }
                });
                break;
            case 2:
                // Category 2 needs both coordinates. If either is null, a toast is shown and the
                // screen stays open.
                if (lng != null && lat != null) {
                    ZfLatLngEntity zfLatLngEntity = new ZfLatLngEntity();
                    ZfLatLngData zfLatLngData = new ZfLatLngData();
                    zfLatLngData.setLoupan_id(String.valueOf(id));
                    zfLatLngData.setLng(lng);
                    zfLatLngData.setLat(lat);
                    zfLatLngEntity.setData(zfLatLngData);
                    finishWithEntity(zfLatLngEntity, 2);
                } else {
                    showToast("经纬度为空");
                }
                break;
            default:
                break;
        }
    }
    void openListByKeyword(String keyword) {
        // Opens the current category's list page for the keyword. Each route reads its own extra:
        // "search_param" through withObject for category 0, "params" as Serializable for 1, and
        // "search_param" plus "type" 1 for 2.
        switch (currentType) {
            case 0:
                NewHouseListParamBuilder builder = new NewHouseListParamBuilder();
                builder.setKeyword(keyword);
                ARouter.getInstance().build("/view/newHouseList")
                        .withObject("search_param", builder).navigation(this);
                break;
            case 1:
                SecondHandHouseListParamBuilder secBuilder = new SecondHandHouseListParamBuilder();
                secBuilder.setKeyword(keyword);
                ARouter.getInstance().build("/oldHouse/list")
                        .withSerializable("params", secBuilder)
                        .navigation(this);
                break;
            case 2:
                RentHouseListParamBuilder rentParam = new RentHouseListParamBuilder().setKeyword(keyword);
                ARouter.getInstance().build("/view/rentingList")
                        .withSerializable("search_param", rentParam)
                        .withInt("type", 1)
                        .navigation(this);
                break;
            default:
                break;
        }
    }
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void finishWithEntity(BaseEntity entity, int type) {
        Intent data = new Intent();
        if (entity instanceof EsfLatLngEntity) {
            data.putExtra("entity", (EsfLatLngEntity) entity);
        } else if (entity instanceof XfLatLngEntity) {
            data.putExtra("entity", (XfLatLngEntity) entity);
        } else if (entity instanceof ZfLatLngEntity) {
            data.putExtra("entity", (ZfLatLngEntity) entity);
        }
        data.putExtra("type", type);
        setResult(7, data);
        hideKeyboardAndFinish();
    }
    /**
     * Returns the typed keyword and category with result code 7 instead of opening a list here.
     */
    void finishWithKeyword(String keyword, int type) {
        Intent data = new Intent();
        data.putExtra("keyword", keyword);
        data.putExtra("type", type);
        setResult(7, data);
        hideKeyboardAndFinish();
    }
    private void openEstate(SearchEstateBean estateInfo) {
        estateInfo.setId(estateInfo.getId());
        // Category 0 opens the estate detail by id. Category 1 opens the second-hand list with a
        // parcelable holding the name and the bean. Category 2 opens the rent list filtered by
        // name and community id.
        switch (currentType) {
            case 0:
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", estateInfo.getId()).navigation(this);
                break;
            case 1:
                com.fenralia.haofang.business.pub.NewSearchResultData result = new com.fenralia.haofang.business.pub.NewSearchResultData();
                result.setKeyword(estateInfo.getName());
                result.setData(estateInfo);
                ARouter.getInstance().build("/oldHouse/list")
                        .withParcelable("params", result)
                        .navigation(this);
                break;
            case 2:
                RentHouseListParamBuilder builder = new RentHouseListParamBuilder();
                builder.setKeyword(estateInfo.getName());
                builder.setCommunity(estateInfo.getId());
                ARouter.getInstance().build("/view/rentingList")
                        .withSerializable("search_param", builder)
                        .withInt("type", 1)
                        .navigation(this);
                break;
            default:
                break;
        }
    }
    private void openHotWord(SearchHotWordsData.HomeHotWordsBean.AListEntity wordObject) {
        // Category 0 opens the estate detail and leaves history unchanged. Categories 1 and 2
        // first record the word in their own history, then open the same community route with id,
        // name and "key.from" 0.
        switch (currentType) {
            case 0:
                ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", wordObject.getId()).navigation(this);
                break;
            case 1:
                addEsfHistory(wordObject.getName());
                ARouter.getInstance().build("/community/detailDeprecated").withInt("id", wordObject.getId()).withString("name", wordObject.getName())
                        .withInt("key.from", 0).navigation(this);
                break;
            case 2:
                addZfHistory(wordObject.getName());
                ARouter.getInstance().build("/community/detailDeprecated").withInt("id", wordObject.getId()).withString("name", wordObject.getName())
                        .withInt("key.from", 0).navigation(this);
                break;
            default:
                break;
        }
    }
    private SpannableString highlightKeyword(String text, String keyword) {
        // Returns null for empty text. Otherwise every literal occurrence of the keyword is
        // coloured after its regex characters are escaped. A new span is created per match,
        // because setting one span object again would only move it. Example: text "A.B A.B" with
        // keyword "A.B" gives the pattern A\.B and spans over 0–3 and 4–7.
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.hfstd_color_theme));
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            Matcher matcher = Pattern.compile(escapeRegex(keyword)).matcher(spannableString);
            while (matcher.find()) {
                spannableString.setSpan(new ForegroundColorSpan(span.getForegroundColor()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
    private String escapeRegex(String input) {
        // The backslash is escaped first, so the backslashes added for later characters are not
        // escaped a second time. Example: "a+b" becomes "a\+b".
        if (!TextUtils.isEmpty(input)) {
            String[] escapeChars = new String[]{"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String escapeChar : escapeChars) {
                if (input.contains(escapeChar)) {
                    input = input.replace(escapeChar, "\\" + escapeChar);
                }
            }
        }
        return input;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // After this screen comes back into view, and unless homeKeyReceiver cleared
        // shouldRefresh, the current category's history is reloaded from preferences. This happens
        // only while neither the result list nor the no-data layout is showing, so entries saved
        // since the last load appear.
        if (shouldRefresh) {
            if (currentType == 0) {
                if (resultListView.getVisibility() == View.VISIBLE ||
                        noDataLayout.getVisibility() == View.VISIBLE) {
                    //            隐藏历史记录
                } else {
                    xfHistory = SpProxy.getStringList(this, historyKeyXf);
                    if (searchAdapter == null) {
                        searchAdapter = new SearchAdapter();
                    }
                    historyListView.setAdapter(searchAdapter);
                    searchAdapter.setHistories(xfHistory);
                    fitListHeight(historyListView);
                    if (xfHistory != null && xfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        resultListView.setVisibility(View.GONE);
                    } else {
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                    }
                }
            } else if (currentType == 1) {
                if (resultListView.getVisibility() == View.VISIBLE ||
                        noDataLayout.getVisibility() == View.VISIBLE) {
                    //            隐藏历史记录
                } else {
                    esfHistory = SpProxy.getStringList(this, historyKeyEsf);
                    if (searchAdapter == null) {
                        searchAdapter = new SearchAdapter();
                    }
                    historyListView.setAdapter(searchAdapter);
                    searchAdapter.setHistories(esfHistory);
                    fitListHeight(historyListView);
                    if (esfHistory != null && esfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        resultListView.setVisibility(View.GONE);
                    } else {
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                    }
                }
            } else if (currentType == 2) {
                if (resultListView.getVisibility() == View.VISIBLE ||
                        noDataLayout.getVisibility() == View.VISIBLE) {
                } else {
                    zfHistory = SpProxy.getStringList(this, historyKeyZf);
                    if (searchAdapter == null) {
                        searchAdapter = new SearchAdapter();
                    }
                    historyListView.setAdapter(searchAdapter);
                    searchAdapter.setHistories(zfHistory);
                    fitListHeight(historyListView);
                    if (zfHistory != null && zfHistory.size() > 0) {
                        historyListView.setVisibility(View.VISIBLE);
                        historyFootView.setVisibility(View.VISIBLE);
                        historyTitle.setVisibility(View.VISIBLE);
                        resultListView.setVisibility(View.GONE);
                    } else {
                        historyFootView.setVisibility(View.GONE);
                        historyTitle.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    /**
     * 界面显示
     *
     * @param type
     */
    public void updateTabStyles(int type) {
        // Highlights the given tab's indicator and text, dims the other two and sets that
        // category's hint. Any other value leaves the styles unchanged.
        switch (type) {
            case 0:
                xfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                esfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                zfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                xfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                esfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                zfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                searchEditText.setHint(getResources().getString(R.string.hint_new_house_search));
                break;
            case 1:
                xfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                esfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                zfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                xfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                esfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                zfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                searchEditText.setHint(getResources().getString(R.string.hint_second_house_search));
                break;
            case 2:
                xfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                esfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                zfIndicator.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                xfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                esfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                zfTab.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                searchEditText.setHint(getResources().getString(R.string.hint_rent_brand_house_search));
                break;
            default:
                break;
        }
    }
    /**
     * 初始化三个TAB的点击状态
     */
    private void bindTabClicks() {
        // The activity itself handles the clicks, and onClick tells the tabs apart by view id.
        xfLayout.setOnClickListener(this);
        esfLayout.setOnClickListener(this);
        zfLayout.setOnClickListener(this);
    }
    /**
     * HOME键监听
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // The system-dialog close broadcast carries a "reason" extra. The reasons "homekey" and
        // "assist" clear shouldRefresh, so the next onRestart keeps the current view instead of
        // reloading history.
        final String reasonKey = "reason";
        final String homeKeyValue = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {
                        // home key处理点
                        shouldRefresh = false;
                    } else if (reason.equals(homeKeyValue)) {
                        shouldRefresh = false;
                    } else if (reason.equals("assist")) {
                        shouldRefresh = false;
                    }
                }
            }
            //锁屏
            if (action.equals("lock")) {
                shouldRefresh = false;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            // Unregistering is wrapped so that a failure is only logged and does not stop
            // destruction.
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                Log.e("TT", "unregisterReceiver homeReceiver failure :" + e.getCause());
            }
        }
    }
}
