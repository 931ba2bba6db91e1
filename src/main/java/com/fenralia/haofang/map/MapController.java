/*
 * Drives a Baidu map view: the constructor hides the built-in controls, turns off rotation and
 * tilt gestures, and registers this object for load, status-change, click and marker-click events.
 * Callers register groups of markers under a string key with setMarkers. Each group keeps its info
 * list, its view factory and a zoom level. refreshOverlays culls each group to the visible
 * rectangle, removing off-screen markers and adding newly visible ones. When a pan or zoom
 * finishes, onMapStatusChangeFinish redraws icons, refreshes every group, and then either posts a
 * delayed idle message for the callback or reports the visible markers. Programmatic moves switch
 * off autoUpdateEnabled, so their finish event only refreshes and then switches it back on, while
 * selection is kept in selectedMarker and drawn with selected or unselected views from the
 * callback.
 */
package com.fenralia.haofang.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.map.bean.Location;
import com.fenralia.haofang.map.bean.MarkerInfo;
import com.fenralia.haofang.map.overlay.EnclosureOverly;
import com.fenralia.haofang.map.overlay.MetroOverlay;
import com.fenralia.haofang.map.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A marker is identified across refreshes by the int stored under "id" in its extras. That int is
 * copied from MarkerInfo.type, so two infos with the same type in one group collapse into a single
 * marker.
 */
public class MapController implements BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {
    /**
     * Receives map events and supplies marker views. getMarkerView is called with selected true or
     * false whenever a marker's icon must be redrawn; if it returns null, the marker keeps its old
     * icon.
     */
    public interface MapControllerCallback {
        public void onMapReady();

        /**
         * Delivered through the handler message posted by onMapStatusChangeFinish once a move
         * passes the refresh threshold. zoom is the value from getZoomLevel at that moment.
         */
        public void onMapIdle(double lat, double lng, int zoom);

        public void onMarkersVisible(List<Bundle> visibleMarkers);

        public void onMarkerSelected(Bundle extras, boolean alreadySelected);

        public void onMapClicked(double lat, double lng);

        public View getMarkerView(Bundle extras, int zoom, boolean selected);
    }

    /**
     * Builds the unselected icon view for a new marker of one group. Returning null means that
     * marker is not added.
     */
    public interface CreateMakerCall {
        public View createMarkerView(Bundle extras, int zoom);

    }

    private final BaiduMap baiduMap;

    private MapView mapView;
    private MapControllerCallback callback;

    private MetroOverlay metroOverlay;
    private EnclosureOverly enclosureOverlay;

    private MapSearch mapSearch;

    /**
     * False while a move started by animateTo, zoomAndMoveTo or moveToCity is running. The next
     * onMapStatusChangeFinish sees false, skips the threshold and idle logic, and sets it back to
     * true.
     */
    private boolean autoUpdateEnabled = true;
    /**
     * Set by the second step of zoomAndMoveTo so that the finish of the pan reports visible
     * markers. It is cleared once that report is made.
     */
    private boolean startMarkersUpdate = false;

    // 最上一次记录的地图中心点
    private LatLng lastCenter = null;

    // 上一次缩放级别
    private int lastZoomLevel;

    /**
     * The marker currently drawn with the selected view. onMarkerClick and refreshMarkerIcons
     * compare markers to it by reference.
     */
    private Marker selectedMarker = null;

    private ArrayMap<String, LatLng> cityCenters = new ArrayMap<String, LatLng>();

    // 某一类型Marker对应的Marker列表
    private ArrayMap<String, List<Overlay>> overlaysByKey =
            new ArrayMap<String, List<Overlay>>();
    // 某一类型Marker对应的CreateMakerCall
    private ArrayMap<String, CreateMakerCall> markerCallsByKey =
            new ArrayMap<String, CreateMakerCall>();
    // 某一类型Marker对应的Marker信息列表
    private ArrayMap<String, List<MarkerInfo>> markerInfosByKey =
            new ArrayMap<String, List<MarkerInfo>>();
    // 某一类型Marker对应的缩放级别
    private ArrayMap<String, Integer> zoomLevelsByKey =
            new ArrayMap<String, Integer>();

