package com.fenralia.haofang.newbusiness.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 33: the VR page opened by its route with the panorama's address. */
@RunWith(RobolectricTestRunner.class)
public class VRJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
    }

    private static VRActivity open(Postcard card) throws Exception {
        LogisticsCenter.completion(card);
        assertEquals(VRActivity.class, card.getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VRActivity.class).putExtras(card.getExtras());
        VRActivity vr = Robolectric.buildActivity(VRActivity.class, intent).setup().get();
        StandIn.waitFor(() -> true);
        return vr;
    }

    private static String title(Activity activity) {
        return StandIn.visibleText(activity.findViewById(R.id.layout_pa_title));
    }

    @Test
    public void panoramaAddressLoadsInTheVrPage() throws Exception {
        // as the new-home detail page opens it
        VRActivity vr = open(ARouter.getInstance().build("/view/commonVr").withString("url", "https://vr.housing.example/pano/101.html"));
        WebView web = vr.findViewById(R.id.wb);
        assertEquals("https://vr.housing.example/pano/101.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // links inside the page stay in it; the title follows the loading
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://vr.housing.example/pano/101-2.html");
        assertEquals("https://vr.housing.example/pano/101-2.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(title(vr).contains(vr.getString(R.string.loading)));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // the page's own title once loaded (a web view without a document titles it by its address)
        assertTrue(title(vr).contains(web.getTitle()));
        assertEquals(View.GONE, vr.findViewById(R.id.browser_page_loading_progress_bar).getVisibility());
    }

    @Test
    public void noAddressShowsLoadingFailed() throws Exception {
        VRActivity vr = open(ARouter.getInstance().build("/view/commonVr"));
        assertNull(shadowOf((WebView) vr.findViewById(R.id.wb)).getLastLoadedUrl());
        assertEquals(vr.getString(R.string.newstyle_loading_false), ShadowToast.getTextOfLatestToast());
    }
}
