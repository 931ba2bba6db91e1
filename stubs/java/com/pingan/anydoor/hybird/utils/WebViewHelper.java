// Stand-in for the any-door SDK's WebViewHelper: sets up and releases a bar web view (no real SDK here).
package com.pingan.anydoor.hybird.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewHelper {
    private WebView webView;

    public WebViewHelper(WebView webView, Context context) {
        this.webView = webView;
    }

    public void initWebview() {
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }
    }
}
