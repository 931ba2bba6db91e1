/*
 * Provides a keyword search screen for housing estates whose behaviour depends on an integer page
 * type read from the launching intent. Before anything is typed, the list shows search history
 * stored per page type through SpProxy and hot keywords fetched from the API, or, in nearby mode
 * (type 4), estates around the device location. Each text change requests suggestions from one of
 * three endpoints and switches the shared adapter into result mode. The flags showingHistory and
 * showingResults decide whether a clicked position indexes searchResults, displayList or hotList,
 * so list contents and flags must change together. Choosing a keyword records it in history, then
 * either hands it back to the caller as a result or opens a list screen picked by page type.
 */
package com.fenralia.haofang.business.pub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.UIUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.activity.NewZfHouseListActivity_;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanItemEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanListEntity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.HousingEstateBean;
import com.fenralia.haofang.api.entity.search.HotkeywordData;
import com.fenralia.haofang.api.entity.search.SuggestData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.map.MapUtils;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.newhouse.list.view.NewHouseListActivity;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @ViewById(R.id.search_page_edittext)
    IconEditText searchEditText;
    @ViewById(R.id.search_page_back_tv)
    TextView backView;
    @ViewById(R.id.search_page_search_tv)
    TextView searchButton;
    @ViewById(R.id.search_listview)
    ListView listView;
    @ViewById(R.id.item_hft_search_empty_data)
    View emptyView;
    private View footerView;
    private Context context;
    @ViewById(R.id.search_section_textview)
    TextView sectionTextView;
    /**
     * Accepted values are 1 to 5: 4 turns on nearby mode, 1, 2 and 3 pick the list screen opened
     * by openResult, 5 uses the searchHYSuggest endpoint and skips hot keywords; the value also
     * keys the stored history.
     */
    private int pageType;

    /**
     * Most recent keyword first, capped at maxHistorySize by saveHistory and persisted through
     * SpProxy under the current pageType.
     */
    private ArrayList<String> historyKeywords;//历史列表
    /**
     * Rows shown outside result mode: an optional history header bean whose name is the history
     * label, then one bean per history keyword, then the hot-keyword header and keywords appended
     * later; in nearby mode the server list replaces it wholesale.
     */
    private ArrayList<HousingEstateBean> displayList = new ArrayList<HousingEstateBean>();
    /**
     * Latest suggestion list; a response without a list leaves the previous one in place.
     */
    private ArrayList<HousingEstateBean> searchResults;
    private SearchAdapter adapter;
    /**
     * Hot header plus hot keyword beans, kept apart from displayList so clearHistory can rebuild
     * the list from it and clicks without history rows can index into it.
     */
    private ArrayList<HousingEstateBean> hotList = new ArrayList<>();
    private ArrayList<String> hotKeywords;
    /**
     * Kept as strings because they are passed to the suggest API in that form; the typed-keyword
     * search passes empty strings instead.
     */
    private String latitude, longitude;
    private MapUtils mapUtils;
    /**
     * Height given to section header rows, 15/192 of the window height; for a 1920 px window that
     * is 1920 * 15 / 192 = 150 px.
     */
    private int itemHeight;
    private boolean showingHistory = false; // 是否显示历史
    private boolean showingResults = false; // 是否显示结果
    /**
     * History holds at most 4 keywords; saveHistory drops the oldest when a fifth is added.
     */
    private final int maxHistorySize = 4; // 最大历史记录数
    /**
     * When true, openResult returns the chosen keyword to the caller through setResult instead of
     * starting a list activity.
     */
    private boolean startForResult = false;
    private boolean nearbyMode = false;

    @ViewById(R.id.act_search_no_history_icon)
    ImageView noHistoryIcon;

    @ViewById(R.id.act_search_no_history_text)
    TextView noHistoryText;


    /**
     * Radius passed to the empty-keyword nearby suggest call; the typed-keyword search passes 0
     * instead.
     */
    private static final int SEARCH_RADIUS_DEFAULT = 1500;

    /**
     * Stores the page type and result flag under the extra keys setupViews reads back; requestCode
     * only matters when startForResult is true.
     */
    public static void start(BaseActivity activity, int pageType, boolean startForResult, int requestCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("pagetype", pageType);
        bundle.putBoolean("isStartForResult", startForResult);
        intent.putExtras(bundle);
        intent.setClass(activity, SearchActivity_.class);
        if (startForResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @AfterViews
    void setupViews() {
        searchEditText.setHint("输入小区名或地址");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        startForResult = getIntent().getBooleanExtra("isStartForResult", false);
        pageType = getIntent().getIntExtra("pagetype", 2);
        // finish() only schedules the activity to close, so the rest of this method still runs for
        // a rejected page type.
        if (pageType != 1 && pageType != 2 && pageType != 3
                && pageType != 4 && pageType != 5) {
            showToast("页面类别错误！！");
            finish();
        }
        // 初始化itemHeight
        itemHeight = (int) (UIUtil.getWindowHeight(this) * 15.0 / 192.0);
        // Must be set before setupSearchBox, which reads nearbyMode to choose the hint, IME action
        // and button visibility.
        nearbyMode = pageType == 4;

        // Assigned before setupSearchBox and the adapter because both, and the API calls below,
        // read context.
        context = this;

        IconfontUtil.setIcon(context, backView, new Icon[]{HaofangIcon.IC_BACK});

        setupSearchBox();

        adapter = new SearchAdapter();
        // Only nearby mode hands the list an empty view; other modes signal emptiness with the
        // no-history icon and text instead.
        if (nearbyMode) {
            listView.setEmptyView(emptyView);
        }
        listView.setAdapter(adapter);
        // Hides the soft keyboard as soon as the user starts dragging the list, so results under
        // the keyboard can be reached.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // 滑动列表时收起软键盘
                        scrolling = true;
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Nearby mode resolves a location and then loads nearby estates; other modes request hot
        // keywords, whose callback later appends rows to displayList.
        if (nearbyMode) {
            mapUtils = MapUtils.getInstance(this);
            loadLocation();
        } else {
            loadHotKeywords();
        }
        //显示历史记录
        historyKeywords = SpProxy.getSearchHistory(context, pageType);
        // Nearby mode never shows history, matching onListItemClick, which never saves history in
        // nearby mode.
        if (nearbyMode || historyKeywords == null || historyKeywords.size() == 0) {
            if (hotKeywords != null && hotKeywords.size() != 0) {
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryText.setVisibility(View.GONE);
            } else {
                noHistoryIcon.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.VISIBLE);
            }
            showingHistory = false;
        } else {
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryText.setVisibility(View.GONE);
            showingHistory = true;
            // Header row marked only by its name being the history label string; getView and
            // onListItemClick detect it by comparing names, so a stored keyword equal to that
            // label would be handled as a header too.
            HousingEstateBean bean = new HousingEstateBean();
            bean.setsName(this.getResources().getString(R.string.string_search_history));
            displayList.add(bean);
            for (String history : historyKeywords) {
                HousingEstateBean temp = new HousingEstateBean();
                temp.setsName(history);
                displayList.add(temp);
            }
            // Runs after the header and keyword rows are added so the adapter picks them up.
            refreshList();
        }


    }

    /**
     * Applies the left search and right clear icons, then configures the IME action, text watcher,
     * editor action and search button according to page type and nearby mode.
     */
    private void setupSearchBox() {

        IconfontUtil.setIcon(this, searchEditText.getLeftIcon(), new Icon[]{HaofangIcon.IC_SEARCH});
        IconfontUtil.setIcon(this, searchEditText.getRightIcon(), new Icon[]{HaofangIcon.IC_EDIT_DELETE});

        // Nearby mode keeps the default IME action and replaces the hint set in setupViews with
        // the rent-house hint.
        if (!nearbyMode) {
            searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        } else {
            searchEditText.setHint(getString(R.string.hint_rent_house_search));
        }
        // Every edit calls refreshSuggestions, so each keystroke issues a new suggestion request.
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSuggestions();
            }
        });
        // The keyboard search action is wired for every type except 1, which submits only through
        // the search button.
        if (pageType != 1) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts the IME search action or a hardware Enter key; event is null for IME
                    // actions, hence the null check before reading its key code.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        submitSearch();
                        if (pageType == 1) {
                            submitSearch();
                        } else {
                            // Returning true consumes the action so the editor does not handle
                            // Enter a second time.
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        if (!nearbyMode) {
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 1, pressing the button with blank text closes the screen; other
                    // types call submitSearch, where openResult ignores blank text.
                    if (pageType == 1) {
                        if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                            finish();
                        } else {
                            submitSearch();
                        }
                    } else {
                        submitSearch();
                    }
                }
            });
        } else {
            searchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the location cached on the application object when one exists; otherwise requests a
     * fix, and loadNearbySuggest runs once it arrives.
     */
    private void loadLocation() {
        if (app.hasLocation()) {
            latitude = app.getLatitude();
            longitude = app.getLongitude();
            loadNearbySuggest();
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        // Caches the fix on the app (setLocation takes longitude first) so later searches skip the
        // request, then loads estates near it.
        mapUtils.requestLocation(this, new MapUtils.OnLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                app.setLocation(longitude, latitude);
                loadNearbySuggest();
            }
        });
    }

    /**
     * Queries with an empty keyword, the stored coordinates and the default radius; a usable
     * response replaces displayList, and onFinal redraws the list with whatever displayList then
     * holds.
     */
    void loadNearbySuggest() {
        app.getApi().searchSuggest(SpProxy.getCityId(context), pageType, "",
                latitude, longitude, SEARCH_RADIUS_DEFAULT,new PaJsonResponseCallback<SuggestData>() {

                    @Override
                    public void onSuccess(int statuCode, String responseString, SuggestData result, PaHttpResponse response) {
                        handleSuggest(statuCode, responseString, result, response);
                    }

                    @Override
                    public void onFailure(int statuCode, String responseString, PaHttpException e) {
                        // Failure keeps the current displayList and only tells the user the data
                        // could not be loaded.
                        showToast(getString(R.string.warning_error_data));
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        refreshList();
                    }

                    public void handleSuggest(int statusCode, String responseString,
                                                 SuggestData data, PaHttpResponse response) {
                            if (data != null && data.getList() != null) {
                            // Replacing the reference loses nothing here, because nearby mode
                            // never adds history or hot rows to displayList.
                            displayList = data.getList();
                            } else {
                                track("SearchActivity:searchSuggest():onSuccess()", "data = null");
                            }
                        }
                });
    }

    /**
     * Type 5 has no hot keywords and only redraws the current list; setupViews calls this only
     * outside nearby mode, and the nearby check also guards any other caller.
     */
    void loadHotKeywords() {
        if (pageType == 5) {
            refreshList();
        } else if(!nearbyMode) {
            app.getApi().searchHot(SpProxy.getCityId(context), pageType, new PaJsonResponseCallback<HotkeywordData>() {

                @Override
                public void onSuccess(int statuCode, String responseString, HotkeywordData result, PaHttpResponse response) {
                    handleHotKeywords(statuCode, responseString, result, response);
                }

                @Override
                public void onFailure(int statuCode, String responseString, PaHttpException e) {
                }

                @Override
                public void onFinal() {
                    super.onFinal();
                    refreshList();
                }

                public void handleHotKeywords(int statusCode, String responseString,
                        HotkeywordData data, PaHttpResponse response) {
                    // Appends a header bean (name is the hot label, address is the hint string)
                    // and one bean per keyword to both displayList and hotList; the hint address
                    // makes getView treat them as address rows, and it then hides that address
                    // because it equals the hint.
                    if (data != null) {
                        hotKeywords = data.getList();
                        if (hotKeywords != null && hotKeywords.size() != 0) {
                            hideEmptyHint();
                            String hintStr = getString(R.string.search_hot_keyword_hint);
                            HousingEstateBean bean = new HousingEstateBean();
                            bean.setsName(SearchActivity.this.getResources()
                                    .getString(R.string.string_search_hot_keyword));
                            bean.setsAddress(hintStr);
                            displayList.add(bean);
                            hotList.add(bean);
                            for (String keyword : hotKeywords) {
                                HousingEstateBean temp = new HousingEstateBean();
                                temp.setsName(keyword);
                                temp.setsAddress(hintStr);
                                displayList.add(temp);
                                hotList.add(temp);
                            }
                        } else {
                            if (hotList != null || hotList.size() != 0) {

                            } else {
                                showEmptyHint();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * REUSE runs the body at once when already on the UI thread and posts it there otherwise, so
     * API callbacks can call this safely.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void hideEmptyHint() {
        noHistoryIcon.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showEmptyHint() {
        noHistoryIcon.setVisibility(View.VISIBLE);
        noHistoryText.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the clicked position against searchResults in result mode, displayList when history
     * or nearby rows are shown, and hotList otherwise; header rows are recognised by name and do
     * nothing.
     */
    @ItemClick(R.id.search_listview)
    void onListItemClick(int position) {
        if (showingHistory && position == displayList.size()) {
            clearHistory();

        } else {
            String keyword;
            HousingEstateBean data;
            if (showingResults) {
                keyword = searchResults.get(position).getsName();
                data = searchResults.get(position);
            } else {
                if (showingHistory || nearbyMode) {
                    data = displayList.get(position);
                    keyword = data.getsName();
                } else {
                    // Without history rows displayList holds only the hot rows, so hotList
                    // positions line up with the adapter positions.
                    data = hotList.get(position);
                    keyword = data.getsName();
                }
            }
            if (keyword.equals(getResources().getString(R.string.string_search_hot_keyword))
                    || keyword.equals(getResources().getString(R.string.string_search_history))) {
                // 点击热门搜索或者历史搜索的时候
            } else {
                if (!nearbyMode) { // 附近房源不保存历史
                    saveHistory(keyword);
                }
                // openResult returns at once in nearby mode, so there a tap neither saves history
                // nor navigates.
                openResult(keyword, data);
            }
        }
    }

    /**
     * Updates the empty hint, then moves newKeyword to the front and trims to four before
     * persisting; for example [a,b,c,d] plus c gives [c,a,b,d], and plus e gives [e,a,b,c,d] and
     * then [e,a,b,c]. Saving the same keyword twice in a row leaves the list unchanged after the
     * first save.
     */
    private void saveHistory(String newKeyword) {
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<String>();
        }
        // The hint shows only when there is neither history nor any hot row; otherwise it is
        // hidden.
        if ((historyKeywords.size() == 0 && hotList.size() == 0) || hotList == null) {
            noHistoryIcon.setVisibility(View.VISIBLE);
            noHistoryText.setVisibility(View.VISIBLE);
        } else {
            noHistoryIcon.setVisibility(View.GONE);
            noHistoryText.setVisibility(View.GONE);
        }
        if (historyKeywords.contains(newKeyword)) {
            historyKeywords.remove(newKeyword);
        }
        historyKeywords.add(0, newKeyword);
        if (historyKeywords.size() > maxHistorySize) {
            historyKeywords.remove(maxHistorySize);
        }
        SpProxy.saveSearchHistory(context, pageType, historyKeywords);
    }

    /**
     * position is the adapter position, which equals the displayList index because history rows
     * sit right after the header at index 0; for [header,a,b,hot...], removing a at 1 gives
     * [header,b,hot...], and removing b at 1 leaves no history, so the header at 0 goes as well.
     */
    private void removeHistoryItem(String keyword, int position) {
        if (historyKeywords == null) {
            historyKeywords = new ArrayList<String>();
        }
        if (historyKeywords.contains(keyword)) {
            historyKeywords.remove(keyword);
            displayList.remove(position);
            if (historyKeywords.size() == 0) {
                displayList.remove(0);
            }
            if ((historyKeywords.size() == 0 && hotList.size() == 0) || hotList == null) {
                noHistoryIcon.setVisibility(View.VISIBLE);
                noHistoryText.setVisibility(View.VISIBLE);
            } else {
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryText.setVisibility(View.GONE);
            }
            // Pushes the edited displayList into the adapter before persisting, so the row
            // disappears even if storage is slow.
            adapter.setItems(displayList);
            SpProxy.saveSearchHistory(context, pageType, historyKeywords);
        }
    }

    /**
     * Persists null for this page type's history, then rebuilds the visible list from the hot rows
     * only, so the hot keywords remain after history is cleared.
     */
    private void clearHistory() {
        // clear all items
        SpProxy.saveSearchHistory(context, pageType, null);
        listView.removeFooterView(footerView);
        showingHistory = false;

        historyKeywords.clear();
        displayList.clear();
        if (hotList != null) {
            displayList.addAll(hotList);
        }
        adapter.setItems(displayList);
    }

    @Click(R.id.search_page_back_tv)
    void onBackClick() {
        finish();
    }

    /**
     * Passes the raw text, surrounding spaces included; openResult trims only to test for blank
     * input, and no bean is attached for a typed search.
     */
    private void submitSearch() {
        String keyword = searchEditText.getText().toString();
        openResult(keyword, null);
    }

    /**
     * Returns for blank keywords and in nearby mode; otherwise records the keyword and packs a
     * SearchResultData (keyword plus the clicked bean, or null for typed text) along with the
     * plain keyword under "_keyWord".
     */
    private void openResult(String keyword, HousingEstateBean data) {
        if (TextUtils.isEmpty(keyword.trim()) || nearbyMode) {
            return;
        }
        saveHistory(keyword);
        Intent intent = new Intent();
        SearchResultData resultData = new SearchResultData();
        resultData.setKeyword(keyword);
        resultData.setData(data);
        intent.putExtra("data", resultData);
        intent.putExtra("_keyWord", keyword);

        // In result mode the caller receives the intent; otherwise the page type picks the list
        // activity that gets the same extras, and finish() closes the search screen in both cases.
        if (startForResult) {
            setResult(RESULT_OK, intent);
        } else {
            if (pageType == 1) {
                intent.setComponent(new ComponentName(this, NewZfHouseListActivity_.class));
            } else if (pageType == 3) {
                intent.setComponent(new ComponentName(this, OldHouseListActivity.class));
            } else if (pageType == 2) {
                intent.setComponent(new ComponentName(this, NewHouseListActivity.class));
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * Empty text leaves result mode and restores the pre-search view, re-fetching nearby estates
     * in nearby mode; non-empty text picks the endpoint by page type, and each response reaches
     * showSuggestions.
     */
    void refreshSuggestions() {
        String keyword = searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            showingResults = false;
            updateEmptyState();
            if (nearbyMode) {
                loadNearbySuggest();
            } else {
                refreshList();
            }
            return;
        }
        if (pageType == 5) {
            app.getApi().searchHYSuggest(
                    keyword,
                    new PaJsonResponseCallback<SuggestData>() {

                        @Override
                        public void onSuccess(int statuCode,
                                              String responseString, SuggestData result,
                                              PaHttpResponse response) {
                            handleSuggest(statuCode, responseString, result, response);
                        }

                        @Override
                        public void onFailure(int statuCode,
                                              String responseString, PaHttpException e) {

                        }

                        public void handleSuggest(int statusCode, String responseString,
                                                     SuggestData data, PaHttpResponse response) {
                                showSuggestions(data);
                            }
                    });

        }else if (pageType == 1) {
            // Converts each ZFLoupanItemEntity into a HousingEstateBean by copying id, name,
            // region and address, so the adapter and openResult handle one item type for every
            // endpoint.
            HaofangApi.getInstance().getKwSearchData(SpProxy.getCityId(context), keyword, new PaJsonResponseCallback<ZFLoupanListEntity>() {

                @Override
                public void onSuccess(int statuCode, String responseString, ZFLoupanListEntity entity, PaHttpResponse response) {
                    handleLoupanList(statuCode, responseString, entity, response);
                }

                @Override
                public void onFailure(int i, String s, PaHttpException e) {

                    // showSuggestions(null) still enters result mode but keeps the previous
                    // searchResults, because it replaces them only when data has a list.
                    showSuggestions(null);
                }

                public void handleLoupanList(int statusCode, String responseString,
                                             ZFLoupanListEntity entity, PaHttpResponse response) {
                    SuggestData suggestData = new SuggestData();
                    ArrayList<HousingEstateBean> list = new ArrayList<HousingEstateBean>();
                    if (entity.getLoupanList() != null && entity.getLoupanList().size() > 0) {
                        for (ZFLoupanItemEntity itemEntity : entity.getLoupanList()) {
                            HousingEstateBean housingEstateBean = new HousingEstateBean();
                            housingEstateBean.setiLoupanID(itemEntity.getiLoupanID());
                            housingEstateBean.setsName(itemEntity.getsLoupanName());
                            housingEstateBean.setsRegion(itemEntity.getRegion());
                            housingEstateBean.setsAddress(itemEntity.getAddress());
                            list.add(housingEstateBean);
                            SearchResultData resultData = new SearchResultData();
                            resultData.setKeyword(keyword);
                            resultData.setData(housingEstateBean);
                        }
                    }
                    suggestData.setList(list);
                    showSuggestions(suggestData);
                }

            });

        } else {
            // Searches by keyword without coordinates: empty latitude and longitude and a radius
            // of 0, unlike the nearby call.
            app.getApi().searchSuggest(
                    SpProxy.getCityId(context),
                    pageType,
                    keyword,
                    "",
                    "", 0, new PaJsonResponseCallback<SuggestData>() {

                        @Override
                        public void onSuccess(int statuCode,
                                              String responseString, SuggestData result,
                                              PaHttpResponse response) {
                            handleSuggest(statuCode, responseString, result, response);
                        }

                        @Override
                        public void onFailure(int statuCode,
                                              String responseString, PaHttpException e) {
                        }

                        public void handleSuggest(int statusCode, String responseString,
                                                     SuggestData data, PaHttpResponse response) {
                                showSuggestions(data);
                            }
                    });
        }
    }

    /**
     * Enters result mode even when data is null, then redraws and shows the result header.
     */
    void showSuggestions(SuggestData data) { // data有可能为空情况
        if (data != null && data.getList() != null) {
            searchResults = data.getList();
        }
        showingResults = true;
        refreshList();
        // Runs after refreshList, which hides the section view in result mode outside nearby mode,
        // so the result header ends up visible.
        showResultHeader();
        DevUtil.i("PCX","----------------调用了一次");
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showResultHeader() {
        sectionTextView.setText(getString(R.string.search_section_result_data));
        sectionTextView.setVisibility(View.VISIBLE);
        noHistoryIcon.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateEmptyState() {
        if (historyKeywords != null && historyKeywords.size() == 0 && hotList != null && hotList.size() == 0) {
            noHistoryIcon.setVisibility(View.VISIBLE);
            noHistoryText.setVisibility(View.VISIBLE);
        }
        sectionTextView.setVisibility(View.GONE);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void refreshList() {
        // The adapter is created in setupViews after the text watcher is attached, so calls made
        // before that point do nothing.
        if (adapter != null) {
            // In result mode the adapter shows searchResults. Otherwise it shows displayList, even
            // when that is empty.
            if (showingResults) {
                adapter.setItems(searchResults);
                noHistoryIcon.setVisibility(View.GONE);
                noHistoryText.setVisibility(View.GONE);
                sectionTextView.setVisibility(View.GONE);
                // In nearby mode a non-empty result list gets the result section title; outside
                // nearby mode the section view stays hidden here and showResultHeader reveals it.
                if (nearbyMode) {
                    if (searchResults != null && searchResults.size() > 0) {
                        sectionTextView.setText(getString(R.string.search_section_result_data));
                        sectionTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                adapter.setItems(displayList);
                if (displayList != null && displayList.size() > 0) {
                    // In nearby mode the section header reads as the nearby-estates title whenever
                    // there are rows; other modes leave the hint and header as they are.
                    if (nearbyMode) {
                        noHistoryIcon.setVisibility(View.GONE);
                        noHistoryText.setVisibility(View.GONE);
                        sectionTextView.setVisibility(View.GONE);
                        if (displayList != null && displayList.size() > 0) {
                            sectionTextView.setText(getString(R.string.nearby_estate));
                            sectionTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the current list into its own items and remembers the search text of that moment as
     * the highlight keyword, so each call to setItems also refreshes the highlighting.
     */
    public class SearchAdapter extends BaseAdapter {
        private ArrayList<HousingEstateBean> items = new ArrayList<HousingEstateBean>();
        private String keyword;
        /**
         * Only its colour is read; highlight creates a new span per match, because setting one
         * span object again on the same text moves it rather than adding a second.
         */
        private CharacterStyle highlightStyle = new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color));

        /**
         * Keeps a private copy, so later edits to the caller's list appear only after setItems is
         * called again.
         */
        public void setItems(ArrayList<HousingEstateBean> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
                keyword = searchEditText.getText().toString();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        /**
         * Builds the address as region plus a space plus address, then styles the row by kind: no
         * address with the history label is the history header; no address otherwise is a history
         * keyword with a delete button; the hot label is the hot header; everything else is a
         * suggestion or hot keyword.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView;
            if (convertView == null) {
                rootView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            } else {
                if (convertView.getHeight() == itemHeight) {
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
                } else {
                    rootView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
                }
            }
            HousingEstateBean data = items.get(position);
            TextView textViewHouseName = ViewHolder.get(rootView, R.id.item_search_house_name_tv);
            SpannableString houseName = highlight(data.getsName(), keyword);
            textViewHouseName.setText(houseName);
            TextView textViewHouseDel = ViewHolder.get(rootView, R.id.item_search_house_delete);
            LinearLayout layoutDel = ViewHolder.get(rootView, R.id.item_delte_linear);
            LinearLayout bgLinear = ViewHolder.get(rootView, R.id.bg_linear);
            TextView textViewHouseAddress = ViewHolder.get(rootView, R.id.item_search_house_address_tv);
            String strHouseAddress = "";
            if (!TextUtils.isEmpty(data.getsRegion())) {
                strHouseAddress += data.getsRegion();
            }
            if (!TextUtils.isEmpty(data.getsAddress())) {
                strHouseAddress += " " + data.getsAddress();
            }

            if (!TextUtils.isEmpty(strHouseAddress)) {
                textViewHouseAddress.setText(strHouseAddress);
            }
            textViewHouseAddress.setVisibility(View.VISIBLE);
            layoutDel.setVisibility(View.GONE);
            // Resets the delete area, address visibility and background before each row is styled,
            // so no setting carries over from an earlier row.
            bgLinear.setBackgroundColor(getResources().getColor(R.color.white));

            // An empty address marks a history row, because history beans are created with only a
            // name.
            if (strHouseAddress == null || strHouseAddress.equals("")) {
                IconfontUtil.setIcon(context, textViewHouseDel, new Icon[]{HaofangIcon.IC_DELETE});
                textViewHouseAddress.setVisibility(View.GONE);
                if (data.getsName().equals(SearchActivity.this.getResources().getString(R.string.string_search_history))) {

                    rootView.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight));
                    textViewHouseName.setTextSize(14);
                    textViewHouseName.setTextColor(SearchActivity.this.getResources().getColor(R.color.dark_grey));
                    bgLinear.setBackgroundColor(getResources().getColor(R.color.loan_cancel_light_dark_line));
                } else {
                    layoutDel.setVisibility(View.VISIBLE);
                    textViewHouseDel.setVisibility(View.VISIBLE);
                    textViewHouseDel.setTag(R.id.tag_data, data);
                    // The position and bean ride on the view as tags, so the click handler reads
                    // the values set by the latest bind.
                    textViewHouseDel.setTag(R.id.tag_position, position);
                    textViewHouseDel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            HousingEstateBean tag = (HousingEstateBean) view.getTag(R.id.tag_data);
                            int tagPosition = (int) view.getTag(R.id.tag_position);
                            removeHistoryItem(tag.getsName(), tagPosition);
                        }
                    });
                }
            } else {
                if (data.getsName().equals(SearchActivity.this.getResources().getString(R.string.string_search_hot_keyword))) {
                    bgLinear.setBackgroundColor(getResources().getColor(R.color.loan_cancel_light_dark_line));
                    textViewHouseAddress.setVisibility(View.GONE);
                    rootView.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight));
                    textViewHouseName.setTextSize(14);
                    textViewHouseName.setTextColor(SearchActivity.this.getResources().getColor(R.color.dark_grey));
                    textViewHouseName.setText(data.getsName());
                    textViewHouseName.setVisibility(View.VISIBLE);
                } else {
                    // Hot keyword rows have an empty region, so their address reads as a space
                    // plus the hint; trimming lets that compare equal to the hint and hides it.
                    if (strHouseAddress.trim().equals(SearchActivity.this.getResources().getString(R.string.search_hot_keyword_hint))) {
                        textViewHouseAddress.setVisibility(View.GONE);
                    } else {
                        textViewHouseAddress.setVisibility(View.VISIBLE);
                    }
                }
            }
            return rootView;
        }

        /**
         * Returns null for empty text; otherwise colours every literal occurrence of the escaped
         * keyword, so a keyword such as "a.b" matches only that exact text and not "axb".
         */
        private SpannableString highlight(String text, String keyword) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            SpannableString searchTarget = null;
            searchTarget = new SpannableString(text);
            if (!TextUtils.isEmpty(keyword)) {
                String regex = escapeRegex(keyword);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(searchTarget);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    searchTarget.setSpan(new ForegroundColorSpan(((ForegroundColorSpan) highlightStyle).getForegroundColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return searchTarget;
        }

    }

    private boolean scrolling = false;
    private int scrollOffset = 0;

    /**
     * getCurrentFocus can be null when no view has focus, and the catch stops that from
     * interrupting the pause.
     */
    @Override
    protected void onPause() {
        try {
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels BackgroundExecutor tasks registered under these ids; true asks the executor to
        // interrupt any that are already running.
        BackgroundExecutor.cancelAll("loadSearchByKeyword", true);
        BackgroundExecutor.cancelAll("loadHotwordData", true);
        BackgroundExecutor.cancelAll("loadNearVillageData", true);
        super.onDestroy();
    }

    /**
     * Puts a backslash before each regex metacharacter so the keyword matches literally, for
     * example "(1)" becomes "\(1\)"; a null or empty keyword is returned unchanged.
     */
    public static String escapeRegex(String keyword){
        String target = keyword;
        // The backslash comes first so that the backslashes added for later characters are not
        // escaped a second time.
        String[] escapeChars = new String[]{"\\", "$", "(", ")", "*","+", ".", "[", "]", "?", "^", "{", "}", "|"};
        if(!TextUtils.isEmpty(target)){
            for (String s:escapeChars){
                if(target.contains(s)){
                    target = target.replace(s,"\\"+s);
                }
            }
        }
        return target;
    }
}
