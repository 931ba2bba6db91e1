package com.fenralia.haofang.map.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.GeoBean;

import java.util.List;
import java.util.Locale;

/**
 * 地图工具类：定位、静态地图地址，以及缩放值、显示级别与业务级别之间的换算
 * <p>
 * 显示级别（由缩放值得出，决定标注的样式）：普通模式 0 行政区、1 版块、2 小区（简略）、3 小区；
 * 地铁模式 11 地铁线（站点）、12 站点周边小区。
 * 业务级别（请求数据的级别）：1 行政区、2 版块、3 小区；地铁模式 11 地铁线、12 站点。
 */
public class MapUtils {

    private static final String STATIC_MAP_URL = "http://api.map.baidu.com/staticimage?center=%s,%s&width=%d&height=%d&zoom=%d";

    /**
     * 普通模式各显示级别的起始缩放值
     */
    private static final float[] LEVEL_ZOOMS = {4f, 13f, 15f, 16.5f};
    /**
     * 普通模式各显示级别移动地图时使用的缩放值
     */
    private static final float[] SHOW_ZOOMS = {12f, 14f, 15.5f, 17f};
    /**
     * 普通模式各显示级别的查询半径（米），行政区级别查询全城
     */
    private static final int[] SEARCH_RADIUS = {Integer.MAX_VALUE, 10000, 2000, 2000};
    /**
     * 普通模式各显示级别下，地图移动多远后重新查询（米）
     */
    private static final int[] REFRESH_DISTANCE = {Integer.MAX_VALUE, 5000, 2000, 2000};

    private static final int SUBWAY_LINE_LEVEL = 11;
    private static final int SUBWAY_STATION_LEVEL = 12;
    private static final float SUBWAY_STATION_ZOOM = 15f;
    private static final float SUBWAY_LINE_SHOW_ZOOM = 13f;
    private static final float SUBWAY_STATION_SHOW_ZOOM = 16f;
    private static final int SUBWAY_SEARCH_RADIUS = 2000;

    private static MapUtils instance;

    private final Context context;

    public interface OnLocationListener {
        void onLocationReceived(BDLocation bdLocation);
    }

    private MapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapUtils(context);
        }
        return instance;
    }

    public static MapUtils getInstance() {
        return getInstance(App.getInstance());
    }

    /**
     * 单次定位，收到结果后停止定位
     */
    public void startLocation(Activity activity, final OnLocationListener listener) {
        final LocationClient client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                client.unRegisterLocationListener(this);
                client.stop();
                if (listener != null) {
                    listener.onLocationReceived(bdLocation);
                }
            }
        });
        client.start();
    }

    /**
     * 以坐标为中心并标注的百度静态地图
     */
    public String getStaticMapUrl(int width, int height, GeoBean geo, int zoom) {
        return String.format(Locale.US, STATIC_MAP_URL, geo.getLng(), geo.getLat(), width, height, zoom)
                + "&markers=" + geo.getLng() + "," + geo.getLat();
    }

    /**
     * 以第一个点为中心，标注所有点的百度静态地图
     */
    public String getStaticMapUrl(int width, int height, List<GeoBean> items, int zoom) {
        GeoBean center = items.get(0);
        StringBuilder markers = new StringBuilder();
        for (GeoBean item : items) {
            if (markers.length() > 0) {
                markers.append('|');
            }
            markers.append(item.getLng()).append(',').append(item.getLat());
        }
        return String.format(Locale.US, STATIC_MAP_URL, center.getLng(), center.getLat(), width, height, zoom)
                + "&markers=" + markers;
    }

    public String getMapImageUrl(int width, int height, GeoBean geo, int zoom) {
        return getStaticMapUrl(width, height, geo, zoom);
    }

    /**
     * 缩放值对应的显示级别
     */
    public int zoomToLevel(float zoom, boolean subway) {
        if (subway) {
            return zoom < SUBWAY_STATION_ZOOM ? SUBWAY_LINE_LEVEL : SUBWAY_STATION_LEVEL;
        }
        int level = 0;
        for (int i = 0; i < LEVEL_ZOOMS.length; i++) {
            if (zoom >= LEVEL_ZOOMS[i]) {
                level = i;
            }
        }
        return level;
    }

    public int getZoomLevel(float zoom) {
        return zoomToLevel(zoom, false);
    }

    /**
     * 下一个（更细的）显示级别，最细一级不变
     */
    public int nextLevel(int level, boolean subway) {
        if (subway) {
            return SUBWAY_STATION_LEVEL;
        }
        return Math.min(level + 1, LEVEL_ZOOMS.length - 1);
    }

    /**
     * 显示级别对应的缩放值
     */
    public float levelToZoom(int level, boolean subway) {
        if (subway) {
            return level == SUBWAY_STATION_LEVEL ? SUBWAY_STATION_SHOW_ZOOM : SUBWAY_LINE_SHOW_ZOOM;
        }
        return SHOW_ZOOMS[clamp(level)];
    }

    public float getZoom(int level, boolean subway) {
        return levelToZoom(level, subway);
    }

    /**
     * 显示级别对应的业务级别
     */
    public int getBusinessLevel(int level, boolean subway) {
        if (subway) {
            return level == SUBWAY_STATION_LEVEL ? SUBWAY_STATION_LEVEL : SUBWAY_LINE_LEVEL;
        }
        return Math.min(clamp(level) + 1, 3);
    }

    /**
     * 业务级别对应的显示级别
     */
    public int getShowLevel(int businessLevel, boolean subway) {
        if (subway) {
            return businessLevel == SUBWAY_STATION_LEVEL ? SUBWAY_STATION_LEVEL : SUBWAY_LINE_LEVEL;
        }
        if (businessLevel <= 1) {
            return 0;
        }
        return businessLevel == 2 ? 1 : 3;
    }

    public int toZoomLevel(int businessLevel, boolean subway) {
        return getShowLevel(businessLevel, subway);
    }

    public int getZoomForLevel(int businessLevel, boolean subway) {
        return getShowLevel(businessLevel, subway);
    }

    /**
     * 显示级别对应的查询半径（米）
     */
    public Integer getSearchRadius(int level, boolean subway) {
        if (subway) {
            return SUBWAY_SEARCH_RADIUS;
        }
        return SEARCH_RADIUS[clamp(level)];
    }

    public int getSearchRange(int level, boolean subway) {
        return getSearchRadius(level, subway);
    }

    /**
     * 显示级别下地图中心移动超过该距离（米）才重新查询
     */
    public int getRefreshDistance(int level, boolean subway) {
        if (subway) {
            return SUBWAY_SEARCH_RADIUS;
        }
        return REFRESH_DISTANCE[clamp(level)];
    }

    private int clamp(int level) {
        return Math.max(0, Math.min(level, LEVEL_ZOOMS.length - 1));
    }
}
