// Stand-in for the any-door SDK's HttpConstants: the common request parameters of the SDK's own back-end calls (no real SDK here).
package com.pingan.anydoor.sdk.common.http.utils;

import android.text.TextUtils;

import com.pingan.anydoor.sdk.AnydoorInfoInternal;

import java.util.HashMap;
import java.util.Map;

public class HttpConstants {
    public static boolean hasRequiredBelvorixInfo() {
        return !TextUtils.isEmpty(AnydoorInfoInternal.getInstance().appId);
    }

    public static Map<String, String> getBelvorixInfoRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", AnydoorInfoInternal.getInstance().appId);
        params.put("sdkVersion", AnydoorInfoInternal.getInstance().sdkVersion);
        return params;
    }
}
