// Stand-in for the Baidu search SDK's VehicleInfo: the bus or subway line of a transit step. The stand-in knows no lines, plans no rides and so never makes one (no real SDK here).
package com.baidu.mapapi.search.core;

public final class VehicleInfo {
    private VehicleInfo() {
    }

    public String getTitle() {
        return null;
    }

    public int getPassStationNum() {
        return 0;
    }
}
