/*
 * Holds the success and failure JavaScript function names for one call, plus the WebView that made
 * it.
 */
package com.pingan.yztlogin.library.hybrid;

/**
 * jscallback时的传参定义
 */
public class HFJsCallbackParam {

    // jscallback时的方法名
    private String successCallback = null;
    private String failCallback = null;

    // 发起回调的WebView实例，用于回调时识别目标WebView
    private HFWebView webView = null;

    public HFJsCallbackParam(String successCallback, String failCallback) {
        super();
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    public HFWebView getWebView() {
        return webView;
    }

    public HFWebView getmWebview() {
        return webView;
    }

    public void setWebView(HFWebView webView) {
        this.webView = webView;
    }

    public String getSuccessCallback() {
        return successCallback;
    }

    public String getFailCallback() {
        return failCallback;
    }

    /**
     * Requires setWebView first. The id is the view's hash code as a string, the same form
     * HFWebView compares against and returns from toString.
     */
    public String getWebViewId(){
        return "" + webView.hashCode();
    }
}
