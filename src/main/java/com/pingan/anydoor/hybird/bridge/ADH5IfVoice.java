/*
 * Serves voice-related H5 requests. showKeyAndRecord and the start branch of record post
 * WebViewBusEvents (53 and 110) that carry the callback param and its WebView, and send no reply
 * themselves. getParamsData and the stop branch of record call HybridVoiceHelper with an
 * IModuleCallback and answer the page from that callback. openNewPlugin stores the paramId through
 * HybridVoiceHelper, then asks ADOpenPluginManager to open the plugin and reports whether it
 * opened.
 */
package com.pingan.anydoor.hybird.bridge;

import com.pingan.anydoor.hybird.utils.HybridVoiceHelper;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFHybridEvent;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.route.IModuleCallback;
import com.pingan.anydoor.sdk.common.eventbus.WebViewBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ADH5IfVoice {

    private static final String TAG = "ADH5IfVoice";

    /**
     * 唤起键盘和录音
     *
     * @param param
     * @param jsonStr
     */
    public static void showKeyAndRecord(HFJsCallbackParam param, String jsonStr) {
        try {
            Logger.i("ADH5IfVoicehxqvoice", "h5 call showKeyAndRecord");

            // No reply is posted here. A null param throws on getmWebview, and the exception is
            // only logged.
            WebViewBusEvent ev = new WebViewBusEvent(53, param);
            ev.setmWebview(param.getmWebview());
            EventBus.getDefault().post(ev);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 获取语音参数数据
     *
     * @param param
     * @param jsonStr
     */
    public static void getParamsData(final HFJsCallbackParam param, String jsonStr) {
        if (null == param) {
            return;
        }

        // A null result sends nothing to H5; otherwise the result goes out as 1001 on success or
        // 1002 on failure in Object form, so it must be a JS expression.
        HybridVoiceHelper.getParamsData("", null, new IModuleCallback() {
            @Override
            public void callback(boolean success, String result) {
                if (result != null) {

                    Logger.i("ADH5IfVoicehxqvoice", "h5 call getparamsData currentParam:" + result);
                    ADH5IfManager.postEventObject(param, success ? 1001 : 1002, result);
                }
            }
        });

    }

    /**
     * 根据id 打开插件plugin
     *
     * @param param   回调参数
     * @param jsonStr 传json字符串
     */
    public static void openNewPlugin(HFJsCallbackParam param, String jsonStr) {
        try {
            Logger.i(TAG, "h5 call openPlugin jsonStr:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getString throws when either key is missing, which leads to the catch block and the
            // {"fail":"exception"} reply.
            String pluginId = jsonObject.getString("ownerPluginId");
            String paramId = jsonObject.getString("paramId");

            //维护全局id数据
            HybridVoiceHelper.saveParamId(paramId, null, null);

            // The paramId is already stored even when the plugin does not open.
            if (ADOpenPluginManager.getInstance().openPlugin(pluginId)) {
                ADH5IfManager.postEventJson(param, 1001, "{\"success\":\"plugin is exist\"}");
            } else {
                ADH5IfManager.postEventJson(param, 1002, "{\"fail\":\"plugin is not exist\"}");
            }
        } catch (Exception e) {
            Logger.e("ADH5IfVoicehxqvoice", e.toString());
            ADH5IfManager.postEventJson(param, 1002, "{\"fail\":\"exception\"}");
        }
    }

    /**
     * 语音交互，提供给H5语音交互的接口。入参是JSON（{"status":"start" or"stop"}）。
     *
     * @param param
     * @param jsonStr:{"status":"start" or"stop"}
     */
    public static void record(final HFJsCallbackParam param, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String status = jsonObject.getString("status");

            // getString never returns null. A missing status throws JSONException, which logs
            // and answers 1002. Statuses other than start and stop are ignored.
            if (status == null) {
                Logger.i("record", "status是null");
                return;
            } else if ("start".equals(status)) {
                // Event 110 carries the param and WebView, and this branch posts no reply.
                WebViewBusEvent ev = new WebViewBusEvent(110, param);
                ev.setmWebview(param.getmWebview());
                EventBus.getDefault().post(ev);
            } else if ("stop".equals(status)) {
                Logger.i("record", "关闭录音");

                // The stop result is posted directly rather than through ADH5IfManager, so it is
                // neither wrapped nor escaped, and a null result is still posted.
                HybridVoiceHelper.stopRecord("", null, new IModuleCallback() {
                    @Override
                    public void callback(boolean success, String result) {
                        if (success) {
                            HFHybridEvent event = new HFHybridEvent(param, 1001, result);
                            EventBus.getDefault().post(event);
                        } else {
                            HFHybridEvent event = new HFHybridEvent(param, 1002, result);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            Logger.e("record", "json解析异常" + e.toString());
            ADH5IfManager.postEventJson(param, 1002, "{\"fail\":\"exception\"}");
        }

    }

}
