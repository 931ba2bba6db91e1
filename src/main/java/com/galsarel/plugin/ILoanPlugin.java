/*
 * Base for plugins whose methods are called by name through reflection. invokeInAdapter stores the
 * caller's listener under a key built from the current time in milliseconds. It then calls a
 * method declared on the concrete subclass whose count of String parameters matches what was
 * supplied. Subclass methods get that key and later take the listener out with getCallback.
 * startActivity launches BaseActivity carrying class, method, params and callback extras.
 */
package com.galsarel.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galsarel.util.ILoanLog;
import com.galsarel.util.StringUtils;
import com.iloan.pluginHelpler.SendInfoToH5Listener;

import java.lang.reflect.Method;
import java.util.HashMap;

public  class ILoanPlugin {

	protected static final String TAG = "IloanPlugin";

	protected Context context;

	protected Activity mActivity;

	protected int requestCode = -1;

	/**
	 * Pending listeners keyed by the callback key handed to subclass methods. Entries leave only
	 * through getCallback.
	 */
	protected HashMap<String, SendInfoToH5Listener> map;

	public ILoanPlugin(Context context) {
		this.context = context;
		map = new HashMap<String, SendInfoToH5Listener>();
	}

	protected void openBaseActivityByJs(String methodParams, String callbackKey) {
		ILoanLog.i(TAG, "跳转到BaseActivity");
		// Sends the subclass's simple name and onBaseActivityCreate as the class and method
		// extras, with methodParams in params and callbackKey in callback.
		startActivity(getClass().getSimpleName(), "onBaseActivityCreate", methodParams, callbackKey);
	}

	public  void onBaseActivityCreate(String key, String value) {
		
	};

	public Object invokeInAdapter(String methodName, String methodParams, final SendInfoToH5Listener listener) {
		ILoanLog.i(TAG,
				"H5调用natvie plugin:" + getClass().getSimpleName() + "," + "methodName=" + methodName + ",  methodParams =" + methodParams);
		Class<?>[] parameterTypes = null;
		String callbackKey = null;
		Object result = null;
		try {
			if (listener != null) {
				// Two calls in the same millisecond get the same key, and the later listener
				// replaces the earlier one.
				callbackKey = System.currentTimeMillis() + "";
				map.put(callbackKey, listener);
				ILoanLog.i(TAG, "保存js调用的callback，key＝" + callbackKey);
			}

			// Params plus a listener select method(params, key). Only one of them selects
			// method(String), called with the key if there is one and otherwise with the params.
			// Neither selects method(). Example: null params with a listener calls method(key).
			if (!StringUtils.isEmpty(methodParams) && listener != null) {
				ILoanLog.i(TAG, methodParams);
				parameterTypes = new Class[] { String.class, String.class };
			} else if (!StringUtils.isEmpty(methodParams) || listener != null) {
				parameterTypes = new Class[] { String.class };
			}

			// Only methods declared on the concrete subclass are found, not inherited ones. A
			// missing method throws NoSuchMethodException, which the catch prints, and null is
			// returned.
			Method method = getClass().getDeclaredMethod(methodName, parameterTypes);

			if (method != null) {
				if (parameterTypes == null) {
					result = method.invoke(this);
				} else if (parameterTypes.length == 1) {
					result = method.invoke(this, callbackKey != null ? callbackKey : methodParams);
				} else if (parameterTypes.length == 2) {
					result = method.invoke(this, methodParams, callbackKey);
				}
				ILoanLog.i(TAG, "调用" + getClass().getSimpleName() + "类的" + methodName + "()方法成功");
			} else {
				ILoanLog.w(TAG, "方法不存在，" + getClass().getSimpleName() + "类中没有" + methodName + "()方法");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void invokeByBaseActivity(String methodName, String methodParams, String callbackKey) {
		ILoanLog.i(TAG, "BaseActivity调用plugin：" + "methodName=" + methodName + ",  methodParams =" + methodParams + ",callbackKey ="
				+ callbackKey);
		try {
			Class<?>[] parameterTypes = null;

			// Same signature rules as invokeInAdapter, with the supplied callbackKey in place of a
			// listener. Any return value is discarded.
			if (!StringUtils.isEmpty(methodParams) && callbackKey != null) {
				parameterTypes = new Class[] { String.class, String.class };
			} else if (!StringUtils.isEmpty(methodParams) || callbackKey != null) {
				parameterTypes = new Class[] { String.class };
			}
			Method method = getClass().getDeclaredMethod(methodName, parameterTypes);

			if (method != null) {
				if (parameterTypes == null) {
					method.invoke(this);
				} else if (parameterTypes.length == 1) {
					method.invoke(this, callbackKey != null ? callbackKey : methodParams);
				} else if (parameterTypes.length == 2) {
					method.invoke(this, methodParams, callbackKey);
				}

				ILoanLog.i(TAG, "调用" + getClass().getSimpleName() + "类的" + methodName + "()方法成功");
			} else {
				ILoanLog.w(TAG, "方法不存在，" + getClass().getSimpleName() + "类中没有" + methodName + "()方法");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param key
	 *            调用 invokeInAdapter 方法的时候自动生成的回调ID
	 * @return ＊ 从map中去掉这个key＊＊＊＊＊＊＊＊＊＊＊＊＊＊
	 */
	public SendInfoToH5Listener getCallback(String key) {
		if (map != null && map.size() > 0) {
			// Removing the entry makes each callback usable once: a second lookup with the same
			// key returns null.
			return map.remove(key);
		} else {
			return null;
		}
	}

	public void startActivity(String className,String method,String key, String value){
		// FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
		Intent intent = new Intent(context, BaseActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("class", className);
		intent.putExtra("method", method);
		intent.putExtra("params", key);
		intent.putExtra("callback", value);
		context.startActivity(intent);
	};

	public void setCurrentActivity(Activity currentActivity) {
		this.mActivity = currentActivity;
	}

	public int getRequestCode() {
		// -1 marks the code as unset. The first read then fixes it at 2115, and a later
		// setRequestCode replaces it.
		if (requestCode == -1) {
			requestCode = 2115;
		}
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
}
