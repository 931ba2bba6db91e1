/*
 * Hosts a WebView page for personal finance. On view setup it enables JavaScript, puts
 * Config.WEBVIEW_USER_AGENT in front of the default user agent, and loads the debug or release
 * home page with user headers. pageClient routes links: URLs containing "download" go to an
 * outside viewer, tel: links start a call, and http and https load in the same WebView. Anything
 * else falls back to the default handling. SSL errors cancel the load, and the back key walks the
 * WebView history before leaving the activity.
 */
package com.fenralia.haofang.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.android.library.util.DevUtil;
import com.norronia.android.library.util.EncryptUtils;
import com.norronia.android.library.util.StringUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.constant.Config;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 个人理财webview
 */
@EActivity(R.layout.activity_crowdfunding)
public class CrowdfundingActivity extends BaseActivity {

    @ViewById(R.id.activity_crowdfunding_wv)
    WebView webView;

    @AfterViews
    void initWebView(){
        // pageClient is a field initializer, so it is already built when the views are bound.
        webView.setWebViewClient(pageClient);
        webView.setWebChromeClient(new WebChromeClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setUserAgentString(Config.WEBVIEW_USER_AGENT+webView.getSettings().getUserAgentString());

        // DevUtil.isDebug selects the test host; otherwise the production host is used.
        String url = DevUtil.isDebug() ? "https://crowd-test.example/mobile/crowd/home"
                : "https://crowd.example/mobile/crowd/home";
        // The headers go only with this first load. Pages that pageClient loads later carry none
        // of them.
        webView.loadUrl(url, buildHeaders());
    }
    private HashMap<String, String> buildHeaders() {

        HashMap<String, String> headers = new HashMap<String, String>();
        // When invadiateUserInfo rejects the user info, the map stays empty and the page loads
        // without login headers.
        if (invadiateUserInfo(app.getUserInfo())) {

            UserInfo user = app.getUserInfo();
            headers.put("app-userid", String.valueOf(user.getiUserID()));
            headers.put("app-token", user.getsToken());
            // The signature is EncryptUtils.Md5 of StringUtil.reverse applied to the id-plus-token
            // string, with a fixed suffix appended before hashing. For id 42 and token "ab", the
            // input to reverse is "42ab".
            headers.put(
                    "app-sign",
                    EncryptUtils
                            .Md5(StringUtil.reverse(user.getiUserID() + user.getsToken())
                                    + "SIGN_SALT_PLACEHOLDER"));

        }

        return headers;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 原生点击了回退， h5也有返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Back steps through the WebView history first. Only when no history is left does the
            // activity handle the key.
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DevUtil.w("info", "-------------onPageFinished------------ \n" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DevUtil.w("info", "-------------onReceivedError------------ \n" + failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            DevUtil.w("info", "--------------1----------- " + url);

            boolean res;
            // This check comes first, so an http(s) URL containing "download" anywhere is handed
            // off instead of loaded here.
            if (url.contains("download")) {
                openDownload(url);
                DevUtil.w("info", "--------------b-----------url: " + url);
                res = true;
            } else if (url.startsWith("tel:")) {
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission;
                // without it startActivity throws SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(intent);
                res = true;
            } else if ((url.startsWith("http:") || url.startsWith("https:"))) {
                DevUtil.w("info", "--------------c-----------url: " + url);
                // Returning true after loading keeps every http(s) navigation inside this WebView.
                view.loadUrl(url);
                res = true;
            } else {
                res = super.shouldOverrideUrlLoading(view, url);
            }
            return res;

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            DevUtil.w("info", "-------------onReceivedSslError------------ \n" + error);
            // cancel stops the load rather than continuing past the certificate error.
            handler.cancel();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar, with a back icon on the left, is set again on every resume.
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.individual_financial_hfzc, null, -1);
    }

    // 打开download页面
    private void openDownload(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW for it, leaving the WebView on its
        // current page.
        DevUtil.w("info", "------------a-------------url: " + url);
        // 定义intent，并且为它设置Action和Uri
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 调用startActivity()来启动Activity组件
        startActivity(intent);
    }

}
