/*
 * ARouter interceptor that only acts on postcards for /view/webview; every other path goes
 * straight on. It takes the target page from the _url extra, or else from the _url query
 * parameter, and stops routing if neither is present. When _openWith is browser, it hands the URL
 * to an external viewer and stops routing. Otherwise it sets page_type to 1 if unset and merges
 * the URI's other query parameters into a params map before continuing.
 */
package com.fenralia.haofang.core.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 说明：WebView拦截器
 *
 */
@Interceptor(priority = 2)
public class WebViewInterceptor implements IInterceptor {

    /**
     * Holds the application context set in init, which the browser branch uses to start the
     * viewer.
     */
    Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        if("/view/webview".equals(postcard.getPath())){
            Uri uri = postcard.getUri();
            Bundle bundle = postcard.getExtras();
            Set<String> querys = new HashSet<>();
            if(uri != null){
                querys.addAll(uri.getQueryParameterNames());
            }

            String url = bundle.getString("_url");
            // The _url query name is dropped from querys only when the URL came from the query, so
            // it is not copied into params as well.
            if(url == null){
                url = uri != null ? uri.getQueryParameter("_url") : null;
                if(url == null)
                {
                    callback.onInterrupt(new Throwable("无效的请求！"));
                    return;
                }
                postcard.withString("_url", url);
                querys.remove("_url");
            }

            // Extras are read again after withString so the _openWith check sees the postcard's
            // current state.
            bundle = postcard.getExtras();
            if("browser".equals(bundle.getString("_openWith"))){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Started from the application context, so a new task is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                // Interrupting after starting the external viewer means the in-app webview route
                // never opens.
                callback.onInterrupt(new Throwable());
                return;
            }
            if(!bundle.containsKey("page_type")){
                postcard.withInt("page_type", 1);
            }

            if(querys.size()>0){
                // Query values are added to any params map already in the extras, so a query key
                // replaces an existing entry with the same name.
                HashMap<String, String> params = (HashMap<String, String>) bundle.getSerializable("params");
                if(params == null){
                    params = new HashMap<String, String>();
                }
                for(String key : querys){
                    params.put(key, uri.getQueryParameter(key));
                }
                postcard.withSerializable("params", params);
            }
        }

        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
