/*
 * Sends results from native handlers back to a page's JavaScript callback. postEvent chooses a
 * wrapping by return type, and postEventJson or postEventObject wraps the text, maps the code to
 * 1001 or 1002, builds an HFHybridEvent and hands it to the callback's web view through
 * onEventMainThread. initNativeFun registers H5Common with the hybrid native-function manager.
 */
package com.pingan.belvorix.yztlogin.sdk.bridge;

import android.text.TextUtils;

import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.hybrid.HFHybridEvent;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.yztlogin.library.hybrid.HFNativeFunManager;

public class ADH5IfManager {
	public static final String RETURN_TYPE_JSON = "Json";
	public static final String RETURN_TYPE_OBJECT = "Object";
	
	/**
	 * 注册插件
	 */
	public static void initNativeFun(){
		HFNativeFunManager.register(H5Common.class);
	}
	
	/**
	 * 回传数据
	 * @param let 返回的结果为String类型的Json对象或者Object对象
	 */
	public static void postEventJson(HFJsCallbackParam hfJsCallbackParam, int code, String let){
		// A missing callback or result posts nothing and reports nothing.
		if(hfJsCallbackParam == null || let == null){
			return;
		}

		// Wraps the text as a quoted argument, so success becomes ('success').
		let = "('"+let+"')";

		HFHybridEvent event;
		// Every code other than 1001 is sent as 1002.
		if(code == 1001) {
			YLog.debug("PLUGIN_ID_ZED", "PLUGIN_postEventJson33=" + let);
			event = new HFHybridEvent(hfJsCallbackParam, 1001, let);
		}else {
			event = new HFHybridEvent(hfJsCallbackParam, 1002, let);
		}
		if (hfJsCallbackParam.getWebView() != null)
			hfJsCallbackParam.getWebView().onEventMainThread(event);
		else
			YLog.log("webview is null");
	}
	
	public static void postEventObject(HFJsCallbackParam hfJsCallbackParam, int code, String let){
		if(hfJsCallbackParam == null || let == null){
			return;
		}
		// Wraps without quotes, so {"a":1} becomes ({"a":1}).
		let = "("+let+")";
		HFHybridEvent event;

		if(code == 1001) {
			event = new HFHybridEvent(hfJsCallbackParam, 1001, let);
		}else {
			event = new HFHybridEvent(hfJsCallbackParam, 1002, let);
		}
		if (hfJsCallbackParam.getWebView() != null)
			hfJsCallbackParam.getWebView().onEventMainThread(event);
		else
			YLog.log("webview is null");
	}
	public static void postEvent(HFJsCallbackParam hfJsCallbackParam, int code, String let, String typeValue){
		if(hfJsCallbackParam == null || let == null){
			return;
		}
		
		// An empty or null type falls back to the quoted JSON form; any other unknown type posts
		// nothing.
		if(TextUtils.isEmpty(typeValue)){
			typeValue = RETURN_TYPE_JSON;
		}
		
		if(RETURN_TYPE_OBJECT.equals(typeValue)){
			postEventObject(hfJsCallbackParam, code, let);
		}else if(RETURN_TYPE_JSON.equals(typeValue)){
			postEventJson(hfJsCallbackParam, code, let);
		}
	}
	
}
