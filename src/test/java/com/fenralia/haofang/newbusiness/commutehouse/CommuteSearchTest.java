package com.fenralia.haofang.newbusiness.commutehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.fenralia.haofang.App_;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.business.pub.util.UrlJumpProxy;
import com.fenralia.haofang.newbusiness.commutehouse.listresult.CommuteListActivity;
import com.fenralia.haofang.newbusiness.commutehouse.mapresult.CommuteMapActivity;
import com.fenralia.haofang.newbusiness.commutehouse.routedetail.RouteDetailActivity;
import com.fenralia.haofang.newbusiness.commutehouse.searchaddress.SearchAddressActivity;
import com.fenralia.haofang.newbusiness.commutehouse.settarget.SetTargetActivity_;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/**
 * Commute search (job 12): the workplace and the way to get there (SetTargetActivity_,
 * SearchAddressActivity), the homes within reach as a list (CommuteListActivity) and on the map
 * (CommuteMapActivity with CommuteMapFragment), and the way from a home (RouteDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommuteSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The map stand-in's location setting; the main screen stores the place it located.
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        System.setProperty("baidu.location.city", "上海");
        server = StandIn.setUp();
        NewCitySelectEntity.CityEntity city = new NewCitySelectEntity.CityEntity();
        city.setCode_id(21);
        city.setName("上海");
        SpProxy.saveCityInfo(RuntimeEnvironment.getApplication(), city);
        App_.getInstance().setLocation("121.47", "31.23");
    }

    /** Builds the screen that from started next (a router navigation runs on the main looper). */
    private static Activity next(Activity from) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Supplier<Intent> started = () -> from != null && shadowOf(from).peekNextStartedActivity() != null
                ? shadowOf(from).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
        StandIn.waitFor(() -> (from != null && shadowOf(from).peekNextStartedActivity() != null)
                || shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = started.get();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity activity) {
        return StandIn.visibleText(activity.getWindow().getDecorView());
    }

    /** The commute list as the target page opens it: public transport, 30 minutes, any rent, to 人民广场. */
    private static Activity openList() throws Exception {
        ARouter.getInstance().build("/view/commuteList").withString("address", "人民广场")
                .withDouble("latitude", 31.232).withDouble("longitude", 121.475).withInt("type", 5)
                .withInt("time", 30).withInt("min_price", 0).withInt("max_price", 10500)
                .navigation(RuntimeEnvironment.getApplication());
        Activity list = next(null);
        StandIn.waitFor(() -> text(list).contains("花园小区 整租两居"));
        return list;
    }

    @Test
    public void targetAndWayLeadToTheHomesWithinReach() throws Exception {
        // The commute entry of the app's links.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlJumpProxy.getInstance(app).handleUrl("pahaofang://view/commuteHouse", app, null));
        Activity target = next(null);
        assertEquals(SetTargetActivity_.class, target.getClass());
        StandIn.waitFor(() -> text(target).contains("¥0～¥10000+"));
        assertTrue(text(target), text(target).contains("开始找房") && text(target).contains("公交") && text(target).contains("自驾"));
        target.findViewById(R.id.btn_find).performClick();
        assertEquals("请输入公司地址", ShadowToast.getTextOfLatestToast());

        // The workplace: where the user is now.
        target.findViewById(R.id.tv_target).performClick();
        Activity search = next(target);
        assertEquals(SearchAddressActivity.class, search.getClass());
        StandIn.waitFor(() -> text(search).contains("当前位置：上海"));
        search.findViewById(R.id.ll_location).performClick();
        assertEquals(1, shadowOf(search).getResultCode());
        Intent chosen = shadowOf(search).getResultIntent();
        assertEquals(31.23, chosen.getDoubleExtra("latitude", 0), 1e-9);
        shadowOf(target).receiveResult(shadowOf(target).getNextStartedActivityForResult().intent, 1, chosen);

        // By car, then find.
        ((ViewGroup) target.findViewById(R.id.ll_traffic_group)).getChildAt(1).performClick();
        target.findViewById(R.id.btn_find).performClick();
        Activity list = next(target);
        assertEquals(CommuteListActivity.class, list.getClass());
        StandIn.waitFor(() -> text(list).contains("花园小区 整租两居"));
        assertTrue(text(list), text(list).contains("自驾15分钟内的房源"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/zf/commuting/searchList?cityId=21&page=1")
                && r.contains("destinationLat=31.23&destinationLng=121.47") && r.contains("trafficTime=15&trafficType=4")));
    }

    /** The target page as the app's commute link opens it, with its conditions loaded. */
    private static Activity openTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlJumpProxy.getInstance(app).handleUrl("pahaofang://view/commuteHouse", app, null));
        Activity target = next(null);
        StandIn.waitFor(() -> text(target).contains("¥0～¥10000+"));
        return target;
    }

    /** Chooses the workplace on the target page as the address search hands it back. */
    private static void chooseAddress(Activity target, String address) throws Exception {
        target.findViewById(R.id.tv_target).performClick();
        next(target);
        shadowOf(target).receiveResult(shadowOf(target).getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("address", address).putExtra("latitude", 31.205).putExtra("longitude", 121.59));
    }

    /** Taps find on the target page and gives the commute list it opens (screens started before it are passed over). */
    private static Intent find(Activity target) throws Exception {
        target.findViewById(R.id.btn_find).performClick();
        Intent[] list = new Intent[1];
        StandIn.waitFor(() -> {
            Intent started = shadowOf(target).getNextStartedActivity();
            if (started != null && CommuteListActivity.class.getName().equals(started.getComponent().getClassName())) {
                list[0] = started;
            }
            return list[0] != null;
        });
        return list[0];
    }

    @Test
    public void workplaceWithAHyphenIsKeptWholeForTheNextSearch() throws Exception {
        Activity target = openTarget();
        chooseAddress(target, "张江高科-博云路2号");
        assertEquals("张江高科-博云路2号", find(target).getStringExtra("address"));

        Activity again = openTarget();
        assertTrue(text(again), text(again).contains("张江高科-博云路2号"));
        assertEquals("张江高科-博云路2号", find(again).getStringExtra("address"));
    }

    @Test
    public void wayNoLongerOfferedGivesWayToTheFirstOne() throws Exception {
        Activity target = openTarget();
        chooseAddress(target, "张江高科");
        ((ViewGroup) target.findViewById(R.id.ll_traffic_group)).getChildAt(2).performClick();
        assertEquals(2, find(target).getIntExtra("type", 0));

        // The back end no longer offers cycling: the first way, public transport, is shown chosen and searched.
        server.put("api.housing.example/hf/2.0/zf/commuting/getFilterConfig", "{\"code\":0,\"msg\":\"\",\"data\":{"
                + "\"trafficTime\":{\"defaultValue\":15,\"granularity\":15,\"min\":15,\"max\":60},\"trafficType\":["
                + "{\"iconFont\":\"e6a1\",\"title\":\"公交\",\"typeId\":5},{\"iconFont\":\"e6a2\",\"title\":\"自驾\",\"typeId\":4}]}}");
        Activity again = openTarget();
        assertTrue(((ViewGroup) again.findViewById(R.id.ll_traffic_group)).getChildAt(0).findViewById(R.id.tv_text).isSelected());
        assertEquals(5, find(again).getIntExtra("type", 0));
    }

    @Test
    public void timeDraggedOffTheLeftEdgeSearchesTheShortestTime() throws Exception {
        Activity target = openTarget();
        chooseAddress(target, "张江高科");
        // The finger goes down on the time bar and is lifted well to the left of it.
        View bar = target.findViewById(R.id.traffic_time_seekBar);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, -bar.getWidth(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, -bar.getWidth(), 10, 0));
        assertEquals(15, find(target).getIntExtra("time", 0));
    }

    @Test
    public void addressChosenBeforeIsOfferedFromHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/view/commuteSearchAddress").navigation(app);
        Activity first = next(null);
        StandIn.waitFor(() -> text(first).contains("当前位置：上海"));
        first.findViewById(R.id.ll_location).performClick();

        ARouter.getInstance().build("/view/commuteSearchAddress").navigation(app);
        Activity again = next(null);
        RecyclerView history = again.findViewById(R.id.rv_address_history);
        StandIn.waitFor(() -> history.getChildCount() == 1);
        assertTrue(text(again), StandIn.visibleText(history).contains("上海"));
        history.getChildAt(0).performClick();
        assertEquals(1, shadowOf(again).getResultCode());
        assertEquals(121.47, shadowOf(again).getResultIntent().getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void mapShowsCommunitiesWithinReachAndTheirHomes() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.tv_icon_map).performClick();
        Activity map = next(list);
        assertEquals(CommuteMapActivity.class, map.getClass());
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view_nb)).getMap();
        Supplier<Marker> community = () -> baiduMap.getMarkersInBounds(baiduMap.getMapStatusLimit()).stream()
                .filter(m -> m.getExtraInfo() != null && "HOUSE".equals(m.getExtraInfo().getString("group")))
                .findFirst().orElse(null);
        StandIn.waitFor(() -> community.get() != null);
        assertEquals(31.2335, community.get().getPosition().latitude, 1e-9);

        Point p = baiduMap.getProjection().toScreenLocation(community.get().getPosition());
        long t = SystemClock.uptimeMillis();
        View view = map.findViewById(R.id.map_view_nb);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        StandIn.waitFor(() -> text(map).contains("6500元/月"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/hf/2.0/zf/commuting/searchXqHouses?cityId=21&id=1101&trafficType=5&lat=31.232&lng=121.475")));
    }

    @Test
    public void homeWithoutCoordinatesIsListed() throws Exception {
        server.put("api.housing.example/hf/2.0/zf/commuting/searchList", "{\"code\":0,\"msg\":\"\",\"data\":{\"isOpenCity\":1,"
                + "\"page\":1,\"pageSize\":20,\"total\":1,\"list\":[{\"id\":501,\"source\":1,\"title\":\"花园小区 整租两居\","
                + "\"price\":\"6500元/月\",\"traffic\":{\"trafficType\":1,\"trafficTime\":\"15分钟\",\"distance\":\"1.2公里\"}}]}}");
        Activity list = openList();
        assertTrue(text(list), text(list).contains("15分钟  1.2公里"));
    }

    @Test
    public void routeDetailShowsTheWayFromAHome() throws Exception {
        Activity list = openList();
        list.findViewById(R.id.commute_item_location_more).performClick();
        Activity route = next(list);
        assertEquals(RouteDetailActivity.class, route.getClass());
        // The stand-in's planner walks the straight line from the home to the workplace.
        StandIn.waitFor(() -> text(route).contains("到达终点"));
        assertTrue(text(route), text(route).contains("从起点向西南方向步行529米，到达终点"));
    }
}
