// Stand-in for the hybrid library's HFNativeFunManager: a small JS bridge that calls the registered classes' static native functions (no real SDK here).
package com.pingan.yztlogin.library.hybrid;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Page side: {@code HFBridge.call(name, [args...], "successFn", "failFn")} sends a prompt whose
 * message is {"method":name,"args":[...],"success":...,"fail":...}. The native side finds a public
 * static method of that name whose first parameter is an HFJsCallbackParam, passes the string
 * arguments after it, and answers the prompt with the method's return value ("" for void).
 * Results arrive later through the callback names, as HFHybridEvent 1001 / 1002.
 */
public class HFNativeFunManager {
    private static final Map<String, List<Method>> methods = new ConcurrentHashMap<>();

    private static final String BRIDGE_SCRIPT = "javascript:(function(){if(window.HFBridge)return;"
            + "window.HFBridge={call:function(m,a,s,f){return prompt(JSON.stringify({method:m,args:a||[],success:s||'',fail:f||''}));}};})()";
    private static final String BRIDGE_READY_SCRIPT = "javascript:(function(){var e=document.createEvent('Events');"
            + "e.initEvent('HFBridgeReady',false,false);document.dispatchEvent(e);})()";

    public static void init() {
    }

    public static boolean isHyperionMode() {
        return false;
    }

    public static void register(Class<?> cls) {
        initNativeFun(cls);
    }

    public static void initNativeFun(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())
                    && types.length > 0 && types[0] == HFJsCallbackParam.class) {
                List<Method> list = methods.get(m.getName());
                if (list == null) {
                    list = new ArrayList<>();
                    methods.put(m.getName(), list);
                }
                if (!list.contains(m)) {
                    list.add(m);
                }
            }
        }
    }

    public static boolean isEmptyMethodHashMap() {
        return methods.isEmpty();
    }

    public static String getBridgeScript() {
        return BRIDGE_SCRIPT;
    }

    public static String getBridgeReadyScript() {
        return BRIDGE_READY_SCRIPT;
    }

    public static String handleJsPrompt(String message, String host, WebView view) {
        try {
            JSONObject call = new JSONObject(message);
            String name = call.optString("method");
            if (!HFPermissionManager.getInstance().checkPermission(name, host)) {
                return "";
            }
            List<Method> list = methods.get(name);
            if (list == null || list.isEmpty()) {
                return "";
            }
            JSONArray args = call.optJSONArray("args");
            int argCount = args == null ? 0 : args.length();
            Method target = list.get(0);
            for (Method m : list) {
                if (m.getParameterTypes().length == argCount + 1) {
                    target = m;
                    break;
                }
            }
            HFJsCallbackParam param = new HFJsCallbackParam(call.optString("success"), call.optString("fail"));
            if (view instanceof HFWebView) {
                param.setWebView((HFWebView) view);
            }
            Object[] values = new Object[target.getParameterTypes().length];
            values[0] = param;
            for (int i = 1; i < values.length; i++) {
                values[i] = (args != null && i - 1 < args.length()) ? args.optString(i - 1) : null;
            }
            Object result = target.invoke(null, values);
            return result == null ? "" : String.valueOf(result);
        } catch (Exception e) {
            return "";
        }
    }
}
