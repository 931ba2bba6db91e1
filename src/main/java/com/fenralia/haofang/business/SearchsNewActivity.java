/*
 * Runs a housing search screen with up to five modes (0–4). It keeps a most-recent-first history
 * for each mode in preferences, shows server hot words as chips and fetches suggestions as the
 * user types. At startup initViews either calls loadSearchTabs, whose response decides the visible
 * tabs and the preselected mode, or goes straight to setupViews when the screen was started for a
 * result; setupViews then wires the edit box and loads history and hot words. Text changes post a
 * delayed refreshSearch, which requests suggestions (guarded by the searching and refreshPending
 * flags) or, for an empty box, restores history and hot words. The searchMode field picks the
 * history list, preference key, request type and destination used at every step, and a picked
 * entry is recorded in most modes before it is returned through setResult or opened through
 * ARouter.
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
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.CompoundButton;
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
import com.norronia.android.library.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.util.ForeignHouseListParamBuilder;
import com.fenralia.haofang.api.util.NewHouseListParamBuilder;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.api.util.SecondHandHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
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

@NBSInstrumented
@EActivity(R.layout.activity_searchs_new)
public class SearchsNewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    /**
     * Flag values that applyTabData matches against each tab's state. A tab whose value is neither
     * of these is not shown by it and does not count toward the all-off case.
     */
    public static int STATUS_OFF = 0;
    public static int STATUS_ON = 1;
    // 搜索的类型
    public static String searchType = "xf";
    @ViewById(R.id.tab_bar_activity_searches)
    View tabBar;
    @ViewById(R.id.search_diliver_view)
    View divider;
    @ViewById(R.id.layout_no_data_searches_activity)
    View noDataLayout;
    @ViewById(R.id.tv_search_main)
    TextView searchIconTv;
    @ViewById(R.id.mainpage_search_scrollView)
    ScrollView mainScrollView;
    @ViewById(R.id.item_search_footview)
    TextView footView;
    @ViewById(R.id.home_tab_group)
    ViewGroup homeTabGroup;
    // 标签根布局
    private ViewGroup tagGroup;
    /**
     * Unboxed wherever it is compared, so initViews checks it for null first. Null means no
     * preferred tab. Otherwise the value is either the tab to prefer from the server's list or,
     * when the screen was started for a result, the fixed searchMode.
     */
    @Extra("pagetype")
    Integer pageType;
    /**
     * Clear-history row, inflated in initViews and attached under the history list in setupViews;
     * tapping it runs onClearHistory for the current mode. Its visibility follows whether that
     * mode's history has entries.
     */
    private View footerView;
    private SearchAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;
    /**
     * Trimmed edit text as of the last refreshSearch or loadSearchResults;
     * updateHotWordsVisibility shows hot words only while it is null or empty.
     */
    private String searchText;
    /**
     * Initial query from the "keyword" extra. When it is non-empty, setupViews puts it in the edit
     * box and searches at once.
     */
    @Extra("keyword")
    String keyword;
    @ViewById(R.id.search_page_edittext)
    IconEditTextNew searchEdit;
    @ViewById(R.id.search_page_back_tv)
    TextView backTv;
    @ViewById(R.id.search_page_search_tv)
    TextView searchTv;
    @ViewById(R.id.search_title_tv)
    View titleTv;
    @ViewById(R.id.search_listview)
    ListView searchListView;
    @ViewById(R.id.search_listview_result)
    ListView resultListView;
    @ViewById(R.id.search_hotwords_title_tv)
    TextView hotWordsTitleTv;
    @ViewById(R.id.search_hotwords)
    FlowLayout hotWordsLayout;
    @ViewById(R.id.xf_ll)
    LinearLayout xfLayout;
    @ViewById(R.id.esf_ll)
    LinearLayout esfLayout;
    @ViewById(R.id.zf_ll)
    LinearLayout zfLayout;
    @ViewById(R.id.hw_ll)
    LinearLayout hwLayout;
    @ViewById(R.id.tv_xf)
    TextView xfTv;
    @ViewById(R.id.tv_esf)
    TextView esfTv;
    @ViewById(R.id.tv_zf)
    TextView zfTv;
    @ViewById(R.id.tv_hw)
    TextView hwTv;
    @ViewById(R.id.view_xf)
    View xfLine;
    @ViewById(R.id.view_esf)
    View esfLine;
    @ViewById(R.id.view_zf)
    View zfLine;
    @ViewById(R.id.view_hw)
    View hwLine;
    @ViewById(R.id.act_search_no_history_icon)
    ImageView noHistoryIcon;
    @ViewById(R.id.act_search_no_history_text)
    TextView noHistoryTv;
    @ViewById(R.id.act_search_nohistory_linear)
    View noHistoryLayout;


    private final String historyKey = "home_search_history_key";
    /**
     * One preference key per mode 0–4. loadHistory reads these keys, the add methods write them
     * and onClearHistory removes the key of the current mode only.
     */
    private final String xfHistoryKey = "home_search_history_xf";
    private final String esfHistoryKey = "home_search_history_esf";
    private final String zfHistoryKey = "home_search_history_zf";
    private final String hwHistoryKey = "home_search_history_hw";
    private final String bhHistoryKey = "home_search_history_bh";
    private ArrayList<String> keyHistory = new ArrayList<String>();
    /**
     * In-memory histories per mode, newest first and capped at 10 by the add methods. loadHistory
     * swaps in whatever SpProxy.getStringList returns, so these can become null, and the readers
     * here check for that.
     */
    private ArrayList<String> xfHistory = new ArrayList<>();
    private ArrayList<String> esfHistory = new ArrayList<>();
    private ArrayList<String> zfHistory = new ArrayList<>();
    private ArrayList<String> hwHistory = new ArrayList<>();
    private ArrayList<String> bhHistory = new ArrayList<>();
    /**
     * Hot words for the mode requested last, replaced by each loadHotRecommend response. One list
     * serves all modes, so after a mode switch it holds the previous mode's words until the new
     * response arrives.
     */
    private List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotWords = new ArrayList<>();
    /**
     * Suggestions from the last response, or null when that response was null; refreshSearch
     * empties it once results are no longer on screen.
     */
    private List<SearchEstateBean> searchResults = new ArrayList<>();
    private boolean searching = false;//是否正在搜索
    /**
     * Set when refreshSearch is called while a request is outstanding. onSearchFinished consumes
     * it and runs one more refresh with the text as it is then, so any number of calls during one
     * request collapse into a single follow-up.
     */
    private boolean refreshPending = false;

    @Extra("type")
    Integer type;
    /**
     * Lets onRestart reload history. The receiver clears it for home-key, assist and lock
     * broadcasts, and in this class only initViews sets it back to true.
     */
    private boolean shouldRefresh = true;
    /**
     * Set when a suggestion row is tapped; the next empty-text refreshSearch reloads history and
     * clears it.
     */
    private boolean clickedResult;

    /**
     * Adapter of the history list. It keeps its own copy of the entries, so changes to a mode list
     * appear only after the next setItems.
     */
    public class SearchAdapter extends BaseAdapter {

        private List<String> historyItems = new ArrayList<String>();

        @Override
        public int getCount() {
            return historyItems == null ? 0 : historyItems.size();
        }

        /**
         * Copies the given entries into the adapter instead of keeping the list; a null argument
         * yields an empty list.
         */
        public void setItems(List<String> items) {
            historyItems.clear();
            if (items != null) {
                historyItems.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return historyItems == null ? null
                    : historyItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so both click listeners are set again on every bind and act
                // on the row's current position.
                convertView = View.inflate(SearchsNewActivity.this, R.layout.item_home_searchs, null);
            }
            TextView tvName = ViewHolder.get(convertView, R.id.item_search_house_name_tv);
            TextView historyDeleteTv = ViewHolder.get(convertView, R.id.item_search_house_delete);

            tvName.setText(historyItems.get(position));
            IconfontUtil.setIcon(mContext, historyDeleteTv, HaofangIcon.IC_DELETE);

            historyDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deleteKey = (String) getItem(position);
                    removeHistory(deleteKey);
                }
            });
            historyDeleteTv.setVisibility(View.GONE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped entry moves to the front of the current mode's history, because
                    // the add methods drop the duplicate. Modes 0–3 also store the mode with
                    // SharedPreferenceUtil.setSearchType, which applyTabData and onRestart read
                    // later, and then openSearchResult handles the entry as a query.
                    if (searchMode == 0) {
                        addXfHistory(historyItems.get(position));
                        //保存搜索记录后，把当前的tab类型保存，用于SearchActivity 刷新取值判断
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 1) {
                        addEsfHistory(historyItems.get(position));
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 2) {
                        addZfHistory(historyItems.get(position));
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 3) {
                        addHwHistory(historyItems.get(position));
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 4) {
                        addBhHistory(historyItems.get(position));
                    }
                    HaofangStatisProxy.onEvent(SearchsNewActivity.this, "PA:CLICK_SS_LS", "");
                    openSearchResult(historyItems.get(position));
                }
            });
            return convertView;
        }
    }

    /**
     * Adapter of the suggestion list; it keeps a copy of the results plus the keyword to highlight
     * in each name.
     */
    public class SearchResultAdapter extends BaseAdapter {
        private List<SearchEstateBean> results = new ArrayList<SearchEstateBean>();
        private String keyword;

        @Override
        public int getCount() {
            return results == null ? 0 : results.size();
        }

        public void setResults(List<SearchEstateBean> items) {
            results.clear();
            if (items != null) {
                results.addAll(items);
            }
            // The keyword is read from the edit box when results are applied. If typing continued
            // meanwhile, this can differ from the text the request was sent with.
            keyword = searchEdit.getText().toString().trim();
            notifyDataSetChanged();
        }

        private void clearResults() {
            if (results.size() > 0) {
                // Removing a list's own elements empties it; the adapter is notified only when
                // rows actually disappeared.
                results.removeAll(results);
                notifyDataSetChanged();
            }
        }

        @Override
        public Object getItem(int position) {
            return results == null ? null : results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(SearchsNewActivity.this, R.layout.item_search_result_new,
                        null);
            }
            TextView nameTv = ViewHolder.get(convertView, R.id.house_name_tv);
            TextView addressTv = ViewHolder.get(convertView, R.id.house_address_tv);
            TextView priceTv = ViewHolder.get(convertView, R.id.house_price_tv);
            LinearLayout rootLayout = ViewHolder.get(convertView, R.id.root_result_ll);

            nameTv.setText(highlightKeyword(results.get(position).getName(), keyword));
            addressTv.setText(results.get(position).getRegion() + " ");
            // Modes 2 and 4 show no price. The others show getOther, or nothing when it is null,
            // so a recycled row never keeps an old price.
            if (searchMode == 2 || searchMode == 4) {
                priceTv.setText("");
            } else {
                if (results.get(position).getOther() != null) {
                    priceTv.setText(results.get(position).getOther());
                } else {
                    priceTv.setText("");
                }
            }
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the estate name in the current mode's history and stores modes 0–3
                    // as the search type. It then opens the estate through openEstate and sets
                    // clickedResult, so the next empty-text refresh reloads history.
                    if (searchMode == 0) {
                        addXfHistory(results.get(position).getName());
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 1) {
                        addEsfHistory(results.get(position).getName());
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 2) {
                        addZfHistory(results.get(position).getName());
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 3) {
                        addHwHistory(results.get(position).getName());
                        SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                    } else if (searchMode == 4) {
                        addBhHistory(results.get(position).getName());
                    }
                    HaofangStatisProxy.onEvent(SearchsNewActivity.this, "PA:CLICK_SS_LX", "");
                    openEstate(results.get(position));
                    clickedResult = true;
                }
            });
            return convertView;
        }

    }

    @Click(R.id.search_page_back_tv)
    void onBackClick() {
        // Finishing without setResult means a caller that used launchForResult receives
        // RESULT_CANCELED.
        finish();
    }

    @Click(R.id.search_page_search_tv)
    void onSearchClick() {

        // Runs the same refresh that typing does, without recording history or leaving the screen;
        // the IME search action is what opens a result list.
        refreshSearch();
    }

    /**
     * Only reveals the history views; a null or empty list leaves their current visibility alone.
     */
    private void showHistory(List<String> historys) {
        if (historys != null && historys.size() > 0) {
            searchListView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-empty text starts a suggestion request, while empty text reloads hot words and history
     * and hides the result list. A call made while a request is outstanding only sets
     * refreshPending and returns.
     */
    private void refreshSearch() {
        if (searching) {
            refreshPending = true;
            return;
        }

        searchText = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(searchText)) {
            // Set before the request so that re-entrant calls from the text watcher are deferred;
            // onSearchFinished or the failure callback clears it.
            searching = true;
            loadSearchResults();
        } else {
            loadHotRecommend();
            // History is reloaded when results are hidden or the no-data view is showing. It is
            // also reloaded when the result list is visible or after a result was tapped;
            // clickedResult is then cleared.
            if( resultListView.getVisibility() == View.GONE || noDataLayout.getVisibility() == View
                    .VISIBLE){
                loadHistory();
            }else if(clickedResult || resultListView.getVisibility() == View.VISIBLE){
                loadHistory();
                clickedResult = false;
            }
            // If suggestions were on screen, they are hidden and the current mode's history is
            // shown, which loadHistory above has just reread.
            if (resultListView.getVisibility() == View.VISIBLE) {
                resultListView.setVisibility(View.GONE);
                if (searchMode == 0) {
                    showHistory(xfHistory);
                } else if (searchMode == 1) {
                    showHistory(esfHistory);
                } else if (searchMode == 2) {
                    showHistory(zfHistory);
                } else if (searchMode == 3) {
                    showHistory(hwHistory);
                } else if (searchMode == 4) {
                    showHistory(bhHistory);
                }
            } else {
                // Otherwise held suggestions are dropped; clear() empties the list object that the
                // last response supplied.
                if (searchResults != null && searchResults.size() > 0) {
                    searchResults.clear();
                }
            }
        }
    }

    /**
     * Only the four tab layouts for modes 0–3 are wired. Mode 4 has no tab here and is reached
     * only through pageType on the started-for-result path.
     */
    private void bindTabClicks() {
        xfLayout.setOnClickListener(this);
        esfLayout.setOnClickListener(this);
        zfLayout.setOnClickListener(this);
        hwLayout.setOnClickListener(this);
    }

    /**
     * Colors the selected tab's indicator and label and sets the matching hint. Mode 4 changes
     * only the hint and leaves the tab colors as they were; values outside 0–4 change nothing.
     */
    public void updateTabs(int index) {
        switch (index) {
            case 0:
                xfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                esfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                zfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                hwLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));

                xfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                esfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                zfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                hwTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                searchEdit.setHint(getResources().getString(R.string.hint_new_house_search));
                break;
            case 1:
                xfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                esfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                zfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                hwLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));

                xfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                esfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                zfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                hwTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                searchEdit.setHint(getResources().getString(R.string.hint_second_house_search));
                break;
            case 2:
                xfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                esfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                zfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));
                hwLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));

                xfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                esfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                zfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                hwTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                searchEdit.setHint(getResources().getString(R.string.hint_rent_brand_house_search));
                break;
            case 3:
                xfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                esfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                zfLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme_background));
                hwLine.setBackgroundColor(getResources().getColor(R.color.hfstd_color_theme));

                xfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                esfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                zfTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_major));
                hwTv.setTextColor(getResources().getColor(R.color.hfstd_color_text_highlight));
                searchEdit.setHint(getResources().getString(R.string.hint_foreign_house_search));
                break;
            case 4:
                searchEdit.setHint(getResources().getString(R.string.hint_rent_brand_house_search));
                break;
        }
    }


    /**
     * Fills and shows the history only when the list has entries; otherwise the hidden state set
     * by setupViews stays. fixListViewHeight has to follow setItems because it measures the
     * adapter's current rows.
     */
    private void showHistoryList(List<String> list) {
        if (list != null && list.size() > 0) {
            historyAdapter.setItems(list);
            searchListView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            fixListViewHeight(searchListView);
            noHistoryTv.setVisibility(View.GONE);
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears both the in-memory history and its stored key for the current mode, so the entries do
     * not come back on the next loadHistory.
     */
    private void onClearHistory() {
        HaofangStatisProxy.onEvent(this, "PA:CLICK_QKLSSS", "");
        if (searchMode == 0) {
            clearHistoryList(xfHistory);
            removePreference(this, xfHistoryKey);
        } else if (searchMode == 1) {
            clearHistoryList(esfHistory);
            removePreference(this, esfHistoryKey);
        } else if (searchMode == 2) {
            clearHistoryList(zfHistory);
            removePreference(this, zfHistoryKey);
        } else if (searchMode == 3) {
            clearHistoryList(hwHistory);
            removePreference(this, hwHistoryKey);
        } else if (searchMode == 4) {
            clearHistoryList(bhHistory);
            removePreference(this, bhHistoryKey);
        }
    }

    /**
     * Acts only on a non-empty list. The adapter gets the now-empty list and the footer and title
     * hide, but the list view's own visibility is left as it is.
     */
    private void clearHistoryList(List<String> list) {
        if (list != null && list.size() > 0) {
            list.clear();
            historyAdapter.setItems(list);
            footerView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        }
    }


    /**
     * Called only on the started-for-result path. Hiding the tab bar leaves no way to switch away
     * from the mode taken from pageType.
     */
    private void initForPageType() {
        (tabBar).setVisibility(View.GONE);
        divider.setVisibility(View.VISIBLE);
        if (pageType == 2 || pageType == 1) {
            searchEdit.setHint(getString(R.string.xf_list_tittle_hint));
        }
    }

    /**
     * Starts the screen without extras, so pageType is null and initViews asks the server for
     * tabs.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SearchsNewActivity_.class));
    }

    public static void launchForResult(Activity activity, int pageType, String keyword, int requestCode,
                                       boolean isStartForResult) {
        Intent intent = new Intent();
        intent.putExtra("pagetype", pageType);
        intent.putExtra("keyword", keyword);
        intent.putExtra("isStartForResult", isStartForResult);
        intent.setClass(activity, SearchsNewActivity_.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @AfterViews
    void initViews() {
        // Read directly because no @Extra field holds it; a missing extra means false.
        startForResult = getIntent().getBooleanExtra("isStartForResult", false);

        shouldRefresh = true;
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered here and unregistered in onDestroy. The receiver watches system-dialog closes
        // to decide whether onRestart may reload history.
        registerReceiver(homeKeyReceiver, homeFilter);

        IconfontUtil.setIcon(mContext, searchIconTv, HaofangIcon.ICON_NEW_SEARCH);
        // Inflated without a parent because ListView.addFooterView attaches it later, in
        // setupViews.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_home_searchs_footview, null);

        // Both adapters must exist before setupViews or any response callback touches them.
        historyAdapter = new SearchAdapter();
        resultAdapter = new SearchResultAdapter();
        // There are three startup paths. Without pageType the server is asked for tabs with 100,
        // which selects no mode by itself. A pageType without for-result asks the server and
        // prefers that mode, and for-result fixes the mode and skips the tab request.
        if (pageType != null) {
            if (!startForResult) {
                loadSearchTabs(pageType);
            } else {
                this.searchMode = pageType;
                initForPageType();
                setupViews();
            }
        } else {
            loadSearchTabs(100);
        }
    }

    /**
     * Builds the interactive state for a mode that is already chosen, so it must run only after
     * searchMode is settled; loadSearchTabs calls it from its callbacks.
     */
    private void setupViews() {
        updateTabs(searchMode);

        bindTabClicks();
        // Touching the scroll area hides an open keyboard; returning false lets the same touch
        // still scroll.
        mainScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager methodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (methodManager.isActive()) {
                    methodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return false;
            }
        });
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions.
        searchListView.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearHistory();
            }
        });
        // Everything starts hidden. At this point the mode lists are usually still their initial
        // empty ArrayLists, so showHistoryList shows nothing; loadHistory below reads the stored
        // entries.
        footerView.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        searchListView.setVisibility(View.GONE);
        searchListView.setAdapter(historyAdapter);

        if (searchMode == 0) {
            showHistoryList(xfHistory);
        } else if (searchMode == 1) {
            showHistoryList(esfHistory);
        } else if (searchMode == 2) {
            showHistoryList(zfHistory);
        } else if (searchMode == 3) {
            showHistoryList(hwHistory);
        } else if (searchMode == 4) {
            showHistoryList(bhHistory);
        }
        initSearchEdit();
        // The watcher and editor listener are installed first, then the stored history and the hot
        // words load, and the keyword is applied only after that.
        loadHistory();
        loadHotRecommend();

        // setText also fires the watcher's delayed refresh. The direct call runs first, and the
        // delayed one is deferred until that request finishes if it is still in flight.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            searchEdit.requestFocus(View.FOCUS_RIGHT);
            refreshSearch();
        }
    }

    /**
     * The parameter shadows the searchMode field, and only 0–3 are copied into the field. Any
     * other value, such as the 100 passed when there is no pagetype extra, keeps whatever
     * applyTabData chose. setupViews runs after a successful, non-null response, and also when
     * this request fails, so the history list, hot words and edit listeners are still set up.
     */
    private void loadSearchTabs(final int searchMode) {
        int uid = SpProxy.getCityCodeId(this.mContext);
        HaofangApi.getInstance().getSearchTabList(uid, "all", new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int errCode, String errMsg, Object response, PaHttpResponse responseHeaders) {
                // A response that arrives when isActivityEffective reports false is dropped, and
                // setupViews does not run for it.
                if (!isActivityEffective()) {
                    return;
                }
                if (response != null) {
                    // applyTabData may set searchMode from the stored search type; a preferred
                    // mode 0–3 passed in then overrides that choice.
                    SearchTabData data = (SearchTabData) response;
                    applyTabData(data);
                    if (searchMode == 0
                            || searchMode == 1
                            || searchMode == 2
                            || searchMode == 3) {
                        SearchsNewActivity.this.searchMode = searchMode;
                    }
                    setupViews();

                }

            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {
                if (!isActivityEffective()) {
                    return;
                }
                // On failure the tab layouts and searchMode are left untouched, including any
                // preferred mode that was passed in.
                setupViews();
            }

        });
    }

    /**
     * Shows the tabs whose flag is STATUS_ON, hides the others and shows the tab bar if any tab is
     * on; the stored search type picks the mode only if its tab is on. Example: xf=1, esf=0, zf=1,
     * hw=0 with stored type 2 gives tabs xf and zf and mode 2. With stored type 1 the esf tab is
     * hidden and searchMode keeps its previous value.
     */
    private void applyTabData(SearchTabData data) {
        if (data != null) {
            // Entered when any flag is on or all four are off. Any other mix, such as values
            // outside 0 and 1 with none on, only hides the xf tab.
            if (data.getXf() == STATUS_ON || data.getEsf() == STATUS_ON || data.getZf() == STATUS_ON || data.getHw() == STATUS_ON ||
                    (data.getXf() == STATUS_OFF && data.getEsf() == STATUS_OFF && data.getZf() == STATUS_OFF && data.getHw() ==
                            STATUS_OFF)) {
                xfLayout.setVisibility(View.VISIBLE);
                // The mode stored by the last selection; it preselects a tab only if that tab is
                // on.
                int tempMode = SharedPreferenceUtil.getSearchType(this);
                if (data.getXf() == STATUS_ON) {
                    tabBar.setVisibility(View.VISIBLE);
                    if (tempMode == 0) {
                        searchMode = 0;
                    }
                } else {
                    xfLayout.setVisibility(View.GONE);
                }
                if (data.getEsf() == STATUS_ON) {
                    tabBar.setVisibility(View.VISIBLE);
                    if (tempMode == 1) {
                        searchMode = 1;
                    }
                } else {
                    esfLayout.setVisibility(View.GONE);
                }
                if (data.getZf() == STATUS_ON) {
                    tabBar.setVisibility(View.VISIBLE);
                    if (tempMode == 2) {
                        searchMode = 2;
                    }
                } else {
                    zfLayout.setVisibility(View.GONE);
                }
                if (data.getHw() == STATUS_ON) {
                    tabBar.setVisibility(View.VISIBLE);
                    if (tempMode == 3) {
                        searchMode = 3;
                    }
                } else {
                    hwLayout.setVisibility(View.GONE);
                }

                // In the all-off case every tab layout was hidden above, yet the bar stays visible
                // and mode 0 is forced.
                if (data.getXf() == STATUS_OFF && data.getEsf() == STATUS_OFF && data.getZf() == STATUS_OFF && data.getHw() == STATUS_OFF) {
                    tabBar.setVisibility(View.VISIBLE);
                    searchMode = 0;
                }
            } else {
                xfLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 0 => 新房
     * 1 => 二手房
     * 2 => 租房
     * 3 => 海外
     * 4 => 品牌公寓
     */
    private int searchMode = 0;

    /**
     * Tags 0–3 select the matching mode and switch to it. An unchecked button, a missing tag or
     * any other value changes nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            Integer tag = (Integer) buttonView.getTag();
            if (tag != null) {
                if (tag == 0) {
                    searchMode = 0;
                    switchTab();
                } else if (tag == 1) {
                    searchMode = 1;
                    switchTab();
                } else if (tag == 2) {
                    searchMode = 2;
                    switchTab();
                } else if (tag == 3) {
                    searchMode = 3;
                    switchTab();
                }
            }
        }
    }

    /**
     * A tab tap sets the mode before switchTab, so updateTabs and refreshSearch both see the new
     * value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xf_ll: {
                searchMode = 0;
                switchTab();
                break;
            }
            case R.id.esf_ll: {
                searchMode = 1;
                switchTab();
                break;
            }
            case R.id.zf_ll: {
                searchMode = 2;
                switchTab();
                break;
            }
            case R.id.hw_ll: {
                searchMode = 3;
                switchTab();
                break;
            }
        }
    }

    /**
     * Restyles the tabs, then reruns the refresh in the new mode. Typed text is searched again
     * with the new request type, and an empty box loads that mode's history and hot words. If a
     * request is in flight, the refresh waits until it ends.
     */
    private void switchTab() {
        updateTabs(searchMode);
        refreshSearch();
    }

    /**
     * REUSE propagation runs the body inline when already on the UI thread and posts it there
     * otherwise. searching is cleared before the pending refresh, so that refresh can start a new
     * request instead of deferring again.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onSearchFinished() {
        closeLoadingProgress();
        searching = false;
        refreshResults();
        if (refreshPending) {
            refreshPending = false;
            refreshSearch();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void onHotWordsLoaded() {
        fillHotWords();
        updateHotWordsVisibility();
    }

    /**
     * Rebuilds the chip area from scratch on every call; the area stays hidden when there is
     * nothing to show.
     */
    private void fillHotWords() {
        hotWordsLayout.setVisibility(View.GONE);
        hotWordsLayout.setMaxLines(2);
        hotWordsLayout.setLastFull(true);
        hotWordsLayout.setHorizontalSpacing(30);
        hotWordsLayout.setVerticalSpacing(30);
        hotWordsLayout.removeAllViews();
        // Mode 1 gets no chips, whatever hotWords holds.
        final List<SearchHotWordsData.HomeHotWordsBean.AListEntity> items = searchMode == 1 ? null : hotWords;
        if (items != null && items.size() > 0) {
            hotWordsLayout.setVisibility(View.VISIBLE);
            TextView tagNewButton;
            for (final SearchHotWordsData.HomeHotWordsBean.AListEntity item : items) {
                if (item != null) {
                    // Each chip's listener captures its own item and opens it in whichever mode is
                    // active when the chip is tapped.
                    tagNewButton = createTagView(this, item.getName(), "#f4f4f4", tagGroup,
                            LayoutInflater.from(this));
                    hotWordsLayout.addView(tagNewButton);
                    tagNewButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HaofangStatisProxy.onEvent(SearchsNewActivity.this, "PA:CLICK_SS_RS", "");
                            openHotWord(item);
                        }
                    });
                }
            }
        }
    }

    /**
     * With no hot words the section hides, and modes 0–2 show the no-history placeholder when
     * their history is null or empty; modes 3 and 4 never show it here. With hot words the section
     * shows only for an empty query and a mode other than 1, and the placeholder hides.
     */
    private void updateHotWordsVisibility() {
        if (hotWords == null || hotWords.size() == 0) {
            hotWordsTitleTv.setVisibility(View.GONE);
            hotWordsLayout.setVisibility(View.GONE);
            switch (searchMode) {
                case 0:
                    if (xfHistory == null || xfHistory.size() == 0) {
                        noHistoryTv.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (esfHistory == null || esfHistory.size() == 0) {
                        noHistoryTv.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (zfHistory == null || zfHistory.size() == 0) {
                        noHistoryTv.setVisibility(View.VISIBLE);
                        noHistoryIcon.setVisibility(View.VISIBLE);
                        noHistoryLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        } else {

            // searchText is null until the first refresh, and TextUtils.isEmpty counts that as
            // empty, so hot words can show at startup.
            if (TextUtils.isEmpty(searchText)) {
                hotWordsTitleTv.setVisibility(View.VISIBLE);
                // Mode 1 never shows the hot-word section, even when words are loaded.
                if (searchMode == 1) {
                    hotWordsTitleTv.setVisibility(View.GONE);
                    hotWordsLayout.setVisibility(View.GONE);
                } else {
                    hotWordsLayout.setVisibility(View.VISIBLE);
                }

            } else {
                hotWordsTitleTv.setVisibility(View.GONE);
                hotWordsLayout.setVisibility(View.GONE);
            }
            noHistoryTv.setVisibility(View.GONE);
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one chip with centered 14sp text, zero-radius corners, a fill from hfstd_color_gap, a
     * 1-px stroke parsed from bgColorStr and 10dp padding on every side. It is inflated against
     * tagGroup without being attached, so the caller adds it.
     */
    @NonNull
    public static TextView createTagView(Activity context, String text, String bgColorStr,
                                         ViewGroup tagGroup, LayoutInflater inflater) {
        TextView tagView = (TextView) inflater
                .inflate(R.layout.layout_loupan_list_feature,
                        tagGroup, false);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(14f);
        final float roundRadius = UIUtil.dip2px(context, 0);

        int bgStrokeColor = 0;
        try {
            // A string that Color.parseColor rejects leaves the stroke color at 0, which is fully
            // transparent, instead of failing the chip.
            bgStrokeColor = Color.parseColor(bgColorStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.hfstd_color_gap));
        gradientDrawable.setCornerRadius(roundRadius);
        gradientDrawable.setStroke(1, bgStrokeColor);
        tagView.setText(text);
        tagView.setTextColor(Color.parseColor("#666666"));
        // View.setBackground exists from API 16; earlier versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            tagView.setBackground(gradientDrawable);
        } else {
            tagView.setBackgroundDrawable(gradientDrawable);
        }
        // dip 10
        tagView.setPadding(UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10),
                UIUtil.dip2px(context, 10), UIUtil.dip2px(context, 10));
        return tagView;
    }

    /**
     * Sets a ListView's height to the sum of all its rows plus the dividers between them, so the
     * whole list is laid out at once. Example: three rows of 120 px with a 2 px divider give 360 +
     * 2 × 2 = 364 px.
     */
    public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // After addFooterView, getAdapter returns the list's wrapping adapter, so a footer row is
        // built, measured and counted like any other row.
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            if (listViewItem != null) {
                try {
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports
                    // its natural height. A row that throws is logged and adds whatever height it
                    // last measured.
                    listViewItem.measure(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 计算所有子项的高度和
                totalHeight += listViewItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Maps searchMode to the request type for hot words. A null response empties hotWords, and
     * after a failure the previously loaded words stay.
     */
    void loadHotRecommend() {
        // Modes 0–4 each map to a request type; any other value keeps the previous static
        // searchType.
        if (searchMode == 0) {
            searchType = "xf";
        } else if (searchMode == 1) {
            searchType = "esf";
        } else if (searchMode == 2) {
            searchType = "zf";
        } else if (searchMode == 3) {
            searchType = "hw";
        } else if (searchMode == 4) {
            searchType = "ppgy";
        }
        int uid = SpProxy.getCityCodeId(this.mContext);
        HaofangApi.getInstance().getSearchHotRecommend(uid, searchType, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int errCode, String errMsg, Object response, PaHttpResponse responseHeaders) {
                if (!isActivityEffective()) {
                    return;
                }
                if (response != null) {
                    SearchHotWordsData.HomeHotWordsBean data = (SearchHotWordsData.HomeHotWordsBean) response;
                    if (data != null) {
                        // getList may return null; fillHotWords and updateHotWordsVisibility both
                        // treat null as no hot words.
                        hotWords = data.getList();
                    }
                } else {
                    hotWords = new ArrayList<>();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {
                // A failure closes any loading progress and shows the returned content as a toast.
                closeLoadingProgress();
                showToast(content);
            }


            @Override
            public void onFinal() {
                // The chip area is redrawn from onFinal, using whatever hotWords holds at that
                // point.
                super.onFinal();
                onHotWordsLoaded();
            }

        });
    }

    /**
     * Applies a freshly loaded list. Unlike showHistoryList, an empty list also hides the footer
     * and title, though the list view's own visibility is left unchanged.
     */
    private void refreshHistory(List<String> list) {
        historyAdapter.setItems(list);
        fixListViewHeight(searchListView);
        if (list != null && list.size() > 0) {
            searchListView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            noHistoryTv.setVisibility(View.GONE);
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the current mode's in-memory history with the stored one, so later add calls extend
     * what is saved rather than an older copy.
     */
    private void loadHistory() {
        if (searchMode == 0) {
            xfHistory = SpProxy.getStringList(this, xfHistoryKey);
            refreshHistory(xfHistory);
        } else if (searchMode == 1) {
            esfHistory = SpProxy.getStringList(this, esfHistoryKey);
            refreshHistory(esfHistory);
        } else if (searchMode == 2) {
            zfHistory = SpProxy.getStringList(this, zfHistoryKey);
            refreshHistory(zfHistory);
        } else if (searchMode == 3) {
            hwHistory = SpProxy.getStringList(this, hwHistoryKey);
            refreshHistory(hwHistory);
        } else if (searchMode == 4) {
            bhHistory = SpProxy.getStringList(this, bhHistoryKey);
            refreshHistory(bhHistory);

        }
    }

    /**
     * Sets up the edit box once for the screen: its icons, the text watcher and the IME search
     * action.
     */
    private void initSearchEdit() {
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        IconfontUtil.setIcon(this, searchEdit.getLeftIcon(), "#666666", HaofangIcon.ICON_NEW_SEARCH);
        IconfontUtil.setIcon(this, searchEdit.getRightIcon(), "#bfbfbf", HaofangIcon.IC_EDIT_DELETE);

        searchEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the no-data view before the text changes.
                noDataLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke posts its own refreshSearch 300 ms later on the UI thread, and
                // none is cancelled, so typing "abc" schedules three calls. Each call reads the
                // text as it is when it runs. Calls that arrive while a request is still in flight
                // are deferred until it finishes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshSearch();
                    }
                }, 300);
            }
        });


        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search action hides the keyboard and records non-empty text in the current mode's
        // history; modes 0–3 also store the search type and modes 0–2 also log an event. It then
        // opens the result list for that text. Returning true for this action stops the default
        // IME handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    String search = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        if (searchMode == 0) {
                            addXfHistory(search);
                            SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS", "KEY_WORD", search.toString(), "BIZ_TYPE", "XF_NEW");
                        } else if (searchMode == 1) {
                            addEsfHistory(search);
                            SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS", "KEY_WORD", search.toString(), "BIZ_TYPE", "ESF_NEW");
                        } else if (searchMode == 2) {
                            addZfHistory(search);
                            SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                            HaofangStatisProxy.onEvent("PA:CLICK_SS", "KEY_WORD", search.toString(), "BIZ_TYPE", "ZF_NEW");
                        } else if (searchMode == 3) {
                            addHwHistory(search);
                            SharedPreferenceUtil.setSearchType(SearchsNewActivity.this, searchMode);
                        } else if (searchMode == 4) {
                            addBhHistory(search);
                        }
                        openSearchResult(search);
                    }

                    handled = true;
                }
                return handled;
            }
        });
    }


    /**
     * Sends the trimmed text with a request type derived from searchMode; mode 4 sends "zf", as
     * mode 2 does.
     */
    void loadSearchResults() {
        searchText = searchEdit.getText().toString().trim();
        if (searchMode == 0) {
            searchType = "xf";
        } else if (searchMode == 1) {
            searchType = "esf";
        } else if (searchMode == 2) {
            searchType = "zf";
        } else if (searchMode == 3) {
            searchType = "hw";
        } else if (searchMode == 4) {
            searchType = "zf";
        }
        int uid = SpProxy.getCityCodeId(this.mContext);
        HaofangApi.getInstance().getNewSearchResult(uid, searchText, searchType, new PaJsonResponseCallback() {
            @Override
            public void onSuccess(int errCode, String errMsg, Object response, PaHttpResponse responseHeaders) {
                if (!isActivityEffective()) {
                    return;
                }
                NewSearchResultData.HomeSearchResultBean data = (NewSearchResultData.HomeSearchResultBean) response;
                // A null response leaves searchResults null, which showSearchResults treats as no
                // results.
                searchResults = data == null ? null : data.getList();
                // Called from the network callback; as a @UiThread method, onSearchFinished moves
                // its UI work to the main thread when needed.
                onSearchFinished();
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {
                // allow later searches after a failed request
                searching = false;
                showToast(content);
            }
        });
    }

    /**
     * Non-empty results show only the result list. Empty results hide the result list, history and
     * footer alike, and the no-data view stays hidden in both branches, so the area is left blank.
     */
    private void showSearchResults(List<SearchEstateBean> list) {
        if (list != null && list.size() > 0) {
            resultAdapter.setResults(list);
            fixListViewHeight(resultListView);

            updateTabs(searchMode);

            noHistoryTv.setVisibility(View.GONE);
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            updateTabs(searchMode);
            resultListView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides hot words, empties the adapter and reattaches it before showing searchResults; each
     * mode 0–4 shows them the same way.
     */
    void refreshResults() {
        hotWordsTitleTv.setVisibility(View.GONE);
        hotWordsLayout.setVisibility(View.GONE);

        resultAdapter.clearResults();
        resultListView.setAdapter(resultAdapter);


        if (searchMode == 0) {
            showSearchResults(searchResults);
        } else if (searchMode == 1) {
            showSearchResults(searchResults);
        } else if (searchMode == 2) {
            showSearchResults(searchResults);
        } else if (searchMode == 3) {
            showSearchResults(searchResults);
        } else if (searchMode == 4) {
            showSearchResults(searchResults);
        }
    }

    private void removeHistory(String removeKey) {
        if (keyHistory == null) {
            keyHistory = new ArrayList<String>();
        }
        if (keyHistory.contains(removeKey)) {
            keyHistory.remove(removeKey);
            if (keyHistory.size() <= 0) {
                if (hotWords == null || hotWords.size() > 0) {
                    noHistoryTv.setVisibility(View.GONE);
                    noHistoryIcon.setVisibility(View.GONE);
                    noHistoryLayout.setVisibility(View.GONE);
                } else {
                    noHistoryTv.setVisibility(View.VISIBLE);
                    noHistoryIcon.setVisibility(View.VISIBLE);
                    noHistoryLayout.setVisibility(View.VISIBLE);
                }
                titleTv.setVisibility(View.GONE);
                searchListView.setVisibility(View.GONE);
            } else {
                noHistoryTv.setVisibility(View.GONE);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryLayout.setVisibility(View.GONE);
                titleTv.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.VISIBLE);
            }
            historyAdapter.setItems(keyHistory);
            fixListViewHeight(searchListView);
            SpProxy.saveStringList(mContext, historyKey, keyHistory);
        }
    }

    /**
     * The parameter is the preference key and shadows the keyHistory field. After removal, the
     * next loadHistory reads whatever SpProxy returns for an absent key.
     */
    private void removePreference(Context context, String keyHistory) {
        SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(context);
        sph.removeByKey(keyHistory);
    }

    /**
     * Keeps the list most recent first, without duplicates and at most 10 long, and saves it after
     * every call. Example: [a, b, c] plus b gives [b, a, c]. A full list of 10 plus a new k first
     * grows to 11, then drops its last and oldest entry.
     */
    private void addXfHistory(String key) {
        if (xfHistory == null) {
            xfHistory = new ArrayList<String>();
        }
        if (xfHistory.contains(key)) {
            xfHistory.remove(key);
            xfHistory.add(0, key);
        } else {
            xfHistory.add(0, key);
            if (xfHistory.size() > 10) {
                xfHistory.remove(xfHistory.size() - 1);
            }
        }
        SpProxy.saveStringList(mContext, xfHistoryKey, xfHistory);
    }

    /**
     * Same rule as addXfHistory: an existing entry moves to the front, a new one goes first and an
     * 11th entry is dropped, then the list is saved under esfHistoryKey.
     */
    private void addEsfHistory(String key) {
        if (esfHistory == null) {
            esfHistory = new ArrayList<String>();
        }

        if (esfHistory.contains(key)) {
            esfHistory.remove(key);
            esfHistory.add(0, key);
        } else {
            esfHistory.add(0, key);
            if (esfHistory.size() > 10) {
                esfHistory.remove(esfHistory.size() - 1);
            }
        }
        SpProxy.saveStringList(mContext, esfHistoryKey, esfHistory);
    }

    /**
     * Same front-insert, de-duplicate and cap-at-10 rule, applied to the zf list and saved under
     * zfHistoryKey.
     */
    private void addZfHistory(String key) {
        if (zfHistory == null) {
            zfHistory = new ArrayList<String>();
        }

        if (zfHistory.contains(key)) {
            zfHistory.remove(key);
            zfHistory.add(0, key);
        } else {
            zfHistory.add(0, key);
            if (zfHistory.size() > 10) {
                zfHistory.remove(zfHistory.size() - 1);
            }
        }
        SpProxy.saveStringList(mContext, zfHistoryKey, zfHistory);
    }

    /**
     * Same front-insert, de-duplicate and cap-at-10 rule, applied to the hw list and saved under
     * hwHistoryKey.
     */
    private void addHwHistory(String key) {
        if (hwHistory == null) {
            hwHistory = new ArrayList<String>();
        }

        if (hwHistory.contains(key)) {
            hwHistory.remove(key);
            hwHistory.add(0, key);
        } else {
            hwHistory.add(0, key);
            if (hwHistory.size() > 10) {
                hwHistory.remove(hwHistory.size() - 1);
            }
        }
        SpProxy.saveStringList(mContext, hwHistoryKey, hwHistory);
    }


    /**
     * Same front-insert, de-duplicate and cap-at-10 rule, applied to the bh list and saved under
     * bhHistoryKey.
     */
    private void addBhHistory(String key) {
        if (bhHistory == null) {
            bhHistory = new ArrayList<String>();
        }

        if (bhHistory.contains(key)) {
            bhHistory.remove(key);
            bhHistory.add(0, key);
        } else {
            bhHistory.add(0, key);
            if (bhHistory.size() > 10) {
                bhHistory.remove(bhHistory.size() - 1);
            }
        }
        SpProxy.saveStringList(mContext, bhHistoryKey, bhHistory);
    }

    /**
     * True when the screen was launched with isStartForResult. A selection then ends this screen
     * with RESULT_OK and the keyword instead of opening a list.
     */
    private boolean startForResult = false;

    /**
     * Either returns the keyword to the caller or opens the current mode's list screen with the
     * keyword preset. Modes 0, 2 and 3 pass this screen's intent as "back_intent", while mode 1
     * passes only its builder, under "params".
     */
    void openSearchResult(String searchKeyword) {
        if (startForResult) {
            Intent i = new Intent();
            SearchResultData searchResultData = new SearchResultData();
            searchResultData.setKeyword(searchKeyword);
            i.putExtra("data", searchResultData);
            setResult(Activity.RESULT_OK, i);
            this.finish();
        } else {
            switch (searchMode) {
                case 0: {
                    NewHouseListParamBuilder param = new NewHouseListParamBuilder();
                    param.setKeyword(searchKeyword);

                    // Unlike withSerializable below, withObject hands the builder to ARouter's
                    // registered serialization service.
                    ARouter.getInstance().build("/view/newHouseList")
                            .withParcelable("back_intent", getIntent())
                            .withObject("search_param", param)
                            .navigation(this);
                    break;
                }
                case 1: {
                    SecondHandHouseListParamBuilder paramBuilder = new SecondHandHouseListParamBuilder();
                    paramBuilder.setKeyword(searchKeyword);
                    ARouter.getInstance().build("/oldHouse/list")
                            .withSerializable("params", paramBuilder)
                            .navigation(this);
                    break;
                }

                case 2: {
                    RentHouseListParamBuilder rentBuilder = new RentHouseListParamBuilder();
                    rentBuilder.setKeyword(searchKeyword);
                    ARouter.getInstance().build("/view/rentingList")
                            .withParcelable("back_intent", getIntent())
                            .withSerializable("search_param", rentBuilder)
                            .withInt("type", 1)
                            .navigation(this);
                    break;
                }

                case 3: {

                    ForeignHouseListParamBuilder paramBuilder = new ForeignHouseListParamBuilder();
                    paramBuilder.setKeyword(searchKeyword);
                    ARouter.getInstance().build("/oversea/list")
                            .withParcelable("back_intent", getIntent())
                            .withSerializable("search_param", paramBuilder)
                            .navigation(this);
                    break;
                }
            }
        }
    }

    /**
     * Mode 0 always opens the detail page by id, even when the screen was started for a result.
     * Modes 1–3 return the estate name when started for a result and otherwise open their list
     * with the name as keyword. Mode 4 acts only when started for a result.
     */
    private void openEstate(SearchEstateBean estate) {
        estate.setId(estate.getId());

        switch (searchMode) {
            case 0: {
                SharedPreferenceUtil.setSearchType(this, searchMode);
                ARouter.getInstance().build("/view/newHouseDetail")
                        .withInt("_id", estate.getId())
                        .navigation(this);
                break;
            }
            case 1: {
                SharedPreferenceUtil.setSearchType(this, searchMode);
                if (startForResult) {
                    Intent i = new Intent();
                    SearchResultData searchResultData = new SearchResultData();
                    searchResultData.setKeyword(estate.getName());
                    i.putExtra("data", searchResultData);
                    setResult(Activity.RESULT_OK, i);
                    this.finish();
                } else {
                    SecondHandHouseListParamBuilder paramBuilder = new SecondHandHouseListParamBuilder();
                    paramBuilder.setKeyword(estate.getName());
                    ARouter.getInstance().build("/oldHouse/list")
                            .withSerializable("params", paramBuilder)
                            .navigation(this);
                }
                break;
            }
            case 2: {
                SharedPreferenceUtil.setSearchType(this, searchMode);
                if (startForResult) {
                    Intent i = new Intent();
                    SearchResultData searchResultData = new SearchResultData();
                    searchResultData.setKeyword(estate.getName());
                    i.putExtra("data", searchResultData);
                    setResult(Activity.RESULT_OK, i);
                    this.finish();
                } else {
                    RentHouseListParamBuilder rentBuilder = new RentHouseListParamBuilder();
                    rentBuilder.setKeyword(estate.getName());
                    ARouter.getInstance().build("/view/rentingList")
                            .withSerializable("search_param", rentBuilder)
                            .withInt("type", 1).navigation(this);
                }
                break;
            }

            case 3: {
                SharedPreferenceUtil.setSearchType(this, searchMode);

                if (startForResult) {
                    Intent i = new Intent();
                    SearchResultData searchResultData = new SearchResultData();
                    searchResultData.setKeyword(estate.getName());
                    i.putExtra("data", searchResultData);
                    setResult(Activity.RESULT_OK, i);
                    this.finish();
                } else {
                    ForeignHouseListParamBuilder paramBuilder = new ForeignHouseListParamBuilder();
                    paramBuilder.setKeyword(estate.getName());
                    ARouter.getInstance().build("/oversea/list")
                            .withParcelable("back_intent", getIntent())
                            .withSerializable("search_param", paramBuilder)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(this);
                }
                break;
            }

            case 4: {
                if (startForResult) {
                    Intent i = new Intent();
                    SearchResultData searchResultData = new SearchResultData();
                    searchResultData.setKeyword(estate.getName());
                    i.putExtra("data", searchResultData);
                    setResult(Activity.RESULT_OK, i);
                    this.finish();
                }
                break;
            }
        }
    }


    /**
     * Mode 0 opens the hot word's detail page by id without recording history. Modes 1–3 record
     * the word's name, store the search type and open their list with CLEAR_TOP. The parameter
     * shadows the hotWords field.
     */
    private void openHotWord(SearchHotWordsData.HomeHotWordsBean.AListEntity hotWords) {
        switch (searchMode) {
            case 0: {
                SharedPreferenceUtil.setSearchType(this, searchMode);
                ARouter.getInstance().build("/view/newHouseDetail")
                        .withInt("_id", hotWords.getId())
                        .navigation(this);
                break;
            }
            case 1: {
                addEsfHistory(hotWords.getName());
                SharedPreferenceUtil.setSearchType(this, searchMode);

                SecondHandHouseListParamBuilder paramBuilder = new SecondHandHouseListParamBuilder();
                paramBuilder.setKeyword(hotWords.getName());
                ARouter.getInstance().build("/oldHouse/list")
                        .withSerializable("params", paramBuilder)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                break;
            }

            case 2: {
                addZfHistory(hotWords.getName());
                SharedPreferenceUtil.setSearchType(this, searchMode);

                RentHouseListParamBuilder rentBuilder = new RentHouseListParamBuilder();
                rentBuilder.setKeyword(hotWords.getName());
                ARouter.getInstance().build("/view/rentingList")
                        .withSerializable("search_param", rentBuilder)
                        .withInt("type", 1)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                break;
            }

            case 3: {
                addHwHistory(hotWords.getName());
                SharedPreferenceUtil.setSearchType(this, searchMode);

                ForeignHouseListParamBuilder paramBuilder = new ForeignHouseListParamBuilder();
                paramBuilder.setKeyword(hotWords.getName());
                ARouter.getInstance().build("/oversea/list")
                        .withSerializable("search_param", paramBuilder)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                break;
            }

        }
    }

    /**
     * Colors every literal, case-sensitive occurrence of subString in source. Example: source "ab
     * ab" with keyword "ab" gets spans 0–2 and 3–5. An empty source returns null, which
     * TextView.setText shows as empty text.
     */
    private SpannableString highlightKeyword(String source, String subString) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.hfstd_color_theme));
        SpannableString ss = TextUtils.isEmpty(source) ? null : new SpannableString(source);
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(subString)) {

            // escapeRegex turns the keyword into a literal pattern, so characters such as '(' or
            // '.' match themselves instead of failing to compile or matching any character.
            Pattern pString = Pattern.compile(escapeRegex(subString));
            Matcher matcher = pString.matcher(ss);
            while (matcher.find()) {
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hfstd_color_theme)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Prefixes each regex metacharacter with a backslash. The backslash itself is handled first,
     * because handling it later would double the escapes already added. Example: "a.b(1)" becomes
     * "a\.b\(1\)".
     */
    private String escapeRegex(String unescaped) {
        if (TextUtils.isEmpty(unescaped)) {
            return unescaped;
        }

        String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        for (String key : fbsArr) {
            if (unescaped.contains(key)) {
                unescaped = unescaped.replace(key, "\\" + key);
            }
        }

        return unescaped;
    }



    /**
     * When the screen returns, reloads the stored history for the last stored search type 0–2. It
     * skips this if the receiver cleared shouldRefresh or if results or the no-data view are
     * showing. A non-empty history also hides the result list, and types 3 and 4 are not reloaded
     * here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (shouldRefresh) {
            // The stored search type, not searchMode, decides which history is reloaded.
            if (SharedPreferenceUtil.getSearchType(this) == 0) {// 当前选中的是新房
                if (resultListView.getVisibility() == View.VISIBLE || noDataLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                xfHistory = SpProxy.getStringList(this, xfHistoryKey);
                if (historyAdapter == null) {
                    historyAdapter = new SearchAdapter();
                }
                // The adapter is reattached and refilled on each restart.
                searchListView.setAdapter(historyAdapter);
                historyAdapter.setItems(xfHistory);
                fixListViewHeight(searchListView);
                if (xfHistory != null && xfHistory.size() > 0) {
                    searchListView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
            } else if (SharedPreferenceUtil.getSearchType(this) == 1) { // 当前选中的是二手房
                if (resultListView.getVisibility() == View.VISIBLE || noDataLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                esfHistory = SpProxy.getStringList(this, esfHistoryKey);
                if (historyAdapter == null) {
                    historyAdapter = new SearchAdapter();
                }
                searchListView.setAdapter(historyAdapter);
                historyAdapter.setItems(esfHistory);
                fixListViewHeight(searchListView);
                if (esfHistory != null && esfHistory.size() > 0) {
                    searchListView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
            } else if (SharedPreferenceUtil.getSearchType(this) == 2) { // 当前选中的是租房

                if (resultListView.getVisibility() == View.VISIBLE || noDataLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                zfHistory = SpProxy.getStringList(this, zfHistoryKey);
                if (historyAdapter == null) {
                    historyAdapter = new SearchAdapter();
                }
                searchListView.setAdapter(historyAdapter);
                historyAdapter.setItems(zfHistory);
                fixListViewHeight(searchListView);
                if (zfHistory != null && zfHistory.size() > 0) {
                    searchListView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.VISIBLE);
                    titleTv.setVisibility(View.VISIBLE);
                    resultListView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Extra name and reason value that mark a home-key press in the system-dialog broadcast.
     */
    private final String reasonKey = "reason";
    private final String homeKey = "homekey";
    /**
     * Clears shouldRefresh for close-system-dialog broadcasts whose reason is "homekey" or
     * "assist", and for the action "lock", so onRestart then skips reloading history.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null && reason.equals(homeKey)) {//点击了Home键
                    shouldRefresh = false;
                } else if (reason != null && reason.equals(homeKey)) {
                    shouldRefresh = false;
                } else if (reason != null && reason.equals("assist")) {
                    shouldRefresh = false;
                }
            }
            if (action.equals("lock")) {
                shouldRefresh = false;
            }

        }
    };

    /**
     * Unregistering is wrapped because it throws when the receiver is no longer registered; the
     * failure cause is logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                Log.e("TT", "unregisterReceiver homeReceiver failure :" + e.getCause());
            }
        }
    }
}
