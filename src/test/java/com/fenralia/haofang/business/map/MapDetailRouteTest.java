package com.fenralia.haofang.business.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.map.panorama.view.PanoramaMainActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Map search (job 11), the older map screens: a house's surroundings (MapDetailActivity_, "/map/detail")
 * with its street view (PanoramaMainActivity_), and the route planner (MapRouteActivity_) with its step
 * list (MapRouteDetailActivity_) and transit choice (TransitRouteActivity_).
 */
@RunWith(RobolectricTestRunner.class)
public class MapDetailRouteTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The map stand-in's location setting.
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        System.setProperty("baidu.location.city", "上海");
        server = StandIn.setUp();
        NewCitySelectEntity.CityEntity city = new NewCitySelectEntity.CityEntity();
        city.setCode_id(21);
        city.setName("上海");
        SpProxy.saveCityInfo(RuntimeEnvironment.getApplication(), city);
    }

    /** The extras the panorama and the route planner are given: the house and where the user is. */
    private static Intent toHouse(Class<? extends Activity> screen, double latitude, double longitude) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("latitude", latitude)
                .putExtra("longitude", longitude).putExtra("map_route_end", "花园小区")
                .putExtra("current_latitude", 31.23).putExtra("current_longitude", 121.47).putExtra("city", "上海");
    }

    private static int markers(Activity activity) {
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_detail_baidu_map)).getMap();
        return map.getMarkersInBounds(map.getMapStatusLimit()).size();
    }

    @Test
    public void detailShowsEstatesAroundARentalAndItsStreetView() throws Exception {
        // As the rental detail page opens it.
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putParcelable("center_item", new MapShowItem(1101, "花园小区", new GeoBean("121.476", "31.233")));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/map/detail").with(extras).navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity detail = Robolectric.buildActivity(MapDetailActivity_.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(1, markers(detail));

        detail.findViewById(R.id.map_detail_conditon_loupan).performClick();
        StandIn.waitFor(() -> markers(detail) == 2);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET api.house.example/hf/1.0/common/getnearby")
                && r.contains("iID=1101") && r.contains("iType=1") && r.contains("cityid=21")));

        detail.findViewById(R.id.map_check_panorame).performClick();
        Intent street = shadowOf(detail).getNextStartedActivity();
        assertEquals(PanoramaMainActivity_.class.getName(), street.getComponent().getClassName());
        assertEquals("花园小区", street.getStringExtra("map_route_end"));
        Activity panorama = Robolectric.buildActivity(PanoramaMainActivity_.class, street).setup().get();
        panorama.findViewById(R.id.map_check_map).performClick();
        assertTrue(panorama.isFinishing());
    }

    @Test
    public void routePlannerDrivesOrWalksToTheHouseStepByStep() throws Exception {
        // Nothing in the app opens the planner; it is given the extras its neighbours get.
        Activity route = Robolectric.buildActivity(MapRouteActivity_.class,
                toHouse(MapRouteActivity_.class, 31.233, 121.476)).setup().get();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("驾车约1分钟，全程662米"));
        route.findViewById(R.id.map_route_walk_btn).performClick();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("步行约9分钟，全程662米"));

        route.findViewById(R.id.map_route_scheme_tv).performClick();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(route).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent steps = shadowOf(route).peekNextStartedActivity() != null ? shadowOf(route).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(MapRouteDetailActivity_.class, steps).setup().get();
        String text = StandIn.visibleText(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("当前位置") && text.contains("从起点向东北方向步行662米，到达终点") && text.contains("花园小区"));
    }

    @Test
    public void routeDetailFollowsTheModeShownLast() throws Exception {
        Activity route = Robolectric.buildActivity(MapRouteActivity_.class,
                toHouse(MapRouteActivity_.class, 31.233, 121.476)).setup().get();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("驾车约1分钟，全程662米"));
        route.findViewById(R.id.map_route_walk_btn).performClick();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("步行约9分钟，全程662米"));
        route.findViewById(R.id.map_route_taxi_btn).performClick();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("驾车约1分钟，全程662米"));

        route.findViewById(R.id.map_route_scheme_tv).performClick();
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(route).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent steps = shadowOf(route).peekNextStartedActivity() != null ? shadowOf(route).getNextStartedActivity()
                : shadowOf(app).getNextStartedActivity();
        assertEquals(java.util.Arrays.asList("从起点向东北方向驾车662米，到达终点"), steps.getStringArrayListExtra("map_route"));
    }

    @Test
    public void transitRouteWithoutLinesIsListedAsItsWalk() throws Exception {
        Activity route = Robolectric.buildActivity(MapRouteActivity_.class,
                toHouse(MapRouteActivity_.class, 31.233, 121.476)).setup().get();
        StandIn.waitFor(() -> StandIn.visibleText(route.getWindow().getDecorView()).contains("驾车约1分钟，全程662米"));
        route.findViewById(R.id.map_route_bus_btn).performClick();
        StandIn.waitFor(() -> shadowOf(route).peekNextStartedActivity() != null);
        ArrayList<TransitRouteBean> routes = shadowOf(route).getNextStartedActivity().getParcelableArrayListExtra("transit_routes");
        assertEquals(1, routes.size());
        assertEquals("", routes.get(0).getRouteName());
        assertEquals("步行662米", routes.get(0).getWalkingDist());
    }

    @Test
    public void routePlannerWithoutTheHousesPlaceWarns() {
        Robolectric.buildActivity(MapRouteActivity_.class, toHouse(MapRouteActivity_.class, 0, 0)).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void transitChoiceReturnsTheRoutePicked() {
        // As the planner lists the transit routes found.
        ArrayList<TransitRouteBean> routes = new ArrayList<>();
        for (String name : new String[]{"1号线-2号线", "920路"}) {
            TransitRouteBean bean = new TransitRouteBean();
            bean.setRouteName(name);
            bean.setRouteInfo("35分钟");
            bean.setWalkingDist("步行300米");
            routes.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransitRouteActivity_.class)
                .putParcelableArrayListExtra("transit_routes", routes);
        Activity transit = Robolectric.buildActivity(TransitRouteActivity_.class, intent).setup().get();
        String text = StandIn.visibleText(transit.getWindow().getDecorView());
        assertTrue(text, text.contains("1 1号线-2号线 35分钟/步行300米") && text.contains("2 920路"));

        ListView list = transit.findViewById(R.id.change_route_list_view);
        shadowOf(list).performItemClick(1);
        assertTrue(transit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(transit).getResultCode());
        assertEquals(1, shadowOf(transit).getResultIntent().getIntExtra("transit_route_index", -1));
        assertEquals("步行300米", shadowOf(transit).getResultIntent().getStringExtra("walkingDist"));
    }
}
