// Stand-in for the any-door SDK's WebViewBusEvent: web view events posted on the SDK EventBus, a type code, one parameter and the web view they concern (no real SDK here).
package com.pingan.anydoor.sdk.common.eventbus;

import android.webkit.WebView;

public class WebViewBusEvent {
    private final int type;
    private final Object param;
    /** The web view the event is meant for; null for every web view. */
    private WebView mWebview;

    public WebViewBusEvent(int type, Object param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public Object getParam() {
        return param;
    }

    public void setmWebview(WebView webView) {
        this.mWebview = webView;
    }
}
