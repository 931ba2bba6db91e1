// Stand-in for the any-door SDK's PAAnydoorLocationManager: keeps the location the host reports and asks the host for one (no real SDK here).
package com.pingan.anydoor.sdk;

public class PAAnydoorLocationManager {
    private static final PAAnydoorLocationManager instance = new PAAnydoorLocationManager();

    private RequestLocationListener requestLocationListener;
    private double latitude;
    private double longitude;
    private String coordType;
    private String city;
    private String cityCode;

    public static PAAnydoorLocationManager getInstance() {
        return instance;
    }

    public void setRequestLocationListener(RequestLocationListener listener) {
        this.requestLocationListener = listener;
    }

    public void setLocationInfo(double latitude, double longitude, String coordType, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
        this.city = city;
        this.cityCode = cityCode;
    }

    public void clear() {
        requestLocationListener = null;
    }

    public interface RequestLocationListener {
        void requestLocation();
    }
}
