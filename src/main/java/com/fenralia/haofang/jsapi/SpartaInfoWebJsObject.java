/*
 * Lets page JavaScript request the value of the activity's getSparta_black_box and receive it
 * asynchronously through a callback it names, because the result is delivered by running script
 * rather than returned.
 */
package com.fenralia.haofang.jsapi;

import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenralia.haofang.base.BaseActivity;

import org.json.JSONObject;

@Keep
public class SpartaInfoWebJsObject {
    BaseActivity mActivity;
    WebView webview;

    public SpartaInfoWebJsObject(WebView web, BaseActivity activity) {
        mActivity = activity;
        webview = web;
    }

    @JavascriptInterface
    public void getJtSafeKey(final String callback) {
        final String blackBox = mActivity.getSparta_black_box(mActivity);
        // The script walks the dotted callback path from window, so "a.b.cb" resolves window.a.b
        // and calls cb with the value; JSONObject.quote turns both arguments into JavaScript
        // string literals, and a null value arrives as the string "null".
        final String script = "(function(n,v){var o=window,p=n.split('.');"
                + "for(var i=0;i<p.length-1;i++){o=o[p[i]];}o[p[p.length-1]](v);})("
                + JSONObject.quote(callback) + "," + JSONObject.quote(String.valueOf(blackBox)) + ")";
        // loadUrl must run on the UI thread, while this bridge method is called on a background
        // thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // WebView decodes percent escapes in javascript: URLs, so each "%" becomes "%25"
                // to reach the script unchanged.
                webview.loadUrl("javascript:" + script.replace("%", "%25"));
            }
        });

    }
}
