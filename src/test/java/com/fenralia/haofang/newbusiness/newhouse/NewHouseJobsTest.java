package com.fenralia.haofang.newbusiness.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.server.StubServer;
import com.fenralia.haofang.statics.HaofangStatisProxy;
import com.fenralia.haofang.statics.StaticsImpl;
import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.widget.conditionwidget.CategoryBar;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5, new homes: the index, list, detail, building and billboard screens, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseJobsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        // The statistics the start sets up, which these screens report to.
        HaofangStatisProxy.initSdk(RuntimeEnvironment.getApplication(), new StaticsImpl(App.getInstance()), DeviceInfo.channel, false);
    }

    @Test
    public void indexShowsCityStats() throws Exception {
        Activity index = open(ARouter.getInstance().build("/view/newHouseIndex"));
        StandIn.waitFor(() -> text(index).contains("8220"));
        String text = text(index);
        assertTrue(text, text.contains("数据更新至2018-05-01") && text.contains("上涨") && text.contains("浦东"));

        // A region row opens that region's billboard.
        click(index.getWindow().getDecorView(), "浦东");
        Activity billboard = started(index);
        StandIn.waitFor(() -> text(billboard).contains("张江"));
        assertTrue(text(billboard), text(billboard).contains("浦东板块排行") && text(billboard).contains("陆家嘴"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("xf/lp/blockRank?") && r.contains("areaId=11")));
    }

    @Test
    public void billboardWithoutStatsShowsEmptyState() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/lp/blockRank", "{\"code\":0,\"data\":{\"title\":\"张江板块排行\"}}");
        Activity billboard = open(ARouter.getInstance().build("/view/newHouseIndexRegionalBillBoard").withInt("area_id", 22));
        StandIn.waitFor(() -> text(billboard).contains("张江板块排行"));
        assertEquals(View.GONE, billboard.findViewById(R.id.show_sv).getVisibility());
        assertEquals(View.VISIBLE, billboard.findViewById(R.id.empty_tv).getVisibility());
    }

    @Test
    public void indexWithoutUnitRankingOpensOnAveragePrices() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/lp/indexInfo", "{\"code\":0,\"data\":{\"regionalBillboardStats\":{"
                + "\"averagePriceAspect\":[{\"areaId\":11,\"regionName\":\"浦东\",\"averagePrice\":\"9100\",\"averagePriceUnit\":\"元/平方米\","
                + "\"coveragePercentage\":\"0.8\",\"increasingRate\":\"2.1%\",\"increasingState\":1}],"
                + "\"priceIncreasingAspect\":[{\"areaId\":11,\"regionName\":\"浦东\",\"averagePrice\":\"9100\",\"averagePriceUnit\":\"元/平方米\","
                + "\"coveragePercentage\":\"0.8\",\"increasingRate\":\"3.5%\",\"increasingState\":1}]}}}");
        Activity index = open(ARouter.getInstance().build("/view/newHouseIndex"));
        StandIn.waitFor(() -> text(index).contains("浦东"));
        assertTrue(text(index), text(index).contains("+2.1%") && !text(index).contains("+3.5%"));
    }

    @Test
    public void indexWithWeeklyTrendOnlyKeepsItOnMonthTap() throws Exception {
        String week = "{\"timeLineName\":\"周\",\"housePriceTrendingStats\":{\"title\":\"价格走势\",\"yAxisTitle\":\"元/平方米\","
                + "\"yAxisMinValue\":8000,\"yAxisMaxValue\":9000,\"yAxisLabels\":[\"8000\",\"8500\",\"9000\"],\"points\":["
                + "{\"yValue\":8200,\"dateTime\":\"2018年4月\",\"xValue\":\"4月\",\"detainInfo\":\"8200元/平方米\"},"
                + "{\"yValue\":8220,\"dateTime\":\"2018年5月\",\"xValue\":\"5月\",\"detainInfo\":\"8220元/平方米\"}]}}";
        server.put("api.housing.example/hf/2.0/xf/lp/indexInfo", "{\"code\":0,\"data\":{\"housePriceTrendingStatsTimeLineList\":[" + week + "]}}");
        FragmentActivity index = open(ARouter.getInstance().build("/view/newHouseIndex"));
        StandIn.waitFor(() -> !index.getSupportFragmentManager().findFragmentById(R.id.line_fragment).isHidden());
        LineChart chart = index.findViewById(R.id.index_line_chart);
        StandIn.waitFor(() -> chart.getData() != null);
        // The server has no monthly series; the weekly one stays.
        index.findViewById(R.id.month_btn).performClick();
        assertEquals(2, chart.getData().getEntryCount());
    }

    @Test
    public void detailShowsProject() throws Exception {
        Activity detail = open(ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", 101));
        StandIn.waitFor(() -> text(detail).contains("滨江花园"));
        String text = text(detail);
        assertTrue(text, text.contains("均价 32000元/平") && text.contains("浦东-陆家嘴  滨江大道1号"));
        // The page's news and layouts show their rows.
        assertTrue(text, text.contains("二期开盘") && text.contains("三室两厅"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("xf/lp/detail?id=101")));
    }

    @Test
    public void indexServerRefusalShowsItsMessage() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/lp/indexInfo", "{\"code\":500,\"msg\":\"城市暂未开通\"}");
        FragmentActivity index = open(ARouter.getInstance().build("/view/newHouseIndex"));
        StandIn.waitFor(() -> "城市暂未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(index.getSupportFragmentManager().findFragmentById(R.id.regional_list_fragment).isHidden());
    }

    @Test
    public void detailOfRevokedProjectCloses() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/lp/detail", "{\"code\":0,\"data\":{\"id\":103,\"title\":\"已下架楼盘\",\"isRevocated\":1}}");
        Activity detail = open(ARouter.getInstance().build("/view/newHouseDetail").withInt("_id", 103));
        StandIn.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.house_drop_down), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listSearchesKeywordThenFiltersByLayout() throws Exception {
        server.put("api.housing.example/hf/2.0/common/filter", "{\"code\":0,\"data\":{\"layout\":{\"sName\":\"户型\",\"list\":"
                + "[{\"sName\":\"不限\",\"iCodeID\":0},{\"sName\":\"二室\",\"iCodeID\":2}]}}}");
        NewHouseListParamBuilder search = new NewHouseListParamBuilder();
        search.setKeyword("滨江");
        Activity list = open(ARouter.getInstance().build("/view/newHouseList").withObject("search_param", search));
        StandIn.waitFor(() -> text(list).contains("江南名苑"));
        assertTrue(text(list), text(list).contains("滨江花园"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("xf/lp/list?") && r.contains("keyword=%E6%BB%A8%E6%B1%9F")));

        CategoryBar bar = list.findViewById(R.id.houseCategoryBar);
        click(bar, "户型");
        RecyclerView rows = bar.getContainer("layout").findViewById(R.id.condition_list_list);
        StandIn.waitFor(() -> rows.getChildCount() == 2);
        click(rows, "二室");
        bar.getContainer("layout").findViewById(R.id.tv_confirm_condition).performClick();
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("xf/lp/list?") && r.contains("roomNums=2")));
    }

    @Test
    public void webLinkOpensListWithKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlJumpProxy.getInstance(app).handleUrl("pahaofang://view/newHouseList?_keyWord=江南", app, null));
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity list = build(shadowOf(app).getNextStartedActivity());
        StandIn.waitFor(() -> text(list).contains("江南名苑"));
        assertTrue(text(list), text(list).contains("江南"));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("xf/lp/list?") && r.contains("keyword=%E6%B1%9F%E5%8D%97")));
    }

    /** A link whose house id is not a number is refused: nothing opens and the app goes on. */
    @Test
    public void webLinkWithBadIdRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(UrlJumpProxy.getInstance(app).handleUrl("pahaofang://view/newHouseDetail?_id=abc", app, null));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void buildingsSwitchByTab() throws Exception {
        Activity buildings = open(ARouter.getInstance().build("/view/newHouseBuildingDetail").withInt("buiding_id", 0).withInt("_id", 101));
        StandIn.waitFor(() -> text(buildings).contains("1号楼"));
        assertTrue(text(buildings), text(buildings).contains("18层") && text(buildings).contains("二期"));
        click(buildings.getWindow().getDecorView(), "二期");
        StandIn.waitFor(() -> text(buildings).contains("8号楼"));
        assertTrue(text(buildings), text(buildings).contains("32层") && !text(buildings).contains("1号楼"));
    }

    /** Navigates card as the app's callers do and starts the activity it leads to. */
    private static FragmentActivity open(Postcard card) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        card.navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return build(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity that from started last, as the system would. */
    private static Activity started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static FragmentActivity build(Intent intent) throws Exception {
        return (FragmentActivity) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** Clicks the view under root that shows text (or its nearest clickable parent). */
    private static void click(View root, String text) throws InterruptedException {
        StandIn.waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
