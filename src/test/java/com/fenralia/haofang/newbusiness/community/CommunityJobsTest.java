package com.fenralia.haofang.newbusiness.community;

import static com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.listbuilder.CommunityListParamBuilder;
import com.fenralia.haofang.business.house.community.HousePriceAnalysisWebViewActivity_;
import com.fenralia.haofang.newbusiness.community.view.CommunityDetailActivity;
import com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest;
import com.fenralia.haofang.server.StubServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Communities (job 9): list, detail with related communities and trade history, and the older
 * community detail with its profile, traffic, sales history and price analysis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityJobsTest {

    /** The community filters (common/filter is shared by all lists, so it is put here, not stored). */
    private static final String FILTER = "{\"code\":0,\"data\":{"
            + "\"region\":{\"sName\":\"区域\",\"list\":[{\"sName\":\"闵行\",\"iCodeID\":12,\"children\":[]}]},"
            + "\"averagePrice\":{\"sName\":\"均价\",\"unit\":\"元/㎡\",\"list\":[{\"sName\":\"3万以下\",\"minValue\":0,\"maxValue\":30000}]}}}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        server.put("api.housing.example/hf/2.0/common/filter", FILTER);
    }

    private static String text(Activity activity) {
        return OldHouseJobsTest.text(activity);
    }

    /** The screen that from started last (by its own startActivity or the router's), built. */
    private static Activity next(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).peekNextStartedActivity() != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        return OldHouseJobsTest.build(intent);
    }

    private Activity detail() throws Exception {
        Activity detail = OldHouseJobsTest.open(ARouter.getInstance().build("/view/communityDetailNew").withInt("_id", 301));
        StandIn.waitFor(() -> text(detail).contains("小区环境优美"));
        return detail;
    }

    private Activity olderDetail() throws Exception {
        Activity detail = OldHouseJobsTest.open(ARouter.getInstance().build("/community/detailDeprecated").withInt("id", 301));
        StandIn.waitFor(() -> text(detail).contains("莘庄站: 123路 456路"));
        return detail;
    }

    @Test
    public void listShowsCommunitiesOfSearchAndOpensOne() throws Exception {
        CommunityListParamBuilder params = new CommunityListParamBuilder();
        params.setKeyword("花园");
        Activity list = OldHouseJobsTest.open(ARouter.getInstance().build("/view/communityList").withObject("search_param", params));
        StandIn.waitFor(() -> text(list).contains("花园小区"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("hf/2.0/xq/list?") && r.contains("searchKey=%E8%8A%B1%E5%9B%AD")));
        String shown = text(list);
        assertTrue(shown, shown.contains("阳光花园 闵行 莘庄 2005年建成 在售18套 30232元/㎡") && shown.contains("均价"));

        click(list, "花园小区");
        StandIn.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(302, detail.getIntExtra("_id", 0));
    }

    @Test
    public void detailShowsCommunityAndOpensItsHousesForSale() throws Exception {
        Activity detail = detail();
        String shown = text(detail);
        assertTrue(shown, shown.contains("阳光花园") && shown.contains("均价 30232元/㎡") && shown.contains("建成年代 2005年")
                && shown.contains("闵行-莘庄") && shown.contains("18套") && shown.contains("阳光花园 精装两居"));
        // three recommended communities show inline; the fourth waits behind "查看更多"
        assertTrue(shown, shown.contains("春申苑") && !shown.contains("七宝花园"));

        // its houses for sale: the second-hand list, titled by the community and limited to it
        detail.findViewById(R.id.community_on_sale_vg).performClick();
        Activity list = next(detail);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("esf/list?")));
        String request = server.requests.stream().filter(r -> r.contains("esf/list?")).findFirst().get();
        assertTrue(request, request.contains("community=301") || request.contains("communityId=301"));
        assertTrue(text(list), text(list).contains("阳光花园"));
    }

    @Test
    public void shareOpensForCommunityWithoutNearbySection() throws Exception {
        // the community's answer has its share block and no nearBy section at all
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/api.housing.example/hf/2.0/xq/detail.json")), StandardCharsets.UTF_8));
        answer.getJSONObject("data").remove("nearBy");
        answer.getJSONObject("data").put("share", new JSONObject().put("title", "阳光花园").put("webPageLink", "http://m.housing.example/xq/301.html"));
        server.put("api.housing.example/hf/2.0/xq/detail", answer.toString());
        Activity detail = detail();
        detail.findViewById(R.id.rent_house_detail_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void relatedCommunitiesListAllRecommended() throws Exception {
        Activity detail = detail();
        click(detail, "查看更多");
        Activity related = next(detail);
        StandIn.waitFor(() -> text(related).contains("七宝花园"));
        String shown = text(related);
        assertTrue(shown, shown.contains("花园小区") && shown.contains("莘庄新村") && shown.contains("春申苑"));
    }

    @Test
    public void tradeHistoryListsDealsOfCommunity() throws Exception {
        Activity detail = detail();
        detail.findViewById(R.id.community_on_trade_histroy_vg).performClick();
        Activity history = next(detail);
        StandIn.waitFor(() -> text(history).contains("阳光花园 3室2厅"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("hf/2.0/xq/record/list?communityId=301")));
        assertTrue(text(history), text(history).contains("2室1厅 · 86㎡"));
    }

    @Test
    public void olderDetailShowsCommunityFromItsCallersId() throws Exception {
        Activity detail = olderDetail();
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xq/1.0/xq/detail?xq_id=301")));
        String shown = text(detail);
        assertTrue(shown, shown.contains("阳光花园") && shown.contains("30232元/㎡") && shown.contains("闵行-莘庄")
                && shown.contains("竣工时间 2005年") && shown.contains("在售房源(18)") && shown.contains("在租房源(6)"));
    }

    @Test
    public void olderDetailWithoutRentalBlockShowsHousesForSaleAlone() throws Exception {
        // the community's answer has houses for sale and no rent_houses block at all
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/api.housing.example/xq/1.0/xq/detail.json")), StandardCharsets.UTF_8));
        answer.getJSONObject("data").getJSONObject("house_resource").remove("rent_houses");
        server.put("api.housing.example/xq/1.0/xq/detail", answer.toString());
        Activity detail = olderDetail();
        StandIn.waitFor(() -> text(detail).contains("\u2014 在售房源 \u2014"));
        assertTrue(text(detail), !detail.isFinishing() && text(detail).contains("2室1厅"));
    }

    @Test
    public void profileOpensFromOlderDetail() throws Exception {
        Activity detail = olderDetail();
        detail.findViewById(R.id.title_estate_house_info).findViewById(R.id.ll_more).performClick();
        Activity profile = next(detail);
        StandIn.waitFor(() -> text(profile).contains("阳光物业"));
        String shown = text(profile);
        assertTrue(shown, shown.contains("小区环境优美") && shown.contains("普通住宅"));
    }

    @Test
    public void trafficOpensFromOlderDetail() throws Exception {
        Activity detail = olderDetail();
        detail.findViewById(R.id.rlayout_estate_house_traffic_title).performClick();
        Activity traffic = next(detail);
        StandIn.waitFor(() -> text(traffic).contains("1号线 莘庄站 500米"));
        assertTrue(text(traffic), text(traffic).contains("莘庄站: 123路 456路"));
    }

    @Test
    public void salesHistoryOpensFromOlderDetail() throws Exception {
        Activity detail = olderDetail();
        // The screen asks for its first page while it is being made and keeps it only once it has
        // been laid out (as a phone's network is slower than that): answers reach it a little later.
        Handler main = new Handler(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.from(task -> main.postDelayed(task, 50)));
        Activity history;
        try {
            detail.findViewById(R.id.tv_des_new).performClick();
            history = next(detail);
            for (long end = System.currentTimeMillis() + 10_000; !text(history).contains("255万"); Thread.sleep(20)) {
                assertTrue("no sales shown within 10 s", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } finally {
            RxAndroidPlugins.reset();
        }
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xq/1.0/xq/history?community_id=301&page=1")));
        assertTrue(text(history), text(history).contains("86㎡ 2024-04-12 29651元/㎡ 255万") && text(history).contains("340万"));
    }

    @Test
    public void priceAnalysisShowsTheAnalysisPage() throws Exception {
        // nothing in the app opens this (deprecated) page: it is started as its class expects
        Activity analysis = Robolectric.buildActivity(HousePriceAnalysisWebViewActivity_.class,
                new Intent().putExtra("url", "http://m.cityhome.example/xq/301/deal")).setup().get();
        assertTrue(text(analysis), text(analysis).contains("成交分析")
                && text(analysis).contains("[web http://m.cityhome.example/xq/301/deal]"));
        // the statistics bridge is there for the page's own site only
        WebView web = analysis.findViewById(R.id.web_content);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://ads.example/x.html");
        assertEquals(null, shadowOf(web).getJavascriptInterface("sourceIdentify"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.cityhome.example/xq/302/deal");
        assertTrue(shadowOf(web).getJavascriptInterface("sourceIdentify") != null);
    }
}
