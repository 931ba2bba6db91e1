/*
 * Lets the user pick a loupan in the current city and returns its details to the calling activity.
 * The list shows hot words from the server when the box is empty and keyword results after each
 * edit. searchResults holds whatever list was last shown, and the item click indexes into it.
 * Clicking fetches that item's info and finishes with RESULT_OK and the entity under
 * key_loupan_info. Network callbacks reach showSearchResults and finishWithLoupanInfo, which run
 * on the UI thread, inline when the caller is already on it.
 */
package com.fenralia.haofang.ananzu.publishhouse.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.icon.Icon;
import com.norronia.android.library.widget.IconEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanInfoEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanItemEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.ZFLoupanListEntity;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.api.PaJsonResponseCallback;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.PaHttpResponse;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_zf_search)
public class ZFSearchActivity extends BaseActivity {

    /**
     * Starts ZFSearchActivity_ with empty extras; the caller gets the chosen entity in
     * onActivityResult for requestCode.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, ZFSearchActivity_.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @ViewById(R.id.search_page_back_tv)
    public
    TextView backView;

    @ViewById(R.id.search_page_edittext)
    IconEditText searchEditText;

    @ViewById(R.id.search_listview)
    ListView resultListView;
    @ViewById(R.id.search_section_textview)
    TextView sectionTextView;

    private SearchAdapter adapter;
    /**
     * Starts as an empty list so the adapter has data before the first response; loadHotWords
     * replaces the reference.
     */
    private ArrayList<ZFLoupanItemEntity> hotWords = new ArrayList<>();
    /**
     * The list the adapter currently shows, null until the first showSearchResults call.
     */
    private ArrayList<ZFLoupanItemEntity> searchResults;

    private boolean isSearching = false;
    @AfterViews
    void initViews() {
        IconfontUtil.setIcon(this, backView, new Icon[]{HaofangIcon.IC_BACK});

        // Opens the keyboard on entry and pans rather than resizes the window when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setupListeners();
        adapter = new SearchAdapter(hotWords);
        resultListView.setAdapter(adapter);

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // position indexes searchResults, the same list passed to the adapter in
                // showSearchResults, so a row maps to its own item.
                loadLoupanInfo(searchResults.get(position).getiLoupanID());
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        loadHotWords();
    }

    private void setupListeners()
    {
        searchEditText.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty input shows the hot words again, anything else triggers a keyword search
                if(arg0!=null && arg0.length() == 0)
                {
                    sectionTextView.setVisibility(View.VISIBLE);
                    showSearchResults(hotWords);
                }else
                {
                    // The section header belongs only to the hot-word list, so it is hidden while
                    // keyword results are shown.
                    sectionTextView.setVisibility(View.GONE);
                    searchByKeyword();
                }

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId,
                                          KeyEvent event) {
                // Send or Enter is consumed without further action, since a search already follows
                // each edit; any other action passes through.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });

    }

    void loadHotWords() {
        // Hot words are requested for the city stored through SpProxy; failures leave the list as
        // it was.
        HaofangApi.getInstance().getHotWordData(SpProxy.getCityId(this), new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String desc, Object obj, PaHttpResponse res) {
                handleHotWords(statusCode, desc, (ZFLoupanListEntity) obj, res);
            }

            public void handleHotWords(int statusCode, String desc, ZFLoupanListEntity obj, PaHttpResponse res) {
                if (obj != null) {
                    // The response always updates hotWords, but it is shown only if the box is
                    // still empty, so it never replaces keyword results the user is reading.
                    hotWords = obj.getLoupanList();
                    if (searchEditText.getText().isEmpty()) {
                        showSearchResults(hotWords);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {

            }
        });
    }

    void searchByKeyword() {

        // Captured as final so the callback can compare it against the box text when the response
        // arrives.
        final String keyword = "" + searchEditText.getText().toString();
        if (keyword.isEmpty()) {
            showSearchResults(hotWords);
            return;
        }
        HaofangApi.getInstance().getKwSearchData(SpProxy.getCityId(this), keyword, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String desc, Object obj, PaHttpResponse res) {
                handleKeywordResult(statusCode, desc, (ZFLoupanListEntity) obj, res);
            }

            public void handleKeywordResult(int statusCode, String desc, ZFLoupanListEntity obj, PaHttpResponse res) {
                // Drops stale responses: typing "ab" then "abc" sends two requests; if the "ab"
                // reply arrives last, "ab" differs from "abc" and it is ignored.
                if (obj != null && keyword.equals(searchEditText.getText().toString()))
                {
                    showSearchResults(obj.getLoupanList());
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {

            }
        });
    }

    void loadLoupanInfo(int iLoupanID) {
        HaofangApi.getInstance().getLoupanInfo(iLoupanID, new PaJsonResponseCallback() {

            @Override
            public void onSuccess(int statusCode, String desc, Object obj, PaHttpResponse res) {
                handleLoupanInfo(statusCode, desc, (ZFLoupanInfoEntity) obj, res);
            }

            public void handleLoupanInfo(int statusCode, String desc, ZFLoupanInfoEntity obj, PaHttpResponse res) {
                if (obj != null)
                {
                    // Only a non-null entity ends the page; on failure or null the user stays on
                    // the list.
                    finishWithLoupanInfo(obj);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, PaHttpException e) {

            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void showSearchResults(ArrayList<ZFLoupanItemEntity> results) {
        // Stored before the adapter is updated so item clicks and visible rows always refer to the
        // same list.
        searchResults = results;
        adapter.setItems(searchResults);
        adapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void finishWithLoupanInfo(ZFLoupanInfoEntity entity) {
        Intent intent = new Intent();
        // The entity goes under key_loupan_info, the key the caller must use to read it.
        intent.putExtra("key_loupan_info", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class SearchAdapter extends BaseAdapter {

        private ArrayList<ZFLoupanItemEntity> items;
        private LayoutInflater inflater;

        public SearchAdapter(ArrayList<ZFLoupanItemEntity> items) {
            super();
            inflater = LayoutInflater.from(ZFSearchActivity.this);
            this.items = items;
        }

        public void setItems(ArrayList<ZFLoupanItemEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list, for example from a response without loupans, shows as zero rows rather
            // than throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the row layout's own layout parameters are not
                // applied by the list.
                convertView = inflater.inflate(R.layout.item_xf_search_list, null);
                holder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                // A recycled row already carries its holder as a tag, so the text view is not
                // searched for again.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(items.get(position).getsLoupanName());
            holder.nameText.setTextColor(getResources().getColor(R.color.default_grey_color));
            return convertView;
        }
    }

    @Click(R.id.search_page_back_tv)
    public void onBackClick() {
        finish();
    }

    public final class ViewHolder {
        public TextView nameText;
    }

    @Override
    protected void onPause() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when nothing has focus; the catch absorbs that so
            // onPause still reaches super.onPause.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);


        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Cancels background tasks under these ids and interrupts any that are running, because
        // the flag is true.
        BackgroundExecutor.cancelAll("loadSearchByKeyword", true);
        BackgroundExecutor.cancelAll("loadHotwordData", true);
        BackgroundExecutor.cancelAll("getLoupanInfo", true);


        super.onDestroy();

    }

}
