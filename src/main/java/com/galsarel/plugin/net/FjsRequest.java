/*
 * Performs an HTTP request for an H5 page off the calling thread and returns the raw response text
 * to a named callback. sendHttpRequestByJs first creates a Handler on the calling thread, and the
 * JSON argument is split into url, method, header and body. The work then runs as a
 * RequestByNativeWork on a cached thread pool. Its NetworkCallback posts back through that
 * Handler, where the result is escaped and delivered.
 */
package com.galsarel.plugin.net;

import android.content.Context;
import android.os.Handler;

import com.galsarel.plugin.ILoanPlugin;
import com.galsarel.plugin.net.base.RequestByNativeWork;
import com.galsarel.util.ILoanLog;
import com.galsarel.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FjsRequest extends ILoanPlugin {


    private ExecutorService threadPool;
    private Handler mHandler;

    public FjsRequest(Context context) {
        super(context);
        threadPool =  Executors.newCachedThreadPool();
    }

    /**
     * initHandler must run before the request is queued, because the network callback posts to
     * mHandler; calling sendHttpRequest with no prior handler leaves it null when the response
     * arrives.
     */
    public void sendHttpRequestByJs(String arg, String callbackName) {
        initHandler();
        sendHttpRequest(arg, callbackName);
    }

    private void initHandler() {
        // A no-argument Handler binds to the calling thread's Looper, so the result is delivered
        // on whichever thread made the JS call.
        mHandler = new Handler();
    }


    /**
     * 发送网络请求
     * @param arg
     * @param callbackName
     */
    public void sendHttpRequest(String arg, String callbackName) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(arg);
            String url = jsonObject.getString("url");
            String method = jsonObject.getString("method");
            // url and method are required and abort with a toast when missing, while header and
            // body fall back to empty strings.
            String header = jsonObject.optString("header");
            String body = jsonObject.optString("body");
            sendHttpRequest(url, method, header,body,callbackName);
        } catch (JSONException e) {
            ILoanLog.toast(context, "方法调用失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void  sendHttpRequest(String url, String method, String headerStr, String body, final String callbackName){
        ILoanLog.i("iloan", "url:"+url+"#requestHeader:"+headerStr);
        HashMap<String,String> rawRequestHeaders = new HashMap<String, String>();
        try {
            if (!StringUtils.isEmpty(headerStr)) {
                JSONObject header = NBSJSONObjectInstrumentation.init(headerStr);
                int length = header.length();
                Iterator<String> iterator = header.keys();
                int i = 0;
                // The loop is bounded by both the key count and hasNext, and each value is copied
                // as a string; if the header JSON fails to parse, the request still goes out with
                // whatever headers were already collected.
                while (i < length) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String key = iterator.next();
                    rawRequestHeaders.put(key, header.getString(key));
                    i++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        threadPool.execute(new RequestByNativeWork(context, null, body, rawRequestHeaders, url, method,new NetworkCallback(){

            @Override
            public void onNetworkFinished(final String result) {

                ILoanLog.i("IloanPlugin","网络请求结果"+result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Backslashes are escaped first, then quotes and the four characters that
                        // would end a JavaScript string literal; a null result arrives as the text
                        // 'null', since concatenating null yields null.
                        getCallback(callbackName).sendInfoToH5("'" + (result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")) + "'");
                    }
                });


            }
        }));

        ILoanLog.i("iloan请求地址对应参数：", url+"==="+body);
    }

    public interface NetworkCallback {
       void onNetworkFinished(String result);
    }

}
