/*
 * Serves H5 requests that change WebView state or read device data, and answers through
 * ADH5IfManager. setGoBackPosition and setScreenBrightness each parse two JSON strings: jsonStr
 * holds the request fields, and paramJson must contain returnType, which selects the reply form.
 * Either parse failing, or a missing returnType, is answered with status 1002 through
 * postEventObject, which sends the unquoted text error. The state changes happen by posting
 * WebViewBusEvents on the EventBus rather than by direct calls.
 */
package com.pingan.anydoor.hybird.bridge;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.eventbus.WebViewBusEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SPX 对外提供给H5的方法
 *
 *
 */

public class ADH5IfSpx {
    private static final String TAG = "ADH5IfSpx";

    /**
     * 设置返回位置，并通知对应的WebView
     *
     * @param param
     * @param jsonStr
     * @param paramJson
     */
    public static void setGoBackPosition(HFJsCallbackParam param, String jsonStr, String paramJson) {
        JSONObject object;
        try {
            object = new JSONObject(jsonStr);
            // optString gives "" for a missing position. In that case no event is posted, but
            // success is still reported.
            String asPath = object.optString("position");
            object = new JSONObject(paramJson);
            String returnType = object.getString("returnType");
            if (!TextUtils.isEmpty(asPath)) {
                // Event 87 carries the position and the calling page's WebView.
                WebViewBusEvent ev = new WebViewBusEvent(87, asPath);
                ev.setmWebview(param.getmWebview());
                EventBus.getDefault().post(ev);
            }

            Logger.i(TAG, "-------->setGoBackPosition:Success=" + asPath);
            ADH5IfManager.postEvent(param, 1001, "{\"result\":\"success\"}", returnType);
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
            ADH5IfManager.postEventObject(param, 1002, "error");
        }

    }

    /**
     * 设置屏幕亮度
     *
     * @param param
     * @param jsonStr
     * @param paramJson
     */
    public static void setScreenBrightness(HFJsCallbackParam param, String jsonStr, String paramJson) {
        JSONObject object;
        try {
            object = new JSONObject(jsonStr);
            String action = object.optString("action");
            object = new JSONObject(paramJson);
            String returnType = object.getString("returnType");
            if (!TextUtils.isEmpty(action)) {
                // Only the strings "0" and "1" post events, 85 and 86 respectively, and neither
                // carries a WebView. Any other action is still answered as success.
                if (action.equals("0")) {
                    WebViewBusEvent ev = new WebViewBusEvent(85, null);
                    EventBus.getDefault().post(ev);
                } else if (action.equals("1")) {
                    WebViewBusEvent ev = new WebViewBusEvent(86, null);
                    EventBus.getDefault().post(ev);
                }
            }
            Logger.i(TAG, "-------->setScreenBrightness:Success=" + action);
            ADH5IfManager.postEvent(param, 1001, "{\"result\":\"success\"}", returnType);
        } catch (JSONException e) {
            Logger.e(e);
            ADH5IfManager.postEventObject(param, 1002, "error");
        }

    }

    /**
     * 获取devicedid
     *
     * @param param
     */
    public static void getDeviceId(HFJsCallbackParam param) {
        JSONObject object = new JSONObject();
        try {

            // If getDeviceId returns null, JSONObject.put removes the key, so the page receives
            // {}.
            object.put("deviceId", ((TelephonyManager) PAAnydoorInternal.getInstance()
                    .getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
        Logger.i(TAG, "-------->getDeviceId:" + object.toString());
        // Sent as success even when the JSON put failed or the id is absent.
        ADH5IfManager.postEventJson(param, 1001, object.toString());
    }

}
