/*
 * Keeps one shared, mutable location record and two optional callbacks in a singleton that is
 * created on first use. setLocationInfo writes longitude and then latitude into the record that
 * getLocationInfo returns. It then calls the update listener, if one is set, and logs the stored
 * pair. The request listener is only stored and handed back by its getter, and nothing in this
 * class invokes it.
 */
package com.pingan.anydoor.module.location;

import com.paic.hyperion.core.hflog.HFLogger;
import com.pingan.anydoor.module.location.model.LocationInfo;

/**
 * 地理位置信息管理类
 */
public class PABelvorixLocationManager {
    /**
     * 地理位置信息
     */
    private final LocationInfo mLocationInfo = new LocationInfo();
    /**
     * 地理位置更新监听器
     */
    private UpdateLocationListener      mUpdateLocationListener;
    /**
     * 地理位置请求监听器
     */
    private RequestLocationListener     mRequestLocationListener;

    /**
     * 单例持有类
     */
    static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the JVM creates the
         * instance once, lazily and thread-safely.
         */
        private static final PABelvorixLocationManager INSTANCE = new PABelvorixLocationManager();

        private SingletonHolder() {
        }
    }

    // prevent instantiation
    private PABelvorixLocationManager() {
    }

    public static PABelvorixLocationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取地理位置信息
     * @return 地理位置信息
     */
    public LocationInfo getLocationInfo () {
        // Returns the same object every time, so callers see later coordinate updates.
        return mLocationInfo;
    }

    /**
     * 获取请求地理位置监听器
     * @return 地理位置请求监听器
     */
    public RequestLocationListener getRequestLocationListener() {
        return mRequestLocationListener;
    }

    /**
     * 设置地理位置
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void setLocationInfo (double longitude, double latitude) {
        // Both coordinates are stored before the listener runs, so updateLocation always sees the
        // new pair.
        mLocationInfo.setLongitude(longitude);
        mLocationInfo.setLatitude(latitude);

        if (mUpdateLocationListener != null) {
            mUpdateLocationListener.updateLocation();
        }

        // Logs the values read back from the record.
        HFLogger.i("location", mLocationInfo.getLongitude()+"::"+ mLocationInfo.getLatitude());
    }

    /**
     * 设置请求地理位置监听器
     * @param l 地理位置请求监听器
     */
    public void setRequestLocationListener (RequestLocationListener l) {
        // Replaces any earlier listener; null is stored as is and is returned by
        // getRequestLocationListener.
        this.mRequestLocationListener = l;
    }

    /**
     * 设置更新地理位置监听器
     * @param l 回调接口
     */
    public void setUpdateLocationListener (UpdateLocationListener l) {
        // Only one update listener is kept, and passing null stops notifications.
        this.mUpdateLocationListener = l;
    }

    /**
     * 地理位置更新回调接口，更新地理位置后调用
     */
    public interface UpdateLocationListener {
        void updateLocation ();
    }

    /**
     * 地理位置请求回调接口
     */
    public interface RequestLocationListener {
        void requestLocation();
    }
}
