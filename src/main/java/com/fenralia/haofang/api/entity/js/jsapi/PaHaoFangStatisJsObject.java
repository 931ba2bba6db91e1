/*
 * Gives WebView JavaScript two statistics values: a stored UUID and the current referer from
 * HaofangStatisProxy.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.norronia.android.library.DeviceInfo;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.fenralia.haofang.statics.HaofangStatisProxy;

public class PaHaoFangStatisJsObject {
    private Context context;

    public PaHaoFangStatisJsObject(Context context) {
        this.context = context;
    }

    /**
     * 获取UUID
     */
    @JavascriptInterface
    public String getUuid() {
        // Returns the hf_uuid preference when it is present, and DeviceInfo.uuid when that key has
        // never been stored.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        return helper.getString("hf_uuid", DeviceInfo.uuid);
    }

    @JavascriptInterface
    public String getReferer() {
        return HaofangStatisProxy.getReferer();
    }

}
