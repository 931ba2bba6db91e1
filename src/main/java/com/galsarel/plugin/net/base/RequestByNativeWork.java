package com.galsarel.plugin.net.base;

import android.content.Context;

import com.galsarel.plugin.net.FjsRequest;
import com.galsarel.util.ILoanLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * H5 通过插件发起的网络请求，在线程池中执行，结果文字交给回调（失败时为 null）
 */
public class RequestByNativeWork implements Runnable {

	private final String body;
	private final HashMap<String, String> headers;
	private final String url;
	private final String method;
	private final FjsRequest.NetworkCallback callback;

	public RequestByNativeWork(Context context, Map<String, String> params, String body, HashMap<String, String> headers,
			String url, String method, FjsRequest.NetworkCallback callback) {
		this.body = body;
		this.headers = headers;
		this.url = url;
		this.method = method;
		this.callback = callback;
	}

	@Override
	public void run() {
		String type = HttpFactory.GET.equalsIgnoreCase(method) ? HttpFactory.GET : HttpFactory.POST;
		JSONObject result = new HttpFactory().getResult(url, headers, body, type, "UTF-8");
		ILoanLog.i("RequestByNativeWork", url + " -> " + result);
		if (callback != null) {
			callback.onNetworkFinished(result == null ? null : result.toString());
		}
	}
}
