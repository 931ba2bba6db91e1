package com.fenralia.haofang.newbusiness.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.api.entity.search.SearchKey;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.widget.IconEditTextNew;
import com.norronia.android.library.helper.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Job 4, search: SearchsNewActivity (/view/commonNewSearch) as the list pages and the home page
 * open it, SearchsMapActivity (/view/mapSearch) as the map opens it; hot words, suggestions,
 * history and the empty keyword, with the stand-in's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static final String[] PREFS = {"home_search_history_xf", "home_search_history_esf",
            "home_search_history_zf", "main_page_search_tab"};
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        app = RuntimeEnvironment.getApplication();
        for (String key : PREFS) {
            SharedPreferencesHelper.getInstance(app).remove(key);
        }
    }

    @After
    public void tearDown() {
        for (String key : PREFS) {
            SharedPreferencesHelper.getInstance(app).remove(key);
        }
    }

    private Activity open(Postcard postcard) throws Exception {
        postcard.navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Types into the search box; the page reacts 300 ms after the last edit. */
    private static void type(Activity search, String text) throws Exception {
        ((IconEditTextNew) search.findViewById(R.id.search_page_edittext)).getEditext().setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static ListView showSuggestions(Activity search, String text) throws Exception {
        type(search, text);
        ListView results = search.findViewById(R.id.search_listview_result);
        StandIn.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getChildCount() == 2);
        return results;
    }

    @Test
    public void newHouseSearchShowsHotWordsAndOpensSuggestedEstate() throws Exception {
        // as the new-house list opens it: that business only, no keyword yet
        Activity search = open(ARouter.getInstance().build("/view/commonNewSearch").withString("key_word", "")
                .withInt("type", 2).withBoolean("is_single_business", true));
        ViewGroup hotWords = search.findViewById(R.id.search_hotwords);
        StandIn.waitFor(() -> hotWords.getVisibility() == View.VISIBLE && hotWords.getChildCount() == 2);
        String text = StandIn.visibleText(search.getWindow().getDecorView());
        assertTrue(text, text.contains("万科城") && text.contains("前滩"));
        assertEquals(View.GONE, search.findViewById(R.id.tab_bar_activity_searches).getVisibility());

        ListView results = showSuggestions(search, "万科");
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/common/search/suggest")
                && r.contains("type=xf")));
        text = StandIn.visibleText(results);
        assertTrue(text, text.contains("万科翡翠公园") && text.contains("浦东"));
        assertEquals(View.GONE, hotWords.getVisibility());

        // an estate (type 5) opens its detail page and goes into the new-house history
        results.getChildAt(0).findViewById(R.id.root_result_ll).performClick();
        StandIn.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(2001, detail.getIntExtra("_id", 0));
        assertEquals("万科翡翠公园", SpProxy.loadSearchKeys("home_search_history_xf").get(0).getKeywords());
    }

    @Test
    public void searchKeyOpensListOnlyWithKeyword() throws Exception {
        Activity search = open(ARouter.getInstance().build("/view/commonNewSearch").withString("key_word", "")
                .withInt("type", 2).withBoolean("is_single_business", true));
        IconEditTextNew box = search.findViewById(R.id.search_page_edittext);
        // the user is typing in the box
        shadowOf(search).setCurrentFocus(box.getEditext());
        // an empty (or blank) box: the key is taken, nothing opens
        type(search, "  ");
        box.getEditext().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> true);
        assertNull(shadowOf(search).peekNextStartedActivity());

        box.getEditext().setText("陆家嘴");
        box.getEditext().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent list = shadowOf(search).getNextStartedActivity();
        assertTrue(list.getStringExtra("search_param"), list.getStringExtra("search_param").contains("陆家嘴"));
        assertEquals("陆家嘴", SpProxy.loadSearchKeys("home_search_history_xf").get(0).getKeywords());
    }

    @Test
    public void homeSearchShowsOpenTabsAndClearsHistory() throws Exception {
        SpProxy.saveSearchKeys("home_search_history_xf", new ArrayList<>(Collections.singletonList(new SearchKey("徐汇滨江", -1))));
        // as the home page opens it: every business the city has, new homes first
        Activity search = open(ARouter.getInstance().build("/view/commonNewSearch")
                .withString("one_level_search_new_page_jumplocation", "one_level_home_page_to_search_page"));
        StandIn.waitFor(() -> search.findViewById(R.id.hw_ll).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tab_bar_activity_searches).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.xq_ll).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.wd_ll).getVisibility());

        ListView history = search.findViewById(R.id.search_listview);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(StandIn.visibleText(history), StandIn.visibleText(history).contains("徐汇滨江"));
        // the footer clears this business's history
        history.getChildAt(history.getChildCount() - 1).performClick();
        assertTrue(SpProxy.loadSearchKeys("home_search_history_xf").isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.search_title_tv).getVisibility());
    }

    @Test
    public void mapSearchReturnsChosenEstateToTheMap() throws Exception {
        // as the map opens it, for its current business
        Activity search = open(ARouter.getInstance().build("/view/mapSearch").withString("key_word", "").withInt("type", 2));
        ListView results = showSuggestions(search, "万科");
        results.getChildAt(1).findViewById(R.id.root_result_ll).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(search.isFinishing());
        assertEquals(7, shadowOf(search).getResultCode());
        String key = shadowOf(search).getResultIntent().getStringExtra("searchKey");
        assertTrue(key, key.contains("2002") && key.contains("万科城市花园"));
    }
}
