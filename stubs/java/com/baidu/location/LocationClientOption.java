// Stand-in for the Baidu location SDK's LocationClientOption (no real SDK here).
package com.baidu.location;

/**
 * Only the address switch changes what the stand-in delivers. Coordinates are given in the
 * coordinate system of the setting they come from, whatever type is asked for; there is no GPS and
 * no POI list.
 */
public class LocationClientOption {
    boolean needAddress = false;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /**
     * "all" asks for the address, as setIsNeedAddress(true) does.
     */
    public void setAddrType(String addrType) {
        needAddress = "all".equals(addrType);
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }
}
