package com.fenralia.haofang.business.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.business.CrowdfundingActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Job 26, crowdfunding: two web screens that nothing in the app opens, started as their generated
 * classes; web views don't fetch, so the pages they load and their link handling are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CrowdfundingJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
    }

    @Test
    public void crowdfundingHomeCarriesSignedInUser() throws Exception {
        StandIn.logIn(1001, "tok-1001");
        Activity home = Robolectric.buildActivity(CrowdfundingActivity_.class).setup().get();
        WebView web = home.findViewById(R.id.activity_crowdfunding_wv);
        assertEquals("https://crowd.example/mobile/crowd/home", shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("1001", headers.get("app-userid"));
        assertEquals("tok-1001", headers.get("app-token"));
        assertEquals(32, headers.get("app-sign").length());
        assertTrue(StandIn.visibleText(home.getWindow().getDecorView()).contains(home.getString(R.string.individual_financial_hfzc)));
    }

    @Test
    public void myCrowdfundingHandlesLinks() throws Exception {
        Activity mine = Robolectric.buildActivity(CollectCrowdfundingActivity_.class).setup().get();
        WebView web = mine.findViewById(R.id.wbv_individual_crowdfunding);
        assertEquals("http://crowdfunding.dev.example/mobile/user/home", shadowOf(web).getLastLoadedUrl());
        assertTrue(StandIn.visibleText(mine.getWindow().getDecorView()).contains(mine.getString(R.string.myself_crowdfunding)));

        // A phone link calls, a download link opens outside, a web link stays in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://crowdfunding.dev.example/app/download"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(mine).getNextStartedActivity().getAction());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://crowdfunding.dev.example/mobile/project/7"));
        assertEquals("http://crowdfunding.dev.example/mobile/project/7", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(mine).getNextStartedActivity() != null);
    }
}