    // 是否为放大显示
    private boolean mapScaleFlag = false;

    /**
     * 消息处理
     */
    private Handler handler = new MapMsgHandler();

    /*
     * 消息处理类
     */
    @SuppressLint("HandlerLeak")
    private class MapMsgHandler extends Handler implements MapConstant {
        /**
         * Only what == 1 is handled. For that message, obj carries the map target LatLng and arg1
         * the zoom level, both set in onMapStatusChangeFinish; any other what is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 处理地图状态更新
                case 1:
                    LatLng mapCenter = (LatLng) msg.obj;
                    int level = msg.arg1;
                    if (callback != null) {
                        callback.onMapIdle(mapCenter.latitude,
                                mapCenter.longitude, level);
                    }
                    break;
            }
        }
    }

    /**
     * Once registered here, the listener methods below fire for this map. callback stays null
     * until setCallback is called, and every use of it checks for null.
     */
    public MapController(MapView mapView) {
        this.mapView = mapView;
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);

        mapSearch = new MapSearch();

        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setZoomGesturesEnabled(true);
    }

    /**
     * scaleFlag is passed to every MapUtils zoom/level conversion in this class, so changing it
     * changes the level reported for the same raw zoom.
     */
    public void setCallback(MapControllerCallback callback, boolean scaleFlag) {
        this.callback = callback;
        mapScaleFlag = scaleFlag;
    }

    public MapSearch getMapSearch() {
        return mapSearch;
    }

    /**
     * 取得地图中心点，无法获取时返回(0, 0)
     */
    public Location getCenter() {
        if (baiduMap == null || baiduMap.getMapStatus() == null
                || baiduMap.getMapStatus().target == null)
            return new Location(0, 0);
        return new Location(baiduMap.getMapStatus().target.latitude,
                baiduMap.getMapStatus().target.longitude);
    }

    /**
     * 获取当前的缩放级别
     */
    public float getZoom() {
        if (baiduMap == null || baiduMap.getMapStatus() == null)
            return 0;
        return baiduMap.getMapStatus().zoom;
    }

    /**
     * Converts the float zoom into a discrete level through MapUtils. The level, not the raw zoom,
     * drives overlay clearing, icon redraws and the refresh threshold.
     */
    public int getZoomLevel() {
        return MapUtils.getInstance().zoomToLevel(getZoom(),
                mapScaleFlag);
    }

    public int getNextZoomLevel() {
        return MapUtils.getInstance().nextLevel(getZoomLevel(),
                mapScaleFlag);
    }

