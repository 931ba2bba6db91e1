package com.fenralia.haofang.business.pub;

import static com.fenralia.haofang.business.usercenter.AccountJobsTest.route;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.start;
import static com.fenralia.haofang.business.usercenter.AccountJobsTest.text;
import static com.fenralia.haofang.business.usercenter.UserCentreJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangJsObject;
import com.fenralia.haofang.api.entity.js.jsapi.PaHaoFangStatisJsObject;
import com.fenralia.haofang.api.entity.js.jsapi.SpartaInfoWebJsObject;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.ActivityJumpProxy;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.core.router.RouterBridgeActivity;
import com.fenralia.haofang.wxapi.WXEntryActivity;
import com.norronia.android.library.DeviceInfo;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 28, web pages and the JS bridge: the inner browser, its bridge objects, the router bridge, the info pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    /** The page a link opens (ActivityJumpProxy.openUrl, as pages, pushes and scans do): the inner browser started by its route. */
    private InnerBrowserActivity openPage(String url) throws Exception {
        ActivityJumpProxy.openUrl(app, url, 1);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        return (InnerBrowserActivity) start(page);
    }

    private static String loaded(Activity browser) {
        return shadowOf((WebView) browser.findViewById(R.id.browse_page_wb)).getLastLoadedUrl();
    }

    /** Finishes the page's loading as the web view reports it. */
    private static void finishLoading(Activity browser) throws Exception {
        WebView web = browser.findViewById(R.id.browse_page_wb);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        StandIn.waitFor(() -> true);
    }

    /** Taps the share sheet's channel with this label. */
    public static void choose(String label) throws Exception {
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.ry_bottom_sheet_content);
        RecyclerView.Adapter adapter = channels.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder cell = adapter.createViewHolder(channels, 0);
            adapter.bindViewHolder(cell, i);
            if (label.equals(((TextView) cell.itemView.findViewById(R.id.share_platform_name)).getText().toString())) {
                cell.itemView.performClick();
                StandIn.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no channel " + label);
    }

    /** A WeChat client on the device (its stand-in answers the app's requests). */
    public static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.versionCode = 553779201;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * A page: loaded as given; the bridge answers the page's calls for the app, the place and the
     * visitor, and takes its right link, which opens its own page.
     */
    @Test
    public void pageAndBridge() throws Exception {
        NewCitySelectEntity.CityEntity city = new NewCitySelectEntity.CityEntity();
        city.setCode_id(21);
        city.setName("上海");
        SpProxy.saveCityInfo(app, city);
        LocationCityBean here = new LocationCityBean();
        here.setLat(31.23);
        here.setLng(121.47);
        SpProxy.saveLocationInfo(app, here);

        InnerBrowserActivity browser = openPage("http://m.housing.example/act/1.html");
        assertEquals("http://m.housing.example/act/1.html", loaded(browser));
        WebView web = browser.findViewById(R.id.browse_page_wb);
        PaHaoFangJsObject bridge = (PaHaoFangJsObject) shadowOf(web).getJavascriptInterface("pahaofang");
        assertEquals(DeviceInfo.osVersion, bridge.osVersion());
        assertEquals(DeviceInfo.deviceModel, bridge.deviceModel());
        JSONObject place = new JSONObject(bridge.getLocation());
        assertEquals("上海", place.getString("cityName"));
        assertEquals("21", place.getString("code"));
        assertEquals("31.23", place.getString("lat"));
        assertEquals(DeviceInfo.uuid, ((PaHaoFangStatisJsObject) shadowOf(web).getJavascriptInterface("sourceIdentify")).getUuid());
        ((SpartaInfoWebJsObject) shadowOf(web).getJavascriptInterface("jthandler")).getJtSafeKey("page.onKey");
        StandIn.waitFor(() -> loaded(browser).startsWith("javascript:page.onKey('"));

        bridge.setRightItem("Link", "{\"actionTitle\":\"更多\",\"iconString\":\"\",\"linkUrl\":\"http://m.housing.example/act/more.html\"}");
        finishLoading(browser);
        View right = browser.findViewById(R.id.right_tv);
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("http://m.housing.example/act/more.html", shadowOf(app).getNextStartedActivity().getStringExtra("_url"));
    }

    /** The signed-in visitor goes to the app's own site in its cookies; another site gets none. */
    @Test
    public void userCookiesOnlyForOwnSite() throws Exception {
        StandIn.logIn(1001, "tk1001");
        openPage("https://m.examplehomes.example/hfb/index.html");
        assertTrue(CookieManager.getInstance().getCookie("https://m.examplehomes.example").contains("haofang_token=tk1001"));
        openPage("https://other.example/page.html");
        assertNull(CookieManager.getInstance().getCookie("https://other.example"));
    }

    /** The page's share (tiggerNativeShare): the sheet hands it to WeChat, whose answer the page hears as onSuccess. */
    @Test
    public void pageSharesToWeChat() throws Exception {
        installWeChat();
        InnerBrowserActivity browser = openPage("http://m.housing.example/act/1.html");
        WebView web = browser.findViewById(R.id.browse_page_wb);
        ((PaHaoFangJsObject) shadowOf(web).getJavascriptInterface("pahaofang")).tiggerNativeShare(
                "{\"title\":\"春季购房节\",\"desc\":\"满减优惠\",\"shareUrl\":\"http://m.housing.example/act/1.html\"}");
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        choose("微信好友");
        Intent answer = next(browser);
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        StandIn.waitFor(() -> "javascript:onSuccess()".equals(loaded(browser)));
    }

    /** A pahaofang:// link from outside (the router bridge): the web route with its _url and the link's other values, the bridge closes. */
    @Test
    public void routerBridgeOpensLink() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pahaofang://view/webview?_url="
                + Uri.encode("http://m.housing.example/news/7.html") + "&from=push"));
        Activity bridge = Robolectric.buildActivity(RouterBridgeActivity.class, link).setup().get();
        Intent page = next(bridge);
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("page_type", 0));
        assertEquals("push", ((Map<?, ?>) page.getSerializableExtra("params")).get("from"));
        StandIn.waitFor(bridge::isFinishing);
        Activity browser = start(page);
        assertEquals("http://m.housing.example/news/7.html?from=push", loaded(browser));
    }

    /** A pahaofang:// link to a page the app does not have: the bridge closes, no empty screen stays. */
    @Test
    public void routerBridgeClosesOnAnUnknownLink() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pahaofang://view/noSuchPage?from=push"));
        Activity bridge = Robolectric.buildActivity(RouterBridgeActivity.class, link).setup().get();
        StandIn.waitFor(bridge::isFinishing);
    }

    /** The info pages (route /view/is_webview_info): the about page, its title; the bridge only for its own site. */
    @Test
    public void infoPage() throws Exception {
        Activity about = start(route(
                ARouter.getInstance().build("/view/is_webview_info").withString("key_from_which_activity", "from_about")));
        WebView web = about.findViewById(R.id.web_content);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.house-portal.example/sh/mobile/apphtml/"));
        assertTrue(text(about), text(about).contains(about.getString(R.string.setting_self_introduction)));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.house-portal.example/sh/news.html");
        assertTrue(shadowOf(web).getJavascriptInterface("sourceIdentify") != null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://ads.example/x.html");
        assertEquals("https://ads.example/x.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("sourceIdentify"));
    }
}
