/*
 * Routes JSON calls from the web page to native plugins. The lazily created singleton needs init
 * first, which builds three plugins and registers them by name. accept unwraps a two-level
 * envelope: the outer object has to name FjsAdaptor.fjsSDKHandler, and its param holds the inner
 * class, method and optional param object. The inner class name selects the plugin, and the call
 * is forwarded to its invokeInAdapter with the listener.
 */
package com.galsarel.plugin;

import android.content.Context;

import com.galsarel.plugin.esign.ZedESign;
import com.galsarel.plugin.exocr.FjsExocrIDCard;
import com.galsarel.plugin.net.FjsRequest;
import com.galsarel.util.FjsUtil;
import com.galsarel.util.ILoanLog;
import com.iloan.pluginHelpler.SendInfoToH5Listener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FjsAdaptor {
	public static final String TAG = "FjsAdater";

	private static FjsAdaptor controller;

	/**
	 * Creates the single instance on the first call and returns the same one afterwards.
	 */
	public static FjsAdaptor getInstance() {
		if (controller == null)
			controller = new FjsAdaptor();
		return controller;
	}
	
	private FjsAdaptor() {
		ILoanLog.i(TAG, "FjsAdater创建对象");
	}

	private Context context;

	private HashMap<String, ILoanPlugin> map;

	/**
	 * Each call builds fresh plugin instances and a fresh map, replacing any from an earlier call.
	 */
	public void init(Context context, String path) {
		ILoanLog.i(TAG, "FjsAdater,初始化");
		initResources(context);

		zedESign = new ZedESign(context);
		fjsRequest = new FjsRequest(context);
		fjsExocrIDCard = new FjsExocrIDCard(context);

		map = new HashMap<String, ILoanPlugin>();
		map.put("ZedESign", zedESign);
		map.put("FjsExocrIDCard", fjsExocrIDCard);
		map.put("FjsRequest", fjsRequest);
	}

	private void initResources(Context context) {
		ILoanLog.i(TAG, "FjsAdater,初始化资源文件");
		FjsUtil.initJarUtils(context);
	}

	private ZedESign zedESign;
	private FjsRequest fjsRequest;
	private FjsExocrIDCard fjsExocrIDCard;

	/**
	 * 接管js的调用
	 *
	 * @param params
	 */
	public void accept(String params, SendInfoToH5Listener listener) {
		ILoanLog.i(TAG, "iloan接收到js的数据：" + params);
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(params);
			String pluginName = json.getString("class");
			String pluginMethod = json.getString("method");
			ILoanLog.i(TAG, "pluginName：" + pluginName);
			ILoanLog.i(TAG, "pluginMethod：" + pluginMethod);
			if ("FjsAdaptor".equals(pluginName) && "fjsSDKHandler".equals(pluginMethod)) {
				// The inner envelope is read as text and parsed a second time. Its class must be a
				// key registered in init, such as FjsRequest.
				params = json.getString("param");
				json = NBSJSONObjectInstrumentation.init(params);
				String className = json.getString("class");
				String methodName = json.getString("method");
				ILoanLog.i(TAG, "className：" + className);
				ILoanLog.i(TAG, "methodName：" + methodName);
				// A missing or empty inner param leaves methodParams null. invokeInAdapter then
				// looks for a method with one String parameter (the callback key) when a listener
				// is present, or with none otherwise.
				json = json.optJSONObject("param");
				String methodParams = null;
				if (json != null && json.length() > 0) {
					if (json instanceof JSONObject) {
						methodParams = NBSJSONObjectInstrumentation.toString(json);
					}else {
						methodParams = json.toString();
					}
				}
				// 调用插件的方法
				ILoanPlugin plugin = map.get(className);
				if (plugin != null) {
					plugin.invokeInAdapter(methodName, methodParams, listener);
				} else {
					ILoanLog.i(TAG, "非法调用:" + className + "." + methodName);
				}
			} else {
				ILoanLog.i(TAG, "非法调用:" + pluginName + "." + pluginMethod);
			}
		} catch (JSONException e) {
			// A malformed or missing field ends the call here and the listener never gets a reply.
			// An empty map also logs that init has not run.
			if (map == null || map.size() == 0) {
				ILoanLog.i(TAG, "请初始化FjsAdater");
			}
			e.printStackTrace();
		}
	}

	public ILoanPlugin getPluginByName(String plugin) {
		ILoanLog.i(TAG, "FjsAdater,获取sdk名字：" + plugin);
		// Returns null when init has not run or when the name is not registered.
		if (map != null && !map.isEmpty()) {
			return map.get(plugin);
		}
		return null;
	}
}