    /**
     * 开启地图的俯视视角
     */
    public void enableOverlook() {
        UiSettings uiSettings = baiduMap.getUiSettings();
        // The gesture is enabled before the animated tilt to -45, so the user can adjust the tilt
        // afterwards.
        uiSettings.setOverlookingGesturesEnabled(true);

        // 使地图视角移动到3D视图
        MapStatusUpdate mapstatus = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().overlook(-45).build());
        baiduMap.animateMapStatus(mapstatus);

    }

    /**
     * 关闭地图的俯视视角
     */
    public void disableOverlook() {
        MapStatusUpdate mapstatus = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().overlook(0).build());
        baiduMap.animateMapStatus(mapstatus);
        // The gesture is disabled after the flat-view animation starts, returning to the
        // constructor's default.
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
    }

    /**
     * 显示定位位置
     */
    public void showMyLocation(double lat, double lng) {
        // The location layer is switched on in every call, so showing the point does not depend on
        // any earlier call.
        baiduMap.setMyLocationEnabled(true);

        // Accuracy 0 and direction 0 give a fixed, unrotated location point with no accuracy
        // radius.
        MyLocationData locData = (new MyLocationData.Builder())
                .accuracy(0)
                        // 方向信息，顺时针0-360
                .direction(0).latitude(lat).longitude(lng).build();// 设置定位数据

        baiduMap.setMyLocationData(locData);

        // 设置定位图层的配置（定位模式，是否允许方向信息，自定义定位图标）
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                BitmapDescriptorFactory.fromResource(R.drawable.loc_marker));
        baiduMap.setMyLocationConfiguration(config);
    }

    /**
     * 记录当前的参考点
     */
    public void refreshCenter() {
        // The recorded point is the reference for the distance check in onMapStatusChangeFinish.
        // Apart from onMapLoaded, this is the only place it is updated, so the measured distance
        // keeps growing across moves until this is called.
        lastCenter = getCenterLatLng();
    }

    public void animateTo(double lat, double lng, float zoom) {
        // With auto-update off, the finish of this animation refreshes overlays without posting an
        // idle message. A zoom of 0 or less keeps the current zoom.
        autoUpdateEnabled = false;
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
                new LatLng(lat, lng), zoom > 0 ? zoom : getZoom());
        baiduMap.animateMapStatus(update, 500);
    }

    public void zoomAndMoveTo(final double lat, final double lng, final float zoom) {
        autoUpdateEnabled = false;
        // Zoom first, pan second. The pan is posted 1000 ms later, matching the 1000 ms zoom
        // animation.
        MapStatusUpdate levelupdate = MapStatusUpdateFactory.zoomTo(zoom > 0 ? zoom : getZoom());
        baiduMap.animateMapStatus(levelupdate, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set again because the finish of the zoom animation turns autoUpdateEnabled back
                // on. startMarkersUpdate makes the finish of the pan report visible markers.
                autoUpdateEnabled = false;
                startMarkersUpdate = true;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
                        new LatLng(lat, lng));
                baiduMap.animateMapStatus(update, 1000);
            }
        }, 1000);
    }

    public void moveToCity(final String city) {
        // A null or empty name returns at once and leaves autoUpdateEnabled untouched.
        if (TextUtils.isEmpty(city))
            return;

        // Turned off before the asynchronous search, so the jump made in its callback is handled
        // as a programmatic move.
        autoUpdateEnabled = false;
        mapSearch.searchCityCenter(city,
                new MapSearch.OnSearchCityCenterCallback() {
                    @Override
                    public void onCityCenter(LatLng cityCenter) {
                        // Level 0 is converted to a zoom through MapUtils; a non-positive result
                        // falls back to the current zoom. setMapStatus then jumps there without
                        // animation.
                        float zoom = MapUtils.getInstance().levelToZoom(0, mapScaleFlag);
                        MapStatusUpdate update = MapStatusUpdateFactory
                                .newLatLngZoom(
                                        cityCenter,
                                        zoom > 0 ? zoom
                                                : getZoom());
                        baiduMap.setMapStatus(update);
                    }
                });

    }

    /**
     * Replaces the whole group stored under key. A null or empty list is stored as an empty list,
     * so the refresh removes every marker of that group. When level differs from the current
     * level, all existing markers are removed first and rebuilt, so every icon is recreated for
     * the current zoom.
     */
    public void setMarkers(String key, List<MarkerInfo> markers, int level, CreateMakerCall call) {
        if (markers == null || markers.size() <= 0) {
            markers = new ArrayList<MarkerInfo>();
        }

        markerInfosByKey.put(key, markers);
        markerCallsByKey.put(key, call);
        zoomLevelsByKey.put(key, level);

        if (getZoomLevel() != level) {
            clearOverlays(key);
        }

        refreshOverlays(key);
    }

    /**
     * Returns null, and the marker is skipped, when the info lacks a location or extras, or when
     * the view or its bitmap is null. The "id" entry is written into the info's own Bundle before
     * that Bundle is handed to extraInfo, linking the marker to MarkerInfo.type.
     */
    private MarkerOptions createMarkerOptions(MarkerInfo info, CreateMakerCall call) {
        if (info == null || info.location == null || info.extras == null) {
            return null;
        }

        MarkerOptions options = new MarkerOptions().position(
                new LatLng(info.location.latitude, info.location.longitude));

        View markerView = call.createMarkerView(info.extras, getZoomLevel());
        if (markerView == null) {
            return null;
        }

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);

        if (descriptor == null) {
            return null;
        }

        options.icon(descriptor);
        options.perspective(false);
        Bundle extras = info.extras;

        extras.putInt("id", info.type);
        options.extraInfo(extras);
        // Anchoring at 0.5, 0.5 places the centre of the icon on the coordinate.
        options.anchor(0.5f, 0.5f);
        return options;
    }

    /**
     * 刷新所有图层
     */
    private void refreshAllOverlays() {
        // Only keys present in overlaysByKey are refreshed. A key dropped by clearOverlays is
        // skipped until setMarkers is called for it again.
        for (Map.Entry<String, List<Overlay>> entry : overlaysByKey.entrySet()) {
            refreshOverlays(entry.getKey().toString());
        }
    }

    /**
     * 刷新指定Key对应的图层
     *
     * @param key
     */
    private void refreshOverlays(String key) {
        // Unboxes the stored level; every key that reaches here has been stored by setMarkers. A
        // level of -1 keeps existing markers across zoom changes. Any other level that differs
        // from the current one clears the markers, so they are rebuilt with views for the new
        // zoom.
        int level = zoomLevelsByKey.get(key);
        if (level != getZoomLevel() && level != -1) {
            clearOverlays(key);
        }

        List<Overlay> overlays = overlaysByKey.get(key);
        if (overlays == null) {
            overlays = new ArrayList<Overlay>();
        }

        List<Overlay> newOverlays = new ArrayList<Overlay>();

        List<MarkerInfo> markerInfos = markerInfosByKey.get(key);
        if (markerInfos == null)
            markerInfos = new ArrayList<MarkerInfo>();

        CreateMakerCall createMakerCall = markerCallsByKey.get(key);

        Point topLeft = new Point();
        Point bottomRight = new Point();
        getScreenBounds(topLeft, bottomRight);

        // Without a projection the method returns here, having added or removed nothing beyond any
        // clear done above.
        if (baiduMap.getProjection() == null)
            return;

        // The top-left corner gives the north and west edges and the bottom-right corner the south
        // and east edges. This holds while rotation gestures stay disabled as set in the
        // constructor.
        LatLng top = baiduMap.getProjection().fromScreenLocation(topLeft);
        LatLng bottom = baiduMap.getProjection().fromScreenLocation(bottomRight);

        double latTop = top.latitude;
        double latBottom = bottom.latitude;
        double lngRight = bottom.longitude;
        double lngLeft = top.longitude;

        Map<Integer, MarkerInfo> markersInScreen = new ArrayMap<Integer, MarkerInfo>();
        for (MarkerInfo markerInfo : markerInfos) {
            // The comparisons are strict, so a marker exactly on an edge counts as off-screen.
            // Entries are keyed by type, so a later info with the same type replaces an earlier
            // one.
            if (markerInfo.location.latitude > latBottom
                    && markerInfo.location.latitude < latTop
                    && markerInfo.location.longitude > lngLeft
                    && markerInfo.location.longitude < lngRight) {
                markersInScreen.put(markerInfo.type, markerInfo);
            }
        }

        Map<Integer, Overlay> newOverlayMap = new ArrayMap<Integer, Overlay>();
        // Example: existing markers with ids 1 and 2, and visible types 2 and 3. Marker 1 is
        // removed, marker 2 is kept, and only type 3 gets a new marker in the loop below.
        for (Overlay overlay : overlays) {
            // Every overlay in these lists was built from createMarkerOptions, which always stores
            // "id" in the extras, so the extras are present here.
            int id = overlay.getExtraInfo().getInt("id");
            if (!markersInScreen.containsKey(id)) {
                // 从Make集合中移除不可见区域的Make，节省内存空间
                overlay.remove();
            } else {
                newOverlays.add(overlay);
                newOverlayMap.put(id, overlay);
            }
        }

        for (MarkerInfo markerInfo : markersInScreen.values()) {
            if (!newOverlayMap.containsKey(markerInfo.type)) {
                MarkerOptions markerOptions = createMarkerOptions(markerInfo, createMakerCall);
                // A null options result leaves that info without a marker; a later refresh tries
                // it again.
                if (markerOptions != null)
                    newOverlays.add(baiduMap.addOverlay(markerOptions));
            }
        }

        // The stored list holds exactly the markers kept above plus the ones just added.
        overlaysByKey.put(key, newOverlays);
    }

    /**
     * Removes the markers from the map and drops the key. The stored infos, factory and level stay
     * in place. An unknown key does nothing.
     */
    public void clearOverlays(String key) {
        List<Overlay> makers = overlaysByKey.get(key);
        if (makers != null) {
            for (Overlay marker : makers) {
                marker.remove();
            }
            makers.clear();
            overlaysByKey.remove(key);
        }
    }

    /**
     * 反选当前选中点，并将其设为未选中状态
     */
    public void deselectMarker() {
        // Without a callback the marker keeps its selected icon, but it is still cleared as the
        // selection.
        if (selectedMarker != null) {
            Bundle extraInfo = selectedMarker.getExtraInfo();

            if (callback != null) {
                View icon = callback.getMarkerView(extraInfo, getZoomLevel(), false);
                if (icon != null) {
                    BitmapDescriptor bmIcon = BitmapDescriptorFactory.fromView(icon);
                    selectedMarker.setIcon(bmIcon);
                }
            }

            selectedMarker = null;
        }
    }

    public Bundle getSelectedMarkerExtra() {
        if (selectedMarker == null) {
            return null;
        }
        return selectedMarker.getExtraInfo();
    }

    /**
     * 通知当前可视区域内的marker
     */
    public void notifyVisibleMarkers() {
        // Nothing is computed when no callback is set. Reports the extras of every marker inside
        // the view's bounds, whichever group it belongs to. An empty list is delivered when there
        // is no projection.
        if (callback != null) {
            Point topLeft = new Point();
            Point bottomRight = new Point();
            getScreenBounds(topLeft, bottomRight);

            List<Marker> markers = getMarkersInScreen(topLeft, bottomRight);
            List<Bundle> visibleMarkers = new ArrayList<Bundle>();
            if (markers != null) {
                for (Marker marker : markers) {
                    Bundle extraInfo = marker.getExtraInfo();
                    if (extraInfo != null)
                        visibleMarkers.add(extraInfo);
                }
            }
            callback.onMarkersVisible(visibleMarkers);
        }
    }

    /**
     * 显示地铁线路
     */
    public void showMetroLine(final Context context, String city,
                              String metroName, final String stationName) {
        // The overlay is created on the first result and cleared before each new line is set. The
        // flag passed to setLine is true whenever stationName differs from the literal compared
        // here; a null stationName throws inside the callback.
        mapSearch.searchMetro(city, metroName, new MapSearch.OnSearchMetroCallback() {
            @Override
            public void onMetroResult(BusLineResult result) {
                if (metroOverlay == null) {
                    metroOverlay = new MetroOverlay(baiduMap);
                }
                metroOverlay.clearOverlays();
                metroOverlay.setLine(context, result,
                        !stationName.equals("全部"));
                metroOverlay.refresh();
            }
        });
    }

    /**
     * 显示围栏地图
     *
     * @param actionId
     */
    public void showEnclosure(int actionId, List<List<LatLng>> polylines) {
        // Follows the same create, clear, set, refresh order as the metro overlay. actionId is
        // passed to setPolygons unchanged.
        if (enclosureOverlay == null) {
            enclosureOverlay = new EnclosureOverly(baiduMap);
        }
        enclosureOverlay.clearOverlays();
        enclosureOverlay.setPolygons(actionId, polylines);
        enclosureOverlay.refresh();
    }

    /**
     * 清除围栏地图
     */
    public void clearEnclosure() {
        // Does nothing before the first showEnclosure.
        if (enclosureOverlay != null) {
            enclosureOverlay.clearOverlays();
        }
    }

    /**
     * 清除地铁线路
     */
    public void clearMetroLine(String metroName) {
        mapSearch.cancelMetro(metroName);

        if (metroOverlay != null) {
            metroOverlay.clearOverlays();
        }
    }

    /**
     * 设置是否显示地铁图标
     *
     * @param visibility
     */
    public void setMetroVisibility(boolean visibility) {
        // Acts only when the overlay exists and the value actually changes. The overlay is then
        // cleared and redrawn with the new station setting.
        if (metroOverlay != null && metroOverlay.isShowStations() != visibility) {
            metroOverlay.setShowStations(visibility);
            metroOverlay.clearOverlays();
            metroOverlay.refresh();
        }
    }

    /**************************
     * Override Methods
     ********************************/

    @Override
    public void onMapLoaded() {
        // 记录初始化时的坐标，
        // 防止进入到初始化的时候，就开始触发提交
        lastCenter = getCenterLatLng();
        if (callback != null)
            callback.onMapReady();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

    /**
     * Takes a snapshot of the level before a move begins, but only when auto-update is on. After a
     * programmatic move, lastZoomLevel still holds the level from before it, and
     * refreshMarkerIcons and shouldRefresh compare against that value.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
        if (autoUpdateEnabled)
            lastZoomLevel = getZoomLevel();
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // Runs before the auto-update check, so icons follow a level change after programmatic
        // moves too.
        refreshMarkerIcons();

        if (autoUpdateEnabled) {
            // On the path that posts a message, this is normally the only group refresh, because a
            // level change always makes shouldRefresh return true.
            if (getZoomLevel() != lastZoomLevel) {
                refreshAllOverlays();
            }

            // Measured from lastCenter, which is set at load or by refreshCenter, not from the
            // previous finish.
            double distance = DistanceUtil.getDistance(getCenterLatLng(),
                    lastCenter);
            if (shouldRefresh(getZoomLevel(), distance)
                    && baiduMap != null && baiduMap.getMapStatus() != null
                    && baiduMap.getMapStatus().target != null) {
                // 创建更新消息
                Message msg = Message.obtain(handler,
                        1,
                        getZoomLevel(), 0, baiduMap.getMapStatus().target);

                // 先移除以前的消息，仅保留最新的消息
                handler.removeMessages(1);
                // Earlier what-1 messages are removed before sending, so finishes less than 10 ms
                // apart yield one onMapIdle with the newest target and level. Visible markers are
                // not reported on this path.
                handler.sendMessageDelayed(msg,
                        10L);
                return;
            }
            // Below the threshold, the groups are refreshed and the visible markers reported at
            // once, with no idle message.
            refreshAllOverlays();
            notifyVisibleMarkers();
        } else {
            // A programmatic move only refreshes, then re-enables auto-update for the next
            // gesture. Visible markers are reported only when zoomAndMoveTo asked for it.
            refreshAllOverlays();
            autoUpdateEnabled = true;
            if (startMarkersUpdate) {
                notifyVisibleMarkers();
                startMarkersUpdate = false;
            }
        }
    }

    @Override
    public void onMapClick(LatLng arg0) {
        if (callback != null)
            callback.onMapClicked(arg0.latitude, arg0.longitude);
    }

    /**
     * Looks up the marker by its "id" extra and draws it with the selected view. Nothing changes
     * when no marker carries that id.
     */
    public void selectMarker(int houseType) {
        Marker marker = findMarkerById(houseType);
        if (marker != null) {
            selectedMarker = marker;
            if (callback != null) {
                View icon = callback.getMarkerView(marker.getExtraInfo(),
                        getZoomLevel(), true);
                if (icon != null) {
                    BitmapDescriptor bmIcon = BitmapDescriptorFactory.fromView(icon);
                    marker.setIcon(bmIcon);
                }
            }
        }
    }

    /**
     * Searches the markers inside the map's status-limit bounds. The first one with a matching
     * "id" is raised above the others before being returned, so a lookup also changes drawing
     * order.
     */
    public Marker findMarkerById(int id) {
        List<Marker> markers = baiduMap.getMarkersInBounds(baiduMap.getMapStatusLimit());
        if (markers != null) {
            for (Marker marker : markers) {
                if (marker.getExtraInfo() != null
                        && marker.getExtraInfo().getInt("id") == id) {
                    marker.setToTop();
                    return marker;
                }
            }
        }

        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A second tap on the selected marker only reports alreadySelected as true; no icons are
        // redrawn.
        if (selectedMarker == marker) {
            if (callback != null)
                callback.onMarkerSelected(marker.getExtraInfo(), true);
            return true;
        }

        Marker oldMarker = selectedMarker;
        selectedMarker = marker;

        // Raised before the icons are swapped, so the selected view draws above nearby markers.
        selectedMarker.setToTop();

        if (callback != null) {
            if (oldMarker != null) {
                View icon = callback.getMarkerView(oldMarker.getExtraInfo(),
                        getZoomLevel(), false);
                if (icon != null) {
                    BitmapDescriptor bmIcon = BitmapDescriptorFactory.fromView(icon);
                    oldMarker.setIcon(bmIcon);
                }
            }

            View icon = callback.getMarkerView(marker.getExtraInfo(), getZoomLevel(), true);
            if (icon != null) {
                BitmapDescriptor bmIcon = BitmapDescriptorFactory.fromView(icon);
                selectedMarker.setIcon(bmIcon);
            }
            // onMarkerSelected is called only when a callback exists. The method returns true in
            // both branches, which tells the map the tap was handled.
            callback.onMarkerSelected(marker.getExtraInfo(), false);
        }

        return true;
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        // Returning false leaves POI taps to the map's own handling.
        return false;
    }

    /**
     * Redraws every marker in the status-limit bounds when the level differs from the snapshot
     * taken at gesture start. Only selectedMarker gets the selected view. Without a callback, the
     * loop changes nothing.
     */
    private void refreshMarkerIcons() {
        if (lastZoomLevel != getZoomLevel()) {
            List<Marker> markers = baiduMap.getMarkersInBounds(baiduMap.getMapStatusLimit());
            if (markers != null) {
                for (Marker marker : markers) {
                    if (callback == null)
                        continue;

                    View icon = callback.getMarkerView(marker.getExtraInfo(),
                            getZoomLevel(),
                            marker == selectedMarker);
                    if (icon != null) {
                        BitmapDescriptor bmIcon = BitmapDescriptorFactory.fromView(icon);
                        marker.setIcon(bmIcon);
                    }
                }
            }
        }
    }

    /**
     * Returns half the distance from the view's top-left corner to its bottom-right corner, or 0
     * without a projection. Example: a diagonal spanning 4000 m gives 2000.
     */
    public double getScreenRadiusMeters() {
        Point topLeft = new Point();
        Point bottomRight = new Point();

        getScreenBounds(topLeft, bottomRight);
        if (baiduMap.getProjection() == null)
            return 0;
        return DistanceUtil.getDistance(
                baiduMap.getProjection().fromScreenLocation(topLeft),
                baiduMap.getProjection().fromScreenLocation(bottomRight)) / 2;
    }

    /**
     * 是否需要进行刷新
     *
     * @param distance
     */
    private boolean shouldRefresh(int zoomLevel, double distance) {
        // 若缩放等级发生改变，则需要重新更新
        if (zoomLevel != lastZoomLevel)
            return true;

        Point topLeft = new Point();
        Point bottomRight = new Point();
        Point bottomLeft = new Point();

        getScreenBounds(topLeft, bottomRight);

        // Picks the midpoint of the longer edge that starts at the top-left corner. For a
        // 1080x1920 view the height is larger, so the point is (0, 960); for 1920x1080 it is (960,
        // 0).
        if (bottomRight.y - topLeft.y > bottomRight.x - topLeft.x) {
            bottomLeft.x = topLeft.x;
            bottomLeft.y = bottomRight.y / 2;
        } else {
            bottomLeft.x = bottomRight.x / 2;
            bottomLeft.y = topLeft.y;
        }

        if (baiduMap.getProjection() == null)
            return false;
        // 屏幕较长边一半对应的地图距离
        LatLng center = baiduMap.getProjection().fromScreenLocation(topLeft);
        LatLng bottom = baiduMap.getProjection().fromScreenLocation(bottomLeft);
        // Half the longer side in metres, truncated to int. The result is true when the moved
        // distance exceeds the MapUtils refresh distance for the old level minus this amount. For
        // example, with a refresh distance of 3000 and a half-side of 1000 m, it fires once the
        // reference point has moved more than 2000 m.
        int refreshMoveDis = (int) DistanceUtil.getDistance(center, bottom);

        return distance > MapUtils.getInstance().getRefreshDistance(lastZoomLevel,
                mapScaleFlag)
                - refreshMoveDis;
    }

    /**
     * 取得屏幕左上角对应的坐标
     */
    private LatLng getCenterLatLng() {
        // Maps screen point (0, 0), the view's top-left corner, or returns null without a
        // projection. onMapLoaded, refreshCenter and the distance check all use this same corner,
        // so the distances they compare are measured between matching points.
        if (baiduMap.getProjection() == null)
            return null;
        return baiduMap.getProjection().fromScreenLocation(new Point());
    }

    /**
     * 取得屏幕上的 make.
     *
     * @param topLeft     屏幕的左上坐标
     * @param bottomRight 屏幕的右下坐标
     * @return 屏幕上的 Make
     */
    private List<Marker> getMarkersInScreen(Point topLeft, Point bottomRight) {
        // Projecting all four corners and letting the builder span them gives bounds that cover
        // the whole view even when the map is tilted and its projected outline is not a rectangle.
        Point topRight = new Point(bottomRight.x, topLeft.y);
        Point bottomLeft = new Point(topLeft.x, bottomRight.y);

        if (baiduMap.getProjection() == null)
            return null;
        LatLng left_top = baiduMap.getProjection().fromScreenLocation(topLeft);
        LatLng right_bottom = baiduMap.getProjection().fromScreenLocation(
                bottomRight);
        LatLng right_top = baiduMap.getProjection().fromScreenLocation(topRight);
        LatLng left_bottom = baiduMap.getProjection().fromScreenLocation(
                bottomLeft);
        LatLngBounds bds = new LatLngBounds.Builder().include(left_top)
                .include(right_bottom).include(left_bottom).include(right_top)
                .build();

        return baiduMap.getMarkersInBounds(bds);
    }

    /**
     * 获得地图控件的显示范围
     *
     * @param topLeft
     * @param bottomRight
     */
    private void getScreenBounds(Point topLeft, Point bottomRight) {
        // The points are view-local: topLeft is always (0, 0) and bottomRight is the view's width
        // and height. Before layout both sizes are 0, so the two points coincide.
        int[] location = new int[2];
        mapView.getLocationOnScreen(location);
        int width = mapView.getWidth();
        int height = mapView.getHeight();

        topLeft.x = 0;
        topLeft.y = 0;
        bottomRight.x = width;
        bottomRight.y = height;
    }
}
