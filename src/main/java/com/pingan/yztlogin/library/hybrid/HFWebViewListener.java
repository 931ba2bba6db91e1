/*
 * Status callback taking an int status and a phone string; HFWebView stores it through
 * setHFWebViewListener.
 */
package com.pingan.yztlogin.library.hybrid;

public interface HFWebViewListener {
    void getWebviewStatus(int status,String phone);
}
