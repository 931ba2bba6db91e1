package com.fenralia.haofang.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.business.pub.entity.SearchResultData;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.IconEditText;
import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4, the older search page: SearchsNewActivity_ as the rental list opens it for a result
 * (pagetype 2, its keyword, isStartForResult).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchsNewJobsTest {

    @After
    public void tearDown() {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).remove("home_search_history_zf");
    }

    @Test
    public void rentalListSearchHandsChosenSuggestionBack() throws Exception {
        // the start sets up DeviceInfo, and HaofangApi exists before the hosts are pointed
        DeviceInfo.init(RuntimeEnvironment.getApplication());
        HaofangApi.getInstance();
        StubServer server = StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchsNewActivity_.class)
                .putExtra("pagetype", 2).putExtra("keyword", "万科").putExtra("isStartForResult", true);
        Activity search = Robolectric.buildActivity(SearchsNewActivity_.class, intent).setup().get();
        assertEquals(View.GONE, search.findViewById(R.id.tab_bar_activity_searches).getVisibility());
        ListView results = search.findViewById(R.id.search_listview_result);
        StandIn.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 2);
        String text = StandIn.visibleText(results);
        assertTrue(text, text.contains("万科公寓") && text.contains("徐汇"));

        results.getChildAt(0).findViewById(R.id.root_result_ll).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        SearchResultData data = shadowOf(search).getResultIntent().getParcelableExtra("data");
        assertEquals("万科公寓", data.getKeyword());
        assertTrue(SharedPreferencesHelper.getInstance(search).getStringList("home_search_history_zf").contains("万科公寓"));

        // The other older search pages, which nothing opens, started as their generated classes: the box shows its hint.
        Intent pubIntent = new Intent(RuntimeEnvironment.getApplication(), com.fenralia.haofang.business.pub.SearchActivity_.class).putExtra("pagetype", 2);
        Activity pub = Robolectric.buildActivity(com.fenralia.haofang.business.pub.SearchActivity_.class, pubIntent).setup().get();
        assertEquals("输入小区名或地址", ((IconEditText) pub.findViewById(R.id.search_page_edittext)).getEditext().getHint().toString());
        Activity searchs = Robolectric.buildActivity(SearchsActivity_.class).setup().get();
        assertEquals(searchs.getString(R.string.hint_new_house_search),
                ((IconEditText) searchs.findViewById(R.id.search_page_edittext)).getEditext().getHint().toString());

        // A search the server refuses does not block the next one.
        EditText box = ((IconEditText) searchs.findViewById(R.id.search_page_edittext)).getEditext();
        shadowOf(searchs).setCurrentFocus(box);   // the user taps into the box and types
        box.setText("翠湖");
        server.put("api.house.example/xf/search/allsuggest.html", "{\"code\":500,\"msg\":\"服务繁忙\"}");
        searchs.findViewById(R.id.search_page_search_tv).performClick();
        StandIn.waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        server.put("api.house.example/xf/search/allsuggest.html", "{\"code\":0,\"data\":{\"newHouseList\":[{\"sName\":\"翠湖天地\"}]}}");
        searchs.findViewById(R.id.search_page_search_tv).performClick();
        StandIn.waitFor(() -> StandIn.visibleText(searchs.findViewById(R.id.search_listview)).contains("翠湖天地"));
    }
}
