/*
 * Runs a house-search screen: it shows saved search history and city hot words, sends a typed
 * keyword to the search services and lists the matches under four category tabs. Startup goes
 * initViews, then loadHotWords, then showInitialState, which puts the screen in history mode. A
 * search goes doSearch, then loadSearchResult, then loadRentResult, then refreshResultViews, which
 * picks a tab and fills the shared result adapter. Tapping a result either opens a detail route
 * or, when launched from the main screen, fetches coordinates and returns them to the caller
 * through finishWithResult. The isLoading flag, selectedTab and the four result lists are shared
 * by all of these steps.
 */
package com.fenralia.haofang.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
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
import com.fenralia.haofang.api.entity.search.HomeHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchResultData;
import com.fenralia.haofang.api.entity.search.ZuFangSearchResultData;
import com.fenralia.haofang.api.util.RentHouseListParamBuilder;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.statics.HaofangStatisProxy;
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
 * Screen with one input field and two stacked lists. resultListView alternates between the history
 * adapter and the result adapter depending on mode, and hotwordsListView shows hot words only
 * while in history mode.
 */
@NBSInstrumented
@EActivity(R.layout.activity_searchs)
public class SearchsActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Search input with left and right icon slots; its current text is also the keyword used for
   * highlighting and the check for whether tabs stay enabled.
   */
  @ViewById(R.id.search_page_edittext)
  IconEditText searchEditText;

  @ViewById(R.id.search_page_back_tv)
  TextView     backTv;

  @ViewById(R.id.search_page_search_tv)
  TextView     searchTv;

  @ViewById(R.id.search_title_tv)
  TextView     titleTv;

  /**
   * Shared list: it holds searchAdapter in history mode and resultAdapter in result mode, and its
   * height is recomputed after every data change.
   */
  @ViewById(R.id.search_listview)
  ListView     resultListView;

  @ViewById(R.id.search_hotwords_title_tv)
  TextView     hotwordsTitleTv;

  @ViewById(R.id.search_hotwords_listview)
  ListView     hotwordsListView;

  // 新房布局
  @ViewById(R.id.xf_ll)
  LinearLayout xfLayout;

  // 二手房布局
  @ViewById(R.id.esf_ll)
  LinearLayout esfLayout;

  // 租房布局
  @ViewById(R.id.zf_ll)
  LinearLayout zfLayout;

  // 小区布局
  @ViewById(R.id.xq_ll)
  LinearLayout xqLayout;

  /**
   * Tab labels: text color marks enabled (black) or disabled (the dimmed color) state, set in
   * disableTabs and updateTabEnableState.
   */
  @ViewById(R.id.tv_xf)
  TextView     xfTv;

  @ViewById(R.id.tv_esf)
  TextView     esfTv;

  @ViewById(R.id.tv_zf)
  TextView     zfTv;

  @ViewById(R.id.tv_xq)
  TextView     xqTv;

  /**
   * Underline views: the visible one marks the selected tab, and all are hidden while tabs are
   * disabled.
   */
  @ViewById(R.id.view_xf)
  View         xfView;

  @ViewById(R.id.view_esf)
  View         esfView;

  @ViewById(R.id.view_zf)
  View         zfView;

  @ViewById(R.id.view_xq)
  View         xqView;

  /**
   * Empty-state icon and text: shown only when neither history nor hot words have anything to
   * list.
   */
  @ViewById(R.id.act_search_no_history_icon)
  ImageView    noHistoryIcon;

  @ViewById(R.id.act_search_no_history_text)
  TextView     noHistoryText;
  
  /**
   * Optional tab request from the caller: 0 picks the new-house list, 1 the second-hand list and 2
   * the rent list. When it is absent the field is null, the tab bar stays visible and the first
   * non-empty tab is chosen.
   */
  @Extra("type")
  Integer       type;
  
  /**
   * Each adapter is created once in initViews and keeps its own copy of the data it is given.
   */
  private SearchAdapter       searchAdapter;
  private SearchResultAdapter resultAdapter;
  private SearchHotWordsAdapter hotWordsAdapter;

  @Click(R.id.search_page_back_tv)
  void onBackClick() {
    // Closes the screen without setting a result.
    finish();
  }

  @Click(R.id.search_page_search_tv)
  void onSearchClick() {
    doSearch();
  }

  /**
   * Starts a search unless one is already in flight. An empty or blank keyword is still logged to
   * the statistics event but triggers nothing else. The order matters: history is saved first, the
   * result view is then cleared, and isLoading is set before the request so repeated taps or Enter
   * presses are ignored until refreshResultViews clears it.
   */
  private void doSearch() {
    if (false == isLoading) {
      searchKeyword = searchEditText.getText().toString().trim();
      HaofangStatisProxy.onEvent(this, "PA:CLICK_SS", searchKeyword.toString());
      if (false == TextUtils.isEmpty(searchKeyword)) {
        addSearchHistory(searchKeyword);
        setHistoryMode(false);
        isLoading = true;
        showLoadingProgress("bg_get_list_data");
        loadSearchResult();
      }
    }
  }

  /**
   * Runs on the UI thread after the rent request's onFinal; with REUSE it executes at once if
   * already on that thread. It enables the tabs that have data and then either auto-picks a tab or
   * honours the requested type.
   */
  @UiThread(propagation = UiThread.Propagation.REUSE)
  void refreshResultViews() {
    closeLoadingProgress();
    isLoading = false;

    // 刷新按钮的可点状态，没数据的disable，有数据的enable
    updateTabEnableState();

    if (type == null) {
      selectFirstAvailableTab();
    } else {
      showTabByType();
    }

    // Tab click listeners are attached only here, so the tabs respond only after the first search
    // has finished.
    xfLayout.setOnClickListener(this);
    esfLayout.setOnClickListener(this);
    zfLayout.setOnClickListener(this);
    xqLayout.setOnClickListener(this);

    // If the user cleared the field while results were loading, the screen is already back in
    // history mode, so the tabs are disabled again.
    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
      // 禁用tab
      disableTabs();
    }
  }

  /**
   * True from the moment doSearch sends a request until refreshResultViews or the main request's
   * onFailure resets it.
   */
  private boolean isLoading = false;

  /**
   * Which list lookupLatLng queries: 0 new house, 1 second-hand, 2 rent. It is set by tab clicks,
   * selectFirstAvailableTab, showTabByType and updateTabEnableState.
   */
  private int selectedTab = -1; // -1 = unselected

  /**
   * Tab switch handler: it loads the tapped tab's list into the shared result adapter, resizes the
   * list and shows only that tab's underline. Disabled tabs do not reach this point.
   */
  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
    case R.id.xf_ll:
      selectedTab = 0;
      resultAdapter.setResults(newHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.VISIBLE);
      esfView.setVisibility(View.GONE);
      zfView.setVisibility(View.GONE);
      xqView.setVisibility(View.GONE);
      break;
    case R.id.esf_ll:
      selectedTab = 1;
      resultAdapter.setResults(secondHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.GONE);
      esfView.setVisibility(View.VISIBLE);
      zfView.setVisibility(View.GONE);
      xqView.setVisibility(View.GONE);
      break;
    case R.id.zf_ll:
      selectedTab = 2;
      resultAdapter.setResults(rentHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.GONE);
      esfView.setVisibility(View.GONE);
      zfView.setVisibility(View.VISIBLE);
      xqView.setVisibility(View.GONE);
      break;
    case R.id.xq_ll:
      resultAdapter.setResults(communityList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.GONE);
      esfView.setVisibility(View.GONE);
      zfView.setVisibility(View.GONE);
      xqView.setVisibility(View.VISIBLE);
      break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * Runs after view injection. The launching class name from the "clazz" extra decides fromMain,
   * and in that mode the community tab is hidden because coordinate lookup has no community case.
   * History is read synchronously here, but the view setup waits for the hot-words request to
   * finish.
   */
  @AfterViews
  void initViews() {
    IconfontUtil.setIcon(mContext, backTv, HaofangIcon.IC_BACK);

    String startClazz = getIntent().getStringExtra("clazz");
    if (startClazz != null && startClazz.equals("MainActivity")) {
      fromMain = true;
      xqLayout.setVisibility(View.GONE);
    }

    searchAdapter = new SearchAdapter();
    resultAdapter = new SearchResultAdapter();
    hotWordsAdapter = new SearchHotWordsAdapter();
    // A caller that asks for a specific type gets no tab bar at all; showTabByType then decides
    // what is shown.
    if(type != null){
      tabBarView.setVisibility(View.GONE);
    }
    loadSearchHistory();
    loadHotWords();
  }

  /**
   * Reached from the hot-words request's onFinal, so it runs once at startup whether or not hot
   * words arrived. Tabs start disabled until a search completes.
   */
  @UiThread(propagation = UiThread.Propagation.REUSE)
  void showInitialState() {
    setupSearchInput();
    resetTabState();
    resultListView.setAdapter(searchAdapter);
    searchAdapter.setHistory(searchHistory);
    adjustListHeight(resultListView);

    hotwordsListView.setAdapter(hotWordsAdapter);
    
    setHistoryMode(true);
  }

  // Sizes the list to the sum of its measured item heights plus dividers
  public void adjustListHeight(ListView list) {
    ListAdapter adapter = list.getAdapter();
    if (adapter != null) {
      int len = adapter.getCount();
      int totalHeight = 0;
      for (int i = 0; i < len; i++) {
        View listItem = adapter.getView(i, null, list);
        if (listItem != null) {
          listItem.measure(0, 0);
          totalHeight += listItem.getMeasuredHeight();
        }
      }
      ViewGroup.LayoutParams params = list.getLayoutParams();
      params.height = totalHeight + list.getDividerHeight() * (adapter.getCount() - 1);
      list.setLayoutParams(params);
    }
  }

  /**
   * Fetches hot words for the city stored in preferences. On success only the hotWords field is
   * updated. Showing them is left to showInitialState, which onFinal calls.
   */
  void loadHotWords() {
    HaofangApi.getInstance().getSearchHotWords(SpProxy.getCityId(mContext), new PaJsonResponseCallback<HomeHotWordsData.HomeHotWordsBean>() {

      @Override
      public void onSuccess(int statusCode, String msg, HomeHotWordsData.HomeHotWordsBean response, PaHttpResponse rawResponse) {
        onLoaded(statusCode, msg, response, rawResponse);
      }

      public void onLoaded(int code, String msg, HomeHotWordsData.HomeHotWordsBean response, PaHttpResponse rawResponse) {
        if (response != null) {
          hotWords = response.getAList();
        }
      };

      @Override
      public void onFailure(int statusCode, String msg, PaHttpException e) {
        // Closes any progress dialog and shows the server message; the screen still opens in
        // history mode through onFinal.
        closeLoadingProgress();
        showToast(msg);
      }

      @Override
      public void onFinal() {
        super.onFinal();
        showInitialState();
      }
    });
  }
  
  /**
   * Switches the shared list between the two modes. History mode reloads history from preferences,
   * so it reflects what was saved last. The empty-state icon stays visible only when both history
   * and hot words are empty; hot words alone are enough to hide it. Result mode empties the result
   * adapter before any data arrives, so stale results never show during loading.
   */
  private void setHistoryMode(boolean isHistoryMode){
    if (isHistoryMode == true) {
      resultListView.setVisibility(View.VISIBLE);
      disableTabs();
      loadSearchHistory();

      if(searchHistory == null || searchHistory.size() == 0){
        noHistoryText.setVisibility(View.VISIBLE);
        noHistoryIcon.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
      } else {
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setText(R.string.string_search_history);
        resultListView.setAdapter(searchAdapter);
        searchAdapter.setHistory(searchHistory);
        adjustListHeight(resultListView);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
      }
      
      // Second pass over the empty state: this block decides the final visibility of the empty
      // icon and text, overriding what the history block set.
      if(hotWords == null || hotWords.size() == 0){
        hotwordsTitleTv.setVisibility(View.GONE);
        hotwordsListView.setVisibility(View.GONE);
        if(searchHistory == null || searchHistory.size() == 0){
          noHistoryText.setVisibility(View.VISIBLE);
          noHistoryIcon.setVisibility(View.VISIBLE);
        } else {
          noHistoryText.setVisibility(View.GONE);
          noHistoryIcon.setVisibility(View.GONE);
        }
      } else {
        hotWordsAdapter.setHotWords(hotWords);
        adjustListHeight(hotwordsListView);
        hotwordsTitleTv.setVisibility(View.VISIBLE);
        hotwordsListView.setVisibility(View.VISIBLE);
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
      }


    } else {
      noHistoryText.setVisibility(View.GONE);
      noHistoryIcon.setVisibility(View.GONE);
      resultListView.setVisibility(View.VISIBLE);
      
      resultAdapter.clearResults();
      resultListView.setAdapter(resultAdapter);
      adjustListHeight(resultListView);
      
      titleTv.setText(R.string.search_section_result_data);
      hotwordsTitleTv.setVisibility(View.GONE);
      hotwordsListView.setVisibility(View.GONE);
    }
  }

  /**
   * Disables all four tabs and hides every underline. It is used in history mode and when results
   * arrive after the field was cleared.
   */
  private void disableTabs() {
    xfView.setVisibility(View.GONE);
    esfView.setVisibility(View.GONE);
    zfView.setVisibility(View.GONE);
    xqView.setVisibility(View.GONE);

    xfLayout.setEnabled(false);
    esfLayout.setEnabled(false);
    zfLayout.setEnabled(false);
    xqLayout.setEnabled(false);

    xfTv.setTextColor(Color.parseColor("#a3a3a3"));
    esfTv.setTextColor(Color.parseColor("#a3a3a3"));
    zfTv.setTextColor(Color.parseColor("#a3a3a3"));
    xqTv.setTextColor(Color.parseColor("#a3a3a3"));
  }

  /**
   * Preferences key under which the search history list is stored and read back.
   */
  private final String historyKey = "home_search_history_key";

  private void loadSearchHistory() {
    searchHistory = SpProxy.getStringList(this, historyKey);
  }

  private void resetTabState() {
    disableTabs();
  }

  /**
   * Configures the input. A search key on the keyboard triggers doSearch, and emptying the field
   * returns the screen to history mode.
   */
  private void setupSearchInput() {
    searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    IconfontUtil.setIcon(this, searchEditText.getLeftIcon(), HaofangIcon.IC_SEARCH);
    IconfontUtil.setIcon(this, searchEditText.getRightIcon(), HaofangIcon.IC_EDIT_DELETE);

    searchEditText.setTextWatcher(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Any edit hides the no-data view from a previous search.
        noDataView.setVisibility(View.GONE);
      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = searchEditText.getText().toString();

        // Only a fully empty field switches modes; typing new text keeps the old results until the
        // next search.
        if (content.isEmpty()) {
          setHistoryMode(true);
        }
      }
    });
    searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Accepts the search, done, go and send actions as well as a raw Enter key, since
        // keyboards differ in which one they send. Returning true consumes the event so the
        // default action does not also run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND
            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

          InputMethodManager imm = (InputMethodManager) v.getContext()
                                                         .getSystemService(Context.INPUT_METHOD_SERVICE);

          if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
          }
          doSearch();
          handled = true;
        }
        return handled;
      }
    });
  }

  /**
   * Asks the server for new-house, second-hand and community matches for the current keyword and
   * city. The rent request is started from its success callback, and that rent request's onFinal
   * drives the screen refresh. On failure of this first request no rent request is made, so only
   * isLoading and the progress dialog are reset.
   */
  void loadSearchResult() {
    HaofangApi.getInstance().getSearchResult(SpProxy.getCityId(mContext), searchKeyword,
        new PaJsonResponseCallback<SearchResultData.HomeSearchResultBean>() {

          @Override
          public void onSuccess(int statusCode, String msg, SearchResultData.HomeSearchResultBean response, PaHttpResponse rawResponse) {
            onLoaded(statusCode, msg, response, rawResponse);
          }

          public void onLoaded(int code, String msg, SearchResultData.HomeSearchResultBean response, PaHttpResponse rawResponse) {
            // The rent request is issued first, then the three lists from this response are
            // stored, so they are in place for the refresh run by the rent callback.
            loadRentResult();
            newHouseList = response.getNewHouseList();
            secondHouseList = response.getSecondHouseList();
            communityList = response.getCommunityList();
          };

          @Override
          public void onFailure(int statusCode, String msg, PaHttpException e) {
            closeLoadingProgress();
            isLoading = false;
            showToast(msg);
          }
        });
  }

  private List<HomeHotWordsData.HomeHotWordsBean.AListEntity> hotWords = new ArrayList<HomeHotWordsData.HomeHotWordsBean.AListEntity>();
  
  private ArrayList<String> searchHistory = new ArrayList<String>();

  private List<HousingEstateBean> newHouseList      = new ArrayList<HousingEstateBean>();
  private List<HousingEstateBean> secondHouseList   = new ArrayList<HousingEstateBean>();
  private List<HousingEstateBean> rentHouseList     = new ArrayList<HousingEstateBean>();
  private List<HousingEstateBean> communityList   = new ArrayList<HousingEstateBean>();

  private String searchKeyword;

  /**
   * Fetches rent matches separately and converts each entry into a HousingEstateBean with iType 1,
   * which openHouseDetail routes to the rent list. The list is cleared first, so a response
   * without entries, or a failure, leaves the rent tab empty instead of showing the previous
   * search's results.
   */
  private void loadRentResult() {
    HaofangApi.getInstance().getSearchData(SpProxy.getCityId(mContext), searchKeyword,
        new PaJsonResponseCallback<ZuFangSearchResultData.ZuFangSearchResultBaen>() {

          @Override
          public void onSuccess(int statusCode, String msg, ZuFangSearchResultData.ZuFangSearchResultBaen response, PaHttpResponse rawResponse) {
            onLoaded(statusCode, msg, response, rawResponse);
          }

          public void onLoaded(int code, String msg, ZuFangSearchResultData.ZuFangSearchResultBaen response, PaHttpResponse rawResponse) {
            List<ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity> list = response.getList();
            rentHouseList.clear();
            if (null != list) {
              for (ZuFangSearchResultData.ZuFangSearchResultBaen.ListEntity entry : list) {
                HousingEstateBean b = new HousingEstateBean();
                // The numeric id is stored as a string because openHouseDetail and lookupLatLng
                // both read iID and parse it back.
                b.setiID(String.valueOf(entry.getLoupan_id()));
                b.setiType(1);
                b.setsName(entry.getLoupan_name());
                b.setsRegion(entry.getRegion());
                b.setsAddress(entry.getAddress());
                rentHouseList.add(b);
              }
            }
          };

          @Override
          public void onFailure(int statusCode, String msg, PaHttpException e) {
            rentHouseList.clear();
            closeLoadingProgress();
            showToast(msg);
          }

          @Override
          public void onFinal() {
            super.onFinal();
            refreshResultViews();
          }
        });
  }

  /**
   * Picks the first non-empty list in priority order: new house, second-hand, rent, then
   * community. That list is shown and its underline marked, and the keyboard is hidden in every
   * branch. Example: if only the rent and community lists have items, tab 2 is selected.
   */
  void selectFirstAvailableTab() {
    if (newHouseList != null && newHouseList.size() != 0) {
      selectedTab = 0;
      resultAdapter.setResults(newHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.VISIBLE);
      esfView.setVisibility(View.GONE);
      zfView.setVisibility(View.GONE);
      xqView.setVisibility(View.GONE);
      noHistoryText.setVisibility(View.GONE);
      noHistoryIcon.setVisibility(View.GONE);
      titleTv.setVisibility(View.VISIBLE);
      resultListView.setVisibility(View.VISIBLE);
      noDataView.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } else if (secondHouseList != null && secondHouseList.size() != 0) {
      selectedTab = 1;
      resultAdapter.setResults(secondHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.GONE);
      esfView.setVisibility(View.VISIBLE);
      zfView.setVisibility(View.GONE);
      xqView.setVisibility(View.GONE);
      noHistoryText.setVisibility(View.GONE);
      noHistoryIcon.setVisibility(View.GONE);
      titleTv.setVisibility(View.VISIBLE);
      resultListView.setVisibility(View.VISIBLE);
      noDataView.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } else if (rentHouseList != null && rentHouseList.size() != 0) {
      selectedTab = 2;
      resultAdapter.setResults(rentHouseList);
      adjustListHeight(resultListView);
      xfView.setVisibility(View.GONE);
      esfView.setVisibility(View.GONE);
      zfView.setVisibility(View.VISIBLE);
      xqView.setVisibility(View.GONE);
      noHistoryText.setVisibility(View.GONE);
      noHistoryIcon.setVisibility(View.GONE);
      titleTv.setVisibility(View.VISIBLE);
      resultListView.setVisibility(View.VISIBLE);
      noDataView.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } else if (communityList != null && communityList.size() != 0) {
      // When launched from the main screen the community tab is hidden, so community-only results
      // are shown as no data instead of an unreachable tab.
      if (!fromMain) {
        selectedTab = -1;
        resultAdapter.setResults(communityList);
        adjustListHeight(resultListView);
        xfView.setVisibility(View.GONE);
        esfView.setVisibility(View.GONE);
        zfView.setVisibility(View.GONE);
        xqView.setVisibility(View.VISIBLE);
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      } else {
        selectedTab = -1;
        resultListView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } else {
      // all empty
      selectedTab = -1;
      resultListView.setVisibility(View.GONE);
      noDataView.setVisibility(View.VISIBLE);
      titleTv.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Shows the tab the caller asked for; it is only called when type is non-null, so the
   * comparisons unbox safely. For 0 and 1, an empty list shows the no-data view with the tab still
   * selected.
   */
  void showTabByType() {
    if (type == 0) {
      selectedTab = 0;
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      if (newHouseList != null && newHouseList.size() != 0) {
        resultAdapter.setResults(newHouseList);
        adjustListHeight(resultListView);
        xfView.setVisibility(View.VISIBLE);
        esfView.setVisibility(View.GONE);
        zfView.setVisibility(View.GONE);
        xqView.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
      } else {
        noDataView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
      }
    } else if (type == 1) {
      selectedTab = 1;
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      if (secondHouseList != null && secondHouseList.size() != 0) {
        resultAdapter.setResults(secondHouseList);
        adjustListHeight(resultListView);
        xfView.setVisibility(View.GONE);
        esfView.setVisibility(View.VISIBLE);
        zfView.setVisibility(View.GONE);
        xqView.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
      } else {
        noDataView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
      }
    } else if (type == 2 && rentHouseList != null && rentHouseList.size() != 0) {
      selectedTab = 2;
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      if (rentHouseList != null && rentHouseList.size() != 0) {
        resultAdapter.setResults(rentHouseList);
        adjustListHeight(resultListView);
        xfView.setVisibility(View.GONE);
        esfView.setVisibility(View.GONE);
        zfView.setVisibility(View.VISIBLE);
        xqView.setVisibility(View.GONE);
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
      } else {
        noDataView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
      }
    } else {
      // no data for the requested type
      selectedTab = -1;
      resultListView.setVisibility(View.GONE);
      noDataView.setVisibility(View.VISIBLE);
      titleTv.setVisibility(View.GONE);
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Fetches coordinates for a tapped result, using the API that matches selectedTab. When
   * selectedTab is -1 or any other value nothing is requested, so the tap has no effect. Each
   * success wraps the server code, message and data in an entity and returns it to the caller.
   */
  void lookupLatLng(String houseId) {
    switch (selectedTab) {
    case 0:
      app.getApi().geXftLatLngById(houseId, new PaJsonResponseCallback<XfLatLngData>() {

        @Override
        public void onSuccess(int statusCode, String msg, XfLatLngData response, PaHttpResponse rawResponse) {
          onLoaded(statusCode, msg, response, rawResponse);
        }

        public void onLoaded(int code, String msg, XfLatLngData response, PaHttpResponse rawResponse) {
          if (response != null) {
            XfLatLngEntity xfEntity = new XfLatLngEntity();
            xfEntity.setCode(code);
            xfEntity.setMsg(msg);
            xfEntity.setData(response);
            // The second argument tells the caller which category the entity belongs to and
            // mirrors the case value.
            finishWithResult(xfEntity, 0);
          } else {
            showToast(msg);
          }
        };

        @Override
        public void onFailure(int statusCode, String msg, PaHttpException e) {
          showToast(msg);
        }
      });
      break;
    case 1:
      app.getApi().getEsfLatLngById(houseId, new PaJsonResponseCallback<EsfLatLngData>() {

        @Override
        public void onSuccess(int statusCode, String msg, EsfLatLngData response, PaHttpResponse rawResponse) {
          onLoaded(statusCode, msg, response, rawResponse);
        }

        public void onLoaded(int code, String msg, EsfLatLngData response, PaHttpResponse rawResponse) {
          if (response != null) {
            EsfLatLngEntity entity = new EsfLatLngEntity();
            entity.setCode(code);
            entity.setMsg(msg);
            entity.setData(response);
            finishWithResult(entity, 1);
          } else {
            showToast(msg);
          }
        };

        @Override
        public void onFailure(int statusCode, String msg, PaHttpException e) {
          showToast(msg);
        }
      });
      break;
    case 2:
      HaofangApi.getInstance().getLatLngById(houseId, new PaJsonResponseCallback<ZfLatLngData>() {

        @Override
        public void onSuccess(int statusCode, String msg, ZfLatLngData response, PaHttpResponse rawResponse) {
          onLoaded(statusCode, msg, response, rawResponse);
        }

        public void onLoaded(int code, String msg, ZfLatLngData response, PaHttpResponse rawResponse) {
          if (response != null) {
            ZfLatLngEntity entity = new ZfLatLngEntity();
            entity.setCode(code);
            entity.setMsg(msg);
            entity.setData(response);
            // Unlike the other two cases, a null rent response shows no message.
            finishWithResult(entity, 2);
          }
        };

        @Override
        public void onFailure(int statusCode, String msg, PaHttpException e) {
          showToast(msg);
        }
      });
      break;
    }
  }

  /**
   * Hands the coordinate entity back to the launching screen under "entity", together with the
   * category under "type", using result code 7, and closes this screen. Each cast selects the
   * putExtra overload for that concrete class.
   */
  @UiThread(propagation = UiThread.Propagation.REUSE)
  void finishWithResult(BaseEntity entity, int type) {
    Intent intent = new Intent();
    if (entity instanceof EsfLatLngEntity) {
      intent.putExtra("entity", (EsfLatLngEntity) entity);
    } else if (entity instanceof XfLatLngEntity) {
      intent.putExtra("entity", (XfLatLngEntity) entity);
    } else if (entity instanceof ZfLatLngEntity) {
      intent.putExtra("entity", (ZfLatLngEntity) entity);
    }
    intent.putExtra("type", type);
    setResult(7, intent);
    finish();
  }

  /**
   * Routes a tapped result to its detail or list screen according to iType. Integer.parseInt
   * throws NumberFormatException when iID is not numeric, before any routing. Types other than 1
   * to 4 do nothing.
   */
  private void openHouseDetail(HousingEstateBean directItem) {
    directItem.setId(Integer.parseInt(directItem.getiID()));
    switch (directItem.getiType()) {
    // Rent results open the rent list filtered by the community id and name, instead of a single
    // detail page.
    case 1: {
      RentHouseListParamBuilder builder = new RentHouseListParamBuilder();
      builder.setKeyword(directItem.getsName());
      builder.setCommunity(directItem.getId());
      ARouter.getInstance().build("/view/rentingList").withSerializable("search_param", builder).withInt("type", 1).navigation(this);
      break;
    }
    case 2:
      ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", Integer.parseInt(directItem.getiID())).navigation(this);
      break;
    // Second-hand results open a filtered list; the whole bean goes along as a parcelable, with
    // its name as the keyword.
    case 3:
      com.fenralia.haofang.business.pub.entity.SearchResultData searchResultData = new com.fenralia.haofang.business.pub.entity.SearchResultData();
      searchResultData.setKeyword(directItem.getsName());
      searchResultData.setData(directItem);
      ARouter.getInstance().build("/view/secondHandList").withParcelable("data", searchResultData).withString("_keyWord", directItem.getsName()).navigation(this);
      break;
    case 4:
      ARouter.getInstance().build("/community/detailDeprecated").withInt("id", Integer.parseInt(directItem.getiID())).navigation(this);
      break;
    }
  }

  @ViewById(R.id.layout_no_data_searches_activity)
  View noDataView;
  
  @ViewById(R.id.tab_bar_activity_searches)
  View tabBarView;

  /**
   * Colors every literal occurrence of the keyword in content. Pattern.quote stops characters such
   * as "." or "(" from acting as regex syntax. Example: content "Sunny Garden Sunny" with keyword
   * "Sunny" gets spans at 0 to 5 and 13 to 18. Empty content returns null, and an empty keyword
   * returns the text unstyled.
   */
  private SpannableString highlightKeyword(String content, String keyword) {
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.default_orange_color));
    SpannableString result = null;
    if (TextUtils.isEmpty(content)) {
      result = null;
    } else {
      result = new SpannableString(content);
      if (!TextUtils.isEmpty(keyword)) {
        Pattern keywordPattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = keywordPattern.matcher(result);
        while (matcher.find()) {
          int start = matcher.start();
          int end = matcher.end();
          // Each match needs its own span instance, because setting the same span object again
          // only moves it.
          result.setSpan(new ForegroundColorSpan(foregroundColorSpan.getForegroundColor()), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return result;
  }

  /**
   * Set in initViews when launched from the main screen; it switches result taps from opening
   * details to returning coordinates.
   */
  private boolean fromMain;

  /**
   * Adapter for search results; its rows highlight the keyword in the name and show region and
   * address beneath it.
   */
  public class SearchResultAdapter extends BaseAdapter {
    private List<HousingEstateBean> results = new ArrayList<HousingEstateBean>();
    private String keyword;

    /**
     * Copies the list instead of keeping a reference, so later clearing or reuse of the activity's
     * lists does not change rows already shown. The keyword is captured now, so highlighting
     * matches the text as it was when the tab was filled.
     */
    public void setResults(List<HousingEstateBean> list) {
      results.clear();
      if (null != list) {
        results.addAll(list);
      }
      keyword = searchEditText.getText().toString();
      notifyDataSetChanged();
    }

    /**
     * Empties the rows in place; it notifies the list only if there was something to remove.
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
      return results == null ? null : results.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (null == convertView) {
        convertView = View.inflate(SearchsActivity.this, R.layout.item_search_result, null);
      }

      TextView address = ViewHolder.get(convertView, R.id.house_name_tv);
      TextView demo = ViewHolder.get(convertView, R.id.house_address_tv);
      LinearLayout root = ViewHolder.get(convertView, R.id.root_result_ll);
      address.setText(highlightKeyword(results.get(position).getsName(), keyword));
      // Missing region or address values show up as the text "null", because of string
      // concatenation.
      demo.setText(results.get(position).getsRegion() + " " + results.get(position).getsAddress());
      
      root.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          if (fromMain) {
            lookupLatLng(results.get(position).getiID());
          } else {
            openHouseDetail(results.get(position));
          }
          NBSEventTraceEngine.onClickEventExit();
        }
      });
      
      return convertView;
    }

  }

  /**
   * Adapter for the city's hot words. Tapping one runs it as a search, exactly as if it had been
   * typed.
   */
  public class SearchHotWordsAdapter extends BaseAdapter {
    private List<HomeHotWordsData.HomeHotWordsBean.AListEntity> hotWords = new ArrayList<HomeHotWordsData.HomeHotWordsBean.AListEntity>();

    public void setHotWords(List<HomeHotWordsData.HomeHotWordsBean.AListEntity> list) {
      hotWords.clear();
      if (null != list) {
        hotWords.addAll(list);
      }
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return hotWords == null ? 0 : hotWords.size();
    }

    @Override
    public Object getItem(int position) {
      return hotWords == null ? null : hotWords.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (null == convertView) {
        convertView = View.inflate(SearchsActivity.this, R.layout.item_home_searchs_map, null);
      }

      TextView name = ViewHolder.get(convertView, R.id.item_search_house_name_tv);
      name.setText(hotWords.get(position).getSName());

      convertView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
          NBSEventTraceEngine.onClickEventEnter(arg0, this);
          String content = hotWords.get(position).getSName();
          // Setting the text first means doSearch reads this word from the field; the text watcher
          // does nothing here because the field is not empty.
          searchEditText.setText(content);
          doSearch();
          NBSEventTraceEngine.onClickEventExit();
        }
      });

      return convertView;
    }

  }

  /**
   * Adapter for saved history. Each row has a delete icon that removes its entry and a body that
   * repeats the search.
   */
  public class SearchAdapter extends BaseAdapter {
    private ArrayList<String> history = new ArrayList<String>();

    public void setHistory(ArrayList<String> list) {
      history.clear();
      if (null != list) {
        history.addAll(list);
      }
      notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      return history == null ? 0 : history.size();
    }

    @Override
    public Object getItem(int position) {
      return history == null ? null : history.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (null == convertView) {
        convertView = View.inflate(SearchsActivity.this, R.layout.item_home_searchs_map, null);
      }

      TextView name = ViewHolder.get(convertView, R.id.item_search_house_name_tv);
      TextView delete = ViewHolder.get(convertView, R.id.item_search_house_delete);
      name.setText(history.get(position));
      IconfontUtil.setIcon(mContext, delete, HaofangIcon.IC_DELETE);
      delete.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          // The string comes from this adapter's copy, and removeSearchHistory then deletes the
          // equal entry from the activity's list.
          String deleteText = (String) getItem(position);
          removeSearchHistory(deleteText);
          NBSEventTraceEngine.onClickEventExit();
        }
      });

      convertView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
          NBSEventTraceEngine.onClickEventEnter(arg0, this);
          String content = history.get(position);
          searchEditText.setText(content);
          doSearch();
          NBSEventTraceEngine.onClickEventExit();
        }
      });

      return convertView;
    }

  }

  /**
   * Removes one history entry, updates the empty-state views, rebinds the list and saves the new
   * list to preferences. A query that is not in the list changes nothing. The empty icon is shown
   * only when hot words are also empty.
   */
  private void removeSearchHistory(String query) {
    if (null == searchHistory) {
      searchHistory = new ArrayList<String>();
    }
    if (searchHistory.contains(query)) {
      searchHistory.remove(query);
      if (searchHistory.size() <= 0) {
        if (hotWords != null && hotWords.size() <= 0) {
          noHistoryText.setVisibility(View.VISIBLE);
          noHistoryIcon.setVisibility(View.VISIBLE);
        } else {
          noHistoryText.setVisibility(View.GONE);
          noHistoryIcon.setVisibility(View.GONE);
        }
        titleTv.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
      } else {
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
      }
      searchAdapter.setHistory(searchHistory);
      adjustListHeight(resultListView);
      SpProxy.saveStringList(mContext, historyKey, searchHistory);
    }
  }

  /**
   * Adds a new query at the front and keeps at most four entries by dropping the oldest. Example:
   * [a, b, c, d] plus e becomes [e, a, b, c, d], then [e, a, b, c]. A query already present is
   * neither duplicated nor moved to the front.
   */
  private void addSearchHistory(String query) {
    if (null == searchHistory) {
      searchHistory = new ArrayList<String>();
    }
    if (!searchHistory.contains(query)) {
      searchHistory.add(0, query);
      if (searchHistory.size() <= 0) {
        noHistoryText.setVisibility(View.VISIBLE);
        noHistoryIcon.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
      } else if (searchHistory.size() > 4) {
        searchHistory.remove(searchHistory.size() - 1);
      } else {
        noHistoryText.setVisibility(View.GONE);
        noHistoryIcon.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.VISIBLE);
      }
      searchAdapter.setHistory(searchHistory);
      adjustListHeight(resultListView);
      SpProxy.saveStringList(mContext, historyKey, searchHistory);
    }
  }

  /**
   * Enables each tab that has data, with black text, and dims the rest. If selectedTab is still
   * -1, it takes the first non-empty category in the order new house, second-hand, rent. The
   * community list never sets selectedTab here.
   */
  private void updateTabEnableState() {
    if (newHouseList != null && newHouseList.size() != 0) {
      selectedTab = selectedTab == -1 ? 0 : selectedTab;
      xfLayout.setEnabled(true);
      xfTv.setTextColor(Color.parseColor("#000000"));
    } else {
      xfLayout.setEnabled(false);
      xfTv.setTextColor(Color.parseColor("#a3a3a3"));
    }
    if (secondHouseList != null && secondHouseList.size() != 0) {
      selectedTab = selectedTab == -1 ? 1 : selectedTab;
      esfLayout.setEnabled(true);
      esfTv.setTextColor(Color.parseColor("#000000"));
    } else {
      esfLayout.setEnabled(false);
      esfTv.setTextColor(Color.parseColor("#a3a3a3"));
    }
    if (rentHouseList != null && rentHouseList.size() != 0) {
      selectedTab = selectedTab == -1 ? 2 : selectedTab;
      zfLayout.setEnabled(true);
      zfTv.setTextColor(Color.parseColor("#000000"));
    } else {
      zfLayout.setEnabled(false);
      zfTv.setTextColor(Color.parseColor("#a3a3a3"));
    }
    if (communityList != null && communityList.size() != 0) {
      xqLayout.setEnabled(true);
      xqTv.setTextColor(Color.parseColor("#000000"));
    } else {
      xqLayout.setEnabled(false);
      xqTv.setTextColor(Color.parseColor("#a3a3a3"));
    }
  }
}
