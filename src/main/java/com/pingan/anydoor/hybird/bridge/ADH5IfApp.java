/*
 * Lets H5 pages ask whether an Android app is installed, and launch an app or a system settings
 * screen. Both public methods take a second JSON argument of the form {"returnType": ...}. Its
 * value becomes the type passed to ADH5IfManager.postEvent for the reply. When that type cannot
 * yet be read, the fixed types "Object" or "object" are used instead. Replies carry small JSON
 * texts with 1001 for success or 1002 for an error.
 */
package com.pingan.anydoor.hybird.bridge;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.pingan.anydoor.hybird.utils.currentBean;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.anydoor.library.hfutils.HFAppUtils;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.anydoor.sdk.PAAnydoorInternal;
import com.pingan.anydoor.module.plugin.model.PluginInfo;
import com.pingan.anydoor.sdk.module.plugin.utils.OpenAppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5是否可以打开某个app，或者打开
 */

public class ADH5IfApp {

    private static final String TAG = "ADH5IfApp";

    /** 传入包名判断app是否安转：JS传递复杂类型通过回调返回数据 */
    public static boolean getAppInstalled(HFJsCallbackParam param, String jsonBeanString, String returnType) {
        // Returns true only on the path that finds the package installed. Every other outcome,
        // including errors, replies to the page and returns false.
        if (TextUtils.isEmpty(jsonBeanString) || TextUtils.isEmpty(returnType)) {
            //返回错误的回调数据
            ADH5IfManager.postEvent(param, 1002, "{\"error\":\"jsonString == null or returnType==null\"}", "Object");
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonBeanString);
            String deviceType = jsonObject.optString("deviceType");
            String pkg = jsonObject.optString("package");
            
            //解析json取出要返回给js的方法名
            JSONObject returnObject = new JSONObject(returnType);
            String rType = returnObject.optString("returnType");
            
            if(rType != null){
            	//判断当前系统是否是Android
                if (!TextUtils.isEmpty(deviceType) && deviceType.equalsIgnoreCase("ANDROID")) {
                    if (!TextUtils.isEmpty(pkg)) {
                        if(HFAppUtils.isAppInstalled(PAAnydoorInternal.getInstance().getContext(), pkg)){
                        	//返回通知js已经安装
                            ADH5IfManager.postEvent(param, 1001, "{\"result\":\"true\"}", rType);
                            return true;
                        }
                    }
                    // Reached when the package name is empty or the app is not installed, so both
                    // cases report result false.
                    ADH5IfManager.postEvent(param, 1001, "{\"result\":\"false\"}", rType);
                }else{
                	//返回通知js当前操作系统不匹配
                    ADH5IfManager.postEvent(param, 1002, "{\"error\":\"当前操作系统不匹配\"}", rType);
                }
            }else{
            	//返回通知js，returnStr为空
               ADH5IfManager.postEvent(param, 1002, "{\"error\":\"returnStr == null\"}", rType); 
            }
        } catch (JSONException e) {
            Logger.e(e);
            // Either argument may be the one that failed to parse, so the reply uses the fixed
            // type "Object" rather than rType.
            ADH5IfManager.postEvent(param, 1002, "{\"error\":\"" + e.getMessage() + "\"}", "Object");
        }
        return false;
    }

    /** 打开应用 */
    public static void openApp(HFJsCallbackParam param, String jsonBeanString, String returnType) {

        try {
            if (TextUtils.isEmpty(jsonBeanString) || TextUtils.isEmpty(returnType)) {
                // 返回错误的回调数据
                ADH5IfManager.postEvent(param, 1002, "{\"code 4\" : \"参数个数不对\"}", "object");
                return;
            }
            Logger.i(TAG, "openApp jsonString :" + jsonBeanString);


            JSONObject mJsonObject = new JSONObject(jsonBeanString);
            String packgeStr = "";
            String uriStr = "";
            String classNameStr = "";
            String bundleParStr = "";
            //androidVersion 对app的版本限制，未实现
            String androidVersionStr = "";
            // Keys that are absent leave their value as an empty string; a non-string value is
            // converted by getString.
            if (mJsonObject.has("package")) {
                packgeStr = mJsonObject.getString("package");
            }
            if (mJsonObject.has("uri")) {
                uriStr = mJsonObject.getString("uri");

                // The pseudo-package "setting" with a uri opens a system settings screen and
                // returns without replying. This happens before returnType is even parsed. For
                // example {"package":"setting","uri":"ACTION_DATE_SETTINGS"} opens the date
                // settings.
                if (!TextUtils.isEmpty(packgeStr) && "setting".equals(packgeStr) && !TextUtils.isEmpty(uriStr)) {
                    Intent intent = new Intent(getSystemSettingUri(uriStr));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PAAnydoorInternal.getInstance().getContext().startActivity(intent);
                    return;
                }


            }
            if (mJsonObject.has("className")) {
                classNameStr = mJsonObject.getString("className");
            }
            if (mJsonObject.has("bundlePars")) {
                bundleParStr = mJsonObject.getString("bundlePars");
            }

            if (mJsonObject.has("androidVersion")) {
                androidVersionStr = mJsonObject.getString("androidVersion");
            }

            // May be null when the webview has no current plugin, which is why every use below is
            // guarded.
            PluginInfo currentPluginInfo = currentBean.getCurrentBean(param.getmWebview());

            JSONObject returnObject = new JSONObject(returnType);
            // getString throws when returnType is absent, and the catch block then replies under
            // "Object".
            String returnTypeStr = returnObject.getString("returnType");

            Logger.i(TAG, "returnTypeStr:" + returnTypeStr);
            if (TextUtils.isEmpty(packgeStr) && TextUtils.isEmpty(uriStr)) {
                // 返回错误的回调数据
                ADH5IfManager.postEvent(param, 1002, "{\"code 2\" : \"[package]和[uri] 不能都为空\"}", returnTypeStr);
                return;
            }

            //错误情况1
            if (TextUtils.isEmpty(uriStr) && !OpenAppUtil.isAppInstalled(packgeStr)) {
                ADH5IfManager.postEvent(param, 1002, "{\"code 1 \":\" app未安装\"}", returnTypeStr);
                OpenAppUtil.jumpAppTD("未成功调起app对应位置", packgeStr, uriStr,
                        currentPluginInfo != null ? currentPluginInfo.getPluginUid() : null,
                        currentPluginInfo != null ? currentPluginInfo.getIdeaId() : null,
                        currentPluginInfo != null ? currentPluginInfo.getCategory() : null);
                return;
            }

            //其他情况
            OpenAppUtil.jumpAppTD("尝试调起app对应位置", packgeStr, uriStr,
                    currentPluginInfo != null ? currentPluginInfo.getPluginUid() : null,
                    currentPluginInfo != null ? currentPluginInfo.getIdeaId() : null,
                    currentPluginInfo != null ? currentPluginInfo.getCategory() : null);

            if (OpenAppUtil.startLaunch(packgeStr, uriStr, classNameStr, bundleParStr, currentPluginInfo)) {
                //打开成功
                ADH5IfManager.postEvent(param, 1001, "{\"code 0 \": \"打开app成功\"}", returnTypeStr);
            } else {
                //报错
                ADH5IfManager.postEvent(param, 1002, "{\"code 3 \": \"打开app失败\"}", returnTypeStr);
            }
        } catch (Exception e) {
            Logger.e(e);
            ADH5IfManager.postEvent(param, 1002, "{\"error\":\"" + e.getMessage() + "\"}", "Object");
        }
    }


    /**
     * Maps a settings action name sent by the page to the matching Settings action string. Any
     * name not listed, such as ACTION_WIFI_SETTINGS, falls back to the general ACTION_SETTINGS
     * screen.
     */
    private static String getSystemSettingUri(String uriStr) {
        String uri = "";
        switch (uriStr) {
            case "ACTION_ACCESSIBILITY_SETTINGS":
                uri = Settings.ACTION_ACCESSIBILITY_SETTINGS;
                break;
            case "ACTION_ADD_ACCOUNT":
                uri = Settings.ACTION_ADD_ACCOUNT;
                break;
            case "ACTION_AIRPLANE_MODE_SETTINGS":
                uri = Settings.ACTION_AIRPLANE_MODE_SETTINGS;
                break;
            case "ACTION_APN_SETTINGS":
                uri = Settings.ACTION_APN_SETTINGS;
                break;
            case "ACTION_APPLICATION_DEVELOPMENT_SETTINGS":
                uri = Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS;
                break;
            case "ACTION_APPLICATION_SETTINGS":
                uri = Settings.ACTION_APPLICATION_SETTINGS;
                break;
            case "ACTION_BLUETOOTH_SETTINGS":
                uri = Settings.ACTION_BLUETOOTH_SETTINGS;
                break;
            case "ACTION_DATA_ROAMING_SETTINGS":
                uri = Settings.ACTION_DATA_ROAMING_SETTINGS;
                break;
            case "ACTION_DATE_SETTINGS":
                uri = Settings.ACTION_DATE_SETTINGS;
                break;
            default:
                uri = Settings.ACTION_SETTINGS;
                break;
        }
        return uri;
    }
}
