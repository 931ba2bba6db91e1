// Stand-in for the any-door SDK's currentBean: the plugin a web view shows, kept as that view's tag (no real SDK here).
package com.pingan.anydoor.hybird.utils;

import android.webkit.WebView;

import com.pingan.anydoor.module.plugin.model.PluginInfo;

public class currentBean {
    public static PluginInfo getCurrentBean(WebView webView) {
        if (webView != null && webView.getTag() instanceof PluginInfo) {
            return (PluginInfo) webView.getTag();
        }
        return null;
    }
}
