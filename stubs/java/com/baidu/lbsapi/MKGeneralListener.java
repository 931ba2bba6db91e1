// Stand-in for the Baidu panorama SDK's MKGeneralListener (no real SDK here).
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
