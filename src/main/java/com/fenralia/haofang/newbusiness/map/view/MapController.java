/*
 * Sets up a BaiduMap with rotation, overlooking and compass turned off and scroll and zoom turned
 * on. Map events become Handler messages: what 1 is a debounced move/zoom update carrying the zoom
 * level in arg1 and the map target in obj; what 2 is a marker click with the marker in obj; what 3
 * is a plain map click. The status-change listener is installed only in onMapLoaded, which also
 * records the baseline screen origin and zoom level. The class also keeps a replaceable overlay
 * list, the my-location marker and one nearby-centre marker with its circle.
 */
package com.fenralia.haofang.newbusiness.map.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.map.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

public class MapController implements
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    /**
     * Receives every event message; the caller owns it and decides which thread processes them.
     */
    private final Handler handler;
    private final BaiduMap baiduMap;
    private final MapUtils mapUtils;
    private final Context context;

    private Overlay centerMarker;
    private Overlay centerCircle;

    private boolean mapLoaded = false;
    /**
     * Geographic position of the screen's top-left corner at the last notification; movement
     * distance is measured from it, and it stays null until the map loads.
     */
    private LatLng lastOrigin = null;
    /**
     * Stays -1 until the map loads or updateMapStatus computes a level; it is the level that new
     * levels are compared with.
     */
    private int zoomLevel = -1;
    private List<Overlay> overlays = new ArrayList<>();

    private final UiSettings uiSettings;

    public MapController(Context context, BaiduMap baiduMap, Handler handler) {
        this.context = context;
        this.mapUtils = MapUtils.getInstance(context);
        this.handler = handler;
        this.baiduMap = baiduMap;
        this.baiduMap.setOnMapLoadedCallback(this);
        this.baiduMap.setOnMapClickListener(this);
        this.baiduMap.setOnMarkerClickListener(this);
        uiSettings = this.baiduMap.getUiSettings();
        //不允许旋转地图
        uiSettings.setRotateGesturesEnabled(false);
        //不能俯视
        uiSettings.setOverlookingGesturesEnabled(false);
        //不显示指南针
        uiSettings.setCompassEnabled(false);
        //允许移动
        uiSettings.setScrollGesturesEnabled(true);
        //允许缩放
        uiSettings.setZoomGesturesEnabled(true);
        this.baiduMap.setOnMarkerClickListener(this);
    }

    public MapStatus getMapStatus() {
        return baiduMap.getMapStatus();
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Before load there is no origin baseline, so only the zoom level is recorded; notifyMode
     * follows the rules noted on handleStatusChange.
     */
    public void updateMapStatus(MapStatusUpdate update, int notifyMode) {
        baiduMap.setMapStatus(update);
        if (mapLoaded) {
            this.handleStatusChange(getMapStatus(), notifyMode);
        } else {
            zoomLevel = zoomLevelOf(getMapStatus());
        }
    }

    /**
     * Removes every overlay added by the previous call before adding the new batch; the centre
     * marker and circle are not in this list, so they survive.
     */
    public void replaceOverlays(List<OverlayOptions> overlayOptions) {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        overlays.addAll(baiduMap.addOverlays(overlayOptions));
    }


    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        //允许移动地图
        uiSettings.setScrollGesturesEnabled(true);
        // Registered only here, so camera changes before the map loads produce no messages.
        baiduMap.setOnMapStatusChangeListener(this);
        lastOrigin = getScreenOrigin();
        zoomLevel = zoomLevelOf(getMapStatus());
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        this.handleStatusChange(mapStatus, 0);
    }

    // 屏幕左上角 (0,0) 对应的经纬度
    private LatLng getScreenOrigin() {
        // A default Point is (0,0), the top-left pixel.
        return baiduMap.getProjection().fromScreenLocation(new Point());
    }

    private int zoomLevelOf(MapStatus mapStatus) {
        return mapUtils.getZoomLevel(mapStatus.zoom);
    }

    /**
     * A changed zoom level always notifies. Within the same level, the origin must move more than
     * 4000 m at level 0, 2000 m at level 1 or 400 m at level 2; other levels never notify on
     * movement alone. Example: at level 1, moving 2500 m notifies and 1500 m does not.
     */
    private boolean shouldNotify(int zoomLevel, double distance) {
        if (this.zoomLevel != zoomLevel) {
            return true;
        }
        boolean should = false;
        switch (zoomLevel){
            case 0:{
                if(distance > 4000){
                    should = true;
                }
                break;
            }
            case 1:{
                if(distance > 2000){
                    should = true;
                }
                break;
            }
            case 2:{
                if(distance > 400){
                    should = true;
                }
                break;
            }
        }
        return should;
    }

    // notifyMode: 0 按缩放级别和移动距离判断，1 不通知，2 强制通知
    private void handleStatusChange(MapStatus mapStatus, int notifyMode) {
        LatLng newOrigin = getScreenOrigin();
        int zoomLevel = zoomLevelOf(mapStatus);
        // DistanceUtil returns metres between the current origin and the last notified origin.
        double distance = DistanceUtil.getDistance(newOrigin, lastOrigin);

        boolean centerChanged = false;

        // Any notifyMode other than 0, 1 or 2 also leaves centerChanged false.
        if(notifyMode == 0){
            centerChanged = shouldNotify(zoomLevel, distance);
        } else if(notifyMode == 2){
            centerChanged = true;
        } else if(notifyMode == 1){
            centerChanged = false;
        }
        // The zoom level is updated even without a notification, but lastOrigin is not, so small
        // moves keep adding up until they pass the threshold.
        this.zoomLevel = zoomLevel;
        if (centerChanged) {
            lastOrigin = newOrigin;
            // Pending what-1 messages are dropped before this one is queued with a 100 ms delay,
            // so quick successive changes deliver only the latest.
            Message message = Message.obtain(handler, 1, zoomLevel, 0, mapStatus.target);
            handler.removeMessages(1);
            handler.sendMessageDelayed(message, 100);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Message message = Message.obtain(handler, 2, marker);
        handler.sendMessage(message);
        // Returning true marks the marker click as consumed.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Message message = Message.obtain(handler, 3);
        handler.sendMessage(message);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI clicks to the map's default handling.
        return false;
    }

    /**
     * Returns the live list, so changes to it affect what the next replaceOverlays removes.
     */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void showMyLocation(LatLng location) {
        baiduMap.setMyLocationEnabled(true);
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0)
                .latitude(location.latitude)
                .longitude(location.longitude).build();
        baiduMap.setMyLocationData(locData);
        // NORMAL mode with direction enabled and the app's own location icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                BitmapDescriptorFactory.fromResource(R.drawable.loc_marker)
        ));
    }

    public Projection getProjection() {
        return baiduMap.getProjection();
    }

    /**
     * The radius goes to CircleOptions, which takes metres; the inflated layout becomes the marker
     * bitmap.
     */
    public void showNearbyCenter(LatLng location, int radius) {
        View centerIcon = LayoutInflater.from(context).inflate(R.layout.layout_map_nearby_center, null);
        OverlayOptions centerMarkerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(centerIcon))
                .position(location);
        OverlayOptions centerCircleOptions = new CircleOptions()
                .center(location)
                .radius(radius)
                .fillColor(0x33FF8888)
                .stroke(new Stroke(1, 0xFF979797));

        // The previous centre pair is removed first, so at most one marker and one circle from
        // this method are on the map.
        if (centerCircle != null) {
            centerCircle.remove();
        }
        if (centerMarker != null) {
            centerMarker.remove();
        }
        centerMarker = baiduMap.addOverlay(centerMarkerOption);
        centerCircle = baiduMap.addOverlay(centerCircleOptions);
    }
}
