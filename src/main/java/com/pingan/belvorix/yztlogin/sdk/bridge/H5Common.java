/*
 * Static handlers that ADH5IfManager.initNativeFun registers with the hybrid manager. Each first
 * answers the JavaScript callback with code 1001 and a quoted "success" or "error" text through
 * ADH5IfManager.postEventJson. Registration, password reset and close then report status 1, 2 or 3
 * to the web view's listener, and only status 1 carries the token JSON. saveTalkingData instead
 * forwards parsed event data to the shared SDK bean from Constants.
 */
package com.pingan.belvorix.yztlogin.sdk.bridge;

import android.text.TextUtils;

import com.pingan.belvorix.yztlogin.sdk.common.Constants;
import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5Common {


	private static String TAG = "H5Common";

	/**
	 * 为前端返回用户注册结果
	 */
	public static void registSuccess(HFJsCallbackParam hfJsCallbackParam, String tokenJson) {
		YLog.debug(TAG, "------------------->tokenJson:"+tokenJson);

		ADH5IfManager.postEventJson(hfJsCallbackParam, 1001, "success");

		hfJsCallbackParam.getWebView().getHFWebViewListener().getWebviewStatus(1, tokenJson);
	}

	/**
	 * 保存TalkingData统计数据
	 */
	public static void saveTalkingData(HFJsCallbackParam hfJsCallbackParam, String param) {
		YLog.debug(TAG, "------------------->saveTalkingData:"+param+"/returnType");
		try {
			// Expects an object like {"label":"a","event":"b","map":{"k":"v"}}; label becomes the
			// id and event the name passed on.
			JSONObject jsonObject = new JSONObject(param);
			String id = jsonObject.optString("label");
			String name = jsonObject.optString("event");
			// optString yields a nested map object as its JSON text, or an empty string when the
			// key is absent, which skips the copy below.
			String map = jsonObject.optString("map");
			HashMap<String, String> mapHashMap = new HashMap<>();
			if(!TextUtils.isEmpty(map)){
				JSONObject mapObject = new JSONObject(map);
				JSONArray mapArray = mapObject.names();
				if(mapArray!=null&&mapArray.length()>0){
					int size = mapArray.length();
					for (int i = 0;i<size;i++){
						String key = mapArray.optString(i);
						// Every value is stored as a string, so {"n":1} is put as n -> "1".
						String value = mapObject.optString(key);
						mapHashMap.put(key,value);
					}
				}
			}

			Constants.getYztLoginSdkBean().setTalkingData(name,id,mapHashMap);  //TalkingData

			ADH5IfManager.postEventJson(hfJsCallbackParam, 1001, "success");
		} catch (JSONException e) {
			YLog.error(TAG,e.toString());
			ADH5IfManager.postEventJson(hfJsCallbackParam, 1001, "error");
		}
	}

	/**
	 * 忘记密码修改成功
	 */
	public static void forgetPwdSuccess(HFJsCallbackParam hfJsCallbackParam) {
		ADH5IfManager.postEventJson(hfJsCallbackParam, 1001, "success");
		hfJsCallbackParam.getWebView().getHFWebViewListener().getWebviewStatus(2,"");
	}

	/**
	 * 关闭WebView
	 */
	public static void closeWebView(HFJsCallbackParam hfJsCallbackParam) {
		ADH5IfManager.postEventJson(hfJsCallbackParam, 1001, "success");
		hfJsCallbackParam.getWebView().getHFWebViewListener().getWebviewStatus(3, "");
	}
}
