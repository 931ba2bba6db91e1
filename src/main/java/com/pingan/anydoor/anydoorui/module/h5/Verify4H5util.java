/*
 * Builds four H5 page URLs for the current environment and probes one of them, reporting the
 * outcome on EventBus. initUrl fills the public cache fields and must run before verifyNet, which
 * requests vpnRootViewUrl. Two URLs are fixed page addresses. The two "vpn" URLs are the gateway
 * address followed by a query string built from the shared request parameters, with the userId
 * entry removed. On success verifyNet posts event 48, and on failure it posts event 49.
 */
package com.pingan.anydoor.anydoorui.module.h5;

import com.pingan.anydoor.anydoorui.UINetApi;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.http.INetCallback;
import com.pingan.anydoor.library.http.NetAPI;
import com.pingan.anydoor.sdk.AnydoorInfoInternal;
import com.pingan.anydoor.sdk.common.http.utils.HttpConstants;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;

import java.util.Map;
import java.util.Set;

public class Verify4H5util {

    public static String STG2_ANYDOORVIEW_BULEVIEW_URL = "https://stg2.service.example:9041/lottery/redirect/api/h5GateWayRedirect.do?";
    public static String PRD_ANYDOORVIEW_BULEVIEW_URL = "https://prd.service.example/lottery/redirect/api/h5GateWayRedirect.do?";

    public static Verify4H5util getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final Verify4H5util INSTANCE = new Verify4H5util();
    }

    public static String R_ANYDOORWEBVIEW_URL = "https://prd.service.example/cmnres/belvoRixH5/belvoRixH5/index.html";
    public static String S_ANYDOORWEBVIEW_URL = "https://stg3.service.example:56443/cmnres/belvoRixH5/belvoRixH5/index.html";

    public static String R_BULEWEBVIEW_URL = "https://prd.service.example/cmnres/belvoRixH5/belvoRixH5/index.html#/messageBar";
    public static String S_BULEWEBVIEW_URL = "https://stg3.service.example:56443/cmnres/belvoRixH5/belvoRixH5/index.html#/messageBar";

    //缓存urlString
    public String rootViewUrl;
    /**
     * Direct page URL ending in the messageBar fragment. rootViewUrl is the same page without the
     * fragment.
     */
    public String buleViewUrl;
    public String vpnRootViewUrl;
    public String vpnBuleViewUrl;

    public void initUrl() {
        Map<String, String> reqParams = HttpConstants.getBelvorixInfoRequestParams();
        // userId is removed so it does not appear in either gateway query string.
        reqParams.remove("userId");
        reqParams.put("viewType", "01");
        rootViewUrl = getHostUrl();
        // Passing type 2 selects the gateway host. When type is not 1, both buleType branches in
        // makeUrl append the same gateway URL. As a result, the two vpn URLs differ only in their
        // viewType value.
        vpnRootViewUrl = makeUrl(0, 2, reqParams);
        // The same map is reused, so overwriting viewType here leaves every other parameter
        // identical for the second URL.
        reqParams.put("viewType", "02");
        buleViewUrl = getBuleUrl();
        vpnBuleViewUrl = makeUrl(1, 2, reqParams);
        Logger.d("h5check-------->", "\nrootViewUrl=" + rootViewUrl + "\nbuleViewUrl=" + buleViewUrl
                + "\nvpnRootViewUrl=" + vpnRootViewUrl + "\nvpnBuleViewUrl=" + vpnBuleViewUrl);
    }

    public void verifyNet() {
        Logger.d("h5check-------->", "rootViewUrl=" + vpnRootViewUrl);
        // The second argument to create is passed as 1. The response body is only logged, and the
        // outcome is reported by event code alone.
        NetAPI.getInstance().sendRequest(
                NetAPI.getInstance().create(UINetApi.class, 1).verifyH5(vpnRootViewUrl),
                new INetCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.d("h5check-------->", "result=" + s);
                        EventBus.getDefault()
                                .post(new PluginBusEvent(48, null));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Logger.d("h5check-------->", "errorCode=" + code + "||||msg=" + msg);
                        EventBus.getDefault()
                                .post(new PluginBusEvent(49, null));
                    }
                });
    }

    // type 1: 直连地址，其他: 网关跳转地址
    private String makeUrl(int buleType, int type, Map<String, String> map) {
        StringBuilder url = new StringBuilder();
        if (buleType == 0) {
            if (type == 1) {
                url.append(getHostUrl());
            } else {
                url.append(getNetHostUrl());
            }
        } else {
            if (type == 1) {
                url.append(getBuleUrl());
            } else {
                url.append(getNetHostUrl());
            }
        }
        // Each pair is written as key=value, with "&" between pairs and none after the last. The
        // gateway base URLs already end in "?". For example, {a=1, b=2} gives "...?a=1&b=2". An
        // empty map leaves just the base URL. Pair order follows the map's iteration order.
        Set<String> keys = map.keySet();
        int size = keys.size();
        int index = 0;
        for (String key : keys) {
            index++;
            if (index == size) {
                url.append(key + "=" + map.get(key));
            } else {
                url.append(key + "=" + map.get(key) + "&");
            }
        }
        return url.toString();
    }

    private String getNetHostUrl() {
        String result = "";
        // In getNetHostUrl, getHostUrl and getBuleUrl, any environment other than "prd", including
        // null, returns the staging address.
        String env = AnydoorInfoInternal.getInstance().environment;
        if ("prd".equals(env)) {
            result = PRD_ANYDOORVIEW_BULEVIEW_URL;
        } else {
            result = STG2_ANYDOORVIEW_BULEVIEW_URL;
        }
        return result;
    }

    private String getHostUrl() {
        String result = "";
        String env = AnydoorInfoInternal.getInstance().environment;
        if ("prd".equals(env)) {
            result = R_ANYDOORWEBVIEW_URL;
        } else {
            result = S_ANYDOORWEBVIEW_URL;
        }
        return result;
    }

    private String getBuleUrl() {
        String result = "";
        String env = AnydoorInfoInternal.getInstance().environment;
        if ("prd".equals(env)) {
            result = R_BULEWEBVIEW_URL;
        } else {
            result = S_BULEWEBVIEW_URL;
        }
        return result;
    }

}
