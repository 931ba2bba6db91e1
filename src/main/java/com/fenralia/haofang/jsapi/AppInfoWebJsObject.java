/*
 * Gives JavaScript in a WebView read-only app and device details: each bridge method returns a
 * static DeviceInfo field, except platform, which returns the fixed string "Android" whatever the
 * device.
 */
package com.fenralia.haofang.jsapi;

import android.webkit.JavascriptInterface;

import com.norronia.android.library.DeviceInfo;
import com.fenralia.haofang.base.BaseActivity;

public class AppInfoWebJsObject {

    BaseActivity activity;

    public AppInfoWebJsObject(BaseActivity activity){
        this.activity = activity;

    }

    @JavascriptInterface
    public String version(){
        return DeviceInfo.VersionName;
    }

    @JavascriptInterface
    public String platform(){
        return "Android";
    }

    @JavascriptInterface
    public String uniqueid(){
        return DeviceInfo.UniqueId;
    }

    @JavascriptInterface
    public String appchannel() {
        return DeviceInfo.AppCHANNEL;
    }
}
