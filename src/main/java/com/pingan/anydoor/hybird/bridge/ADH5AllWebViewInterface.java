/*
 * Static handlers that H5 pages call through the hybrid bridge, each taking the callback parameter
 * and the page's argument string. Each handler either posts a numbered PluginBusEvent on EventBus
 * for native code to act on, or answers the page through ADH5IfManager.postEventJson with 1001 for
 * a result or 1002 for an error. Most handlers that read JSON answer 1002 with an empty message
 * when the string is empty, before any parsing. Several handlers only post an event and send the
 * page no reply on success. The class keeps no state of its own, apart from the two flag
 * constants.
 */
package com.pingan.anydoor.hybird.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.pingan.anydoor.hybird.model.pluginad.AppInfo;
import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.rymlogin.library.http.converter.JsonUtil;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.sdk.common.preference.PreferencesUtils;
import com.pingan.anydoor.sdk.module.plugin.ADOpenPluginManager;
import com.pingan.anydoor.sdk.module.plugin.PluginBusEvent;
import com.pingan.anydoor.sdk.module.plugin.ViewConfig;
import com.pingan.anydoor.module.plugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ADH5AllWebViewInterface {

    /**
     * Reads updateViewFlag: "1" posts event 37 and "2" posts event 41. Any other value, or a
     * missing key, falls through the switch and sends nothing back.
     */
    public static void updateViewSwtich(HFJsCallbackParam param, String jsonString) {

        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            JSONObject jo = new JSONObject(jsonString);
            // optString yields "" for an absent key, so the switch below never receives null.
            String flag = jo.optString("updateViewFlag");

            switch (flag) {
                case SHOW_MAIN_VIEW:
                    EventBus.getDefault().post(new PluginBusEvent(37, null));
                    break;
                case HIDE_SHAKE_VIEW:
                    EventBus.getDefault().post(new PluginBusEvent(41, null));
                    break;
            }
        } catch (JSONException e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }


    }


    /**
     * 将信息框手动或自动伸缩
     */
    public static void changeWebviewHeight(HFJsCallbackParam param, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            // Both values are forwarded as raw strings under screenState and eventTouchHeight in
            // the event 36 map, without validation. Absent keys arrive as empty strings, and no
            // success reply is sent.
            JSONObject jsonObject = new JSONObject(jsonString);
            String viewTag = jsonObject.optString("viewTag");
            String eventTouchHeight = jsonObject.optString("eventTouchHeight");

            Map<String, String> viewParamMap = new HashMap<String, String>();
            viewParamMap.put("screenState", viewTag);
            viewParamMap.put("eventTouchHeight", eventTouchHeight);
            EventBus.getDefault().post(new PluginBusEvent(36, viewParamMap));
        } catch (JSONException e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }

    }

    public static void openPlugin(HFJsCallbackParam param, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String pluginInfo = jsonObject.optString("pluginInfo");
            // pluginInfo is itself a JSON string nested inside the argument, so it is decoded a
            // second time into a PluginInfo.
            PluginInfo pInfo = (PluginInfo) JsonUtil.jsonToObjectByClass(pluginInfo, PluginInfo.class);
            if (pInfo != null) {
                boolean isOpen = ADOpenPluginManager.getInstance().openPlugin(pInfo);
                if (!isOpen) {
                    //打开失败
                    ADH5IfManager.postEventJson(param, 1002, "open plugin failed");
                }
            } else {
                ADH5IfManager.postEventJson(param, 1002, "pInfo is null");
            }
        } catch (Exception e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }
    }

    /**
     * Values of updateViewFlag that updateViewSwtich compares against.
     */
    private static final String SHOW_MAIN_VIEW = "1";
    private static final String HIDE_SHAKE_VIEW = "2";

    public static void verifyAppInstalled(HFJsCallbackParam param, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            // Treats the argument as a bracketed list: the first and last characters are dropped,
            // quotes are removed, and the rest is split on commas. For example ["com.a", "com.b"]
            // becomes com.a and com.b after trimming. A one-character string makes subSequence
            // throw, and that is reported as 1002.
            String appkey = jsonString.subSequence(1, jsonString.length() - 1).toString();
            List<AppInfo> appInfos = new ArrayList<>();
            appkey = appkey.replace("\"", "");
            String[] packageName = appkey.split(",");
            // split drops trailing empty pieces, so an argument such as [,] yields no names and
            // the method returns without any reply.
            if (packageName.length != 0) {
                for (int i = 0; i < packageName.length; i++) {
                    AppInfo appInfo = new AppInfo();
                    String packages = packageName[i].trim();
                    appInfo.setPackageName(packages);
                    PackageInfo info = null;
                    try {
                        info = PAAnydoorInternal.getInstance().getContext().getPackageManager().getPackageInfo(packages, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    appInfo.setIsInstall(info != null ? "Y" : "N");
                    appInfos.add(appInfo);
                }
            } else {
                return;
            }

            JSONArray packagerNameJSONArray = new JSONArray();
            for (AppInfo app : appInfos) {
                JSONObject peopleObject = new JSONObject();
                peopleObject.put("packageName", app.getPackageName());
                peopleObject.put("isInstall", app.getIsInstall());
                packagerNameJSONArray.put(peopleObject);
            }
            // The reply is a JSON array with one {packageName, isInstall} object per name, in
            // input order.
            ADH5IfManager.postEventJson(param, 1001, packagerNameJSONArray.toString());
        } catch (Exception e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }
    }

    public static void verifyPhoneVorsion(HFJsCallbackParam param, String mString) {
        // Replies "0" when the device model starts with MHA-AL00 or EVA-AL00, or ends with
        // NXT-AL10. Every other model gets "1". The argument string is ignored.
        if (android.os.Build.MODEL.startsWith("MHA-AL00") || android.os.Build.MODEL.startsWith("EVA-AL00") || android.os.Build.MODEL.endsWith("NXT-AL10")) {
            ADH5IfManager.postEventJson(param, 1001, "0");
        } else {
            ADH5IfManager.postEventJson(param, 1001, "1");
        }
    }

    public static void installApp(HFJsCallbackParam param, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String url = jsonObject.optString("androidUrl");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity. A missing androidUrl parses as an empty Uri, which normally leads to
            // ActivityNotFoundException and a 1002 reply.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            PAAnydoorInternal.getInstance().getContext().startActivity(intent);
        } catch (JSONException | ActivityNotFoundException e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }

    }

    public static void openApp(HFJsCallbackParam param, String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            ADH5IfManager.postEventJson(param, 1002, "");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String url = jsonObject.optString("androidPkg");
            // Only hands androidPkg to the event 39 subscriber. The launch and any result happen
            // elsewhere, and no reply is sent here.
            EventBus.getDefault().post(new PluginBusEvent(39, url));
        } catch (JSONException e) {
            ADH5IfManager.postEventJson(param, 1002, e.toString());
        }

    }

    public static void getDensity(HFJsCallbackParam param, String mString) {
        float density = ViewConfig.getInstance().density;
        // A density that is still zero or negative is reported as "3.0". Otherwise the float is
        // sent as text, so 2.75 gives "2.75".
        if (density <= 0) {
            ADH5IfManager.postEventJson(param, 1001, "3.0");
        } else {
            ADH5IfManager.postEventJson(param, 1001, ViewConfig.getInstance().density + "");
        }
    }

    public static void sendResponseToJS(HFJsCallbackParam param, String mString) {
        EventBus.getDefault().post(new PluginBusEvent(43, param));
        Logger.d("sendResponseToJS test done");
        //初始化h5的时候发送回去
        Logger.d("jdoe-tag", "初始化h5，发送专家在线消息数通知");
        // Event 42 carries a name/value pair, where the value is "Y" or "N" taken from the boolean
        // preference zjzxNum (default false, so "N").
        EventBus.getDefault().post(new PluginBusEvent(42,
                new String[]{"ExpertsOnlineMessageCount", PreferencesUtils.getBoolean(PAAnydoorInternal.getInstance().getContext(), "zjzxNum", false) ? "Y" : "N"}));
    }

    public static void finishLoad(HFJsCallbackParam param, String mString) {
        // Event 44 is posted before the page receives its 1001 confirmation.
        EventBus.getDefault().post(new PluginBusEvent(44, param));
        ADH5IfManager.postEventJson(param, 1001, "finish_Load成功");
    }


}
