// Stand-in for the Baidu map SDK's BaiduMap: keeps the camera and the overlays of a MapView and reports taps and camera changes to the listeners set on it (no real SDK here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A camera change made by code takes effect at once; the status listener hears of its start just
 * before, with the camera as it was, then on the main thread of the change at once and of its
 * finish when the animation time is over (300 ms unless given). A drag on the view reports
 * start, change on each move and finish on release. The map counts as loaded once its view first
 * has a size.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    private static final int DEFAULT_ANIMATION_MS = 300;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    /**
     * In drawing order, before sorting by z-index; later ones are drawn above and tapped first.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();

    // The engine's starting camera: Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0f, null);
    private boolean loaded = false;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled = false;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        /**
         * reason: 1 a gesture, 3 a change made by code.
         */
        default void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        }

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null)
            return null;
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) {
                Overlay overlay = addOverlay(option);
                if (overlay != null)
                    added.add(overlay);
            }
        }
        return added;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        for (Overlay overlay : overlays)
            overlay.map = null;
        overlays.clear();
        infoWindow = null;
        invalidate();
    }

    /**
     * The camera, with bound set to the area the view shows now.
     */
    public MapStatus getMapStatus() {
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(0, 0)))
                .include(projection.fromScreenLocation(new Point(width(), height())))
                .build();
        return new MapStatus(status.target, status.zoom, status.overlook, bound);
    }

    /**
     * The whole map: the camera is not limited.
     */
    public LatLngBounds getMapStatusLimit() {
        return new LatLngBounds.Builder()
                .include(new LatLng(85.05112878, 180))
                .include(new LatLng(-85.05112878, -180))
                .build();
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        if (bounds == null || bounds.northeast == null)
            return markers;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                if (p != null && p.latitude >= bounds.southwest.latitude && p.latitude <= bounds.northeast.latitude
                        && p.longitude >= bounds.southwest.longitude && p.longitude <= bounds.northeast.longitude)
                    markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        moveCamera(update, 0);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        moveCamera(update, DEFAULT_ANIMATION_MS);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        moveCamera(update, durationMs);
    }

    /**
     * One info window at a time: a new one replaces the last.
     */
    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        invalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * A callback set after the map has loaded is not called.
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /**
     * Marker listeners add up: a tapped marker is passed to each of them. A listener already set
     * is not added twice.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener))
            markerClickListeners.add(listener);
    }

    // ---- used by the overlays and the MapView ----

    MapStatus currentStatus() {
        return status;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    void invalidate() {
        view.invalidate();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    void toTop(Overlay overlay) {
        if (overlays.remove(overlay))
            overlays.add(overlay);
        invalidate();
    }

    /**
     * After this the map holds nothing and reports nothing, not even changes already under way.
     */
    void destroy() {
        clear();
        handler.removeCallbacksAndMessages(null);
        mapLoadedCallback = null;
        mapClickListener = null;
        mapStatusChangeListener = null;
        markerClickListeners.clear();
    }

    void onViewSized() {
        if (loaded)
            return;
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedCallback != null)
                    mapLoadedCallback.onMapLoaded();
            }
        });
    }

    boolean scrollGesturesEnabled() {
        return uiSettings.scrollGesturesEnabled;
    }

    private void moveCamera(MapStatusUpdate update, long finishDelayMs) {
        if (update == null)
            return;
        // The listener hears of the start while the camera still shows the status before it.
        notifyStart(REASON_DEVELOPER_ANIMATION);
        status = update.applyTo(status, width(), height());
        invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapStatusChangeListener != null)
                    mapStatusChangeListener.onMapStatusChange(getMapStatus());
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mapStatusChangeListener != null)
                    mapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
            }
        }, finishDelayMs);
    }

    private void notifyStart(int reason) {
        if (mapStatusChangeListener != null) {
            MapStatus current = getMapStatus();
            mapStatusChangeListener.onMapStatusChangeStart(current);
            mapStatusChangeListener.onMapStatusChangeStart(current, reason);
        }
    }

    void startDrag() {
        notifyStart(REASON_GESTURE);
    }

    /**
     * Moves the map with the finger: the point under it stays under it.
     */
    void dragBy(float dx, float dy) {
        LatLng target = projection.fromScreenLocation(
                new Point(Math.round(width() / 2f - dx), Math.round(height() / 2f - dy)));
        status = new MapStatus(target, status.zoom, status.overlook, null);
        invalidate();
        if (mapStatusChangeListener != null)
            mapStatusChangeListener.onMapStatusChange(getMapStatus());
    }

    void endDrag() {
        if (mapStatusChangeListener != null)
            mapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
    }

    /**
     * A tap goes to the first of: the info window, the top marker under it, and else the map itself
     * with the point tapped.
     */
    void tap(float x, float y) {
        Context context = view.getContext();
        if (infoWindow != null) {
            RectF area = infoWindow.area(projection, context);
            if (area != null && area.contains(x, y)) {
                if (infoWindow.listener != null)
                    infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        List<Overlay> ordered = drawingOrder();
        for (int i = ordered.size() - 1; i >= 0; i--) {
            Overlay overlay = ordered.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).isHit(projection, context, x, y)) {
                for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners))
                    listener.onMarkerClick((Marker) overlay);
                return;
            }
        }
        if (mapClickListener != null)
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
    }

    void draw(Canvas canvas) {
        Context context = view.getContext();
        canvas.drawColor(0xFFF2EFE9);
        for (Overlay overlay : drawingOrder())
            overlay.draw(canvas, projection, context);
        if (myLocationEnabled && myLocationData != null) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            Bitmap icon = myLocationConfiguration == null || myLocationConfiguration.customMarker == null
                    ? null : myLocationConfiguration.customMarker.getBitmap(context);
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
            } else {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        if (infoWindow != null) {
            RectF area = infoWindow.area(projection, context);
            if (area != null)
                canvas.drawBitmap(infoWindow.bitmapDescriptor.getBitmap(context), area.left, area.top, null);
        }
    }

    private List<Overlay> drawingOrder() {
        List<Overlay> ordered = new ArrayList<>(overlays);
        Collections.sort(ordered, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return ordered;
    }
}
