package com.fenralia.haofang.newbusiness.main.newhome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.HaofangApi;
import com.fenralia.haofang.business.LoadingActivity_;
import com.fenralia.haofang.business.LoadingJobsTest;
import com.fenralia.haofang.newbusiness.main.main.view.MainActivity;
import com.fenralia.haofang.server.StubServer;
import com.norronia.android.library.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Job 2, the native home page: HomeFragment (nothing hosts it in this version) in the main
 * screen's tab container, with its channels, navigation entries, banner and recommended list from
 * the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private static final String CHANNELS = "api.housing.example/hf/2.0/common/getNav";
    private static final String RECOMMEND = "api.housing.example/hf/2.0/home/recommend/list";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // the start sets up DeviceInfo, and HaofangApi exists before the hosts are pointed
        DeviceInfo.init(RuntimeEnvironment.getApplication());
        HaofangApi.getInstance();
        server = StandIn.setUp();
        LoadingJobsTest.waitForAppStartUp();
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
    }

    @After
    public void tearDown() throws Exception {
        server.put(CHANNELS, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + CHANNELS + ".json")), "UTF-8"));
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    private HomeFragment host() throws Exception {
        // the start (default city, statistics) leads to the main screen, whose tab container hosts it
        Activity loading = Robolectric.buildActivity(LoadingActivity_.class).setup().get();
        StandIn.waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(loading).getNextStartedActivity())
                .setup().get();
        // the base class sets up its own views; HomeFragment_ binds another version's PullToRefresh
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.container_activity_main_nb, home, "newhome").commitNow();
        return home;
    }

    @Test
    public void homePageShowsChannelsEntriesBannerAndRecommendations() throws Exception {
        HomeFragment home = host();
        RecyclerView list = home.getView().findViewById(R.id.list);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        String text = StandIn.visibleText(home.getView());
        assertTrue(text, text.contains("推荐") && text.contains("新房") && text.contains("资讯"));
        assertTrue(text, text.contains("找新房") && text.contains("查房价"));
        assertTrue(text, text.contains("上海") && text.contains("滨江壹号") && text.contains("浦东-前滩"));
        // the news item follows the estate in the recommended list
        list.scrollToPosition(1);
        StandIn.waitFor(() -> StandIn.visibleText(list).contains("本周新房成交回暖"));
        ViewGroup banner = home.getView().findViewById(R.id.ll_adv_banner);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void webChannelShowsItsPageInPlaceOfTheList() throws Exception {
        HomeFragment home = host();
        ViewGroup tabs = home.getView().findViewById(R.id.channel_tabs);
        StandIn.waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(3).performClick();
        StandIn.waitFor(() -> home.getView().findViewById(R.id.fragment_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.getView().findViewById(R.id.pull_to_refresh).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.category_bar).getVisibility());
        StandIn.waitFor(() -> StandIn.visibleText(home.getView()).contains("[web http://m.housing.example/news]"));
    }

    @Test
    public void failedChannelsShowNoNetworkUntilRetried() throws Exception {
        server.put(CHANNELS, "{\"code\":500,\"msg\":\"服务异常\"}");
        HomeFragment home = host();
        View noNetwork = home.getView().findViewById(R.id.no_network_view);
        StandIn.waitFor(() -> noNetwork.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.getView().findViewById(R.id.rl_channel).getVisibility());

        server.put(CHANNELS, new String(Files.readAllBytes(Paths.get("stubs/server/data/" + CHANNELS + ".json")), "UTF-8"));
        noNetwork.findViewById(R.id.no_network_refresh).performClick();
        StandIn.waitFor(() -> noNetwork.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_channel).getVisibility());
        assertEquals(4, ((ViewGroup) home.getView().findViewById(R.id.channel_tabs)).getChildCount());
    }

    @Test
    public void priceCardWithoutTrendShowsInTheList() throws Exception {
        // the month-on-month trend is left out of the price card
        server.put(RECOMMEND, "{\"code\":0,\"msg\":\"\",\"data\":{\"total\":1,\"page\":1,\"pageSize\":20,\"list\":["
                + "{\"type\":203,\"data\":{\"type\":203,\"title\":\"上海房价\",\"priceHeader\":\"均价\",\"price\":\"65000\",\"priceUnit\":\"元/㎡\",\"mmRatio\":\"0.5%\"}}]}}");
        HomeFragment home = host();
        RecyclerView list = home.getView().findViewById(R.id.list);
        StandIn.waitFor(() -> StandIn.visibleText(list).contains("上海房价"));
        String text = StandIn.visibleText(list);
        assertTrue(text, text.contains("65000") && text.contains("0.5%"));
    }

    @Test
    public void rentCardWithAnEmptyCouponEntryOpensOnTap() throws Exception {
        // the card shows only the coupons that are there; one entry of its list is empty
        server.put(RECOMMEND, "{\"code\":0,\"msg\":\"\",\"data\":{\"total\":1,\"page\":1,\"pageSize\":20,\"list\":["
                + "{\"type\":152,\"data\":{\"type\":152,\"id\":801,\"title\":\"静安两房\",\"price\":\"6500\",\"url\":\"http://m.housing.example/rent/801\","
                + "\"couponList\":[null,{\"couponId\":\"12\",\"desc\":\"首月减500\"}]}}]}}");
        HomeFragment home = host();
        RecyclerView list = home.getView().findViewById(R.id.list);
        StandIn.waitFor(() -> StandIn.visibleText(list).contains("静安两房"));
        assertTrue(StandIn.visibleText(list), StandIn.visibleText(list).contains("首月减500"));
        list.getChildAt(0).performClick();
        StandIn.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && "http://m.housing.example/rent/801".equals(next.getStringExtra("_url"));
        });
    }

    @Test
    public void newHouseChannelWithoutAnAdvertShowsItsList() throws Exception {
        // the new-house advert answers code 0 without data (the index too: the stand-in has none,
        // and a failed index would show the same network error)
        server.put("api.housing.example/hf/2.0/xf/lp/listAdv", "{\"code\":0,\"msg\":\"\"}");
        server.put("api.housing.example/hf/2.0/xf/lp/xfIndex", "{\"code\":0,\"msg\":\"\"}");
        server.put("api.housing.example/hf/2.0/xf/lp/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"totalNum\":1,\"list\":["
                + "{\"id\":101,\"title\":\"滨江花园\",\"salesStateName\":\"在售\",\"region\":\"浦东\",\"unitPrice\":\"32000元/平\"}]}}");
        HomeFragment home = host();
        ViewGroup tabs = home.getView().findViewById(R.id.channel_tabs);
        StandIn.waitFor(() -> tabs.getChildCount() == 4);
        tabs.getChildAt(1).performClick();
        RecyclerView list = home.getView().findViewById(R.id.list);
        StandIn.waitFor(() -> StandIn.visibleText(list).contains("滨江花园")
                && server.requests.stream().anyMatch(r -> r.contains("/xf/lp/listAdv")));
        long settled = System.currentTimeMillis() + 500;
        StandIn.waitFor(() -> System.currentTimeMillis() > settled);
        String error = home.getString(R.string.net_anomaly);
        assertFalse(error, ShadowToast.showedToast(error));
        assertFalse(StandIn.visibleText(home.getView()).contains(error));
    }
}
