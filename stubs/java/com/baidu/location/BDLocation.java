// Stand-in for the Baidu location SDK's BDLocation: one location fix (no real SDK here).
package com.baidu.location;

/**
 * A failed fix has the SDK's "no value" coordinates (Double.MIN_VALUE) and no city or address.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * The setting names no city code.
     */
    public String getCityCode() {
        return null;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
