/*
 * Registers the H5 bridge classes with HFNativeFunManager, and turns native results into
 * HFHybridEvent objects posted on the shared EventBus so the hybrid layer can answer the page.
 * Callers choose the reply form. postEventJson wraps the result as an escaped, single-quoted JS
 * string literal. postEventObject wraps it in parentheses as a raw JS expression. postEvent picks
 * between the two by returnType. Status 1001 is sent as success and any other status as 1002, and
 * the post methods return without posting when param or resultData is null.
 */
package com.pingan.anydoor.hybird.bridge;

import android.text.TextUtils;

import com.pingan.anydoor.library.event.EventBus;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hybrid.HFHybridEvent;
import com.pingan.yztlogin.library.hybrid.HFJsCallbackParam;
import com.pingan.yztlogin.library.hybrid.HFNativeFunManager;

public class ADH5IfManager {

    public static final String RETURN_TYPE_OBJECT = "Object";
    public static final String RETURN_TYPE_JSON = "Json";
    public static final String ERROR_KEY = "error";
    public static final String ERROR_VALUE = "value";

    /**
     * 初始化AD对外提供H5HybridFramework JS接口
     * synchronized关键字保证中代码的线程安全，因此同一个类对象只能同时进行一个方法
     */
    public static synchronized void initNativeFun() {
        // Registration runs only while isEmptyMethodHashMap reports an empty method map. The
        // synchronized modifier stops two threads from both seeing an empty map and registering
        // the classes twice.
        if (isEmptyNativeFun()) {
            //初始化H5接口类
            HFNativeFunManager.initNativeFun(ADH5IfCommon.class);
            HFNativeFunManager.initNativeFun(ADH5IfApp.class);
            HFNativeFunManager.initNativeFun(ADH5IfShare.class);
            HFNativeFunManager.initNativeFun(ADH5IfLogin.class);
            // 语音
            HFNativeFunManager.initNativeFun(ADH5IfVoice.class);
            HFNativeFunManager.initNativeFun(ADH5IfCrop.class);
            HFNativeFunManager.initNativeFun(ADH5IfSpx.class);
            HFNativeFunManager.initNativeFun(ADH5IfLocation.class);
            HFNativeFunManager.initNativeFun(ADH5ifShake.class);
            HFNativeFunManager.initNativeFun(ADH5AllWebViewInterface.class);
        }
	}

    /**
     * initNativeFun uses this as its guard against registering the classes again.
     */
    public static boolean isEmptyNativeFun() {
        return HFNativeFunManager.isEmptyMethodHashMap();
    }

    /**
     * 将结果以Json形式返回给H5
     * @param param
     * @param isSuccess
     * @param resultData
     */
    public static void postEventJson(HFJsCallbackParam param, int isSuccess, String resultData) {
        if(param == null || resultData == null){
            return;
        }
        // Example: resultData {"a":1} becomes ('{\"a\":1}'), a parenthesised JS string literal.
        // Quotes, backslashes and line breaks in the data therefore cannot end the literal early.
        resultData = "('" + escapeJsString(resultData) + "')";
        HFHybridEvent event;
        // Any status other than 1001, including unexpected codes, is posted as 1002.
        if (isSuccess == 1001) {
            Logger.i("PLUGIN_ID_ZED", "PLUGIN_postEventJson33="+resultData);
            event = new HFHybridEvent(param, 1001, resultData);
        } else {
            event = new HFHybridEvent(param, 1002, resultData);
        }
        EventBus.getDefault().post(event);
        Logger.i("PLUGIN_ID_ZED", "PLUGIN_event444="+event);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003C"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void postEventObject(HFJsCallbackParam param, int isSuccess, String resultData) {
        if(param == null || resultData == null){
            return;
        }
        // Nothing is escaped here, because the data is inserted as a raw JS expression. For
        // example, {"x":"1"} becomes ({"x":"1"}), so callers must pass valid JS such as JSON text.
        resultData = "(" + resultData + ")";
        HFHybridEvent event;
        if (isSuccess == 1001) {
            event = new HFHybridEvent(param, 1001, resultData);
        } else {
            event = new HFHybridEvent(param, 1002, resultData);
        }
        EventBus.getDefault().post(event);
    }

    public static void postEvent(HFJsCallbackParam param, int isSuccess, String resultData, String returnType) {
        if(param == null || resultData == null){
            return;
        }
        // A null or empty returnType defaults to Json. Matching is case-sensitive, and any value
        // other than Object or Json posts nothing.
        if (TextUtils.isEmpty(returnType)) {
            returnType = RETURN_TYPE_JSON;
        }
        if (RETURN_TYPE_OBJECT.equals(returnType)) {
            postEventObject(param, isSuccess, resultData);
        } else if (RETURN_TYPE_JSON.equals(returnType)) {
            postEventJson(param, isSuccess, resultData);
        }
    }

}
