/*
 * WebView subclass that locks down its settings, installs HFWebChromeClient for bridge injection,
 * and turns HFHybridEvent objects into javascript: URLs that call back into the page. Every
 * constructor runs initWebView, which also initialises HFNativeFunManager and removes the
 * system-provided JavaScript interfaces. Callers can add a progress listener, a status listener,
 * and a WebViewClient set through the Bonree instrumentation.
 */
package com.pingan.yztlogin.library.hybrid;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.WebViewInstrumentation;
import com.pingan.yztlogin.library.hflog.YLog;

/**
 * 封装WebView
 */

@Instrumented
public class HFWebView extends WebView {

    public static final int WEBVIEW_REGIST_CLOSE = 1;//注册
    public static final int WEBVIEW_FOGETPW_CLOSE = 2;//找回密码
    public static final int WEBVIEW_CLOSE = 3;//h5调用login登录完成


    private WebSettings mWebSettings;

    private HFWebChromeClient mHFWebChromeClient;

    private HFWebViewListener mWebviewLinstener;

    private static final String TAG = HFWebView.class.getSimpleName();

    public HFWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public HFWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public HFWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public HFWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView(context);
    }

    public void setHFWebViewUserAgent(String userAgent) {
        YLog.log("userAgent:" + userAgent);
        // The suffix is appended to the current user agent, so each call adds another copy of its
        // argument.
        mWebSettings.setUserAgentString(getSettings().getUserAgentString() + userAgent);
    }



    /**
     * 接到网页回调事件后的处理
     */
    public void onEventMainThread(HFHybridEvent evt) {
        if (evt != null) {
            // An event is skipped only when it names a WebView with a different id. Events that
            // carry no WebView are handled by any view that receives them.
            if (evt.getCallbackParam() != null && (evt.getCallbackParam().getWebView() != null
                    && !(evt.getCallbackParam().getWebViewId().equals("" + this.hashCode())))) {
                YLog.debug(TAG, "not samewebview:" + this);
                return;
            }
            String f2eCallStr = null;

            if (HFNativeFunManager.isHyperionMode()) {
                String callbackId = evt.getCallbackId();

                String callbackStatus = evt.getCallbackStatus();
                String callbackArgs = evt.getCallbackArgs();
                // Hyperion mode calls Hyperion._callback with the id quoted and the args and
                // status inserted raw, so those two must already be valid JavaScript.
                f2eCallStr = "javascript:Hyperion._callback('" + callbackId + "'," + callbackArgs + "," + callbackStatus + ")";
            } else {
                int eventType = evt.getEventType();
                HFJsCallbackParam callbackParam = evt.getCallbackParam();

                // Otherwise the event type picks the form: 1001 and 1002 join the success or fail
                // function name with the event data, e.g. "onOk" and "(1)" give
                // javascript:onOk(1). Type 1003 loads the data itself as the URL.
                if (eventType == 1001 && callbackParam != null) {
                    f2eCallStr = "javascript:" + callbackParam.getSuccessCallback() + evt.getEventData();
                } else if (eventType == 1002 && callbackParam != null) {
                    f2eCallStr = "javascript:" + callbackParam.getFailCallback() + evt.getEventData();
                } else if (eventType == 1003) {
                    f2eCallStr = evt.getEventData();
                }
            }
            YLog.info(TAG, f2eCallStr);
            loadUrl(f2eCallStr);
        } else {
            YLog.info(TAG, "call back js error!");
        }
    }


    /**
     * 经由Bonree插桩设置WebViewClient
     */
    public void setHFWebViewClient(WebViewClient client){
        // An HFWebView is always a WebView, so the client is set through WebViewInstrumentation.
        if (!(this instanceof WebView)){
            setWebViewClient(client);
        }else{
            WebViewInstrumentation.setsetWebViewClient((WebView)this,client);
        }
    }



    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String toString() {
        // Returns the hash code as a string, the same form as HFJsCallbackParam.getWebViewId, so
        // logs show the id used for event matching.
        return "" + this.hashCode();
    }

    private void initWebView(Context context) {
        mWebSettings = getSettings();
        // JavaScript must be on for the injected bridge and the prompt-based calls.
        mWebSettings.setJavaScriptEnabled(true);
        // 不使用缓存，提高安全性
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭应用缓存
        mWebSettings.setAppCacheEnabled(false);

        // 启用localstorage 和 essionstorage
        mWebSettings.setDomStorageEnabled(true);

        // 不使用插件，提高安全性
        mWebSettings.setPluginState(WebSettings.PluginState.OFF);
        // 不允许js访问文件
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccess(false);

        // Every constructor runs this, so the chrome client exists before setHFWebCharomClient or
        // getMChromeClient is called.
        if (mHFWebChromeClient == null) {
            mHFWebChromeClient = new HFWebChromeClient();
        }
        setWebChromeClient(mHFWebChromeClient);

        HFNativeFunManager.init();

        this.fixLoopHole();
        // removeJavascriptInterface exists from API 11, hence the version check; these names are
        // interfaces the system itself can add.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public void setHFWebCharomClient(HFWebChromeClientInterface listener){
         if (mHFWebChromeClient == null) {
            mHFWebChromeClient = new HFWebChromeClient();
        }
        // HFWebChromeClient.onProgressChanged calls this listener after the bridge injection for
        // each update.
        mHFWebChromeClient.setProgressListener(listener);
    }

    public HFWebChromeClient getMChromeClient(){
        return mHFWebChromeClient;
    }

    public void fixLoopHole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 移除系统默认注入的JS接口
            super.removeJavascriptInterface("accessibility");
            super.removeJavascriptInterface("accessibilityTraversal");
            super.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public HFWebViewListener getHFWebViewListener() {
        return mWebviewLinstener;
    }

    public void setHFWebViewListener(HFWebViewListener mWebviewLinstener) {
        this.mWebviewLinstener = mWebviewLinstener;
    }


}
