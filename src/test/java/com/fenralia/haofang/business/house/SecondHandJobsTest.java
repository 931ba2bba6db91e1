package com.fenralia.haofang.business.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.view.ZuFangHouseDetailActivity_;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.business.house.agent.AgentDetailActivity;
import com.fenralia.haofang.business.house.oldf.QueryHousePriceActivity;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity;
import com.fenralia.haofang.business.house.oldf.SecondHandHouseDetailActivity_;
import com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest;
import static com.fenralia.haofang.newbusiness.oldhouse.OldHouseJobsTest.click;
import com.fenralia.haofang.newbusiness.oldhouse.list.view.OldHouseListActivity;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Second-hand homes (job 6), the older screens: house detail, agent page, price query, trade ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SecondHandJobsTest {

    private StubServer server;
    /** The screen a caller runs in (the callers start these screens from their own activity). */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = StandIn.setUp();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity started(Activity from) throws Exception {
        StandIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return OldHouseJobsTest.build(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity activity) {
        return OldHouseJobsTest.text(activity);
    }

    /** Taps row position of the list with id listId, as a finger on that row does. */
    private static void tapRow(Activity activity, int listId, int position) throws Exception {
        ListView list = activity.findViewById(listId);
        StandIn.waitFor(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        StandIn.waitFor(() -> true);
    }

    @Test
    public void houseDetailShowsHouseFromHomeList() throws Exception {
        EsfListBean bean = new EsfListBean();
        bean.setAuto_id(202);
        bean.setTitle("阳光花园 精装两居");
        SecondHandHouseDetailActivity.start(caller, 202, bean);
        Activity detail = started(caller);
        StandIn.waitFor(() -> text(detail).contains("朝向 南北"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("阳光花园 精装两居") && shown.contains("260万") && shown.contains("30232元/㎡")
                && shown.contains("南北通透 精装修") && shown.contains("面积 86㎡"));
        // Each row of the house's table shows once.
        assertEquals(shown, shown.indexOf("朝向 南北"), shown.lastIndexOf("朝向 南北"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/hf/1.0/esf/hfdetail?housing_id=202")));
    }

    @Test
    public void houseDetailOfAGoneHouseSaysSoAndCloses() throws Exception {
        server.put("api.house.example/hf/1.0/esf/hfdetail", "{\"code\":0,\"data\":{\"housing_id\":0}}");
        SecondHandHouseDetailActivity_.startById(caller, 299);
        Activity detail = started(caller);
        StandIn.waitFor(detail::isFinishing);
        assertEquals("房源不存在或被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agentPageShowsAgentAndOpensEachKindOfHouse() throws Exception {
        AgentDetailActivity.launch(caller, 501, true);
        Activity agent = started(caller);
        StandIn.waitFor(() -> text(agent).contains("王经纪"));
        String shown = text(agent);
        assertTrue(shown, shown.contains("(已认证)") && shown.contains("所属公司:\t安居地产") && shown.contains("138 0000 0001")
                && shown.contains("阳光花园 精装两居") && shown.contains("阳光花园 整租一居") && shown.contains("3500"));

        // a house for sale opens the second-hand detail, a rental the rental detail, each by its id
        tapRow(agent, R.id.agent_detail_lv, 0);
        Intent sale = shadowOf(agent).getNextStartedActivity();
        assertEquals(SecondHandHouseDetailActivity_.class.getName(), sale.getComponent().getClassName());
        assertEquals(202, sale.getIntExtra("id", 0));
        tapRow(agent, R.id.agent_detail_lv, 1);
        Intent rent = shadowOf(agent).getNextStartedActivity();
        assertEquals(ZuFangHouseDetailActivity_.class.getName(), rent.getComponent().getClassName());
        assertEquals(101, rent.getIntExtra("id", 0));
    }

    @Test
    public void agentPageWithoutAgentSaysDataErrorAndCloses() throws Exception {
        AgentDetailActivity.launch(caller, 0, true);
        Activity agent = started(caller);
        assertTrue(agent.isFinishing());
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("agent/detail")));
    }

    @Test
    public void priceQueryShowsCityPricesAndDrillsDownToARegion() throws Exception {
        QueryHousePriceActivity.start(caller, "上海", 0, 0, 0, 1);
        Activity city = started(caller);
        StandIn.waitFor(() -> text(city).contains("查看上海全部1200套二手房"));
        String shown = text(city);
        assertTrue(shown, shown.contains("5月参考均价(元/㎡)") && shown.contains("浦东") && shown.contains("60000")
                && shown.contains("阳光花园") && shown.contains("更新于2024-05-31"));

        // a region row opens the same screen one level down, for that region
        tapRow(city, R.id.qhp_price_rank_lv, 0);
        Activity region = started(city);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("fangjia/list?id=11&type=2")));
        StandIn.waitFor(() -> text(region).contains("查看浦东全部1200套二手房"));
        // and its second-hand list is filtered by that region
        click(region, "查看浦东全部1200套二手房");
        Activity list = started(region);
        StandIn.waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("esf/list?") && r.contains("region=11")));
        assertEquals(OldHouseListActivity.class, list.getClass());
    }

    @Test
    public void priceQueryDrawsAChartWithOnePriceOnItsAxis() throws Exception {
        String prices = new String(Files.readAllBytes(Paths.get("stubs/server/data/api.house.example/esf/1.0/fangjia/list.json")), "UTF-8");
        server.put("api.house.example/esf/1.0/fangjia/list", prices.replace("\"priceAxis\":[40000,50000,60000]", "\"priceAxis\":[50000]"));
        QueryHousePriceActivity.start(caller, "上海", 0, 0, 0, 1);
        Activity city = started(caller);
        StandIn.waitFor(() -> text(city).contains("查看上海全部1200套二手房"));
        View chart = city.findViewById(R.id.qhp_chart_view);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void tradeRankingShowsCommunitiesOfBlock() throws Exception {
        Activity ranking = OldHouseJobsTest.open(ARouter.getInstance().build("/view/oldHouseTradeSort").withInt("id", 301));
        StandIn.waitFor(() -> text(ranking).contains("阳光花园"));
        String shown = text(ranking);
        assertTrue(shown, shown.contains("30232元/㎡ 阳光花园 18套") && shown.contains("28000元/㎡ 莘庄新村 9套"));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("esf/1.0/hfplatedetail?iLoupanID=301")));
    }
}
