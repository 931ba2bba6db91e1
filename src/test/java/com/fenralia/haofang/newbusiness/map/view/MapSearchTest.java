package com.fenralia.haofang.newbusiness.map.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.fenralia.haofang.R;
import com.fenralia.haofang.StandIn;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.map.MapItem;
import com.fenralia.haofang.api.entity.map.MapShowItem;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.api.entity.pub.NewCitySelectEntity;
import com.fenralia.haofang.business.map.MapActivity_;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newbusiness.newhouse.detail.view.NewHouseDetailActivity;
import com.fenralia.haofang.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Map search (job 11): houses on the map by area and by zoom (MapActivity with MapFragment), the
 * surroundings of one house (MapDetailActivity) and its street view (PanoramaMainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The map stand-in's location setting: the user is in Shanghai, the city chosen at the start.
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        System.setProperty("baidu.location.city", "上海");
        server = StandIn.setUp();
        NewCitySelectEntity.CityEntity city = new NewCitySelectEntity.CityEntity();
        city.setCode_id(21);
        city.setName("上海");
        SpProxy.saveCityInfo(RuntimeEnvironment.getApplication(), city);
    }

    /** The map as a house list's map button opens it (type 2 new, 3 second-hand). */
    private static MapActivity openMap(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    private static BaiduMap map(Activity activity, int viewId) {
        return ((MapView) activity.findViewById(viewId)).getMap();
    }

    private static List<Marker> allMarkers(Activity activity, int viewId) {
        BaiduMap map = map(activity, viewId);
        return map.getMarkersInBounds(map.getMapStatusLimit());
    }

    /** Names of the house markers (districts, blocks, communities) on the map. */
    private static List<String> markers(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Marker marker : allMarkers(activity, R.id.map_view_nb)) {
            MapItem item = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getParcelable("item");
            if (item != null) {
                names.add(item.name);
            }
        }
        return names;
    }

    /** A finger tap on the map view where marker is drawn. */
    private static void tap(Activity activity, int viewId, Marker marker) {
        Point p = map(activity, viewId).getProjection().toScreenLocation(marker.getPosition());
        MapView view = activity.findViewById(viewId);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    private static void tapMarker(MapActivity activity, String name) {
        for (Marker marker : allMarkers(activity, R.id.map_view_nb)) {
            MapItem item = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getParcelable("item");
            if (item != null && name.equals(item.name)) {
                tap(activity, R.id.map_view_nb, marker);
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    private boolean requested(String start, String part) {
        return server.requests.stream().anyMatch(r -> r.startsWith("GET api.housing.example/" + start) && r.contains(part));
    }

    @Test
    public void mapLeadsFromDistrictsToHousesOfACommunity() throws Exception {
        MapActivity activity = openMap(3);
        // The whole city, district by district, around the city's centre.
        StandIn.waitFor(() -> markers(activity).contains("黄浦"));
        assertEquals(Set.of("黄浦", "静安"), Set.copyOf(markers(activity)));
        assertTrue(requested("hf/2.0/esf/map?cityId=21&facetType=1&", "radius=2147483647"));
        assertTrue(StandIn.visibleText(activity.getWindow().getDecorView()).contains("可视范围内共200套房源"));

        server.put("api.housing.example/hf/2.0/esf/map", "{\"code\":0,\"data\":{\"showLevel\":2,\"list\":["
                + "{\"id\":111,\"name\":\"人民广场\",\"count\":60,\"lat\":31.232,\"lng\":121.475}]}}");
        tapMarker(activity, "黄浦");
        StandIn.waitFor(() -> markers(activity).contains("人民广场"));
        assertTrue(requested("hf/2.0/esf/map?cityId=21&facetType=2&", "regionId=11"));

        server.put("api.housing.example/hf/2.0/esf/map", "{\"code\":0,\"data\":{\"showLevel\":3,\"list\":[{\"id\":1101,"
                + "\"name\":\"花园小区\",\"count\":2,\"price\":\"6万\",\"location\":\"黄浦\",\"address\":\"人民大道1号\",\"lat\":31.233,\"lng\":121.476}]}}");
        tapMarker(activity, "人民广场");
        StandIn.waitFor(() -> markers(activity).equals(List.of("花园小区")));
        assertTrue(requested("hf/2.0/esf/map?cityId=21&facetType=3&", "blockId=111"));

        // A community shows its houses in the panel under the map.
        tapMarker(activity, "花园小区");
        StandIn.waitFor(() -> activity.findViewById(R.id.map_house_list_container).getVisibility() == View.VISIBLE);
        assertTrue(requested("hf/2.0/esf/map/housingList?cityId=21&pageNo=1&pageSize=20&", "communityId=1101"));
        String text = StandIn.visibleText(activity.findViewById(R.id.map_house_list_container));
        assertTrue(text, text.contains("花园小区 在售2套 黄浦 人民大道1号") && text.contains("花园小区 朝南两居")
                && text.contains("花园小区 高区一居"));
    }

    @Test
    public void olderMapHostShowsTheSameMap() throws Exception {
        // Its caller, the older second-hand list, is left out of the build; started as that list started it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity_.class).putExtra("type", 3);
        Activity activity = Robolectric.buildActivity(MapActivity_.class, intent).setup().get();
        StandIn.waitFor(() -> markers(activity).contains("黄浦"));
        assertTrue(requested("hf/2.0/esf/map?cityId=21&facetType=1&", ""));
    }

    @Test
    public void zoomingInAsksForCommunitiesAroundTheCentre() throws Exception {
        MapActivity activity = openMap(3);
        StandIn.waitFor(() -> markers(activity).contains("黄浦"));
        // The camera's move to the city centre ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.put("api.housing.example/hf/2.0/esf/map", "{\"code\":0,\"data\":{\"showLevel\":3,\"list\":["
                + "{\"id\":1101,\"name\":\"花园小区\",\"count\":2,\"lat\":31.2305,\"lng\":121.4705}]}}");
        // A pinch to community level (the stand-in has no pinch gesture; the camera is set as one sets it).
        map(activity, R.id.map_view_nb).setMapStatus(MapStatusUpdateFactory.zoomTo(17f));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandIn.waitFor(() -> markers(activity).contains("花园小区"));
        assertTrue(requested("hf/2.0/esf/map?cityId=21&facetType=3&lat=31.23&lng=121.47&radius=2000", ""));
    }

    @Test
    public void locatorAsksForHousesAroundTheUser() throws Exception {
        // Nearby mode: the located city is the chosen one.
        LocationCityBean located = new LocationCityBean();
        located.setName("上海市");
        SpProxy.saveLocationInfo(RuntimeEnvironment.getApplication(), located);
        System.setProperty("baidu.location.lat", "31.2401");
        System.setProperty("baidu.location.lng", "121.4902");
        MapActivity activity = openMap(3);
        StandIn.waitFor(() -> markers(activity).contains("黄浦"));
        activity.findViewById(R.id.layout_locator_map_fragment).performClick();
        StandIn.waitFor(() -> requested("hf/2.0/esf/map?cityId=21&facetType=3&lat=31.2401&lng=121.4902&radius=1500", ""));
    }

    @Test
    public void newHouseCommunityOpensItsDetail() throws Exception {
        server.put("api.housing.example/hf/2.0/xf/lp/map", "{\"code\":0,\"data\":{\"showLevel\":3,\"list\":["
                + "{\"id\":2001,\"name\":\"滨江壹号\",\"price\":\"8万/㎡\",\"lat\":31.231,\"lng\":121.472}]}}");
        MapActivity activity = openMap(2);
        StandIn.waitFor(() -> markers(activity).contains("滨江壹号"));
        tapMarker(activity, "滨江壹号");
        Application app = RuntimeEnvironment.getApplication();
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(NewHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2001, detail.getIntExtra("_id", 0));
    }

    @Test
    public void unreadableMapDataShowsNetworkError() throws Exception {
        server.put("api.housing.example/hf/2.0/esf/map", "{\"code\":0,\"data\":");
        MapActivity activity = openMap(3);
        StandIn.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(markers(activity).isEmpty());
    }

    @Test
    public void detailShowsEstatesAroundAHouseAndItsStreetView() throws Exception {
        // As the second-hand detail page opens it.
        Bundle extras = new Bundle();
        extras.putParcelable("center_item", new MapShowItem(301, "花园小区 朝南两居", new GeoBean("121.476", "31.233")));
        extras.putInt("type", 3);
        extras.putBoolean("is_show_navigation_bar", true);
        extras.putInt("condition", 0);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/view/mapDetail").with(extras).navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        // The subway stations around it come first; the stand-in knows no places.
        StandIn.waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, allMarkers(detail, R.id.map_detail_baidu_map).size());

        detail.findViewById(R.id.map_detail_conditon_loupan).performClick();
        StandIn.waitFor(() -> allMarkers(detail, R.id.map_detail_baidu_map).size() == 2);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST api.housing.example/hf/1.0/common/getnearby")
                && r.contains("loupanId=301") && r.contains("iType=3") && r.contains("cityid=21")));
        assertEquals(Set.of(31.233, 31.235), Set.of(allMarkers(detail, R.id.map_detail_baidu_map).get(0).getPosition().latitude,
                allMarkers(detail, R.id.map_detail_baidu_map).get(1).getPosition().latitude));

        detail.findViewById(R.id.map_check_panorame).performClick();
        Intent street = shadowOf(detail).getNextStartedActivity();
        assertEquals(PanoramaMainActivity.class.getName(), street.getComponent().getClassName());
        assertEquals("花园小区 朝南两居", street.getStringExtra("map_route_end"));
        assertEquals(31.23, street.getDoubleExtra("current_latitude", 0), 1e-9);
        Activity panorama = Robolectric.buildActivity(PanoramaMainActivity.class, street).setup().get();
        panorama.findViewById(R.id.map_check_map).performClick();
        assertTrue(panorama.isFinishing());
    }

    @Test
    public void viewingGroupMapSkipsALoupanWithoutPosition() throws Exception {
        // As a viewing group's detail opens it: its first loupan in the centre, the others around it.
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        extras.putString("title", "浦东看房团");
        extras.putParcelable("center_item", new MapShowItem(2001, "滨江壹号", new GeoBean("121.472", "31.231")));
        ArrayList<MapShowItem> others = new ArrayList<>();
        others.add(new MapShowItem(2002, "江南名苑", new GeoBean("", "")));
        others.add(new MapShowItem(2003, "陆家嘴花园", new GeoBean("121.505", "31.238")));
        extras.putParcelableArrayList("other_items", others);
        extras.putBoolean("is_show_navigation_bar", false);
        extras.putInt("condition", 0);
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/view/mapDetail").with(extras).navigation(app);
        StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity detail = Robolectric.buildActivity(MapDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Set.of(31.231, 31.238), Set.of(allMarkers(detail, R.id.map_detail_baidu_map).get(0).getPosition().latitude,
                allMarkers(detail, R.id.map_detail_baidu_map).get(1).getPosition().latitude));
    }
}
