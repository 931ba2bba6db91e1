/*
 * Lets the user search estates by keyword within one city and hands the chosen estate back to the
 * caller as a SearchEstateBean under the "XQ" result extra. startForResult passes the city id
 * under "CITY", and setupViews reads it before wiring the search bar, the no-data link and the
 * result list. Each text change sends a search request, and its reply either fills the adapter or
 * shows the no-data layout. Picking a row, tapping the no-data link or pressing the keyboard's
 * done key all end through finishWithResult. The keyword field is shared between the text watcher
 * and the request callback so that stale replies can be dropped.
 */
package com.fenralia.haofang.business.house.oldf.publish.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.fenralia.haofang.widget.ViewUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 旧房小区搜索页
 */

@EActivity(R.layout.activity_esf_publish_xq_searchs)
public class OldfXqSearchActivity extends BaseActivity {


    @ViewById(R.id.search_page_edittext)
    IconEditTextNew searchEditText;
    @ViewById(R.id.tv_no_data)
    TextView noDataText;
    @ViewById(R.id.layout_no_data)
    View noDataLayout;
    @ViewById(R.id.search_listview_result)
    ListView resultListView;

    private String keyword;
    private List<SearchEstateBean> searchResults;
    private XqResultAdapter resultAdapter;
    private int cityId;
    private boolean searchDone = false;

    /**
     * 启动（实现回调）
     *
     */
    public static void startForResult(final Fragment fragment, int cityId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("CITY", cityId);
        // Starts the subclass OldfXqSearchActivity_, which binds the views and then calls
        // setupViews; the result comes back to this fragment with the given request code.
        intent.setClass(fragment.getContext(), OldfXqSearchActivity_.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @AfterViews
    void setupViews() {
        // A missing "CITY" extra leaves cityId at -1, which is then sent unchanged with every
        // search request.
        cityId = getIntent().getIntExtra("CITY", -1);

        initSearchBar();
        // The no-data text becomes a link; tapping it returns a SearchEstateBean built only from
        // the current keyword, so the caller receives the typed name even when no estate matched.
        ViewUtil.setLinkText(noDataText, R.string.esf_publish_no_data, R.color.hfstd_color_text_highlight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                SearchEstateBean xq = new SearchEstateBean(keyword);
                finishWithResult(xq);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        resultAdapter = new XqResultAdapter();
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                finishWithResult((SearchEstateBean) resultAdapter.getItem(position));
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Every exit that selects something goes through here: the bean is put under "XQ", RESULT_OK
     * is set, and the activity finishes. Leaving through the back button finishes without setting
     * a result, so the caller sees RESULT_CANCELED.
     */
    private void finishWithResult(SearchEstateBean xq) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("XQ", xq);
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    @Click(R.id.search_page_back_tv)
    void onBackClick() {
        finish();
    }

    private void initSearchBar() {

        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // 左侧搜索图标
        IconfontUtil.setIcon(this, searchEditText.getLeftIcon(), "#666666", HaofangIcon.ICON_NEW_SEARCH);
        // 右侧叉X
        IconfontUtil.setIcon(this, searchEditText.getRightIcon(), "#bfbfbf", HaofangIcon.IC_EDIT_DELETE);

        // EditText监听
        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides the no-data layout as soon as an edit begins, so it does not linger while
                // a new search is pending.
                noDataLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and clears the
                // list instead of searching.
                keyword = searchEditText.getText().trim();
                // 无内容隐藏搜索列表
                if (!TextUtils.isEmpty(keyword)) {
                    searchDone = true;
                    // A request is sent on every change with no delay, so typing "abc" fires three
                    // requests; the check in requestSearchResult shows only a reply that matches
                    // the current text.
                    requestSearchResult();
                } else {
                    // Passing null empties the adapter's own list rather than replacing it.
                    resultAdapter.setResults((List<SearchEstateBean>) null);
                    resultListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ifCloseSoftKey = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imeManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Re-reads and trims the text here instead of using the field, and returns it
                    // even when no search result was chosen.
                    String keyword = searchEditText.getText().trim();
                    SearchEstateBean searchEstateBean = new SearchEstateBean(keyword);
                    finishWithResult(searchEstateBean);
                    ifCloseSoftKey = true;
                }
                return ifCloseSoftKey;
            }
        });
    }

    void requestSearchResult() {
        // The keyword at request time is captured in query, and the callback compares it with the
        // field, which later edits overwrite. For example, a reply for "ab" that arrives after the
        // user has typed "abc" is ignored.
        keyword = searchEditText.getText().trim();
        final String query = keyword;
        HaofangApi.getInstance().getNewSearchResult(cityId, keyword, "esf", new PaJsonResponseCallback<NewSearchResultData.HomeSearchResultBean>() {

            @Override
            public void onSuccess(int statusCode, String content, NewSearchResultData.HomeSearchResultBean resultObj, PaHttpResponse raw) {
                handleResult(statusCode, content, resultObj, raw);
            }

            public void handleResult(int statusCode, String content, NewSearchResultData.HomeSearchResultBean resultObj, PaHttpResponse raw) {
                // Replies are dropped once the activity is finishing or the text has changed since
                // the request.
                if (!isFinishing() && query.equals(keyword)) {
                    if (resultObj != null && resultObj.getList() != null && resultObj.getList().size() > 0) {
                        searchResults = resultObj.getList();
                        resultAdapter.setKeyword(keyword);
                        resultAdapter.setResults(searchResults);

                        resultListView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        // An empty or missing list shows the no-data layout, whose link lets the
                        // typed keyword be returned as it is.
                        resultAdapter.setResults((List<SearchEstateBean>) null);
                        resultListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, PaHttpException error) {
                // A failed request only shows the response content as a toast; the list and the
                // no-data layout keep their previous state.
                showToast(content);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                searchDone = true;
            }
        });
    }
}
