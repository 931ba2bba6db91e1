package com.fenralia.haofang.statsdk.model.header;

/**
 * 统计数据上报头：应用、设备和网络信息
 */
public class HeaderInfo {
    private AppInfo app;
    private DeviceInfo device;
    private NetworkInfo network;

    public HeaderInfo(AppInfo app, DeviceInfo device, NetworkInfo network) {
        this.app = app;
        this.device = device;
        this.network = network;
    }

    public AppInfo getApp() {
        return app;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public NetworkInfo getNetwork() {
        return network;
    }
}
