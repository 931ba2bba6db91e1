/*
 * Lets a page ask for the value from the activity's getSpartaBlackBox and receive it through a
 * JavaScript callback it names.
 */
package com.fenralia.haofang.api.entity.js.jsapi;

import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenralia.haofang.base.BaseActivity;

@Keep
public class SpartaInfoWebJsObject {
    WebView webview;
    BaseActivity mActivity;

    public SpartaInfoWebJsObject(WebView webview, BaseActivity mActivity){
        this.mActivity = mActivity;
        this.webview = webview;
    }

    @JavascriptInterface
    public void getJtSafeKey(final String jsCallbackMethod){
        // The value is read on the calling bridge thread, then loadUrl runs on the UI thread and
        // passes it to the callback in single quotes, e.g. a callback named cb runs cb('value').
        final String sparta_black_box = mActivity.getSpartaBlackBox();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:"+jsCallbackMethod+"('"+sparta_black_box+"')");
            }
        });
    }
}
