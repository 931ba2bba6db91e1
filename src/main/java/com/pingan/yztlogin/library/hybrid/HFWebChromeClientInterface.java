/*
 * Extra progress callback, invoked by HFWebChromeClient on every progress update.
 */
package com.pingan.yztlogin.library.hybrid;

import android.webkit.WebView;

public interface HFWebChromeClientInterface {
    /*额外处理*/

    abstract void onProgressChanged(WebView view, int newProgress);
}
