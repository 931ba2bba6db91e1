/*
 * Chrome client that injects the native bridge scripts into a loading page at set progress points.
 * It also routes JavaScript prompt() calls to HFNativeFunManager and returns that manager's reply
 * to the page.
 */
package com.pingan.yztlogin.library.hybrid;

import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.yztlogin.library.hflog.YLog;

import java.net.MalformedURLException;
import java.net.URL;

public class HFWebChromeClient extends WebChromeClient {

    // 防止多次注入界面方法
    private boolean injected = false;
    private boolean finalInjected = false;

    // 监听加载进度
    private HFWebChromeClientInterface progressListener;


    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Progress at or below 25 marks a fresh load and resets both flags. The first update above
        // 25 injects the bridge and ready scripts, and the first update at 90 or more injects them
        // again; e.g. updates of 10, 40, 70, 95 inject at 40 and at 95.
        if(newProgress <= 25){
            injected = false;
            finalInjected = false;
        }else if(newProgress > 25 && !injected){
            view.loadUrl(HFNativeFunManager.getBridgeScript());
            view.loadUrl(HFNativeFunManager.getBridgeReadyScript());

            injected = true;
            finalInjected = false;
        }else if(newProgress >= 90 && !finalInjected){
            view.loadUrl(HFNativeFunManager.getBridgeScript());
            view.loadUrl(HFNativeFunManager.getBridgeReadyScript());

            finalInjected = true;
        }

        // The listener is told after any injection and before the framework callback.
        if (progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        YLog.debug(HFWebChromeClient.class.getSimpleName(),"onJsPrompt : " + message);
        // Returning true tells the WebView the prompt is handled, so no dialog appears; the page
        // gets the manager's reply as prompt's return value.
        result.confirm(HFNativeFunManager.handleJsPrompt(message, parseHost(url), view));
        return true;
    }

    public void setProgressListener(HFWebChromeClientInterface listener){
        progressListener = listener;
    }

    private String parseHost(String url){
        String host = null;
        // Returns null for an empty or malformed URL, and that null host is passed on to the
        // manager.
        if(!TextUtils.isEmpty(url)){
            try{
                host = new URL(url).getHost();
            }catch(MalformedURLException e){
            }
        }
        return host;
    }

}
